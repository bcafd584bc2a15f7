package com.qualador.ace.module.machine;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

/**
 * Members injector for MachineMapFragment. setAppSettings stores the executors in appExecutors.
 */
public final class MachineMapFragmentMembersInjector implements j.b<MachineMapFragment> {
  public static void setViewModelFactory(MachineMapFragment instance, b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAppSettings(MachineMapFragment instance, AppExecutors appSettings) {
    instance.appExecutors = appSettings;
  }
}
