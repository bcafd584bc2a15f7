/*
 * Builds and runs the four-page main screen. initTabs creates the home, community, fashion and
 * mine fragments in pager order 0 to 3, wires each tab view to set the pager item, and listens for
 * page changes to move the tab highlight, so the highlight follows the pager. The community page
 * is gated: when the user has agreed or the showGoodsPilot preference is set, a logged-out user is
 * sent to WXEntryActivity. A delayed handler swaps the scan image and scan text with paired
 * animations. Call setActivity before setupPager, and set the tab layout and pager too, or their
 * wiring is skipped.
 */
package com.qualador.ace.module;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.ahslib.ui.widget.AhsTabLayout;
import com.sellalin.ahslib.util.DensityUtils;
import com.sellalin.ahslib.util.PreferenceHelper;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.module.home.CommunityFragment;
import com.qualador.ace.module.home.FashionTabFragment;
import com.qualador.ace.module.home.HomeFragment;
import com.qualador.ace.mine.MineFragment;
import com.qualador.ace.widget.NoScrollViewPager;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能描述：主界面TabLayout管理类
 */
public final class MainTabManager {

    /**
     * Callback for taps on the scan container; initTabs forwards a tap only when a listener has
     * been set.
     */
    public interface OnScanClickListener {
        void onScanClick();
    }

    private AhsTabLayout tabLayout;

    private AppCompatActivity activity;

    /**
     * Pager pages in position order. This stays null until initTabs runs, and the adapter throws
     * NullPointerException if it is asked for pages before then.
     */
    private Fragment[] fragments;

    private OnScanClickListener scanListener;

    private NoScrollViewPager pager;

    /**
     * Drives the periodic scan toggle. It is created in initTabs with the no-argument Handler
     * constructor, so it runs on the Looper of the thread that calls setupPager.
     */
    private ActivityHandler innerHandler;

    /**
     * Created in setupPager only after initTabs, so getCount already sees the filled fragments
     * array.
     */
    public MainPagerAdapter pagerAdapter;

    /**
     * Holds the last requested state, which is set before each animation starts. It begins as
     * true, so the first toggle, 30 seconds in, hides the scan image.
     */
    private boolean scanVisible = true;

    public final boolean isScanVisible() {
        return scanVisible;
    }

    public final void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void setTabLayout(AhsTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public final void setScanListener(OnScanClickListener scanListener) {
        this.scanListener = scanListener;
    }

    public final void setPager(NoScrollViewPager pager) {
        this.pager = pager;
    }

    public final Fragment[] getFragments() {
        return fragments;
    }

    public final OnScanClickListener getScanListener() {
        return scanListener;
    }

    public final AhsTabLayout getTabLayout() {
        return tabLayout;
    }

    public final NoScrollViewPager getPager() {
        return pager;
    }


    /**
     * Only moves the highlight to the home tab; the pager's current page is left unchanged.
     */
    public final void resetTabLayout() {
        if (this.tabLayout != null) {
            this.tabLayout.selectHomeTab();
        }
    }

    /**
     * Order matters: fragments must exist before the adapter is built, and the handler constructor
     * rejects a null activity.
     */
    protected final void initTabs() {
        this.fragments = new Fragment[]{HomeFragment.Companion.newInstance(),
                CommunityFragment.factory.create(),
                FashionTabFragment.factory.create(),
                MineFragment.Companion.create()};
        // Toggles between the scan icon and the scan text every 30 seconds
        this.innerHandler = new ActivityHandler(this.activity) {
            // Each message flips the scan bar according to scanVisible. Because activityRef is
            // weak, get returns null once the activity has been collected, and returning before
            // the reschedule ends the loop for good.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AppCompatActivity host = this.activityRef.get();
                if (host == null || host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                if (isScanVisible()) {
                    hideScanBar();
                } else {
                    showScanBar();
                }

                // Each tick schedules the next one, so the toggle repeats for as long as the
                // host activity is alive.
                this.sendEmptyMessageDelayed(1, 30000L);
            }
        };
        // Starts the loop with message code 1; the first toggle fires 30 seconds after initTabs.
        if (innerHandler != null) {
            innerHandler.sendEmptyMessageDelayed(1, 30000L);
        }

        ImageView homeTabView;
        if (this.tabLayout != null) {
            homeTabView = this.tabLayout.getHomeTab();
            if (homeTabView != null) {
                // Tab clicks only set the pager item; the page-change listener below then updates
                // the highlight.
                homeTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        NoScrollViewPager pager = getPager();
                        if (pager != null) {
                            pager.setCurrentItem(0);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        if (this.tabLayout != null) {
            RelativeLayout imageView = this.tabLayout.getScanContainer();
            if (imageView != null) {
                // Scan taps go to scanListener when one is set; otherwise the click is only
                // tracked.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View it) {
                        OnScanClickListener scanListener = getScanListener();
                        if (scanListener != null) {
                            scanListener.onScanClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                });
            }
        }

        ImageView mineTabView;
        if (this.tabLayout != null) {
            mineTabView = this.tabLayout.getMineTab();
            if (mineTabView != null) {
                mineTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        NoScrollViewPager pager = getPager();
                        if (pager != null) {
                            // Mine is the fourth page, index 3 in the fragments array.
                            pager.setCurrentItem(3);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        ImageView mTab;
        if (this.tabLayout != null) {
            mTab = this.tabLayout.getFreshCommunityTab();
            if (mTab != null) {
                mTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        // Gate check. Example: if the user has agreed (or showGoodsPilot is true)
                        // and is logged out, WXEntryActivity opens and the page does not change.
                        // If agreement and the preference are both false, the login check is
                        // skipped and page 1 opens whatever the login state.
                        if (AhsApplication.Companion.getInstance().isUserAgreed() || PreferenceHelper.Companion.getInstance(tabLayout != null ? tabLayout.getContext() : null).getBoolean("showGoodsPilot", false)) {
                            if (!UserPrefs.Companion.getInstance().getLoginStatus()) {
                                if (tabLayout != null) {
                                    Context context = tabLayout.getContext();
                                    if (context != null) {
                                        // The Intent uses the tab layout's context, which is the
                                        // same non-null context checked just above.
                                        context.startActivity(new Intent(tabLayout != null ? tabLayout.getContext() : null, WXEntryActivity.class));
                                    }
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                // Returns early so the pager stays on its current page; the click
                                // has already been tracked.
                                return;
                            }
                        }
                        NoScrollViewPager pager = getPager();
                        if (pager != null) {
                            pager.setCurrentItem(1);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        if (this.tabLayout != null) {
            mTab = this.tabLayout.getNewFashionTab();
            if (mTab != null) {
                mTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        NoScrollViewPager pager = getPager();
                        if (pager != null) {
                            // Fashion is index 2, matching FashionTabFragment's place in the
                            // array.
                            pager.setCurrentItem(2);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        // Uses the same test as the click gate: the disabled drawable appears only when the user
        // has not agreed and showGoodsPilot is false; otherwise the normal drawable is shown.
        if (!AhsApplication.Companion.getInstance().isUserAgreed() && !PreferenceHelper.Companion.getInstance(tabLayout != null ? tabLayout.getContext() : null).getBoolean("showGoodsPilot", false)) {
            if (this.tabLayout != null) {
                mTab = this.tabLayout.getFreshCommunityTab();
                if (mTab != null) {
                    mTab.setImageResource(R.drawable.community_selector_disable);
                }
            }
        } else if (this.tabLayout != null) {
            mTab = this.tabLayout.getFreshCommunityTab();
            if (mTab != null) {
                mTab.setImageResource(R.drawable.community_selector_normal);
            }
        }

        if (this.pager != null) {
            // Keeps the highlight in sync with every page change, whether it comes from a tab
            // click or a direct setCurrentItem call; the scroll callbacks are left empty.
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            AhsTabLayout layout = getTabLayout();
                            if (layout != null) {
                                layout.selectHomeTab();
                            }
                            break;
                        case 1:
                            // Unlike the click handler, this case does not return: the pager is
                            // already on page 1, so the login screen opens over it and the
                            // community highlight is still applied.
                            if (AhsApplication.Companion.getInstance().isUserAgreed() || PreferenceHelper.Companion.getInstance(tabLayout != null ? tabLayout.getContext() : null).getBoolean("showGoodsPilot", false)) {
                                if (!UserPrefs.Companion.getInstance().getLoginStatus()) {
                                    if (tabLayout != null) {
                                        Context context = tabLayout.getContext();
                                        if (context != null) {
                                            context.startActivity(new Intent(tabLayout != null ? tabLayout.getContext() : null, WXEntryActivity.class));
                                        }
                                    }
                                }
                            }

                            layout = getTabLayout();
                            if (layout != null) {
                                // The flag tells the tab layout whether community counts as
                                // enabled, using the same agreed-or-preference test.
                                layout.selectFreshNewsTab(AhsApplication.Companion.getInstance().isUserAgreed() || PreferenceHelper.Companion.getInstance(layout != null ? layout.getContext() : null).getBoolean("showGoodsPilot", false));
                            }
                            break;
                        case 2:
                            layout = getTabLayout();
                            if (layout != null) {
                                layout.selectNewFashionTab();
                            }
                            break;
                        case 3:
                            layout = getTabLayout();
                            if (layout != null) {
                                layout.selectMineTab();
                            }
                            break;
                    }

                }
            });
        }

    }

    /**
     * Keeps the activity only through a WeakReference, so queued delayed messages can find out
     * whether their host is still alive.
     */
    private static class ActivityHandler extends Handler {
        final WeakReference<AppCompatActivity> activityRef;

        public ActivityHandler(AppCompatActivity activity) {
            super();
            // Throws if activity is null, which is why setActivity must come before setupPager.
            Intrinsics.checkParameterIsNotNull(activity, "activity");

            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Moves the scan text up and out while the scan image rises back into place. Example with
     * image height h = 48px and 32dp = 96px: the text goes from -144 to -192 and fades out over
     * 400ms, while the image goes from 144 to 0 over 600ms and fades in over 400ms after a 200ms
     * delay.
     */
    public final void showScanBar() {
        // Set before animating, so the next handler tick reads the new state even while animations
        // are still running.
        this.scanVisible = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanText() : null, "translationY", new float[]{-(float) ((tabLayout != null ? tabLayout.getScanImage().getHeight() : null) + DensityUtils.dp2px(this.activity, 32.0F)), -(2.0F * (tabLayout != null ? tabLayout.getScanImage().getHeight() : null) + DensityUtils.dp2px(this.activity, 32.0F))}).setDuration(400L), ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanText() : null, "alpha", new float[]{1.0F, 0.5F, 0.0F}).setDuration(400L)});
        animatorSet.start();
        animatorSet = new AnimatorSet();
        Animator alphaShow = ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanImage() : null, "translationY", new float[]{(float) tabLayout.getScanImage().getHeight() + DensityUtils.dp2px(this.activity, 32.0F), 0.0F}).setDuration(600L);
        Animator alphaGone = ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanImage() : null, "alpha", new float[]{0.0F, 0.5F, 1.0F}).setDuration(400L);
        alphaGone.setStartDelay(200L);
        animatorSet.playTogether(new Animator[]{alphaShow, alphaGone});
        animatorSet.start();
    }


    /**
     * Reverse of showScanBar. With h = 48px and 32dp = 96px, the image goes from 0 to -48 and
     * fades out over 400ms, while the text goes from 0 to -144 and fades in after 200ms. That is
     * exactly where showScanBar later starts the text.
     */
    public final void hideScanBar() {
        this.scanVisible = false;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanImage() : null, "translationY", new float[]{0.0F, 0.0F - (tabLayout != null ? Integer.valueOf(tabLayout.getScanImage().getHeight()) : null)}).setDuration(400L), ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanImage() : null, "alpha", new float[]{1.0F, 0.5F, 0.0F}).setDuration(400L)});
        animatorSet.start();
        animatorSet = new AnimatorSet();
        Animator alphaHide = ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanText() : null, "translationY", new float[]{0.0F, -(float) ((tabLayout != null ? Integer.valueOf(tabLayout.getScanImage().getHeight()) : null) + DensityUtils.dp2px(this.activity, 32.0F))}).setDuration(600L);
        Animator alphaGone = ObjectAnimator.ofFloat(tabLayout != null ? tabLayout.getScanText() : null, "alpha", new float[]{0.0F, 0.5F, 1.0F}).setDuration(400L);
        alphaGone.setStartDelay(200L);
        animatorSet.playTogether(new Animator[]{alphaHide, alphaGone});
        animatorSet.start();
    }

    /**
     * Repeats the icon choice made in initTabs so it can be applied again later. It returns
     * silently when the tab layout or the community tab is null.
     */
    public final void updateFreshCommunityIcon() {
        ImageView mTab;
        if (!AhsApplication.Companion.getInstance().isUserAgreed() && !PreferenceHelper.Companion.getInstance(tabLayout != null ? tabLayout.getContext() : null).getBoolean("showGoodsPilot", false)) {
            if (this.tabLayout == null) {
                return;
            }

            mTab = this.tabLayout.getFreshCommunityTab();
            if (mTab == null) {
                return;
            }

            mTab.setImageResource(R.drawable.community_selector_disable);
        } else {
            if (this.tabLayout == null) {
                return;
            }

            mTab = this.tabLayout.getFreshCommunityTab();
            if (mTab == null) {
                return;
            }

            mTab.setImageResource(R.drawable.community_selector_normal);
        }
    }

    /**
     * Entry point: it checks the fragment manager, fills the fragments through initTabs, then
     * attaches a new adapter.
     */
    public final void setupPager(FragmentManager supportFragmentManager) {
        Intrinsics.checkParameterIsNotNull(supportFragmentManager, "supportFragmentManager");
        this.initTabs();
        this.pagerAdapter = new MainPagerAdapter(supportFragmentManager);
        if (this.pager != null) {
            NoScrollViewPager pager = this.pager;
            MainPagerAdapter pagerAdapter = this.pagerAdapter;
            if (pagerAdapter != null) {
                pager.setAdapter(pagerAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
        }

        if (this.pager != null) {
            // With four pages, a limit of 3 on each side keeps every page alive while the user
            // switches tabs.
            pager.setOffscreenPageLimit(3);
        }
    }

    /**
     * This is an inner class, so it reads the outer fragments array on each call; positions map
     * one to one onto that array, and both getCount and getItem throw NullPointerException before
     * initTabs.
     */
    public final class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }

        @Override
        public int getCount() {
            Fragment[] fragments = getFragments();
            if (fragments!= null) {
                return fragments.length;
            } else {
                throw null;
            }
        }

        @Override
        public int getItemPosition(Object obj) {
            Intrinsics.checkParameterIsNotNull(obj, "object");
            // Delegates to the default PagerAdapter behaviour, which reports every item as
            // unchanged, so notifyDataSetChanged does not recreate pages.
            return super.getItemPosition(obj);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            Fragment[] fragments = getFragments();
            if (fragments!= null) {
                // FragmentPagerAdapter calls this only when it has no fragment stored for the
                // position, and it receives the instance already held in the array.
                return fragments[position];
            } else {
                throw null;
            }
        }
    }

}
