/*
 * Copies a view-model factory and an executor holder from their providers into a SplashActivity.
 * injectMembers pulls one value from each provider per call and passes them to the static setters,
 * which write the fields directly. SplashActivity needs viewModelFactory set before it first asks
 * for its view model.
 */
package com.qualador.ace.module.splash;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Assigns SplashActivity's fields directly, so viewModelFactory and appExecutors must stay
 * non-private.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public SplashActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new SplashActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Asks each provider anew on every injection, so whether instances are shared is up to the
        // providers.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
    }

    public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppExecutors(SplashActivity instance, AppExecutors appExecutors) {
        instance.appExecutors = appExecutors;
    }
}
