/*
 * Does the same job for MachineOrderListFragment. create wraps a view-model factory provider and
 * an AppExecutors provider, and each injectMembers call resolves both and writes them in order,
 * factory first, then executors. The static methods let either field be set on its own.
 */
package com.qualador.ace.module.order;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the list fragment's fields before it uses them. The AppExecutors instance goes into the
 * field named appExecutors.
 */
public final class OrderHostMembersInjector implements MembersInjector<MachineOrderListFragment> {
    /**
     * Provider fields are resolved only inside injectMembers, once per fragment injected.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public OrderHostMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static MembersInjector<MachineOrderListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new OrderHostMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
    }

    @Override
    public void injectMembers(MachineOrderListFragment instance) {
        // Both values are fetched fresh on every call, and a second injection of the same fragment
        // overwrites both fields.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
    }

    public static void injectViewModelFactory(MachineOrderListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Direct assignment with no null check; the fragment gets exactly what was passed in.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppExecutors(MachineOrderListFragment instance, AppExecutors appExecutors) {
        // The static form lets the executors be set without supplying a view-model factory.
        instance.appExecutors = appExecutors;
    }
}
