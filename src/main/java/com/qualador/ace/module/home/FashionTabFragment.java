/*
 * Chooses and places a child fragment each time it resumes or a SelectionState event arrives on
 * the default EventBus. It uses the manager from getFragmentManager, not the child manager.
 * onViewCreated creates both children, onResume and onGoodsPilotEvent call switchFragment, and
 * onDestroyView clears the view cache. The bus subscription runs from onCreate to onDestroy.
 * switchFragment throws if it runs before onViewCreated has set the field it reads.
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

/**
 * Hosts one of two child fragments in R.id.fashionContainerView. fashionFragment is shown while
 * the user has not agreed and "showGoodsPilot" is false. Otherwise freshNewsCommunityFragment is
 * shown.
 */
public final class FashionTabFragment extends com.qualador.core.ui.base.BaseFragment implements FragmentInjectable {
    /**
     * Shared entry point for building the tab; null fills the ignored marker argument.
     */
    public static final FashionFragmentFactory factory = new FashionFragmentFactory(null);
    /**
     * Assigned fresh instances in every onViewCreated; read only by switchFragment.
     */
    public com.qualador.ace.module.fashion.FreshCommunityFragment freshNewsCommunityFragment;
    public com.qualador.ace.module.fashion.FashionFragment fashionFragment;
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Example: user not agreed and preference false places fashionFragment; user agreed places
     * freshNewsCommunityFragment whatever the preference holds; not agreed but preference true
     * also places freshNewsCommunityFragment. Both flags are read on every call, so a change shows
     * at the next resume or event.
     */
    public final void switchFragment() {
        // isUserAgreed is evaluated first, so the preference is read only when the user has not
        // agreed.
        if (!AhsApplication.Companion.getInstance().isUserAgreed()
                && !PreferenceHelper.SharedPrefsBuilder.with(getContext()).getBoolean("showGoodsPilot", false)) {
            com.qualador.ace.module.fashion.FashionFragment fashionFragment2 = this.fashionFragment;
            if (fashionFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("newFashionFragmentPilot");
                throw null;
            } else if (!fashionFragment2.isAdded()) {
                // getFragmentManager is the manager that holds this fragment, so the container id
                // is resolved by that manager; it is null while the fragment is detached, and the
                // method then returns without a change.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (fragmentTransaction == null) {
                        return;
                    }
                    com.qualador.ace.module.fashion.FashionFragment fashionFragment3 = this.fashionFragment;
                    if (fashionFragment3 != null) {
                        // replace removes whatever fragment already sits in the container.
                        fragmentTransaction.replace(R.id.fashionContainerView, fashionFragment3);
                        if (fragmentTransaction == null) {
                            return;
                        }
                        // commit is asynchronous and throws IllegalStateException if the holding
                        // manager has already saved its state.
                        fragmentTransaction.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("newFashionFragmentPilot");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                // Same steps as the branch above, so an already-added fashionFragment still goes
                // through a new replace and commit.
                FragmentManager fragmentManager2 = getFragmentManager();
                if (fragmentManager2 != null) {
                    FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                    if (fragmentTransaction2 == null) {
                        return;
                    }
                    com.qualador.ace.module.fashion.FashionFragment fashionFragment4 = this.fashionFragment;
                    if (fashionFragment4 != null) {
                        fragmentTransaction2.replace(R.id.fashionContainerView, fashionFragment4);
                        if (fragmentTransaction2 == null) {
                            return;
                        }
                        fragmentTransaction2.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("newFashionFragmentPilot");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        } else {
            // Reached when the user has agreed or the preference is true; mirrors the first branch
            // using freshNewsCommunityFragment.
            com.qualador.ace.module.fashion.FreshCommunityFragment freshCommunityFragment = this.freshNewsCommunityFragment;
            if (freshCommunityFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("freshNewsCommunityFragment");
                throw null;
            } else if (!freshCommunityFragment.isAdded()) {
                FragmentManager fragmentManager3 = getFragmentManager();
                if (fragmentManager3 != null) {
                    FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
                    if (fragmentTransaction3 == null) {
                        return;
                    }
                    com.qualador.ace.module.fashion.FreshCommunityFragment freshCommunityFragment2 = this.freshNewsCommunityFragment;
                    if (freshCommunityFragment2 != null) {
                        fragmentTransaction3.replace(R.id.fashionContainerView, freshCommunityFragment2);
                        if (fragmentTransaction3 == null) {
                            return;
                        }
                        fragmentTransaction3.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("freshNewsCommunityFragment");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                FragmentManager fragmentManager4 = getFragmentManager();
                if (fragmentManager4 != null) {
                    FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
                    if (fragmentTransaction4 == null) {
                        return;
                    }
                    com.qualador.ace.module.fashion.FreshCommunityFragment freshCommunityFragment3 = this.freshNewsCommunityFragment;
                    if (freshCommunityFragment3 != null) {
                        fragmentTransaction4.replace(R.id.fashionContainerView, freshCommunityFragment3);
                        if (fragmentTransaction4 == null) {
                            return;
                        }
                        fragmentTransaction4.commit();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("freshNewsCommunityFragment");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Subscribing here keeps events flowing for the fragment's whole life; the unregister in
        // onDestroy must stay paired with it.
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is returned unattached because the root is null; the framework adds
        // it to the container.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.qualador.ace.R.layout.fragment_fashion, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Only the cache is cleared; the child fields keep their instances until the next
        // onViewCreated.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        // Re-runs the choice on every resume, so an agreement or preference change made elsewhere
        // shows up here.
        super.onResume();
        switchFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGoodsPilotEvent(SelectionState event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // onResume runs switchFragment again, so a skipped event is caught up there.
        if (isStateSaved()) {
            return;
        }
        switchFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Both children are created anew on every view creation, so the next switchFragment places
        // these instances.
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        this.freshNewsCommunityFragment = com.qualador.ace.module.fashion.FreshCommunityFragment.Companion.newInstance();
        this.fashionFragment = com.qualador.ace.module.fashion.FashionFragment.Factory.create();
    }

    /**
     * Only the marker constructor is public, and it just delegates to the private one.
     */
    public static final class FashionFragmentFactory {
        private FashionFragmentFactory() {
        }

        public FashionFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new tab fragment with no arguments bundle.
         */
        public final FashionTabFragment create() {
            return new FashionTabFragment();
        }
    }
}
