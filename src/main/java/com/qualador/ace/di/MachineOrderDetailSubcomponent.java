/*
 * Declares the Dagger Android injector for MachineOrderDetailActivity, with the builder that
 * creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.order.MachineOrderDetailActivity;

import dagger.android.AndroidInjector;

public interface MachineOrderDetailSubcomponent extends AndroidInjector<MachineOrderDetailActivity> {

    abstract class Builder extends AndroidInjector.Builder<MachineOrderDetailActivity> {
    }
}
