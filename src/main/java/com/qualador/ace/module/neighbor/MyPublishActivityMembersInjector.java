/*
 * Hands a MyPublishActivity the dagger.android DispatchingAndroidInjector for Fragment, which it
 * keeps in its dispatchingAndroidInjector field. injectMembers fetches the injector from its
 * provider on each call and passes it to the static setter. That setter can also be called
 * directly with an injector already in hand.
 */
package com.qualador.ace.module.neighbor;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class MyPublishActivityMembersInjector implements MembersInjector<MyPublishActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public MyPublishActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MyPublishActivity> create(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new MyPublishActivityMembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MyPublishActivity instance) {
    injectFragmentInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * This writes straight to the activity's field with no null check, so that field must be
   * non-private and visible in this package.
   */
  public static void injectFragmentInjector(MyPublishActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
