/*
 * Registers one set of activity lifecycle callbacks on the application, and only the destroy
 * callback acts: it removes the activity from ActivityStackManager's stack. Nothing in this class
 * adds activities to that stack.
 */
package com.qualador.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.qualador.core.ActivityStackManager;

/**
 * Keeps ActivityStackManager in step with the activities' lifecycle: a destroyed activity leaves
 * the stack, so the React Native modules that peek the stack never get a finished activity.
 */
public final class ActivityInitializer {
    public static final ActivityInitializer instance = new ActivityInitializer();

    private ActivityInitializer() {
    }

    /**
     * Call this once per application: each call registers another set of callbacks, so the remove
     * would then run once for each registration.
     */
    public final void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().getActivityStack().remove(activity);
            }

            // The remaining callbacks are empty because the interface requires every one of them.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
