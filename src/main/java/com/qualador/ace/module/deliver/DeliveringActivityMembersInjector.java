/*
 * Sets DeliveringActivity's view model factory for Dagger: injectMembers takes a factory from the
 * provider and passes it to the static setter, which can also be called alone with a ready
 * factory. Until one of them runs, the activity's viewModelFactory is unset.
 */
package com.qualador.ace.module.deliver;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DeliveringActivityMembersInjector implements MembersInjector<DeliveringActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public DeliveringActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<DeliveringActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new DeliveringActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(DeliveringActivity instance) {
        // The provider is asked anew on every injection, so each activity instance gets whatever
        // factory it yields at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, so viewModelFactory must stay non-private in DeliveringActivity.
     */
    public static void injectViewModelFactory(DeliveringActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
