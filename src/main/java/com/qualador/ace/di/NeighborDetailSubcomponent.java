/*
 * Declares an AndroidInjector for NeighborGoodsFragment. Its abstract Builder receives the
 * fragment instance and builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.NeighborGoodsFragment;

import dagger.android.AndroidInjector;

public interface NeighborDetailSubcomponent extends AndroidInjector<NeighborGoodsFragment> {

    abstract class Builder extends AndroidInjector.Builder<NeighborGoodsFragment> {

    }

}
