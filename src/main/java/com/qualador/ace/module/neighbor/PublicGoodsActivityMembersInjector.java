package com.qualador.ace.module.neighbor;

import androidx.lifecycle.b0;

/**
 * Writes the field directly, so PublicGoodsActivity.viewModelFactory must stay non-private and in
 * this package.
 */
public final class PublicGoodsActivityMembersInjector implements j.b<PublicGoodsActivity> {
  public static void injectViewModelFactory(PublicGoodsActivity instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
