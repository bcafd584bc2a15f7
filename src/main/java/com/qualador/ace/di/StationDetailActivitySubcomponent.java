/*
 * Declares an AndroidInjector for StationDetailActivity. Its nested abstract Builder seeds the
 * activity instance and builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.station.StationDetailActivity;

import dagger.android.AndroidInjector;

public interface StationDetailActivitySubcomponent extends AndroidInjector<StationDetailActivity> {

    abstract class Builder extends AndroidInjector.Builder<StationDetailActivity> {

    }
}
