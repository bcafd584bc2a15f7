package com.qualador.ace.module.donate;

import androidx.lifecycle.b0;

public final class DonateListActivityMembersInjector implements j.b<DonateListActivity> {
  /**
   * Assigns the factory straight to the field, so viewModelFactory must stay non-private.
   */
  public static void injectFactory(DonateListActivity instance, b0.b factory) {
    instance.viewModelFactory = factory;
  }
}
