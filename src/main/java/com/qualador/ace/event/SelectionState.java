/*
 * Holds one boolean selection flag, set at construction and read through getSelected. No setter
 * exists.
 */
package com.qualador.ace.event;

public final class SelectionState {

    private boolean selected;

    public SelectionState(boolean selected) {
        super();
        this.selected = selected;
    }

    public final boolean getSelected() {
        return selected;
    }
}
