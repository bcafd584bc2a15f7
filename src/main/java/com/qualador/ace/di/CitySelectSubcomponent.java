/*
 * Declares the Dagger Android injector for CitySelectActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.citycheck.CitySelectActivity;

import dagger.android.AndroidInjector;

public interface CitySelectSubcomponent extends AndroidInjector<CitySelectActivity> {

    abstract class Builder extends AndroidInjector.Builder<CitySelectActivity> {
    }
}
