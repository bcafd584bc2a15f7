/*
 * AndroidInjector for StationActivity. Its abstract Builder receives the activity instance and
 * then builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.station.StationActivity;

import dagger.android.AndroidInjector;

public interface StationActivitySubcomponent extends AndroidInjector<StationActivity> {
    abstract class Builder extends AndroidInjector.Builder<StationActivity> {
    }
}
