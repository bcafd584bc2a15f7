/*
 * AndroidInjector that injects FashionFragment. The nested Builder seeds the fragment instance and
 * builds it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.fashion.FashionFragment;

import dagger.android.AndroidInjector;

public interface MiscSubcomponent extends AndroidInjector<FashionFragment> {
    abstract class Builder extends AndroidInjector.Builder<FashionFragment> {

    }
}
