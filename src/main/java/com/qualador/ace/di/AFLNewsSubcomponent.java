/*
 * Declares the Dagger Android injector for AFLNewsActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.AFLNews.AFLNewsActivity;

import dagger.android.AndroidInjector;

public interface AFLNewsSubcomponent extends AndroidInjector<AFLNewsActivity> {

    abstract class Builder extends AndroidInjector.Builder<AFLNewsActivity> {
    }
}
