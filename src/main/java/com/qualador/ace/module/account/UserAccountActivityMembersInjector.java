package com.qualador.ace.module.account;

import androidx.lifecycle.b0;

public final class UserAccountActivityMembersInjector implements j.b<UserAccountActivity> {
  public static void injectViewModelFactory(UserAccountActivity instance,
      b0.b viewModelFactory) {
    // Writes the field directly, so viewModelFactory must not be private in UserAccountActivity.
    instance.viewModelFactory = viewModelFactory;
  }
}
