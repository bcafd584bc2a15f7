/*
 * Declares the Dagger Android injector for CharityVideoActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.AFLNews.CharityVideoActivity;

import dagger.android.AndroidInjector;

public interface CharityVideoSubcomponent extends AndroidInjector<CharityVideoActivity> {

    abstract class Builder extends AndroidInjector.Builder<CharityVideoActivity> {
    }
}
