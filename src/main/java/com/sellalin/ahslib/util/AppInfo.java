/*
 * Reads this app's own version name and code from the package manager. Both getters share one
 * lookup that turns an unknown package into null, so each getter falls back to a default instead
 * of throwing.
 */
package com.sellalin.ahslib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // An unknown package and a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
