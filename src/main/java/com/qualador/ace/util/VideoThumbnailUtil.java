package com.qualador.ace.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * The first frame of a video, read from its URL.
 */
public final class VideoThumbnailUtil {
    private VideoThumbnailUtil() {
    }

    /**
     * Callers size the player from the frame, so a video whose frame cannot be read gives an empty
     * 16:9 bitmap instead of none.
     */
    public static Bitmap extractFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // no frame: the fallback below
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return frame != null ? frame : Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
    }
}
