/*
 * Declares the Dagger Android injector for DonateDetailActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.donate.DonateDetailActivity;

import dagger.android.AndroidInjector;

public interface DonateDetailSubcomponent extends AndroidInjector<DonateDetailActivity> {

    abstract class Builder extends AndroidInjector.Builder<DonateDetailActivity> {
    }
}
