/*
 * Declares the Dagger Android injector for FreshCommunityFragment2, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.fashion.FreshCommunityFragment2;

import dagger.android.AndroidInjector;

public interface FreshCommunity2Subcomponent extends AndroidInjector<FreshCommunityFragment2> {

    abstract class Builder extends AndroidInjector.Builder<FreshCommunityFragment2> {
    }
}
