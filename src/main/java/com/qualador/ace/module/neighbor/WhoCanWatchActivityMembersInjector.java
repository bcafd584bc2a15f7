package com.qualador.ace.module.neighbor;

import androidx.lifecycle.b0;

/**
 * Writes the field directly, so WhoCanWatchActivity.viewModelFactory must stay non-private and in
 * this package.
 */
public final class WhoCanWatchActivityMembersInjector implements j.b<WhoCanWatchActivity> {
  public static void injectViewModelFactory(WhoCanWatchActivity instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
