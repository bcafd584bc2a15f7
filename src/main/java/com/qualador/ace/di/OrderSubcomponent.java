/*
 * Declares an AndroidInjector for MachineOrderListFragment. The nested Builder takes the fragment
 * and builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.order.MachineOrderListFragment;

import dagger.android.AndroidInjector;

public interface OrderSubcomponent extends AndroidInjector<MachineOrderListFragment> {
    abstract class Builder extends AndroidInjector.Builder<MachineOrderListFragment> {
    }

}
