package com.qualador.ace.react;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivityDelegate;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AhsReactDelegate extends ReactActivityDelegate {
    private final Activity activity;
    private Bundle initialProps;
    /**
     * Key under which the rebuilt route string is stored in the launch props; the static
     * initializer sets it to "route".
     */
    private static String routeKey;

    static {
        routeKey = "route";
        new Companion(null);
        routeKey = "route";
    }

    public AhsReactDelegate(Activity activity2, String str) {
        super(activity2, str);
        // Each argument must be non-null, and a null throws here.
        Intrinsics.checkParameterIsNotNull(activity2, "mActivity");
        Intrinsics.checkParameterIsNotNull(str, "mainComponentName");
        this.activity = activity2;
    }

    @Override // com.facebook.react.ReactActivityDelegate
    protected RNGestureHandlerEnabledRootView createRootView() {
        // Uses the activity stored by the constructor as the view's context.
        return new RNGestureHandlerEnabledRootView(this.activity);
    }

    @Override // com.facebook.react.ReactActivityDelegate
    protected void onCreate(Bundle bundle) {
        Intent intent = this.activity.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "mActivity.intent");
        Uri data = intent.getData();
        // Props are built only when the activity was opened with a data URI. Otherwise
        // initialProps stays null and getLaunchOptions() returns null.
        if (data != null) {
            Log.e("yyy", "host:" + data.getHost() + " path:" + data.getPath() + " scheme:" + data.getScheme() + " query" + data.getQuery());
            Set<String> queryParameterNames = data.getQueryParameterNames();
            StringBuilder sb = new StringBuilder();
            sb.append("afl://" + data.getQueryParameter("target") + "?");
            for (String str : queryParameterNames) {
                sb.append(str);
                sb.append("=");
                // Values are percent-encoded with Uri.encode, so "a b" becomes "a%20b"; keys are
                // appended as they are.
                sb.append(Uri.encode(data.getQueryParameter(str)));
                sb.append("&");
            }
            "prod".hashCode();
            this.initialProps = new Bundle();
            Bundle bundle4 = this.initialProps;
            if (bundle4 != null) {
                bundle4.putString(routeKey, sb.toString());
                Bundle bundle5 = this.initialProps;
                if (bundle5 != null) {
                    bundle5.putString("ENV", "pro");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Props are filled before super.onCreate(bundle), so anything read through getLaunchOptions()
        // during that call sees them.
        super.onCreate(bundle);
    }

    @Override // com.facebook.react.ReactActivityDelegate
    protected Bundle getLaunchOptions() {
        return this.initialProps;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
