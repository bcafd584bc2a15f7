package com.sellalin.ahslib.glide;

import android.content.Context;

/**
 * The entry point of Glide's generated API, written by hand: one application-wide GlideRequests.
 */
public final class GlideApp {
    private static GlideRequests requests;

    private GlideApp() {
    }

    public static synchronized GlideRequests with(Context context) {
        if (requests == null) {
            requests = new GlideRequests(context);
        }
        return requests;
    }
}
