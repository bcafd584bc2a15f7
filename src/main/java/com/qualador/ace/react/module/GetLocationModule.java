/*
 * Gives JS, as module "LocationManagerModule", the last coordinates saved in UserPrefs and a way
 * to open a navigation chooser. getMyLocation resolves a map of latitude and longitude.
 * startNavigation passes both argument maps to NavigationLauncher, with the top activity of the
 * shared stack as context.
 */
package com.qualador.ace.react.module;

import android.content.Context;

import com.qualador.ace.UserPrefs;
import com.qualador.ace.location.NavigationLauncher;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.qualador.core.ActivityStackManager;

public class GetLocationModule extends ReactContextBaseJavaModule {
    private static final String E_LOCATION_ERROR = "E_LAYOUT_ERROR";
    private static ReactApplicationContext reactContext;

    public GetLocationModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        // Each new instance overwrites the shared static context.
        reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "LocationManagerModule";
    }

    @ReactMethod
    public void getMyLocation(Promise promise) {
        try {
            WritableMap writableMapCreate = Arguments.createMap();
            // The stored default "0.0" (no location saved yet) means no fix. Both are then returned
            // as -1.0 so JS can tell. Otherwise they are parsed.
            if ("0.0".equals(UserPrefs.Companion.getInstance().getLat()) || "0.0".equals(UserPrefs.Companion.getInstance().getLng())) {
                writableMapCreate.putDouble("latitude", -1.0d);
                writableMapCreate.putDouble("longitude", -1.0d);
            } else {
                writableMapCreate.putDouble("latitude", Double.parseDouble(UserPrefs.Companion.getInstance().getLat()));
                writableMapCreate.putDouble("longitude", Double.parseDouble(UserPrefs.Companion.getInstance().getLng()));
            }
            promise.resolve(writableMapCreate);
        } catch (IllegalViewOperationException e2) {
            promise.reject(E_LOCATION_ERROR, e2);
        }
    }

    @ReactMethod
    public void startNavigation(ReadableMap readableMap, ReadableMap readableMap2) {
        // The activity on top of the shared stack at the time JS calls this becomes the chooser's
        // context, so the most recently pushed activity is used.
        NavigationLauncher.INSTANCE.showNavigationChooser((Context) ActivityStackManager.getInstance().getActivityStack().peek(), readableMap, readableMap2);
    }
}
