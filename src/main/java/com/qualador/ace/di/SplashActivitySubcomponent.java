/*
 * Declares an AndroidInjector for SplashActivity. The nested abstract Builder takes the activity
 * and builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

    }

}
