package com.qualador.ace.module.neighbor;

import androidx.lifecycle.b0;

/**
 * Despite the class name, this fills in the viewModelFactory field of a MyPublishGoodsFragment,
 * which must stay non-private.
 */
public final class NeighborDetailActivityMembersInjector implements j.b<MyPublishGoodsFragment> {
  public static void injectViewModelFactory(MyPublishGoodsFragment instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
