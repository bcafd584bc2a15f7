/*
 * Declares the Dagger Android injector for MineFragment, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.mine.MineFragment;

import dagger.android.AndroidInjector;

public interface AccountModuleSubcomponent extends AndroidInjector<MineFragment> {

    abstract class Builder extends AndroidInjector.Builder<MineFragment> {
    }
}
