/*
 * Declares the Dagger Android injector for DeliveringActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.deliver.DeliveringActivity;

import dagger.android.AndroidInjector;

public interface DeliveringSubcomponent extends AndroidInjector<DeliveringActivity> {

    abstract class Builder extends AndroidInjector.Builder<DeliveringActivity> {
    }
}
