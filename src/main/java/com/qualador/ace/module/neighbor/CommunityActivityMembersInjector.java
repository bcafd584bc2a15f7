package com.qualador.ace.module.neighbor;

import androidx.lifecycle.b0;

/**
 * Despite the class name, this fills in the viewModelFactory field of a NeighborGoodsFragment,
 * which must stay non-private.
 */
public final class CommunityActivityMembersInjector implements j.b<NeighborGoodsFragment> {
  public static void injectViewModelFactory(NeighborGoodsFragment instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
