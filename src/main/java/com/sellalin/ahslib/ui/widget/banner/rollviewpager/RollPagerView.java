/*
 * Wraps a ViewPager and an optional PageHintView in a RelativeLayout, with the hint at the bottom
 * and the pager above it. Data changes go through notifyDataChanged, which refreshes the adapter,
 * resets the hint's count and current page, and restarts the auto-play timer. The view itself is
 * that timer's Runnable: each run advances one page with wrap-around and reposts itself after
 * playDelay.
 */
package com.sellalin.ahslib.ui.widget.banner.rollviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with an optional page indicator centred below it, which can turn pages by itself
 * (setPlayDelay) and can be kept from being swiped (setScrollEnable).
 */
public class RollPagerView extends RelativeLayout implements Runnable {
    private final ViewPager viewPager;
    private PageHintView hintView;
    private int hintMarginTop;
    private int playDelay;
    private boolean scrollEnable = true;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // When scrolling is off, both touch methods return false, so swipes are neither
                // intercepted nor consumed. setCurrentItem still works, so automatic turns
                // continue.
                return scrollEnable && super.onInterceptTouchEvent(ev);
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return scrollEnable && super.onTouchEvent(ev);
            }
        };
        // A view saves its state only when it has an id, so the pager is given a generated one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    // Keeps the indicator on the page that is shown, whether the page was turned
                    // by hand or by run.
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Sets up the indicator's count and the auto-play timer for the new adapter.
        notifyDataChanged();
    }

    /**
     * Milliseconds between automatic page turns; 0 or less turns none.
     */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        restartPlay();
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public void setHintMarginTop(int hintMarginTop) {
        this.hintMarginTop = hintMarginTop;
        if (hintView != null) {
            ((LayoutParams) ((View) hintView).getLayoutParams()).topMargin = hintMarginTop;
            requestLayout();
        }
    }

    /**
     * null removes the indicator and the pager takes the whole view.
     */
    public void setHintView(PageHintView hintView) {
        if (this.hintView != null) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        LayoutParams pagerParams = (LayoutParams) viewPager.getLayoutParams();
        // The ABOVE rule is cleared first so the pager never stays tied to a removed indicator; it
        // is added back only for a new one.
        pagerParams.removeRule(ABOVE);
        if (hintView != null) {
            View view = (View) hintView;
            view.setId(View.generateViewId());
            LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            hintParams.addRule(ALIGN_PARENT_BOTTOM);
            hintParams.topMargin = hintMarginTop;
            addView(view, hintParams);
            pagerParams.addRule(ABOVE, view.getId());
        }
        // Reassigning the params makes the changed rules take effect.
        viewPager.setLayoutParams(pagerParams);
        notifyDataChanged();
    }

    /**
     * Call after the adapter's data changed: the pages and the indicator are rebuilt.
     */
    public void notifyDataChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (hintView != null) {
            // The indicator is always centred (gravity 1).
            hintView.setup(adapter.getCount(), 1);
            hintView.setCurrent(viewPager.getCurrentItem());
        }
        restartPlay();
    }

    /**
     * A page reports its measured height with its index (HomeSiteAdapter); the pager takes the
     * height of the page on screen.
     */
    public void selectItem(int height, int index) {
        // Only the page on screen sets the height: with item 0 showing, a report from page 1 is
        // ignored.
        if (index == viewPager.getCurrentItem()) {
            viewPager.getLayoutParams().height = height;
            viewPager.requestLayout();
        }
    }

    @Override
    public void run() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // With three pages the turns go 0, 1, 2, then back to 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
        }
        // Reposts even with one page or none, so turning resumes once more pages arrive.
        postDelayed(this, playDelay);
    }

    private void restartPlay() {
        // Any pending turn is removed first, so at most one stays queued.
        removeCallbacks(this);
        if (playDelay > 0) {
            postDelayed(this, playDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turns run while detached; onAttachedToWindow queues a fresh one.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }
}
