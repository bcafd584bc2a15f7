/*
 * AndroidInjector that injects TradeOrderDetailActivity. The nested abstract Builder takes the
 * activity instance and then builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.order.TradeOrderDetailActivity;

import dagger.android.AndroidInjector;

public interface TradeOrderDetailActivitySubcomponent extends AndroidInjector<TradeOrderDetailActivity> {

    abstract class Builder extends AndroidInjector.Builder<TradeOrderDetailActivity> {

    }
}
