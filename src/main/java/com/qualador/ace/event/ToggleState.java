/*
 * Carries one enabled flag, given to the constructor and read back by getEnabled.
 */
package com.qualador.ace.event;

public final class ToggleState {

    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
