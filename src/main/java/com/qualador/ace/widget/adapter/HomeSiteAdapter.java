/*
 * Pages a list of recently used point entries, inflating one PointView item per page and passing
 * its events and its measured height to an OnSiteClickListener. The list is held by reference, so
 * the page count follows it, and every page is rebuilt on notifyDataSetChanged. The listener must
 * be set before pages are built, because the callbacks read it without a check.
 */
package com.qualador.ace.widget.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.qualador.ace.R;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.widget.PointView;

import java.util.List;

public final class HomeSiteAdapter extends PagerAdapter {
    private final List<RecentlyUsedPointsEntry> entries;
    /**
     * Overwritten by each instantiateItem call, so it holds the entry built last, which may be a
     * neighbour of the visible page.
     */
    private RecentlyUsedPointsEntry currentEntry;
    private final Context context;
    private OnSiteClickListener listener;

    public HomeSiteAdapter(List<RecentlyUsedPointsEntry> recentlyUsedPointsEntries, Context context) {
        this.entries = recentlyUsedPointsEntries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and recreate every page
        // whenever notifyDataSetChanged runs.
        return -2;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        currentEntry = entries.get(position);
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_useraddress, null);
        final PointView pointView = (PointView) view.findViewById(R.id.pointview);
        // The position captured here tags the switch events, so the listener knows which page was
        // toggled.
        pointView.setOnViewEventListener(new PointView.OnViewEventListener() {
            @Override
            public void onMachineAction(String code, String statue, String reason) {
                listener.onSubscribe(code, statue, reason);
            }

            @Override
            public void onTipsChoice(boolean isVisible) {
                listener.onSwitchChanged(position, isVisible);
            }
        });
        pointView.setCompactMode(true);
        pointView.setViewContent(currentEntry);
        // Posted so that it runs after the view is attached and laid out. Measuring with the exact
        // width (1073741824 is MeasureSpec.EXACTLY) and an unspecified height gives the content's
        // natural height, which goes to onSiteClick even though no click took place.
        view.post(new Runnable() {
            @Override
            public final void run() {
                int width = view.getWidth();
                view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                listener.onSiteClick(view.getMeasuredHeight(), position);
            }
        });
        Log.d("pointView", "adapter111");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void setOnSiteClickListener(OnSiteClickListener listener) {
        this.listener = listener;
    }

    public interface OnSiteClickListener {
        void onSubscribe(String code, String statue, String reason);

        void onSwitchChanged(int index, boolean isVisible);

        void onSiteClick(int height, int index);
    }
}
