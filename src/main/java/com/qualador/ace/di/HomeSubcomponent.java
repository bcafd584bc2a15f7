/*
 * Declares the Dagger Android injector for HomeFragment, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.home.HomeFragment;

import dagger.android.AndroidInjector;

public interface HomeSubcomponent extends AndroidInjector<HomeFragment> {

    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
    }
}
