package com.qualador.ace.module.order;

import androidx.lifecycle.b0;

public final class TradeOrderDetailActivity_MembersInjector implements j.b<TradeOrderDetailActivity> {

    /**
     * This must run before the activity reads viewModelFactory.
     */
    public static void injectViewModelFactory(TradeOrderDetailActivity instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
