package com.qualador.ace.module.order;

import androidx.lifecycle.b0;

public final class MachineOrderDetailActivity_MembersInjector implements j.b<MachineOrderDetailActivity> {

    /**
     * This must run before the activity reads viewModelFactory.
     */
    public static void injectViewModelFactory(MachineOrderDetailActivity instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
