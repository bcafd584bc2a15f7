package com.qualador.ace.module.account;

import androidx.lifecycle.b0;

public final class AddBankCardActivityMembersInjector implements j.b<AddBankCardActivity> {
  public static void injectViewModelFactory(AddBankCardActivity instance,
      b0.b viewModelFactory) {
    // Writes the field directly, so viewModelFactory must not be private in AddBankCardActivity.
    instance.viewModelFactory = viewModelFactory;
  }
}
