/*
 * Declares the Dagger Android injector for UserOrderActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.order.UserOrderActivity;

import dagger.android.AndroidInjector;

public interface UserOrderSubcomponent extends AndroidInjector<UserOrderActivity> {

    abstract class Builder extends AndroidInjector.Builder<UserOrderActivity> {
    }
}
