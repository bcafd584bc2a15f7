/*
 * Declares the Dagger Android injector for AddBankCardActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.account.AddBankCardActivity;

import dagger.android.AndroidInjector;

public interface AddBankCardSubcomponent extends AndroidInjector<AddBankCardActivity> {

    abstract class Builder extends AndroidInjector.Builder<AddBankCardActivity> {
    }
}
