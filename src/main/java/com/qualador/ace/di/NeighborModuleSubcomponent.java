/*
 * Declares the Dagger Android injector for NeighborFragment, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.NeighborFragment;

import dagger.android.AndroidInjector;

public interface NeighborModuleSubcomponent extends AndroidInjector<NeighborFragment> {

    abstract class Builder extends AndroidInjector.Builder<NeighborFragment> {
    }
}
