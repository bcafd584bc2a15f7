/*
 * Web page screen that works out its URL and title from the launching intent and then hands them
 * to the inherited loadUrl, showTitle and back-icon logic. A data URI with a "url" query parameter
 * is first copied into the "url" and "title" extras. A URL with no "http" and no "?" gets the
 * environment and the user token appended; any other URL is used as given. The resolved url and
 * title also feed Sensors screen tracking, and an optional help icon opens a second instance on
 * the help page.
 */
package com.qualador.ace.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonWebActivity extends AhsWebViewActivity implements ScreenAutoTracker {
    /**
     * This cache is separate from the parent's private one. Because findCachedView is overridden,
     * the parent's methods also read through this map in this class.
     */
    private HashMap _$_findViewCache;
    private String url;
    private String title;

    /**
     * Both fields start as empty strings, so the tracking properties hold strings even before
     * onCreate fills them in.
     */
    public CommonWebActivity() {
        String str = "";
        this.url = str;
        this.title = str;
    }

    @Override
    public View findCachedView(final int i) {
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

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("title", title);

        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("properties_ext", jsonObject.toString());

        return jsonObject1;
    }

    /**
     * Reports an empty screen URL; the page URL is only sent through the track properties.
     */
    @Override
    public String getScreenUrl() {
        return "";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorwhite);
        // Router's afl://commonWeb?url=...&title=... link carries them in its data, not in extras.
        Uri data = getIntent().getData();
        // The copy only happens when "url" is present in the URI query. "title" is copied too,
        // even when it is absent and therefore null.
        if (data != null && data.getQueryParameter("url") != null) {
            getIntent().putExtra("url", data.getQueryParameter("url")).putExtra("title", data.getQueryParameter("title"));
        }
        String _url = null;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                _url = extras.getString("url");
            }
        }
        // A missing "url" extra ends onCreate with a NullPointerException through throwNpe.
        if (_url == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The check is a case-sensitive "contains" anywhere in the string, so "/http-docs" also
        // counts as a web URL and is left untouched.
        if (!StringsKt.contains((CharSequence) _url, (CharSequence) "http", false)) {
            String string = null;
            Intent intent2 = getIntent();
            if (intent2 != null) {
                Bundle extras2 = intent2.getExtras();
                if (extras2 != null) {
                    string = extras2.getString("url");
                }
            }
            if (string == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // For example, "/pages/order" becomes "/pages/order?environment=2&token=" followed by
            // the stored token. "/pages/order?id=1" already has a query and is loaded unchanged.
            if (!StringsKt.contains((CharSequence) string, (CharSequence) "?", false)) {
                _url = null;
                Intent intent3 = getIntent();
                if (intent3 != null) {
                    Bundle extras3 = intent3.getExtras();
                    if (extras3 != null) {
                        _url = extras3.getString("url");
                    }
                }
                _url = Intrinsics.stringPlus(_url,
                        (Object) (
                                "?environment=2&token=" +
                                        UserPrefs.Companion.getInstance().getToken()
                        )
                );
            } else {
                _url = null;
                Intent intent4 = getIntent();
                if (intent4 != null) {
                    Bundle extras4 = intent4.getExtras();
                    if (extras4 != null) {
                        _url = extras4.getString("url");
                    }
                }
            }
        } else {
            _url = null;
            Intent intent5 = getIntent();
            if (intent5 != null) {
                Bundle extras5 = intent5.getExtras();
                if (extras5 != null) {
                    _url = extras5.getString("url");
                }
            }
        }

        // From here on url holds the resolved address, which is what both loading and tracking
        // use.
        url = _url;
        Intent intent6 = getIntent();
        String _title = null;
        if (intent6 != null) {
            Bundle extras6 = intent6.getExtras();
            if (extras6 != null) {
                _title = extras6.getString("title");
            }
        }
        // The title may be null when the extra is absent; showTitle then hides the bar.
        title = _title;
        Intent intent7 = getIntent();
        if (intent7 != null) {
            Bundle extras7 = intent7.getExtras();
            // The help icon is shown only when the "showHelper" extra is true; a missing extra
            // counts as false.
            if (extras7 != null && extras7.getBoolean("showHelper", false)) {
                ImageView imageView = (ImageView) findCachedView(R.id.iv_HelpCenter);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_HelpCenter");
                imageView.setVisibility(View.VISIBLE);
            }
        }

        ((ImageView) findCachedView(R.id.iv_HelpCenter))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        // The help URL contains "http", so the new instance loads it as given,
                        // without a token, and the icon stays hidden there.
                        Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                        Bundle bundle = new Bundle();
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://www.webapp.example/help");
                        sb.append("?title=帮助中心");
                        bundle.putString("url", sb.toString());
                        bundle.putString("title", "帮助中心");
                        intent.putExtras(bundle);
                        CommonWebActivity.this.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

        // The page is loaded before the title is shown. The inherited chrome client can later
        // replace this title with the page's own title if that one passes its filter.
        loadUrl(url);
        showTitle(title);
        setBackIconEnabled(true);
    }
}
