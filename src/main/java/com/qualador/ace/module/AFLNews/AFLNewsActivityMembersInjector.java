package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.b0;

public final class AFLNewsActivityMembersInjector implements j.b<AFLNewsActivity> {
  public static void injectViewModelFactory(AFLNewsActivity instance, b0.b viewModelFactory) {
    // Writes the field directly, so viewModelFactory must not be private in AFLNewsActivity.
    instance.viewModelFactory = viewModelFactory;
  }
}
