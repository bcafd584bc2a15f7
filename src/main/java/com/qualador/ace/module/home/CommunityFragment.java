/*
 * Shows one of two child fragments in R.id.containerView through the child fragment manager. It
 * shows a FreshCommunityFragment2 while the user has not agreed and the "showGoodsPilot"
 * preference is false, and a NeighborGoodsFragment otherwise. onViewCreated builds both children,
 * then onResume and every SelectionState event from the default EventBus call switchFragment to
 * place the right one. The bus subscription lasts from onCreate to onDestroy, so events can arrive
 * while there is no view. switchFragment depends on onViewCreated having set both child fields
 * first.
 */
package com.qualador.ace.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sellalin.ahslib.util.PreferenceHelper;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.di.FragmentInjectable;
import com.qualador.ace.event.SelectionState;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CommunityFragment extends com.qualador.core.ui.base.BaseFragment implements FragmentInjectable {

    /**
     * Shared entry point for building the fragment; the marker argument is ignored, so null is
     * passed.
     */
    public static final CommunityFragmentFactory factory = new CommunityFragmentFactory(null);

    /**
     * Both child fields get fresh instances on every onViewCreated; before the first one,
     * switchFragment throws UninitializedPropertyAccessException when it reads the field its
     * branch needs.
     */
    public com.qualador.ace.module.fashion.FreshCommunityFragment2 freshNewsCommunityFragmentPilot;
    public com.qualador.ace.module.neighbor.NeighborGoodsFragment neighborFragment;
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Picks the child from two flags and replaces the container's content with it. Example: user
     * not agreed and preference false gives the pilot; user agreed gives the neighbor fragment
     * whatever the preference holds; not agreed with the preference true also gives the neighbor
     * fragment. The preference is read on each call, so a change takes effect at the next onResume
     * or event.
     */
    public final void switchFragment() {
        // isUserAgreed is evaluated first, so the preference is read only when the user has not
        // agreed.
        if (!AhsApplication.Companion.getInstance().isUserAgreed() && !PreferenceHelper.SharedPrefsBuilder.with(getContext()).getBoolean("showGoodsPilot", false)) {
            com.qualador.ace.module.fashion.FreshCommunityFragment2 freshCommunityFragment2 = this.freshNewsCommunityFragmentPilot;
            if (freshCommunityFragment2 == null) {
                // Throws before any transaction begins, so nothing is committed on this path.
                Intrinsics.throwUninitializedPropertyAccessException("freshNewsCommunityFragmentPilot");
                throw null;
            } else if (!freshCommunityFragment2.isAdded()) {
                // The children live in the child fragment manager. Nothing is shown if it is
                // missing.
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (fragmentTransaction == null) {
                        return;
                    }
                    com.qualador.ace.module.fashion.FreshCommunityFragment2 freshCommunityFragment22 = this.freshNewsCommunityFragmentPilot;
                    if (freshCommunityFragment22 != null) {
                        // replace removes any other fragment already in the container.
                        fragmentTransaction.replace(R.id.containerView, freshCommunityFragment22);
                        if (fragmentTransaction == null) {
                            return;
                        }
                        // commit is asynchronous: the swap runs on a later main-thread pass, and
                        // it throws IllegalStateException if state was already saved.
                        fragmentTransaction.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("freshNewsCommunityFragmentPilot");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                // Same steps as the branch above, so a child that is already added still goes
                // through a new replace and commit.
                FragmentManager fragmentManager2 = getChildFragmentManager();
                if (fragmentManager2 != null) {
                    FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                    if (fragmentTransaction2 == null) {
                        return;
                    }
                    com.qualador.ace.module.fashion.FreshCommunityFragment2 freshCommunityFragment23 = this.freshNewsCommunityFragmentPilot;
                    if (freshCommunityFragment23 != null) {
                        fragmentTransaction2.replace(R.id.containerView, freshCommunityFragment23);
                        if (fragmentTransaction2 == null) {
                            return;
                        }
                        fragmentTransaction2.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("freshNewsCommunityFragmentPilot");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        } else {
            // Reached when the user has agreed or the preference is true; mirrors the pilot branch
            // using neighborFragment.
            com.qualador.ace.module.neighbor.NeighborGoodsFragment neighborGoodsFragment = this.neighborFragment;
            if (neighborGoodsFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neighborFragment");
                throw null;
            } else if (!neighborGoodsFragment.isAdded()) {
                FragmentManager fragmentManager3 = getChildFragmentManager();
                if (fragmentManager3 != null) {
                    FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
                    if (fragmentTransaction3 == null) {
                        return;
                    }
                    com.qualador.ace.module.neighbor.NeighborGoodsFragment neighborGoodsFragment2 = this.neighborFragment;
                    if (neighborGoodsFragment2 != null) {
                        fragmentTransaction3.replace(R.id.containerView, neighborGoodsFragment2);
                        if (fragmentTransaction3 == null) {
                            return;
                        }
                        fragmentTransaction3.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("neighborFragment");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                FragmentManager fragmentManager4 = getChildFragmentManager();
                if (fragmentManager4 != null) {
                    FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
                    if (fragmentTransaction4 == null) {
                        return;
                    }
                    com.qualador.ace.module.neighbor.NeighborGoodsFragment neighborGoodsFragment3 = this.neighborFragment;
                    if (neighborGoodsFragment3 != null) {
                        fragmentTransaction4.replace(R.id.containerView, neighborGoodsFragment3);
                        if (fragmentTransaction4 == null) {
                            return;
                        }
                        fragmentTransaction4.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("neighborFragment");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Registering here rather than with the view keeps the subscription for the fragment's whole
     * life; it must stay paired with the unregister in onDestroy, or the bus keeps a reference to
     * this fragment.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates the layout that has to contain R.id.containerView; with a null root the view is
     * returned unattached, and the framework adds it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.qualador.ace.R.layout.fragment_community, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the cache is cleared; the child fragment fields stay set until the next onViewCreated
     * replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Re-runs the choice on every resume, so an agreement or preference change made while this
     * fragment was away shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        switchFragment();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, which the fragment transaction needs. The
     * event's contents are not read; any SelectionState only triggers a re-check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGoodsPilotEvent(SelectionState event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // onResume runs switchFragment again, so a skipped event is caught up there.
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }
        switchFragment();
    }

    /**
     * New child instances are made on each view creation, so after the view is rebuilt the next
     * switchFragment places these, not the ones used before.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        this.freshNewsCommunityFragmentPilot = com.qualador.ace.module.fashion.FreshCommunityFragment2.Companion.create();
        this.neighborFragment = com.qualador.ace.module.neighbor.NeighborGoodsFragment.NeighborFragmentFactory.createFragment();
    }

    /**
     * Only the marker constructor is public, and it just delegates to the private one.
     */
    public static final class CommunityFragmentFactory {
        private CommunityFragmentFactory() {
        }

        public CommunityFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments bundle.
         */
        public final CommunityFragment create() {
            return new CommunityFragment();
        }
    }
}
