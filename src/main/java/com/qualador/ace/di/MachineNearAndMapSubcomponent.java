/*
 * Declares the Dagger Android injector for MachineNearAndMapActivity, with the builder that
 * creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.machine.MachineNearAndMapActivity;

import dagger.android.AndroidInjector;

public interface MachineNearAndMapSubcomponent extends AndroidInjector<MachineNearAndMapActivity> {

    abstract class Builder extends AndroidInjector.Builder<MachineNearAndMapActivity> {
    }
}
