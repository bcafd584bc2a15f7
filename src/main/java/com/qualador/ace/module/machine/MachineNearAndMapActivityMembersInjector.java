package com.qualador.ace.module.machine;

import androidx.fragment.app.Fragment;

public final class MachineNearAndMapActivityMembersInjector implements j.b<MachineNearAndMapActivity> {
  /**
   * Must run before g() is called, which throws while fragmentInjector is null.
   */
  public static void setFragmentInjector(MachineNearAndMapActivity instance, dagger.android.c<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
