/*
 * Declares an empty final class that has no fields or methods.
 */
package com.qualador.ace.entiry;

public final class WalletTransStatus {
}
