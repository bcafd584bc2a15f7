/*
 * Declares the Dagger Android injector for the home package's CommunityFragment, with its builder.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.home.CommunityFragment;

import dagger.android.AndroidInjector;

public interface HomeCommunitySubcomponent extends AndroidInjector<CommunityFragment> {

    abstract class Builder extends AndroidInjector.Builder<CommunityFragment> {
    }
}
