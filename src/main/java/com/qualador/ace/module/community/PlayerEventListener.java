package com.qualador.ace.module.community;

import android.util.Log;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.k2.v0;
import com.google.android.exoplayer2.m2.l_2;
import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.y1;

import java.util.List;

/**
 * Attached to the player in playVideo. It only logs; every other callback passes straight to the
 * interface default.
 */
public final class PlayerEventListener implements Player.EventListener {

    PlayerEventListener() {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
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

    @Override
    @Deprecated
    public void a(boolean z) {
        Player.EventListener.super.a(z);
    }

    @Override
    public void e(boolean z) {
        Player.EventListener.super.e(z);
    }

    @Override
    public void c(int i) {
        Player.EventListener.super.c(i);
    }

    @Override
    public void a(List<com.google.android.exoplayer2.i2.a_2> list) {
        Player.EventListener.super.a(list);
    }

    @Override
    public void d(boolean z) {
        Player.EventListener.super.d(z);
    }

    @Override
    public void f(boolean z) {
        Player.EventListener.super.f(z);
    }

    @Override
    @Deprecated
    public void a() {
        Player.EventListener.super.a();
    }

    @Override
    public void b(boolean z) {
        Player.EventListener.super.b(z);
    }

    @Override
    public void a(p0 p0Var) {
        Player.EventListener.super.a(p0Var);
    }

    @Override
    public void b(boolean z, int i) {
        Player.EventListener.super.b(z, i);
    }

    @Override
    public void c(boolean z) {
        Player.EventListener.super.c(z);
    }

    @Override
    public void f(int i) {
        Player.EventListener.super.f(i);
    }

    @Override
    public void e(int i) {
        Player.EventListener.super.e(i);
    }

    @Override
    public void a(y1 y1Var, int i) {
        Player.EventListener.super.a(y1Var, i);
    }

    @Override
    public void a(v0 v0Var, l_2 l_2Var) {
        Player.EventListener.super.a(v0Var, l_2Var);
    }

    @Override
    public void a(j1 j1Var) {
        Player.EventListener.super.a(j1Var);
    }

    @Override
    @Deprecated
    public void a(y1 y1Var, Object obj, int i) {
        Player.EventListener.super.a(y1Var, obj, i);
    }

    @Override
    public void g(int i) {
        Player.EventListener.super.g(i);
    }

    @Override
    public void a(MediaItem mediaItem, int i) {
        Player.EventListener.super.a(mediaItem, i);
    }

    @Override
    public void a(Player player, Player.Events events) {
        Player.EventListener.super.a(player, events);
    }
}
