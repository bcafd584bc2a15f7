/*
 * Holds one process-wide ReactSingleton. Accessor.getInstance creates it lazily under a lock,
 * while the static getInstance and setInstance read and replace the same field without locking.
 * initialize only checks that its context is non-null, and reset does nothing.
 */
package com.qualador.ace.react;

import com.facebook.react.bridge.ReactContext;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReactSingleton {
    public static final Accessor accessor = new Accessor(null);
    private static ReactSingleton instance;

    private ReactSingleton() {
    }

    public ReactSingleton(DefaultConstructorMarker marker) {
        this();
    }

    public static final void setInstance(ReactSingleton reactSingleton) {
        instance = reactSingleton;
    }

    public static final ReactSingleton getInstance() {
        return instance;
    }

    public final void initialize(ReactContext reactContext) {
        Intrinsics.checkParameterIsNotNull(reactContext, "context");
    }

    public final void reset() {
    }

    public static final class Accessor {
        private Accessor() {
        }

        public Accessor(DefaultConstructorMarker marker) {
            this();
        }

        public final ReactSingleton getInstance() {
            ReactSingleton reactSingleton;
            // Locking on the accessor makes the null check and the creation one step, so
            // concurrent first calls on it share one instance.
            synchronized (this) {
                if (ReactSingleton.instance == null) {
                    ReactSingleton.instance = new ReactSingleton(null);
                }
                reactSingleton = ReactSingleton.instance;
            }
            return reactSingleton;
        }
    }
}
