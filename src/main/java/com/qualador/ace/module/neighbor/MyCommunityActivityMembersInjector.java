package com.qualador.ace.module.neighbor;

import androidx.lifecycle.b0;

/**
 * Despite the class name, this fills in the viewModelFactory field of a NeighborFragment, which
 * must stay non-private.
 */
public final class MyCommunityActivityMembersInjector implements j.b<NeighborFragment> {
  public static void injectViewModelFactory(NeighborFragment instance,
      b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
