/*
 * Declares the Dagger Android injector for UserOrderListFragment, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.order.UserOrderListFragment;

import dagger.android.AndroidInjector;

public interface OrderModuleSubcomponent extends AndroidInjector<UserOrderListFragment> {

    abstract class Builder extends AndroidInjector.Builder<UserOrderListFragment> {
    }
}
