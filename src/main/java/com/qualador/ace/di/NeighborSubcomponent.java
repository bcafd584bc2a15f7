/*
 * AndroidInjector for MyPublishGoodsFragment. Its abstract Builder seeds that fragment and then
 * builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.MyPublishGoodsFragment;

import dagger.android.AndroidInjector;

public interface NeighborSubcomponent extends AndroidInjector<MyPublishGoodsFragment> {

    abstract class Builder extends AndroidInjector.Builder<MyPublishGoodsFragment> {

    }
}
