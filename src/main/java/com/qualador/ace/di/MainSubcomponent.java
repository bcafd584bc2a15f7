/*
 * Declares the Dagger Android injector for MainActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.MainActivity;

import dagger.android.AndroidInjector;

public interface MainSubcomponent extends AndroidInjector<MainActivity> {

    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
}
