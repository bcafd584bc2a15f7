/*
 * Singleton that decides from an error message's text alone whether a failure was a network
 * connection problem. Null or unmatched messages count as not a network error.
 */
package com.sellalin.ahslib.util;

import androidx.annotation.Nullable;

public final class NetworkErrors {

    public static final NetworkErrors INSTANCE = new NetworkErrors();

    private NetworkErrors() {}

    public final boolean isNetworkError(@Nullable String errMsg) {
        if (errMsg != null) {
            // Matching is a case-sensitive substring test, so only these two exact phrases are
            // recognized.
            if (errMsg.contains("No address") || errMsg.contains("Failed to connect")) {
                return true;
            }
        }
        return false;
    }
}
