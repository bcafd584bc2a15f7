package com.qualador.ace.module.fashion;

import androidx.lifecycle.b0;

public final class FreshNewsFragmentMembersInjector implements j.b<FreshNewsFragment> {
  /**
   * Assigns the factory straight to the field, so viewModelFactory must stay non-private.
   */
  public static void injectFactory(FreshNewsFragment instance, b0.b factory) {
    instance.viewModelFactory = factory;
  }
}
