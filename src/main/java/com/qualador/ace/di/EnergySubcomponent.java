/*
 * Declares an AndroidInjector for NewFashionFragment. Its abstract Builder takes the fragment
 * instance and builds that injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.fashion.NewFashionFragment;

import dagger.android.AndroidInjector;

public interface EnergySubcomponent extends AndroidInjector<NewFashionFragment> {

    abstract class Builder extends AndroidInjector.Builder<NewFashionFragment> {

    }
}
