package com.sellalin.ahslib.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * Glide's request manager under the name of the generated API, written by hand. It is bound to the
 * application, like Glide.with(applicationContext): its requests start at once and live as long
 * as the process.
 */
public class GlideRequests extends RequestManager {
    GlideRequests(Context context) {
        super(Glide.get(context), new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
                listener.onStart();
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        }, Collections::emptySet, context.getApplicationContext());
    }
}
