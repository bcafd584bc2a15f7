// Stands in for the native module of SensorsData's React Native plugin: JS's track and login go
// to the SensorsData SDK.
package com.sensorsdata.analytics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class RNSensorsAnalyticsModule extends ReactContextBaseJavaModule {
    public RNSensorsAnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNSensorsAnalyticsModule";
    }

    @ReactMethod
    public void track(String event, ReadableMap properties) {
        SensorsDataAPI.sharedInstance().track(event, properties == null ? null : new JSONObject(properties.toHashMap()));
    }

    @ReactMethod
    public void login(String loginId) {
        SensorsDataAPI.sharedInstance().login(loginId);
    }
}
