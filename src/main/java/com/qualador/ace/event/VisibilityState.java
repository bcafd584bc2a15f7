/*
 * Immutable wrapper for a single visible flag, fixed at construction and read through getVisible.
 */
package com.qualador.ace.event;

public final class VisibilityState {

    private final boolean visible;

    public VisibilityState(boolean visible) {
        super();
        this.visible = visible;
    }

    public final boolean getVisible() {
        return visible;
    }
}
