package com.qualador.ace;

import android.app.Activity;
import android.app.Service;

import dagger.android.DispatchingAndroidInjector;

/**
 * Writes injectors straight into the application's fields, so those fields must stay visible to
 * this package.
 */
public final class ApplicationMembersInjector implements j.b<AhsApplication> {
    public static void injectActivityInjector(AhsApplication application, DispatchingAndroidInjector<Activity> injector) {
        application.activityInjector = injector;
    }

    public static void injectServiceInjector(AhsApplication application, DispatchingAndroidInjector<Service> injector) {
        application.serviceInjector = injector;
    }
}
