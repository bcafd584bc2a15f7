package com.qualador.ace.module.machine;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s;

import java.util.List;

import l.x.d.i_2;

/**
 * Serves the pages from the given list. Keeps the caller's list itself, so changes to it change
 * the page count.
 */
public final class MachinePagerAdapter extends s {
  private List<Fragment> pages;

  @Override
  public int a() {
    List<Fragment> pages = this.pages;
    if (pages == null) {
      i_2.a();
      throw null;
    }

    return pages.size();
  }

  // POSITION_NONE: pages are always recreated when the data set changes.
  @Override
  public int a(Object object) {
    i_2.b(object, "object");
    return -2;
  }

  @Override
  public void a(ViewGroup container, int position, Object object) {
    i_2.b(container, "container");
    i_2.b(object, "object");
    super.a(container, position, object);
  }

  @Override
  public Fragment c(int position) {
    List<Fragment> pages = this.pages;
    if (pages == null) {
      i_2.a();
      throw null;
    }

    return pages.get(position);
  }

  // No adapter state is saved.
  @Override
  public Parcelable c() {
    return null;
  }

  public MachinePagerAdapter(androidx.fragment.app.l_2 fm, List<Fragment> mlist) {
    super(fm);
    i_2.b(mlist, "mlist");
    // A null fragment manager throws, but only after the super constructor has already received
    // it.
    if (fm == null) {
      i_2.a();
      throw null;
    }

    this.pages = mlist;
  }
}
