/*
 * Describes one banner: its name, image URL, whether it can be clicked, a click URL and an app
 * location. The masked constructor fills in defaults and forwards to the full constructor, which
 * rejects null strings. The no-argument constructor relies on that path to build an all-default
 * instance. Every String setter keeps the same non-null rule.
 */
package com.qualador.ace.entiry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 首页Banner图
 */
public final class HomeBannerEntiry {


    private String bannerName;

    private String bannerUrl;

    private boolean canClick;

    private String clickUrl;
    private String appLocation;

    public HomeBannerEntiry() {
        // Mask 31 is 1+2+4+8+16, so every argument is replaced and the nulls passed here never
        // reach the null checks. The result has four empty strings and canClick true. Clearing any
        // string bit would send a null into the checks and throw.
        this(null,null,false,null,null,31,null);
    }

    public HomeBannerEntiry(String bannerName, String bannerUrl,boolean canClick, String clickUrl, String appLocation) {
        Intrinsics.checkParameterIsNotNull(bannerName, "bannerName");
        Intrinsics.checkParameterIsNotNull(bannerUrl, "bannerUrl");
        Intrinsics.checkParameterIsNotNull(clickUrl, "clickUrl");
        Intrinsics.checkParameterIsNotNull(appLocation, "appLocation");
        this.bannerName = bannerName;
        this.bannerUrl = bannerUrl;
        this.canClick = canClick;
        this.clickUrl = clickUrl;
        this.appLocation = appLocation;
    }


    // Each set bit in mask replaces the matching argument with its default value
    public HomeBannerEntiry(String bannerName, String bannerUrl, boolean canClick, String clickUrl, String appLocation, int mask, DefaultConstructorMarker marker) {
        // The default for canClick is true, not false, so a defaulted banner counts as clickable;
        // marker is never read.
        this((mask & 1) != 0 ? "" : bannerName,
                (mask & 2) != 0 ? "" : bannerUrl,
                (mask & 4) != 0 ? true : canClick,
                (mask & 8) != 0 ? "" : clickUrl,
                (mask & 16) != 0 ? "" : appLocation);
    }

    public final String getAppLocation() {
        return appLocation;
    }

    public final void setAppLocation(String appLocation) {
        Intrinsics.checkParameterIsNotNull(appLocation, "<set-?>");
        this.appLocation = appLocation;
    }

    public final String getBannerName() {
        return bannerName;
    }

    public final void setBannerName(String bannerName) {
        Intrinsics.checkParameterIsNotNull(bannerName, "<set-?>");
        this.bannerName = bannerName;
    }

    public final String getBannerUrl() {
        return bannerUrl;
    }

    public final void setBannerUrl(String bannerUrl) {
        Intrinsics.checkParameterIsNotNull(bannerUrl, "<set-?>");
        this.bannerUrl = bannerUrl;
    }

    public final boolean getCanClick() {
        return canClick;
    }

    public final void setCanClick(boolean canClick) {
        this.canClick =canClick;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final void setClickUrl(String clickUrl) {
        Intrinsics.checkParameterIsNotNull(clickUrl, "<set-?>");
        this.clickUrl = clickUrl;
    }
}
