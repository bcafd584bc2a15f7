/*
 * Base activity that hosts a bridged DWebView page together with a navigation bar. A subclass
 * inflates the layout through onCreate and then calls loadUrl. loadUrl applies the web settings
 * and installs two clients: one turns "tel:" links into a CALL_PHONE permission request, and one
 * copies usable page titles into the bar. It also registers JsApi.INSTANCE under "common" and then
 * loads the page. The stored phoneUrl is dialled from permissionAgreed. Every view lookup goes
 * through findCachedView. Both the back key and the optional back icon step back through web
 * history before leaving the screen.
 */
package com.qualador.ace.common.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.qualador.ace.R;
import com.qualador.ace.bridge.JsApi;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import wendu.dsbridge.DWebView;

public class AhsWebViewActivity extends BaseActivity {

    /**
     * The "tel:" link to dial once the call permission is granted.
     */
    public String phoneUrl;
    /**
     * Holds the last non-null URL passed to loadUrl; a null argument keeps the previous value.
     */
    public String webUrl;

    /**
     * Runs from loadUrl on each call, so a second load re-applies the same settings. Text zoom is
     * pinned at 100 and the zoom controls are off, so system font scaling does not reflow the
     * page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private final void initWebSettings() {
        WebView webKitView = (DWebView) findCachedView(R.id.web_kit_view);
        Intrinsics.checkExpressionValueIsNotNull(webKitView, "web_kit_view");
        WebSettings webSettings = webKitView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");
            webSettings.setMixedContentMode(0);
        }
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);
        // The app cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        webSettings.setAppCacheEnabled(true);
        // The cache lives in the activity's private "appcache" directory, which getDir creates if
        // it is absent.
        webSettings.setAppCachePath(getDir("appcache", 0).getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Only inflates the layout. findCachedView returns null until this has run, and the not-null
     * checks in loadUrl would then throw, so subclasses must call loadUrl after super.onCreate.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The not-null check throws on a null list before the base class sees it.
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        super.onPermissionsGranted(requestCode, perms);
    }
    @Override
    public void permissionAgreed() {
        super.permissionAgreed();
        // phoneUrl is set by PhoneWebViewClient just before the permission request. If it was
        // never set, the Intrinsics call throws UninitializedPropertyAccessException and the
        // following throw is never reached.
        String phoneUrl = this.phoneUrl;
        if (phoneUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneUrl");
            throw null;
        }
        Uri uri = Uri.parse(phoneUrl);
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE is requested first.
        startActivity(new Intent(Intent.ACTION_CALL, uri));
    }


    /**
     * A null url returns at once and changes nothing. Otherwise the clients and the "common"
     * bridge object are attached before loadUrl, so they are already in place for the first page;
     * each call installs fresh client instances.
     */
    protected final void loadUrl(String url) {
        if (url != null) {
            this.webUrl = url;
        }

        if (url == null) {
            return;
        }

        initWebSettings();
        WebView webKitView = (DWebView) findCachedView(R.id.web_kit_view);
        Intrinsics.checkExpressionValueIsNotNull(webKitView, "web_kit_view");
        webKitView.setWebViewClient(new PhoneWebViewClient());
        DWebView webKitView2 = (DWebView) findCachedView(R.id.web_kit_view);
        Intrinsics.checkExpressionValueIsNotNull(webKitView2, "web_kit_view");
        webKitView2.setWebChromeClient(new TitleWebChromeClient());
        ((DWebView) findCachedView(R.id.web_kit_view)).addJavascriptObject(JsApi.INSTANCE, "common");
        ((DWebView) findCachedView(R.id.web_kit_view)).loadUrl(url);
    }

    /**
     * Rejects null through the Intrinsics check, so phoneUrl is only ever set to a non-null string
     * here.
     */
    public final void setPhoneUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.phoneUrl = str;
    }

    /**
     * Intercepts "tel:" navigations so they become a call instead of a page load.
     */
    public final class PhoneWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // String.valueOf turns a null url into "null", so startsWith cannot throw, and the
            // match is case-sensitive. For example, "tel:123" is stored and the permission is
            // requested. Returning true keeps the WebView from navigating to it.
            if (StringsKt.startsWith(String.valueOf(url), "tel:", false)) {
                setPhoneUrl(String.valueOf(url));
                checkAndRequestPermissions(new String[]{Manifest.permission.CALL_PHONE});
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

    }

    /**
     * Filters page titles before they reach the navigation bar.
     */
    public final class TitleWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A null or empty title does nothing at all; it does not hide the bar.
            if (title != null && !"".equals(title)) {
                if (StringsKt.contains((CharSequence) title, (CharSequence) ".png", false)
                        || StringsKt.contains((CharSequence) title, (CharSequence) ".jpg", false)
                        || StringsKt.contains((CharSequence) title, (CharSequence) ".jpeg", false)
                        || StringsKt.contains((CharSequence) title, (CharSequence) "http", false)
                ) {
                } else {
                    showTitle(title);
                }
            }
        }

    }

    /**
     * Created lazily on the first lookup and keyed by boxed view id.
     */
    private HashMap _$_findViewCache;

    /**
     * Memoizes findViewById per id. A null result is stored, but a null from the map triggers a
     * fresh lookup, so an id that is missing now is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * A null or empty title hides the bar with GONE, which also frees its layout space. Any other
     * title makes the bar visible and sets its text.
     */
    public final void showTitle(String str) {
        if (str == null || "".equals(str)) {
            AhsCommonNavigationBar ahsCommonNavigationBar = (AhsCommonNavigationBar) findCachedView(R.id.web_title);
            Intrinsics.checkExpressionValueIsNotNull(ahsCommonNavigationBar, "web_title");
            ahsCommonNavigationBar.setVisibility(View.GONE);
            return;
        }
        AhsCommonNavigationBar ahsCommonNavigationBar2 = (AhsCommonNavigationBar) findCachedView(R.id.web_title);
        Intrinsics.checkExpressionValueIsNotNull(ahsCommonNavigationBar2, "web_title");
        ahsCommonNavigationBar2.setVisibility(View.VISIBLE);
        ((AhsCommonNavigationBar) findCachedView(R.id.web_title)).getTitle().setText(str);
    }

    /**
     * Passing false does nothing, so it neither removes an icon nor a listener that an earlier
     * true call installed.
     */
    public final void setBackIconEnabled(boolean z) {
        if (z) {
            ((AhsCommonNavigationBar) findCachedView(R.id.web_title)).getLeftIcon().setImageResource(R.mipmap.right_white);
            ((AhsCommonNavigationBar) findCachedView(R.id.web_title)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    // Steps back through the page's own history first and closes the activity only
                    // when there is nothing to go back to.
                    if (((DWebView) findCachedView(R.id.web_kit_view)).canGoBack()) {
                        ((DWebView) findCachedView(R.id.web_kit_view)).goBack();
                    } else {
                        finish();
                    }
                    // The click is reported to Sensors after the navigation has been handled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is consumed by going back one page, but only while web history exists. Any
        // other key, or an empty history, falls through to the base handling.
        if (i != 4 || !((DWebView) findCachedView(R.id.web_kit_view)).canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        ((DWebView) findCachedView(R.id.web_kit_view)).goBack();
        return true;
    }


}
