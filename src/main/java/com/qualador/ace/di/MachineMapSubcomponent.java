/*
 * Declares the Dagger Android injector for MachineMapFragment, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.machine.MachineMapFragment;

import dagger.android.AndroidInjector;

public interface MachineMapSubcomponent extends AndroidInjector<MachineMapFragment> {

    abstract class Builder extends AndroidInjector.Builder<MachineMapFragment> {
    }
}
