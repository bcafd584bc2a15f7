/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.qualador.ace.module.fashion;

public final class FashionSwitchMap {

}
