/*
 * Two-tab machine list screen: a ViewPager holds two NearMachineFragment pages, machine type 0 and
 * machine type 1, under two tappable headers. Tapping a header moves the pager. Every page change
 * calls selectTab, which restyles the headers and swaps the indicators, so the header state
 * follows the pager. Views are found through getChildView, which caches findViewById results by
 * id; the cache is emptied in onDestroyView. setCurrentPage only stores an index, which
 * onViewCreated applies once, and only when privacy consent is given.
 */
package com.qualador.ace.module.machine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.di.FragmentInjectable;
import com.qualador.core.ui.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MachineListFragment extends BaseFragment implements FragmentInjectable {
  /**
   * Created anew in each onViewCreated around the shared fragments list.
   */
  public MachinePagerAdapter pagerAdapter;
  /**
   * Defaults to 0 and is read only in onViewCreated, so calls after the view exists do not move
   * the pager.
   */
  private int pageIndex;
  /**
   * The same list object is handed to the adapter, so clearing and refilling it changes the
   * adapter's pages.
   */
  private final List<Fragment> fragments;
  public static final Companion Companion = new Companion();
  private HashMap _$_findViewCache;

  /**
   * Returns null while the fragment has no view. A found view is cached by id, so the cache must
   * be cleared when the view is destroyed or it would return views of the old hierarchy.
   */
  public View getChildView(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(i);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(i);
      this._$_findViewCache.put(i, view);
    }

    return view;
  }

  // Highlights the title of the selected tab and shows its indicator.
  public final void selectTab(int tabIndex) {
    // Tab 0 makes the near header bold (style 1) in the selected color and the used header normal
    // (style 0). Tab 1 does the reverse. Any other index changes nothing.
    if (tabIndex == 0) {
      ((TextView)this.getChildView(R.id.tv_NearMachine)).setTextColor(this.getResources().getColor(2131099829));
      ((TextView)this.getChildView(R.id.tv_NearMachine)).setTypeface(Typeface.SANS_SERIF, 1);
      View tabIndicator = this.getChildView(R.id.view_tab_one);
      Intrinsics.checkExpressionValueIsNotNull(tabIndicator, "view_tab_one");
      tabIndicator.setVisibility(View.VISIBLE);
      tabIndicator = this.getChildView(R.id.view_tab_two);
      Intrinsics.checkExpressionValueIsNotNull(tabIndicator, "view_tab_two");
      tabIndicator.setVisibility(View.GONE);
      ((TextView)this.getChildView(R.id.tv_UsedMachine)).setTextColor(this.getResources().getColor(2131099824));
      ((TextView)this.getChildView(R.id.tv_UsedMachine)).setTypeface(Typeface.SANS_SERIF, 0);
    }

    if (tabIndex == 1) {
      ((TextView)this.getChildView(R.id.tv_UsedMachine)).setTextColor(this.getResources().getColor(2131099829));
      ((TextView)this.getChildView(R.id.tv_UsedMachine)).setTypeface(Typeface.SANS_SERIF, 1);
      View tabIndicator = this.getChildView(R.id.view_tab_two);
      Intrinsics.checkExpressionValueIsNotNull(tabIndicator, "view_tab_two");
      tabIndicator.setVisibility(View.VISIBLE);
      tabIndicator = this.getChildView(R.id.view_tab_one);
      Intrinsics.checkExpressionValueIsNotNull(tabIndicator, "view_tab_one");
      tabIndicator.setVisibility(View.GONE);
      ((TextView)this.getChildView(R.id.tv_NearMachine)).setTextColor(this.getResources().getColor(2131099824));
      ((TextView)this.getChildView(R.id.tv_NearMachine)).setTypeface(Typeface.SANS_SERIF, 0);
    }

  }

  @Override
  public void clearViewCache() {
    HashMap cache = this._$_findViewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  public final void setCurrentPage(int index) {
    // For example, the activity passes its "page" extra here before this fragment's view is
    // created, and onViewCreated then selects that page.
    this.pageIndex = index;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflating with a null parent means the root's layout_ attributes from the XML are not
    // applied.
    return inflater.inflate(2131558600, (ViewGroup)null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the cached references to the destroyed views, so getChildView looks them up again in
    // the next view.
    this.clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Both pages are the same fragment class; only the machine type differs. Page 0 belongs to the
    // near header and page 1 to the used header.
    NearMachineFragment nearfFm = NearMachineFragment.Companion.newInstance();
    nearfFm.setMachineType(0);
    NearMachineFragment logFm = NearMachineFragment.Companion.newInstance();
    logFm.setMachineType(1);
    // Clearing first keeps exactly two pages when the view is recreated and this method runs
    // again.
    this.fragments.clear();
    this.fragments.add(nearfFm);
    this.fragments.add(logFm);
    // The child fragment manager ties the pages to this fragment's lifecycle rather than the
    // activity's.
    this.pagerAdapter = new MachinePagerAdapter(this.getChildFragmentManager(), this.fragments);
    ViewPager vp_MachineList = (ViewPager)this.getChildView(R.id.vp_MachineList);
    Intrinsics.checkExpressionValueIsNotNull(vp_MachineList, "vp_MachineList");
    MachinePagerAdapter adapter = this.pagerAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machinePagerAdapter");
      throw null;
    }

    vp_MachineList.setAdapter(adapter);
    ((LinearLayout)this.getChildView(R.id.ll_NearMachine)).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public final void onClick(View clicked) {
        ViewPager pager = (ViewPager)MachineListFragment.this.getChildView(R.id.vp_MachineList);
        Intrinsics.checkExpressionValueIsNotNull(pager, "vp_MachineList");
        // Only the pager is moved here. The header styling follows through the page change
        // listener's call to selectTab.
        pager.setCurrentItem(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
      }
    });
    ((LinearLayout)this.getChildView(R.id.ll_UsedMachine)).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public final void onClick(View clicked) {
        ViewPager pager = (ViewPager)MachineListFragment.this.getChildView(R.id.vp_MachineList);
        Intrinsics.checkExpressionValueIsNotNull(pager, "vp_MachineList");
        pager.setCurrentItem(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
      }
    });
    ((ViewPager)this.getChildView(R.id.vp_MachineList)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Position is 0 or 1 with two pages, matching the two cases selectTab handles.
        MachineListFragment.this.selectTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // Without privacy consent the pager moves to page 1; with it, to pageIndex.
    if (!AhsApplication.Companion.getInstance().isPrivacyAgreed()) {
      vp_MachineList = (ViewPager)this.getChildView(R.id.vp_MachineList);
      Intrinsics.checkExpressionValueIsNotNull(vp_MachineList, "vp_MachineList");
      vp_MachineList.setCurrentItem(1);
    } else {
      vp_MachineList = (ViewPager)this.getChildView(R.id.vp_MachineList);
      Intrinsics.checkExpressionValueIsNotNull(vp_MachineList, "vp_MachineList");
      vp_MachineList.setCurrentItem(this.pageIndex);
    }
  }

  public MachineListFragment() {
    this.fragments = new ArrayList<>();
  }

  public static final class Companion {
    public final MachineListFragment newInstance() {
      return new MachineListFragment();
    }

    private Companion() {
    }
  }
}
