// Stand-in for the image selector library (repackaged by the maker; its API resembles the open-source
// ImageSelector): the builder that opens ImageSelectorActivity, the result extras, and the device's
// image list read from MediaStore. No camera tile and no full-screen preview here.
package com.sellalin.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sellalin.imageselector.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String IS_CAMERA_IMAGE = "is_camera_image";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String IS_SINGLE = "is_single";
    public static final String SELECTED = "selected";

    private static volatile ArrayList<String> cachedImages;

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    /** Reads the device's image list ahead, for the selector to show at once. */
    public static void preload(final Context context) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                cachedImages = loadImages(app);
            }
        }).start();
    }

    public static ArrayList<String> getCachedImages() {
        return cachedImages;
    }

    /** The paths of the device's images, newest first. */
    public static ArrayList<String> loadImages(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        cachedImages = paths;
        return paths;
    }

    public static class ImageSelectorBuilder {
        private final Intent options = new Intent();

        private ImageSelectorBuilder() {
            options.putExtra(MAX_SELECT_COUNT, 0);
        }

        /** A camera tile: not offered by this stand-in. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        /** A full-screen preview: not offered by this stand-in. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean isSingle) {
            options.putExtra(IS_SINGLE, isSingle);
            return this;
        }

        /** At most this many images in all; 0 or less: no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxCount) {
            options.putExtra(MAX_SELECT_COUNT, maxCount);
            return this;
        }

        /** Images shown as chosen already. */
        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            options.putStringArrayListExtra(SELECTED, selected);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(options).setClass(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
