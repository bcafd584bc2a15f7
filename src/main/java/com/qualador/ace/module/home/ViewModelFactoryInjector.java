/*
 * Supplies HomeFragment's viewModelFactory field when Dagger injects the fragment. injectMembers
 * fetches one factory from the provider per call and passes it to the static setter, which other
 * generated injectors can call directly.
 */
package com.qualador.ace.module.home;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViewModelFactoryInjector implements MembersInjector<HomeFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public ViewModelFactoryInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new ViewModelFactoryInjector(factoryProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        injectViewModelFactory(instance, factoryProvider.get());
    }

    /**
     * Writes the field directly, so it must stay reachable from this package.
     */
    public static void injectViewModelFactory(HomeFragment homeFragment, ViewModelProvider.Factory factory) {
        homeFragment.viewModelFactory = factory;
    }
}
