package com.qualador.ace.module.splash;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Assigns SplashActivity's fields directly, so viewModelFactory and injector must stay
 * non-private.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> injectorProvider;

    public SplashActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> injectorProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.injectorProvider = injectorProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> injectorProvider) {
        return new SplashActivityMembersInjector(viewModelFactoryProvider, injectorProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectInjector(instance, injectorProvider.get());
    }

    public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectInjector(SplashActivity instance, AppExecutors injector) {
        instance.injector = injector;
    }
}
