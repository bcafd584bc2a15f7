/*
 * Declares the Dagger Android injector for PublicGoodsActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.PublicGoodsActivity;

import dagger.android.AndroidInjector;

public interface PublicGoodsSubcomponent extends AndroidInjector<PublicGoodsActivity> {

    abstract class Builder extends AndroidInjector.Builder<PublicGoodsActivity> {
    }
}
