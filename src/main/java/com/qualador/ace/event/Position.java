/*
 * Immutable holder for one int index fixed at construction; any value, negative included, is
 * accepted.
 */
package com.qualador.ace.event;

public final class Position {

    private final int index;

    public Position(int index) {
        super();
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

}
