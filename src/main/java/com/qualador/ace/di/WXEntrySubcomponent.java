/*
 * Declares the Dagger Android injector for WXEntryActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.wxapi.WXEntryActivity;

import dagger.android.AndroidInjector;

public interface WXEntrySubcomponent extends AndroidInjector<WXEntryActivity> {

    abstract class Builder extends AndroidInjector.Builder<WXEntryActivity> {
    }
}
