/*
 * Fills WithdrawSuccessActivity's viewModelFactory field for the injection framework.
 * injectMembers fetches a factory from the provider on each call and passes it to the static
 * injectViewModelFactory, which writes the field directly; the field therefore has to stay
 * reachable from this package.
 */
package com.qualador.ace.module.account;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WithdrawSuccessActivityMembersInjector implements MembersInjector<WithdrawSuccessActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public WithdrawSuccessActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<WithdrawSuccessActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new WithdrawSuccessActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(WithdrawSuccessActivity instance) {
        // The provider is consulted once for each activity instance passed in.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(WithdrawSuccessActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
