/*
 * Declares the Dagger Android injector for FreshCommunityFragment, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.fashion.FreshCommunityFragment;

import dagger.android.AndroidInjector;

public interface FreshCommunitySubcomponent extends AndroidInjector<FreshCommunityFragment> {

    abstract class Builder extends AndroidInjector.Builder<FreshCommunityFragment> {
    }
}
