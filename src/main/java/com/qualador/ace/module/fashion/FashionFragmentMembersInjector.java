package com.qualador.ace.module.fashion;

import androidx.lifecycle.b0;

public final class FashionFragmentMembersInjector implements j.b<FashionFragment> {
  /**
   * Assigns the factory straight to the field, so viewModelFactory must stay non-private.
   */
  public static void injectFactory(FashionFragment instance, b0.b factory) {
    instance.viewModelFactory = factory;
  }
}
