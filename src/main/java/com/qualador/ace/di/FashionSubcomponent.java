package com.qualador.ace.di;

import com.qualador.ace.module.home.FashionTabFragment;

import dagger.android.AndroidInjector;

/**
 * Injects FashionTabFragment; ActivityInjector does this only for FragmentInjectable fragments.
 */
public interface FashionSubcomponent extends AndroidInjector<FashionTabFragment> {

    abstract class Builder extends AndroidInjector.Builder<FashionTabFragment> {
    }
}
