/*
 * Dagger members injector that sets MachineNearAndMapActivity's fragmentInjector from a single
 * provider. The constructor and create only keep the provider, and each injectMembers call takes
 * one value and assigns it through setFragmentInjector.
 */
package com.qualador.ace.module.machine;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class MachineNearAndMapActivityMembersInjector implements MembersInjector<MachineNearAndMapActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that the activity later returns from
   * supportFragmentInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public MachineNearAndMapActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<MachineNearAndMapActivity> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new MachineNearAndMapActivityMembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MachineNearAndMapActivity instance) {
    // One get() per injection, so a recreated activity receives its own value from the provider.
    setFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Must run before supportFragmentInjector() is called, which throws while fragmentInjector is null.
   */
  public static void setFragmentInjector(MachineNearAndMapActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
