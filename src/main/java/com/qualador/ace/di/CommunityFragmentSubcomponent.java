/*
 * Declares the Dagger Android injector for the community package's CommunityFragment, with its
 * builder.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.community.CommunityFragment;

import dagger.android.AndroidInjector;

public interface CommunityFragmentSubcomponent extends AndroidInjector<CommunityFragment> {

    abstract class Builder extends AndroidInjector.Builder<CommunityFragment> {
    }
}
