package com.qualador.ace.module.neighbor;

import androidx.fragment.app.Fragment;

/**
 * Writes the field directly, so dispatchingAndroidInjector must stay non-private and reachable
 * from this package.
 */
public final class MyPublishActivityMembersInjector implements j.b<MyPublishActivity> {
  public static void injectFragmentInjector(MyPublishActivity instance,
      dagger.android.c<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
