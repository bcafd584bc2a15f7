/*
 * Keeps one process-wide stack of activities behind a lazily created singleton and lets callers
 * finish the most recently pushed one. Callers add and remove entries through getActivityStack.
 * finishTopActivity both pops and finishes, so the finished activity also leaves the stack.
 */
package com.qualador.core;

import android.app.Activity;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStackManager {

    private static ActivityStackManager instance;

    public final Stack<Activity> getActivityStack() {
        return activityStack;
    }

    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Pops before finishing; on an empty stack, pop throws EmptyStackException and nothing is
     * finished.
     */
    public final void finishTopActivity() {
        Activity topActivity = (activityStack.pop());
        topActivity.finish();
    }


    public static final class Companion {
        public final ActivityStackManager getInstance() {
            // Locking the companion makes the null check and creation in ensureInstance atomic, so
            // concurrent first calls get the same instance.
            synchronized (this) {
                ActivityStackManager manager = this.ensureInstance();
                if (manager == null) {
                    Intrinsics.throwNpe();
                }
                return manager;
            }
        }

        private final ActivityStackManager ensureInstance() {
            if (ActivityStackManager.instance == null) {
                ActivityStackManager.instance = new ActivityStackManager();
            }

            return ActivityStackManager.instance;
        }

        private Companion() {
        }
    }

    public static final ActivityStackManager.Companion Companion = new ActivityStackManager.Companion();

    public static ActivityStackManager getInstance() {
        return Companion.getInstance();
    }

    private ActivityStackManager() {
    }
}
