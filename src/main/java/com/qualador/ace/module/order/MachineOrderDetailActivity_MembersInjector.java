/*
 * Sets the view-model factory on a MachineOrderDetailActivity. create wraps a provider,
 * injectMembers asks it for one factory per call, and the static injectViewModelFactory writes
 * that factory into the activity's field.
 */
package com.qualador.ace.module.order;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MachineOrderDetailActivity_MembersInjector implements MembersInjector<MachineOrderDetailActivity> {
    /**
     * Holds the provider, not a factory, so nothing is resolved until injectMembers runs.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MachineOrderDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MachineOrderDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MachineOrderDetailActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MachineOrderDetailActivity instance) {
        // The provider is queried again for each activity instance injected.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MachineOrderDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
        // Writes the field directly with no null check, so whatever the provider returned is
        // stored as is.
        instance.viewModelFactory = viewModelFactory;
    }
}
