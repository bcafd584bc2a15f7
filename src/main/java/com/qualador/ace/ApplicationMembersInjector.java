/*
 * Fills the two Dagger dispatching-injector fields of an AhsApplication from providers.
 * injectMembers takes one value from each provider and writes it through the static setters, first
 * the activity injector, then the service injector; the static setters can also be called on their
 * own with an injector already in hand.
 */
package com.qualador.ace;

import android.app.Activity;
import android.app.Service;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class ApplicationMembersInjector implements MembersInjector<AhsApplication> {
    private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

    public ApplicationMembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
        this.activityInjectorProvider = activityInjectorProvider;
        this.serviceInjectorProvider = serviceInjectorProvider;
    }

    public static MembersInjector<AhsApplication> create(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
        return new ApplicationMembersInjector(activityInjectorProvider, serviceInjectorProvider);
    }

    /**
     * Each provider's get() runs once per call, so a provider that builds new objects gives each
     * injected application its own injectors.
     */
    @Override
    public void injectMembers(AhsApplication instance) {
        injectActivityInjector(instance, activityInjectorProvider.get());
        injectServiceInjector(instance, serviceInjectorProvider.get());
    }

    /**
     * Assigns the field directly with no null check, so the field must be reachable from this
     * package and a null injector is stored as is.
     */
    public static void injectActivityInjector(AhsApplication application, DispatchingAndroidInjector<Activity> injector) {
        application.activityInjector = injector;
    }

    public static void injectServiceInjector(AhsApplication application, DispatchingAndroidInjector<Service> injector) {
        application.serviceInjector = injector;
    }
}
