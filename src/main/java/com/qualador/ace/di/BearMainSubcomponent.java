/*
 * Declares the Dagger Android injector for BearMainActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.BearMainActivity;

import dagger.android.AndroidInjector;

public interface BearMainSubcomponent extends AndroidInjector<BearMainActivity> {

    abstract class Builder extends AndroidInjector.Builder<BearMainActivity> {
    }
}
