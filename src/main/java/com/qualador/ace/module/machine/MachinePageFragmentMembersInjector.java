package com.qualador.ace.module.machine;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

/**
 * Injects NearMachineFragment. setRouter stores the view model factory, and setAppHost stores the
 * executors.
 */
public final class MachinePageFragmentMembersInjector implements j.b<NearMachineFragment> {
  public static void setRouter(NearMachineFragment instance, b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAppHost(NearMachineFragment instance, AppExecutors appHost) {
    instance.appExecutors = appHost;
  }
}
