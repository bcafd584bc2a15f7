/*
 * Declares the Dagger Android injector for FreshNewsFragment, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.fashion.FreshNewsFragment;

import dagger.android.AndroidInjector;

public interface FreshNewsSubcomponent extends AndroidInjector<FreshNewsFragment> {

    abstract class Builder extends AndroidInjector.Builder<FreshNewsFragment> {
    }
}
