/*
 * Declares the Dagger Android injector for GoodsDetailActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.GoodsDetailActivity;

import dagger.android.AndroidInjector;

public interface GoodsDetailSubcomponent extends AndroidInjector<GoodsDetailActivity> {

    abstract class Builder extends AndroidInjector.Builder<GoodsDetailActivity> {
    }
}
