/*
 * Declares the Dagger Android injector for WhoCanWatchActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.neighbor.WhoCanWatchActivity;

import dagger.android.AndroidInjector;

public interface WhoCanWatchSubcomponent extends AndroidInjector<WhoCanWatchActivity> {

    abstract class Builder extends AndroidInjector.Builder<WhoCanWatchActivity> {
    }
}
