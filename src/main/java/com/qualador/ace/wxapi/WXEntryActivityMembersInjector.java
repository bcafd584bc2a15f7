/*
 * A Dagger members injector for WXEntryActivity: each injectMembers call takes a factory from the
 * provider and writes it into the activity's viewModelFactory field. WXEntryActivity calls
 * AndroidInjection.inject before it builds its ViewModelProvider, so the field is set by the time
 * it is read.
 */
package com.qualador.ace.wxapi;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXEntryActivityMembersInjector implements MembersInjector<WXEntryActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public WXEntryActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<WXEntryActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new WXEntryActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(WXEntryActivity instance) {
        // Calls get() once for each injected activity, so the provider's scope decides whether
        // activities share one factory.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, so viewModelFactory must stay non-private in WXEntryActivity.
     */
    public static void injectViewModelFactory(WXEntryActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
