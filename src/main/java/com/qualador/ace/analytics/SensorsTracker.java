/*
 * Wraps the analytics SDK as a single shared instance: init builds config options from serverUrl
 * and starts the SDK with the app context, after which login ties later events to a user code and
 * registerSuperProperty attaches a name/value pair to them. The static block sets serverUrl before
 * INSTANCE is created, so the URL is ready by the time any caller can reach init.
 */
package com.qualador.ace.analytics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策用户行为分析埋点工具
 */
public final class SensorsTracker {
    public static final SensorsTracker INSTANCE;
    private static String serverUrl;
    private static final String debugUrl = "https://bi-log.analytics.example/trace/log/debug";

    private SensorsTracker() {
    }

    public final void init(Context context) {
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        SAConfigOptions configured = saConfigOptions.setAutoTrackEventType(15);
        configured.enableLog(false).enableTrackAppCrash();
        // init has to run before login or registerSuperProperty, since both reach the SDK only
        // through sharedInstance.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
    }

    public final void login(String userCode) {
        SensorsDataAPI instance = SensorsDataAPI.sharedInstance();
        // login does nothing when sharedInstance is null; registerSuperProperty has no such check.
        if (instance != null) {
            instance.login(userCode);
        }

    }

    public final void registerSuperProperty(String name, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            // put can throw JSONException; it is caught and printed, so the caller never sees it.
            jsonObject.put(name, value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    static {
        serverUrl = "https://bi-log.analytics.example/trace/log/flhs";
        INSTANCE = new SensorsTracker();
        serverUrl = "https://bi-log.analytics.example/trace/log/flhs";
    }
}
