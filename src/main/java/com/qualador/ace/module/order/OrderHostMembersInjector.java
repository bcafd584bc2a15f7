package com.qualador.ace.module.order;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

/**
 * Fills the list fragment's fields before it uses them. The AppExecutors instance goes into the
 * field named app.
 */
public final class OrderHostMembersInjector implements j.b<MachineOrderListFragment> {
    public static void injectViewModelFactory(MachineOrderListFragment instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppExecutors(MachineOrderListFragment instance, AppExecutors appExecutors) {
        instance.app = appExecutors;
    }
}
