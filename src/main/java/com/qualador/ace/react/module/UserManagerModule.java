/*
 * Gives JS, as "UserManagerModule", the stored login, a logout and a way to open the login screen.
 * getUserInfo resolves username and token when UserPrefs holds a token. Otherwise it starts
 * WXEntryActivity from the top stacked activity and rejects with E_NOT_LOGGED_IN. logOut clears
 * the session and posts a PlaceholderData event on the default EventBus.
 */
package com.qualador.ace.react.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualador.ace.UserPrefs;
import com.qualador.ace.event.PlaceholderData;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.qualador.core.ActivityStackManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class UserManagerModule extends ReactContextBaseJavaModule {
    private static final String E_NOT_LOGGED_IN = "E_NOT_LOGGED_IN";
    private final ReactApplicationContext mContext;

    public UserManagerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Intrinsics.checkParameterIsNotNull(reactApplicationContext, "context");
        this.mContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "UserManagerModule";
    }

    @ReactMethod
    public final void getUserInfo(Promise promise) {
        Intrinsics.checkParameterIsNotNull(promise, "promise");
        try {
            Activity activity = null;
            // With a stored token, username and token are resolved. Without one, the login screen
            // is started and the promise is rejected.
            if (!TextUtils.isEmpty(UserPrefs.Companion.getInstance().getToken())) {
                WritableMap writableMapCreate = Arguments.createMap();
                writableMapCreate.putString("username", UserPrefs.Companion.getInstance().getUserName());
                writableMapCreate.putString("token", UserPrefs.Companion.getInstance().getToken());
                promise.resolve(writableMapCreate);
                return;
            }
            // When peek gives null, no screen is opened, but the promise below is still rejected.
            Activity activity2 = (Activity) ActivityStackManager.getInstance().getActivityStack().peek();
            if (activity2 != null) {
                activity = activity2;
            }
            if (activity != null) {
                activity.startActivity(new Intent(activity, WXEntryActivity.class));
            }
            promise.reject(E_NOT_LOGGED_IN, "not logged in");
        } catch (IllegalViewOperationException e2) {
            // This rejection passes only the exception, with no error code.
            promise.reject(e2);
        }
    }

    @ReactMethod
    public final void logOut() {
        UserPrefs.Companion.getInstance().clearSession();
        // The event is posted after the session is cleared, so subscribers that read UserPrefs see
        // the logged-out state.
        EventBus.getDefault().post(new PlaceholderData());
    }

    @ReactMethod
    public final void navigateLogin() {
        Intent intent = new Intent();
        // The module's application context launches the screen, so no activity from the stack is
        // needed here.
        intent.setClass(this.mContext, WXEntryActivity.class);
        intent.addFlags(268435456);
        this.mContext.startActivity(intent);
    }
}
