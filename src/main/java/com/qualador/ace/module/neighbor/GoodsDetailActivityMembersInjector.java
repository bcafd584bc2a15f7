package com.qualador.ace.module.neighbor;

import androidx.lifecycle.b0;

/**
 * Writes the field directly, so GoodsDetailActivity.viewModelFactory must stay non-private and in
 * this package. The value is stored as given.
 */
public final class GoodsDetailActivityMembersInjector implements j.b<GoodsDetailActivity> {
  public static void injectViewModelFactory(GoodsDetailActivity instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
