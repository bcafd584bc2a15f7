/*
 * Declares the Dagger Android injector for CharityAmbassadorActivity, with the builder that
 * creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.AFLNews.CharityAmbassadorActivity;

import dagger.android.AndroidInjector;

public interface CharityAmbassadorSubcomponent extends AndroidInjector<CharityAmbassadorActivity> {

    abstract class Builder extends AndroidInjector.Builder<CharityAmbassadorActivity> {
    }
}
