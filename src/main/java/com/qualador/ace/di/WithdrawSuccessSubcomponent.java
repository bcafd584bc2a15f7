/*
 * Declares the Dagger Android injector for WithdrawSuccessActivity, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.account.WithdrawSuccessActivity;

import dagger.android.AndroidInjector;

public interface WithdrawSuccessSubcomponent extends AndroidInjector<WithdrawSuccessActivity> {

    abstract class Builder extends AndroidInjector.Builder<WithdrawSuccessActivity> {
    }
}
