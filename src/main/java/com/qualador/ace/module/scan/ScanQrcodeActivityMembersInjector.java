/*
 * Copies a ViewModelProvider.Factory from its provider into ScanQrcodeActivity.viewModelFactory.
 * injectMembers takes a factory from the provider on each call and assigns it through the static
 * helper.
 */
package com.qualador.ace.module.scan;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ScanQrcodeActivityMembersInjector implements MembersInjector<ScanQrcodeActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ScanQrcodeActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ScanQrcodeActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ScanQrcodeActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ScanQrcodeActivity instance) {
        // Each injection asks the provider again, so the provider's own scope decides whether the
        // factory is shared.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ScanQrcodeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
