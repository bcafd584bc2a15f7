/*
 * Combines an inflated ViewPager with a row of dot indicators in a left or right container, and
 * can advance pages every 3 seconds. setIndicators builds the dots and starts the auto-scroll
 * chain. setVpPagerAdapterData builds one page per banner entry and creates the adapter once. The
 * page-change listener highlights the dot at the selected index modulo the dot count.
 * currentPosition is shared between that listener and autoScrollHandler, so a manual swipe sets
 * where the next automatic step starts. Touch, attach and detach callbacks pause or resume the
 * pending tick.
 */
package com.qualador.ace.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sellalin.ahslib.util.DensityUtils;
import com.sellalin.ahslib.ui.widget.CircleImageView;
import com.qualador.ace.R;
import com.qualador.ace.widget.adapter.LoopPagerAdapter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PointViewPage extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout leftIndicatorContainer, rightIndicatorContainer;
    private int layoutResId;
    private List<CircleImageView> dots;
    /**
     * Only ALIGN_RIGHT has an initializer, so ALIGN_LEFT is 0, and setIndicators compares align
     * only against ALIGN_LEFT.
     */
    public static int ALIGN_LEFT, ALIGN_RIGHT = 1;

    private OnPagerClickListener onPagerClickListener;
    /**
     * Raw list of page views handed to the adapter; each setVpPagerAdapterData call refills it.
     */
    private List pageViews;
    private LoopPagerAdapter adapter;
    /**
     * Last selected pager index, set by onPageSelected and incremented by each tick; it is not
     * bounded by the page count.
     */
    private int currentPosition = 0;
    private boolean autoScroll = false;
    private Context context;


    /**
     * Each tick advances one page and reposts itself. The chain stops when autoScroll is false or
     * there are no dots, and restarts through setIndicators, a touch-up or reattaching to a window.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!autoScroll) {
                return;
            }
            if (dots.size() == 0) {
                return;
            }
            // Example: at index 4 the tick selects index 5; the highlighted dot is then set by
            // onPageSelected, not here.
            currentPosition++;
            int ble = currentPosition % dots.size();
            Log.d("currentPager==", currentPosition + "");

            viewPager.setCurrentItem(currentPosition);
            // Message what 1 is the only one used, so every removeMessages(1) cancels the pending
            // tick.
            autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
        }
    };

    public PointViewPage(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PointViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PointViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the banner layout with a null root and adds it as the only child; one page is kept
     * off screen on each side.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.banner, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp_viewPager);
        viewPager.setOffscreenPageLimit(1);

        leftIndicatorContainer = (LinearLayout) view.findViewById(R.id.pointLayoutLeft);
        rightIndicatorContainer =  view.findViewById(R.id.pointLayoutRight);

        dots = new ArrayList<>();
        pageViews = new ArrayList<>();
        addView(view);

    }

    @SuppressLint("ResourceType")
    public void setIndicators(int pointCount, int pointSize, int align,boolean autoScroll) {
        leftIndicatorContainer.removeAllViews();
        rightIndicatorContainer.removeAllViews();
        dots.clear();
        this.autoScroll = autoScroll;
        if (pointCount == 0 || pointCount == 1) {
            return;
        }
        Log.d("PointViewPage", "pointCount==" + pointCount);

        for (int i = 0; i < pointCount; i++) {
            CircleImageView imageView = new CircleImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            params.leftMargin = DensityUtils.dp2px(context, 4);

            imageView.setLayoutParams(params);
            // Example: with the pager on index 5 and 3 dots, dot 2 starts highlighted.
            imageView.setImageResource(i == (viewPager.getCurrentItem() % pointCount) ? R.drawable.radio_yellow : R.drawable.radio_gray);
            dots.add(imageView);
            // Any align value other than ALIGN_LEFT, which is 0, goes to the right container.
            if (align == ALIGN_LEFT) {
                leftIndicatorContainer.addView(dots.get(i));
            } else {
                rightIndicatorContainer.addView(dots.get(i));
            }
        }

        // Removing first keeps a single pending tick when setIndicators is called more than once.
        autoScrollHandler.removeMessages(1);
        autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("currentPager==", "dispatchTouchEvent+");
        // A finger down cancels the pending tick so the pager does not move during a drag, and
        // lifting the finger schedules a new tick 3 seconds later. The event is still dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            autoScrollHandler.removeMessages(1);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when auto-scroll is on and dots exist, the same checks handleMessage makes.
        if (autoScroll && dots.size() > 0) {
            autoScrollHandler.removeMessages(1);
            autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so the handler stops moving a pager that is no longer attached.
        autoScrollHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Must be called before setVpPagerAdapterData, which inflates this layout once per banner and
     * looks for img_viewpage inside it.
     */
    public void setLayoutResource(int resource) {
        this.layoutResId = resource;
    }

    public void setOnPagerClick(OnPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    /**
     * A null or empty list leaves the current pages unchanged. Entries containing http are loaded
     * with Glide; others are parsed as a drawable resource id and set as the background, and a
     * failure there leaves the image empty. Each click reports the entry's index in bannerList.
     */
    public void setVpPagerAdapterData(List<String> bannerList) {
        if (bannerList == null||bannerList.size()==0) {
            return;
        }
        pageViews.clear();

        for (int i = 0; i < bannerList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            final ImageView imageView = view.findViewById(R.id.img_viewpage);
            if (bannerList.get(i).contains("http")) {
                Glide.with(context).load(bannerList.get(i)).into(imageView);
            } else {
                try {
                    imageView.setBackgroundResource(Integer.parseInt(bannerList.get(i)));
                } catch (Exception e) {
                }
            }
            pageViews.add(view);
            final int page = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (onPagerClickListener != null) {
                        onPagerClickListener.onPagerClick(page);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Few banners are duplicated so the pager can keep looping
        if (bannerList.size() <4&&bannerList.size()>1) {
            // With 2 or 3 entries every entry is added again, e.g. 3 entries become 6 pages whose
            // clicks report 0, 1, 2, 0, 1, 2; a single entry gets no copy.
            for (int i = 0; i < bannerList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(layoutResId, null);
                final ImageView imageView = view.findViewById(R.id.img_viewpage);
                if (bannerList.get(i).contains("http")) {
                    Glide.with(context).load(bannerList.get(i)).into(imageView);
                } else {
                    try {
                        imageView.setBackgroundResource(Integer.parseInt(bannerList.get(i)));
                    } catch (Exception e) {
                    }
                }
                pageViews.add(view);
                final int page = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onPagerClickListener != null) {
                            onPagerClickListener.onPagerClick(page);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }
        Log.d("currentPager==", "bannerlist==" + pageViews.size());

        // The adapter and page listener are created only on the first call; later calls refill
        // pageViews and notify the existing adapter.
        if (adapter == null) {
            adapter = new LoopPagerAdapter(pageViews, context);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @SuppressLint("ResourceType")
                @Override
                public void onPageSelected(int i) {
                    // Highlights index i modulo the dot count, e.g. index 7 with 3 dots lights dot
                    // 1; with no dots the loop does nothing.
                    currentPosition = i;
                    Log.d("currentPager", "position==" + (dots.size() == 0 ? i : i % dots.size()));
                    for (int j = 0; j < dots.size(); j++) {
                        dots.get(j).setImageResource(i % dots.size() == j
                                ? R.drawable.radio_yellow : R.drawable.radio_gray);
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Receives the bannerList index of the tapped page; duplicated pages report their source
     * entry's index.
     */
    public interface OnPagerClickListener {
        void onPagerClick(int page);
    }

}
