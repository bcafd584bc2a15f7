/*
 * Declares the Dagger Android injector for MyPublishActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.MyPublishActivity;

import dagger.android.AndroidInjector;

public interface MyPublishSubcomponent extends AndroidInjector<MyPublishActivity> {

    abstract class Builder extends AndroidInjector.Builder<MyPublishActivity> {
    }
}
