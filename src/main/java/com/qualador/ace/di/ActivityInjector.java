/*
 * Connects Dagger Android injection to the app's lifecycle. initialize builds the generated app
 * component, injects the application, and registers a lifecycle callback so that each activity
 * created afterwards passes through injectActivity. Activities implementing
 * HasSupportFragmentInjector get their members injected. Every FragmentActivity also receives a
 * fragment callback, which injects only fragments marked FragmentInjectable. Activities created
 * before initialize registers the callback are never seen by it.
 */
package com.qualador.ace.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qualador.ace.AhsApplication;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityInjector {
    /**
     * Added once per created FragmentActivity; it acts only when a fragment reaches its created
     * state.
     */
    private static final class FragmentInjectionCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        FragmentInjectionCallbacks() {
        }

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle bundle) {
            // Throws if either argument is null, as do the other checkParameterIsNotNull calls in
            // this file.
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            Intrinsics.checkParameterIsNotNull(f, "f");
            // Fragments without the FragmentInjectable marker are skipped and get no injection
            // from here.
            if (f instanceof FragmentInjectable) {
                AndroidSupportInjection.inject(f);
            }

        }
    }

    /**
     * Only onActivityCreated does real work; the other callbacks just run their null checks.
     */
    private static final class ActivityLifecycleInjector implements Application.ActivityLifecycleCallbacks {
        ActivityLifecycleInjector() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Routes through the static bridge because injectActivity is a private instance method
            // of the outer singleton.
            injectActivity(INSTANCE, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
        }
    }

    /**
     * Single shared instance; the private constructor keeps callers on INSTANCE.
     */
    public static final ActivityInjector INSTANCE = new ActivityInjector();

	/**
	 * Builds the app component, injects the application and registers activity lifecycle callbacks
	 * that inject activities and {@link FragmentInjectable} fragments as they are created.
	 */
    public final void initialize(AhsApplication app) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        // The application is set on the builder before build, and the built component is used once
        // to inject app and then dropped.
        AppComponent.Builder appComponentBuilder = DaggerAppComponent.builder();
        appComponentBuilder.setApplication(app);
        appComponentBuilder.build().inject(app);
        // Registered after the application is injected, so injection reaches every activity
        // created from this point on.
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)(new ActivityLifecycleInjector()));
    }

    private final void injectActivity(Activity activity) {
        // The activity is injected before its fragment callback is added below. Activities that
        // are not a HasSupportFragmentInjector skip this but can still get the fragment callback.
        if (activity instanceof HasSupportFragmentInjector) {
            AndroidInjection.inject(activity);
        }

        // Passing true also covers fragments nested in child fragment managers. A new callback is
        // registered for each created activity instance, including recreated ones.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks((FragmentManager.FragmentLifecycleCallbacks)(new FragmentInjectionCallbacks()), true);
        }

    }

    private ActivityInjector() {
    }

    /**
     * Static bridge that lets the nested lifecycle callback call the private injectActivity on a
     * given instance.
     */
    public static final void injectActivity(ActivityInjector h, Activity activity) {
        h.injectActivity(activity);
    }
}
