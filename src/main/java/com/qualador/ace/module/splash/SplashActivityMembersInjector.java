package com.qualador.ace.module.splash;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import dagger.MembersInjector;

/**
 * Assigns SplashActivity's fields directly, so viewModelFactory and injector must stay
 * non-private.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectInjector(SplashActivity instance, AppExecutors injector) {
        instance.injector = injector;
    }
}
