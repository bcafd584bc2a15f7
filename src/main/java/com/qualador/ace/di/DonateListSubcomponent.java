/*
 * Declares the Dagger Android injector for DonateListActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.donate.DonateListActivity;

import dagger.android.AndroidInjector;

public interface DonateListSubcomponent extends AndroidInjector<DonateListActivity> {

    abstract class Builder extends AndroidInjector.Builder<DonateListActivity> {
    }
}
