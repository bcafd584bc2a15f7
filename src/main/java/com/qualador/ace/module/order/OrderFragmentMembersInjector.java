/*
 * Fills a UserOrderListFragment's view-model factory and AppExecutors fields from two providers.
 * create builds the injector, and injectMembers asks each provider once per call and writes the
 * view-model factory first, then the executors. The static inject methods can also be called alone
 * to set just one field.
 */
package com.qualador.ace.module.order;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderFragmentMembersInjector implements MembersInjector<UserOrderListFragment> {
    /**
     * Both providers are kept unresolved, so values are taken at injection time, not when the
     * injector is built.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public OrderFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static MembersInjector<UserOrderListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new OrderFragmentMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
    }

    @Override
    public void injectMembers(UserOrderListFragment instance) {
        // Each call queries both providers again, so injecting the same fragment twice replaces
        // both fields.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
    }

    public static void injectViewModelFactory(UserOrderListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // A direct field write with no check, so a null factory is stored unchanged.
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The AppExecutors instance is stored in the field named appExecutors. It must be set before
     * the fragment reads that field.
     */
    public static void injectAppExecutors(UserOrderListFragment instance, AppExecutors appExecutors) {
        // Assigned straight to the field, with no copy made by this method.
        instance.appExecutors = appExecutors;
    }

}
