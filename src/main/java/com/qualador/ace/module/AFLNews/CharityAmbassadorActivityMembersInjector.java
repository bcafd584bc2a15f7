/*
 * Injects the view-model factory into a CharityAmbassadorActivity; create wraps a provider, and
 * injectMembers pulls a factory from it and routes it through the static setter so other code can
 * also inject by hand.
 */
package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CharityAmbassadorActivityMembersInjector implements MembersInjector<CharityAmbassadorActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CharityAmbassadorActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CharityAmbassadorActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CharityAmbassadorActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CharityAmbassadorActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The field is written directly rather than through a setter, so it has to stay visible to
     * this package or this assignment no longer compiles.
     */
    public static void injectViewModelFactory(CharityAmbassadorActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
