/*
 * Final class without fields or methods; instances carry only their type.
 */
package com.qualador.ace.event;

public final class PlaceholderState {
}
