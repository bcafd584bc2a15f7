/*
 * Plain page viewer built on the platform android.webkit.WebView with no JavaScript bridge. It
 * reads the required "url" extra and turns on JavaScript only. Link navigations are loaded in the
 * same view, and every title the page reports is copied into the navigation bar. The back icon
 * simply finishes the activity without walking web history.
 */
package com.qualador.ace.common.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.qualador.ace.R;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NormalWebActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_webview);
        ((AhsCommonNavigationBar) findCachedView(R.id.web_title)).getLeftIcon().setImageResource(R.mipmap.right_white);
        (((AhsCommonNavigationBar) findCachedView(R.id.web_title)).getLeftIcon()).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setStatusBarColor(R.color.colorwhite);
        // getStringExtra gives null when the extra is missing, and the following check then
        // throws, so callers must supply "url".
        String stringExtra = getIntent().getStringExtra("url");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(\"url\")");
        url = stringExtra;
        WebView webView = (WebView) findCachedView(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        settings.setJavaScriptEnabled(true);
        WebView webView2 = (WebView) findCachedView(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView2, "webView");
        // Each link is loaded explicitly into this same view before the default handling runs. The
        // null check guards only the load, not the super call.
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (webView != null) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
        WebView webView3 = (WebView) findCachedView(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView3, "webView");
        webView3.setWebChromeClient(new WebChromeClient() {
            // Unlike TitleWebChromeClient, every title is shown, including empty or URL-like ones.
            @Override
            public void onReceivedTitle(WebView webView, String str) {
                ((AhsCommonNavigationBar) findCachedView(R.id.web_title)).getTitle().setText(str);
                super.onReceivedTitle(webView, str);
            }
        });
        ((WebView) findCachedView(R.id.webView)).loadUrl(url);
    }

    /**
     * Initialised at construction, before onCreate, then replaced by the "url" extra.
     */
    private String url = "";

    private HashMap _$_findViewCache;

    /**
     * Memoizes findViewById by id. A null result is looked up again on the next call because a
     * null from the map counts as a miss.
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

}
