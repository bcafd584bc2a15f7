/*
 * Logs ExoPlayer state changes: every change is logged with playWhenReady, and states 1 and 2
 * (idle and buffering) get a second line with a fixed label.
 */
package com.qualador.ace.module.community;

import android.util.Log;

import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.EventListener {

    PlayerEventListener() {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("ExoPlayer", "playWhenReady: "+playWhenReady+"  +"+playbackState);
        String text;
        if (playbackState == 1) {
            text = "暂停";
        } else if (playbackState == 2) {
            text = "加载中";
        } else {
            return;
        }
        Log.d("onPlayerStateChanged==", text);
    }
}
