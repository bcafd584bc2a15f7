/*
 * Lets JS show a default toast as module "Toast"; hide does nothing.
 */
package com.qualador.ace.react.module;

import com.qualador.ace.util.SimpleToast;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class ToastModule extends ReactContextBaseJavaModule {
    private static final String DURATION_LONG_KEY = "LONG";
    private static final String DURATION_SHORT_KEY = "SHORT";
    private static ReactApplicationContext reactContext;

    public ToastModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        // Each construction replaces the shared static context, and no method here reads it.
        reactContext = reactApplicationContext;
    }

    @Override
    public Map<String, Object> getConstants() {
        // Exported to JS as Toast.SHORT = 0 and Toast.LONG = 1. show takes only the text, so
        // neither value changes how a toast is shown.
        HashMap hashMap = new HashMap();
        hashMap.put(DURATION_SHORT_KEY, 0);
        hashMap.put(DURATION_LONG_KEY, 1);
        return hashMap;
    }

    @Override
    public String getName() {
        return "Toast";
    }

    @ReactMethod
    public void hide() {
    }

    @ReactMethod
    public void show(String str) {
        SimpleToast.instance.showDefaultToast(str);
    }
}
