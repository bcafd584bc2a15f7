package com.qualador.ace.react.module;

import com.qualador.ace.UserPrefs;
import com.qualador.ace.util.JsonListParser;
import com.qualador.ace.util.PreferenceDelegate;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

public class StorageModule extends ReactContextBaseJavaModule {
    private static final String E_LOCATION_ERROR = "E_LAYOUT_ERROR";
    private static ReactApplicationContext reactContext;

    public StorageModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "Storage";
    }

    @ReactMethod
    public void getItem(String str, Promise promise) {
        try {
            // A missing key resolves to "" rather than null, so JS cannot tell unset from empty.
            promise.resolve(PreferenceDelegate.Companion.get(str, ""));
        } catch (IllegalViewOperationException e2) {
            promise.reject(E_LOCATION_ERROR, e2);
        }
    }

    @ReactMethod
    public void setItem(String str, String str2) {
        PreferenceDelegate.Companion.put(str, str2);
        // This key is also parsed into UserPrefs' unused list. remove() does not clear that list.
        if ("MachineStationAnnouncement".equals(str)) {
            UserPrefs.Companion.getInstance().setUnusedList(JsonListParser.instance.parseStringList(str2));
        }
    }

    @ReactMethod
    public void remove(String str) {
        PreferenceDelegate.Companion.remove(str);
    }
}
