/*
 * Declares an AndroidInjector for NearMachineFragment. Its abstract Builder takes that fragment
 * and builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.machine.NearMachineFragment;

import dagger.android.AndroidInjector;

public interface MachineSubcomponent extends AndroidInjector<NearMachineFragment> {

    abstract class Builder extends AndroidInjector.Builder<NearMachineFragment> {
    }
}
