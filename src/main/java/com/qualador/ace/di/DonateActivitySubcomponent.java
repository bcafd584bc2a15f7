/*
 * Declares the Dagger Android injector for DonateActivityActivity, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.donate.DonateActivityActivity;

import dagger.android.AndroidInjector;

public interface DonateActivitySubcomponent extends AndroidInjector<DonateActivityActivity> {

    abstract class Builder extends AndroidInjector.Builder<DonateActivityActivity> {
    }
}
