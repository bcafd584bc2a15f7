/*
 * Hosts MachineListFragment and MachineMapFragment in one frameLayout and switches between them
 * with the tv_List and tv_Map headers. Each header shows its fragment, hides the other, and
 * restyles both headers, the title bar and the back arrow. onCreate injects the activity, reuses
 * restored fragments or creates new ones, commits them with the list shown, wires the clicks, and
 * passes the intent's "page" extra to the list fragment. The activity also hands out the injected
 * fragment injector through supportFragmentInjector.
 */
package com.qualador.ace.module.machine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qualador.ace.R;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kotlin.jvm.internal.Intrinsics;

public final class MachineNearAndMapActivity extends BaseActivity implements HasSupportFragmentInjector {
  /**
   * Set by the members injector during AndroidInjection.inject in onCreate.
   */
  public DispatchingAndroidInjector<Fragment> fragmentInjector;
  public MachineListFragment machineListFragment;
  public MachineMapFragment machineMapFragment;
  private HashMap _$_findViewCache;

  /**
   * Looks up views on the activity's content view and caches them by id. The cache is never
   * cleared, which matches a content view that lives as long as the activity.
   */
  public View getCachedView(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(i);
    if (view == null) {
      view = this.findViewById(i);
      this._$_findViewCache.put(i, view);
    }

    return view;
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    DispatchingAndroidInjector<Fragment> injector = this.fragmentInjector;
    if (injector == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
      throw null;
    }

    return injector;
  }

  /**
   * Throws until onCreate has assigned the field, which it always does before wiring the click
   * listeners that call this.
   */
  public final MachineListFragment getMachineListFragment() {
    MachineListFragment listFragment = this.machineListFragment;
    if (listFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineListFragment");
      throw null;
    }

    return listFragment;
  }

  public final MachineMapFragment getMachineMapFragment() {
    MachineMapFragment mapFragment = this.machineMapFragment;
    if (mapFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineMapFragment");
      throw null;
    }

    return mapFragment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(2131558450);
    // Runs before any fragment transaction below, so fragmentInjector is set before either
    // fragment is added.
    AndroidInjection.inject(this);
    this.applyStatusBarStyle(true);
    // Both fragments are added once, in the same transaction; after recreation the restored
    // instances are reused. The tab clicks later pass the existing instances to show and hide and
    // never add them again.
    this.machineListFragment = MachineListFragment.Companion.newInstance();
    // Fresh instances are created even when restored ones replace them in the loop. The replaced
    // ones are never added.
    this.machineMapFragment = MachineMapFragment.Companion.newInstance();
    // After recreation the fragment manager already holds the old fragments. Matching by type
    // keeps them, and if two match one type the last one wins.
    for (Fragment restoredFragment : this.getSupportFragmentManager().getFragments()) {
      if (restoredFragment instanceof MachineListFragment) {
        this.machineListFragment = (MachineListFragment)restoredFragment;
      } else if (restoredFragment instanceof MachineMapFragment) {
        this.machineMapFragment = (MachineMapFragment)restoredFragment;
      }
    }
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
    MachineListFragment listFragment = this.machineListFragment;
    if (listFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineListFragment");
      throw null;
    }

    // isAdded guards against adding a restored fragment to frameLayout a second time.
    if (!listFragment.isAdded()) {
      transaction.add(R.id.frameLayout, listFragment);
    }
    listFragment = this.machineListFragment;
    if (listFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineListFragment");
      throw null;
    }

    // The list gets show and the map gets hide, the same pair of calls the tv_List click makes. So the
    // initial state matches the list tab.
    transaction.show(listFragment);
    MachineMapFragment mapFragment = this.machineMapFragment;
    if (mapFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineMapFragment");
      throw null;
    }

    // Like the list fragment, the map fragment is added only when it is not already attached.
    if (!mapFragment.isAdded()) {
      transaction.add(R.id.frameLayout, mapFragment);
    }
    mapFragment = this.machineMapFragment;
    if (mapFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineMapFragment");
      throw null;
    }

    transaction.hide(mapFragment);
    // commit schedules the transaction instead of running it at once, so both fragments attach
    // after onCreate returns.
    transaction.commit();
    ((TextView)this.getCachedView(R.id.tv_List)).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public final void onClick(View view) {
        FragmentTransaction clickTransaction = MachineNearAndMapActivity.this.getSupportFragmentManager().beginTransaction();
        clickTransaction.show(MachineNearAndMapActivity.this.getMachineListFragment());
        clickTransaction.hide(MachineNearAndMapActivity.this.getMachineMapFragment());
        // The two headers swap the same pair of background resources, so the visible fragment's
        // header always carries the first. The title bar and arrow resources also differ per tab.
        clickTransaction.commit();
        ((TextView)MachineNearAndMapActivity.this.getCachedView(R.id.tv_List)).setBackgroundResource(2131231212);
        ((TextView)MachineNearAndMapActivity.this.getCachedView(R.id.tv_Map)).setBackgroundResource(2131231213);
        ((ConstraintLayout)MachineNearAndMapActivity.this.getCachedView(R.id.ll_Title)).setBackgroundResource(2131099712);
        ((AppCompatImageView)MachineNearAndMapActivity.this.getCachedView(R.id.arrow_left)).setImageResource(2131623989);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    ((TextView)this.getCachedView(R.id.tv_Map)).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public final void onClick(View view) {
        FragmentTransaction clickTransaction = MachineNearAndMapActivity.this.getSupportFragmentManager().beginTransaction();
        clickTransaction.show(MachineNearAndMapActivity.this.getMachineMapFragment());
        clickTransaction.hide(MachineNearAndMapActivity.this.getMachineListFragment());
        clickTransaction.commit();
        ((TextView)MachineNearAndMapActivity.this.getCachedView(R.id.tv_Map)).setBackgroundResource(2131231212);
        ((TextView)MachineNearAndMapActivity.this.getCachedView(R.id.tv_List)).setBackgroundResource(2131231213);
        ((ConstraintLayout)MachineNearAndMapActivity.this.getCachedView(R.id.ll_Title)).setBackgroundResource(2131099836);
        ((AppCompatImageView)MachineNearAndMapActivity.this.getCachedView(R.id.arrow_left)).setImageResource(2131623990);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    ((AppCompatImageView)this.getCachedView(R.id.arrow_left)).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public final void onClick(View view) {
        // Back arrow closes the screen.
        MachineNearAndMapActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    listFragment = this.machineListFragment;
    if (listFragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("machineListFragment");
      throw null;
    }

    // Without a "page" extra the list fragment gets 0. It applies the index when its view is
    // created, which is after the commit above is executed.
    listFragment.setCurrentPage(this.getIntent().getIntExtra("page", 0));
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.d("setPage", "22222");
  }
}
