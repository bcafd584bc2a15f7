/*
 * Declares the Dagger Android injector for WithdrawActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.account.WithdrawActivity;

import dagger.android.AndroidInjector;

public interface WithdrawSubcomponent extends AndroidInjector<WithdrawActivity> {

    abstract class Builder extends AndroidInjector.Builder<WithdrawActivity> {
    }
}
