/*
 * Fills two fields of CitySelectActivity for the injection framework: its
 * ViewModelProvider.Factory and its AppExecutors. injectMembers fetches one value from each
 * provider and passes it to the matching static inject method, which writes the activity field
 * directly. The factory is assigned before the executors, and both fields must stay reachable from
 * this package for these direct writes to compile.
 */
package com.qualador.ace.module.citycheck;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CitySelectActivityMembersInjector implements MembersInjector<CitySelectActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public CitySelectActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static MembersInjector<CitySelectActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new CitySelectActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
    }

    @Override
    public void injectMembers(CitySelectActivity instance) {
        // Each call asks both providers again, so every injected activity gets whatever values the
        // providers return at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
    }

    public static void injectViewModelFactory(CitySelectActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppExecutors(CitySelectActivity instance, AppExecutors appExecutors) {
        // The AppExecutors argument is stored in the activity's appExecutors field.
        instance.appExecutors = appExecutors;
    }
}
