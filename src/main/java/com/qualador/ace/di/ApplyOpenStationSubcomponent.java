/*
 * Declares the Dagger Android injector for ApplyOpenStationActivity, with the builder that creates
 * it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.station.ApplyOpenStationActivity;

import dagger.android.AndroidInjector;

public interface ApplyOpenStationSubcomponent extends AndroidInjector<ApplyOpenStationActivity> {

    abstract class Builder extends AndroidInjector.Builder<ApplyOpenStationActivity> {
    }
}
