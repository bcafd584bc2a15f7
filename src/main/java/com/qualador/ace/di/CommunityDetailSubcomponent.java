/*
 * Declares the Dagger Android injector for CommunityDetailActivity, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.community.CommunityDetailActivity;

import dagger.android.AndroidInjector;

public interface CommunityDetailSubcomponent extends AndroidInjector<CommunityDetailActivity> {

    abstract class Builder extends AndroidInjector.Builder<CommunityDetailActivity> {
    }
}
