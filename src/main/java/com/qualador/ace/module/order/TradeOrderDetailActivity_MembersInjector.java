/*
 * Sets the view-model factory on a TradeOrderDetailActivity. create wraps the provider, and
 * injectMembers takes one factory from it per call and writes it through the static
 * injectViewModelFactory.
 */
package com.qualador.ace.module.order;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TradeOrderDetailActivity_MembersInjector implements MembersInjector<TradeOrderDetailActivity> {
    /**
     * Kept as a provider, so no factory exists until an activity is injected.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public TradeOrderDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<TradeOrderDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new TradeOrderDetailActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(TradeOrderDetailActivity instance) {
        // The provider is queried again for each activity instance.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(TradeOrderDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
        // Direct field write with no null check.
        instance.viewModelFactory = viewModelFactory;
    }
}
