/*
 * Declares an empty marker type with no methods or constants.
 */
package com.qualador.ace.module.home;

public interface HomeMarker {
}
