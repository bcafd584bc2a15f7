package com.qualador.ace.module.order;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

public final class OrderFragmentMembersInjector implements j.b<UserOrderListFragment> {
    public static void injectViewModelFactory(UserOrderListFragment instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The AppExecutors instance is stored in the field named appComponent. It must be set before
     * the fragment reads that field.
     */
    public static void injectAppExecutors(UserOrderListFragment instance, AppExecutors appExecutors) {
        instance.appComponent = appExecutors;
    }

}
