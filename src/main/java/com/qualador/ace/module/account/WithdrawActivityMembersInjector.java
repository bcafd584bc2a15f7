/*
 * Fills WithdrawActivity's viewModelFactory field for the injection framework. injectMembers takes
 * a factory from the provider and hands it to the static injectViewModelFactory, which assigns the
 * field directly, so that field has to stay reachable from this package.
 */
package com.qualador.ace.module.account;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WithdrawActivityMembersInjector implements MembersInjector<WithdrawActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public WithdrawActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<WithdrawActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new WithdrawActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(WithdrawActivity instance) {
        // The provider is asked again for each activity instance injected.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(WithdrawActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
