package com.sellalin.ahslib.image;

import android.content.Context;
import android.widget.ImageView;

import com.sellalin.ahslib.glide.GlideRequests;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (a URL or another model Glide takes) through the given GlideRequests.
 */
public class BannerImageLoader extends ImageLoader {
    private final GlideRequests glide;

    public BannerImageLoader(GlideRequests glide) {
        this.glide = glide;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        glide.load(path).into(imageView);
    }
}
