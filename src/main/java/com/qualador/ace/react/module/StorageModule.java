/*
 * Exposes preference storage to JS as module "Storage", reading, writing and removing string
 * values through PreferenceDelegate. A write to the key "MachineStationAnnouncement" also parses
 * the value as a JSON string list and stores it in UserPrefs as the unused list.
 */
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
    private static final String E_STORAGE_ERROR = "E_LAYOUT_ERROR";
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
    public void getItem(String key, Promise promise) {
        try {
            // The second argument is the default handed to PreferenceDelegate for a key that is
            // absent.
            promise.resolve(PreferenceDelegate.Companion.get(key, ""));
        } catch (IllegalViewOperationException e2) {
            promise.reject(E_STORAGE_ERROR, e2);
        }
    }

    @ReactMethod
    public void setItem(String key, String value) {
        PreferenceDelegate.Companion.put(key, value);
        // The raw value is saved before the list is parsed, so it stays stored even if parsing
        // fails.
        if ("MachineStationAnnouncement".equals(key)) {
            UserPrefs.Companion.getInstance().setUnusedList(JsonListParser.instance.parseStringList(value));
        }
    }

    @ReactMethod
    public void remove(String key) {
        PreferenceDelegate.Companion.remove(key);
    }
}
