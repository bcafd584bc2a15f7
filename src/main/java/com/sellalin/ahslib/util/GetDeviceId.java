package com.sellalin.ahslib.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * An id for this device: its ANDROID_ID, or a new random one where the system gives none.
 */
public final class GetDeviceId {
    private static String randomId;

    private GetDeviceId() {
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        synchronized (GetDeviceId.class) {
            if (randomId == null) {
                randomId = UUID.randomUUID().toString();
            }
            return randomId;
        }
    }
}
