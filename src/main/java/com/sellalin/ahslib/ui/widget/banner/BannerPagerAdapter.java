/*
 * Builds one ImageView per page, either loading a banner URL with Glide or showing the default
 * drawable, and keeps its own copy of the items. setImages hands the refresh to RollPagerView,
 * which updates this adapter, the indicator and the automatic paging together.
 */
package com.sellalin.ahslib.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.sellalin.ahslib.banner.BannerItem;
import com.sellalin.ahslib.ui.widget.banner.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per banner image; with no images, one page showing the default drawable, which also
 * stands in while an image loads or when it fails.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final RollPagerView pagerView;
    private final Context context;
    private final List<BannerItem> images = new ArrayList<>();
    private int defaultRes;

    public BannerPagerAdapter(RollPagerView pagerView, Context context) {
        this.pagerView = pagerView;
        this.context = context;
    }

    public void setImages(List<BannerItem> list, int defaultRes) {
        images.clear();
        images.addAll(list);
        this.defaultRes = defaultRes;
        pagerView.notifyDataChanged();
    }

    @Override
    public int getCount() {
        // Never returns zero: with no items the pager still shows one page with the default
        // drawable.
        return Math.max(1, images.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on each
        // notifyDataSetChanged, so new images appear even at positions that already existed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (images.isEmpty()) {
            imageView.setImageResource(defaultRes);
        } else {
            // The default drawable serves as both the placeholder and the error image.
            Glide.with(context).load(images.get(position).getUrl()).placeholder(defaultRes).error(defaultRes).into(imageView);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ImageView itself is the page's key object: isViewFromObject matches it by identity
        // and destroyItem removes it.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
