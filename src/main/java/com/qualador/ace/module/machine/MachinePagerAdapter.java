/*
 * ViewPager adapter that serves its pages from a list owned by the caller. The list is stored by
 * reference, so getCount and getItem always reflect its current contents. MachineListFragment
 * clears and refills the same list, and these calls then see the new pages. Every item is reported
 * as moved whenever the data set changes.
 */
package com.qualador.ace.module.machine;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MachinePagerAdapter extends FragmentStatePagerAdapter {
  private List<Fragment> pages;

  @Override
  public int getCount() {
    // Cannot be null after construction, since the constructor rejects a null list.
    List<Fragment> pages = this.pages;
    if (pages == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    return pages.size();
  }

  // POSITION_NONE: pages are always recreated when the data set changes.
  @Override
  public int getItemPosition(Object object) {
    Intrinsics.checkParameterIsNotNull(object, "object");
    return -2;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Intrinsics.checkParameterIsNotNull(container, "container");
    Intrinsics.checkParameterIsNotNull(object, "object");
    super.destroyItem(container, position, object);
  }

  @Override
  public Fragment getItem(int position) {
    List<Fragment> pages = this.pages;
    if (pages == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    // A position outside 0 to size-1 throws from List.get.
    return pages.get(position);
  }

  // No adapter state is saved.
  @Override
  public Parcelable saveState() {
    return null;
  }

  public MachinePagerAdapter(FragmentManager fm, List<Fragment> mlist) {
    super(fm);
    Intrinsics.checkParameterIsNotNull(mlist, "mlist");
    // The manager was already passed to super before this check, so the check only adds a null
    // error here.
    if (fm == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    // The list is not copied; later changes by the caller change the pages.
    this.pages = mlist;
  }
}
