package com.qualador.ace.di;

import com.qualador.ace.module.home.FashionFragment;

import dagger.android.AndroidInjector;

/**
 * Injects FashionFragment; ActivityInjector does this only for FragmentInjectable fragments.
 */
public interface FashionSubcomponent extends AndroidInjector<FashionFragment> {

    abstract class Builder extends AndroidInjector.Builder<FashionFragment> {
    }
}
