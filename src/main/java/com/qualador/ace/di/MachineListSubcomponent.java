/*
 * Declares the Dagger Android injector for MachineListFragment, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.machine.MachineListFragment;

import dagger.android.AndroidInjector;

public interface MachineListSubcomponent extends AndroidInjector<MachineListFragment> {

    abstract class Builder extends AndroidInjector.Builder<MachineListFragment> {
    }
}
