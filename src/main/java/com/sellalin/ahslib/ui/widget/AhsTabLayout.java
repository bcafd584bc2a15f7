/*
 * A tab bar of four image tabs (home, fresh news, new fashion and mine) plus badge and count
 * indicators, inflated from ahs_tab_layout_view. Each select method marks one tab selected and
 * clears the other three. Three of them also retire a one-time badge: if the badge is still
 * visible, they hide it, store "1" under a preference key through PreferenceHelper and may change
 * a count indicator. The remaining getters hand out children for callers to style or wire up, and
 * each child is resolved once through findCachedView.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.util.PreferenceHelper;

import java.util.HashMap;

public final class AhsTabLayout extends ConstraintLayout {
    private HashMap viewCache;

    public AhsTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ahs_tab_layout_view,this);
    }

    /**
     * Home has no badge to retire, so only the four selected states change.
     */
    public final void selectHomeTab() {
        ((ImageView)findCachedView(R.id.iv_home)).setSelected(true);
        ((ImageView)findCachedView(R.id.iv_mine)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_FreshNews)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_NewFashion)).setSelected(false);
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        if(viewCache == null){
            viewCache = new HashMap();
        }

        // As in the other widgets, a null lookup is stored but looked up again on every call,
        // because get returns null for it.
        View view = (View)viewCache.get(id) ;
        if(view == null){
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The selected states change first, before any badge handling, so the new fashion tab is
     * marked even when no badge is pending.
     */
    public final void selectNewFashionTab() {
        ((ImageView)findCachedView(R.id.iv_FreshNews)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_home)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_NewFashion)).setSelected(true);
        ((ImageView)findCachedView(R.id.iv_mine)).setSelected(false);

        // The visibility check makes the preference write and the fashion-count update happen only
        // the first time the tab is picked while the Chao badge shows; later picks just move the
        // selection.
        if(((ImageView)findCachedView(R.id.iv_Chao)).getVisibility() == VISIBLE){
            ((ImageView)findCachedView(R.id.iv_Chao)).setVisibility(GONE);

            // PreferenceHelper is called as edit, then putString, then apply; the stored value is
            // the string "1", not a boolean.
            PreferenceHelper perf = PreferenceHelper.SharedPrefsBuilder.getInstance(getContext());
            perf.edit();
            perf.putString("homeChao", "1");
            perf.apply();

            // The fashion count indicator is shown only when the stored isShowFashingRing flag is
            // true; an absent key reads as false and leaves the indicator unchanged.
            if( PreferenceHelper.SharedPrefsBuilder.getInstance(getContext()).getBoolean("isShowFashingRing", false) == true){
                ((CircleImageView)findCachedView(R.id.clv_FashionCount)).setVisibility(VISIBLE);
            }
        }
    }

    public final void selectFreshNewsTab(boolean isGoodsPilotCommunity) {
        ((ImageView)findCachedView(R.id.iv_FreshNews)).setSelected(true);
        ((ImageView)findCachedView(R.id.iv_home)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_NewFashion)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_mine)).setSelected(false);

        // The flag picks which marker key is written and what happens to the fresh-news count.
        // True writes goodsPilotXin and hides the count; false writes homeXin and shows it. Both
        // branches act only while the Xin badge is visible.
        if(isGoodsPilotCommunity == true)
        {
            if(((ImageView)findCachedView(R.id.iv_Xin)).getVisibility() == VISIBLE){
                ((ImageView)findCachedView(R.id.iv_Xin)).setVisibility(GONE);

                PreferenceHelper perf = PreferenceHelper.SharedPrefsBuilder.getInstance(getContext());
                perf.edit();
                perf.putString("goodsPilotXin", "1");
                perf.apply();

                ((CircleImageView)findCachedView(R.id.clv_FreshNewsCount)).setVisibility(GONE);
            }
        }else
        {
            if(((ImageView)findCachedView(R.id.iv_Xin)).getVisibility() == VISIBLE){
                ((ImageView)findCachedView(R.id.iv_Xin)).setVisibility(GONE);

                PreferenceHelper perf = PreferenceHelper.SharedPrefsBuilder.getInstance(getContext());
                perf.edit();
                perf.putString("homeXin", "1");
                perf.apply();

                ((CircleImageView)findCachedView(R.id.clv_FreshNewsCount)).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Get the new-honor image view.
     */
    @NonNull
    public final ImageView getNewHonor() {
        // These getters cast without checks, so each id must be bound to the named type in
        // ahs_tab_layout_view.
        return (ImageView)findCachedView(R.id.iv_NewHonor);
    }

    /**
     * Get the chao image view.
     */
    @NonNull
    public final ImageView getChao() {
        return (ImageView)findCachedView(R.id.iv_Chao);
    }

    /**
     * Get the scan image view.
     */
    @NonNull
    public final ImageView getScanImage() {
        return (ImageView)findCachedView(R.id.iv_scanImage);
    }

    /**
     * Get the scan text image view.
     */
    @NonNull
    public final ImageView getScanText() {
        return (ImageView)findCachedView(R.id.iv_scanText);
    }

    /**
     * Get the scan container.
     */
    @NonNull
    public final RoundLayout getScanContainer() {
        return (RoundLayout)findCachedView(R.id.rl_Scan);
    }

    /**
     * Get the fresh news count view.
     */
    @NonNull
    public final CircleImageView getCommunityCount() {
        return (CircleImageView)findCachedView(R.id.clv_FreshNewsCount);
    }

    /**
     * Get the fashion count view.
     */
    @NonNull
    public final CircleImageView getFashionCount() {
        return (CircleImageView)findCachedView(R.id.clv_FashionCount);
    }

    /**
     * Get the new xin button.
     */
    @NonNull
    public final ImageView getXin() {
        return (ImageView)findCachedView(R.id.iv_Xin);
    }

    /**
     * Get the home button.
     */
    @NonNull
    public final ImageView getHomeTab() {
        return (ImageView)findCachedView(R.id.iv_home);
    }

    /**
     * Get the tab container view.
     */
    @NonNull
    public final ImageView getViewTab() {
        return (ImageView)findCachedView(R.id.view_tab_container);
    }

    /**
     * Get the mine button in tab layout.
     */
    @NonNull
    public final ImageView getMineTab() {
        return (ImageView)findCachedView(R.id.iv_mine);
    }

    /**
     * Get the fresh community tab button in tab layout.
     */
    @NonNull
    public final ImageView getFreshCommunityTab() {
        return (ImageView)findCachedView(R.id.iv_FreshNews);
    }

    /**
     * Get the new fashion button in tab layout.
     */
    @NonNull
    public final ImageView getNewFashionTab() {
        return (ImageView)findCachedView(R.id.iv_NewFashion);
    }

    public final void selectMineTab() {
        ((ImageView)findCachedView(R.id.iv_mine)).setSelected(true);
        ((ImageView)findCachedView(R.id.iv_home)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_FreshNews)).setSelected(false);
        ((ImageView)findCachedView(R.id.iv_NewFashion)).setSelected(false);

        // Selecting mine retires the NewHonor badge once: the newHonor marker is stored only while
        // the badge is visible, and no count indicator changes.
        if(((ImageView)findCachedView(R.id.iv_NewHonor)).getVisibility() == VISIBLE) {
            ((ImageView)findCachedView(R.id.iv_NewHonor)).setVisibility(GONE);

            PreferenceHelper perf = PreferenceHelper.SharedPrefsBuilder.getInstance(getContext());
            perf.edit();
            perf.putString("newHonor", "1");
            perf.apply();
        }
    }
}
