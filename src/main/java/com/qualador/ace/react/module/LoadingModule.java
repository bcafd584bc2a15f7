/*
 * Lets JS show and hide a loading dialog as module "Loading". Both calls are moved onto the UI
 * thread, and show uses the activity on top of the shared stack as the dialog's context.
 */
package com.qualador.ace.react.module;

import android.content.Context;
import android.util.Log;

import com.qualador.ace.util.LoadingDialogManager;
import com.qualador.core.ActivityStackManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

public class LoadingModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;

    public LoadingModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "Loading";
    }

    @ReactMethod
    public void hide() {
        Log.e("yyy", "RN hide");
        // React methods run off the main thread, so the dialog work is posted to the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.Companion.dismiss();
            }
        });
    }

    @ReactMethod
    public void show() {
        Log.e("yyy", "RN show");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The top activity is read when the runnable runs, not when show was called.
                LoadingDialogManager.Companion.show((Context) ActivityStackManager.getInstance().getActivityStack().peek());
            }
        });
    }
}
