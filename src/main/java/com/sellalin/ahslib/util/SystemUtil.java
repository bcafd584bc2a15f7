package com.sellalin.ahslib.util;

import android.os.Build;

/**
 * The device's brand, model and Android version, as reported with the device registration.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
