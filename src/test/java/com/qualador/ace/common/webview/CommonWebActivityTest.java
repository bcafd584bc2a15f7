/*
 * Opens CommonWebActivity with a url extra and reads the URL that its DWebView was last told to
 * load, through the Robolectric shadow of the WebView. The tests expect user_privacy.html to gain
 * environment and token parameters, while help.html with its own query and an https page load
 * exactly as given. A second test expects a tel link handed to the screen's PhoneWebViewClient to
 * start a direct call.
 */
package com.qualador.ace.common.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.qualador.ace.R;
import com.qualador.ace.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    /**
     * setup runs create, start and resume, so the screen has already issued its load by the time
     * it is returned.
     */
    private static CommonWebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /** The page that the screen's web view was told to load. */
    public static String loaded(CommonWebActivity web) {
        // The cast expects DWebView.getView to return the WebView whose shadow records the last
        // URL passed to it.
        return shadowOf((WebView) ((DWebView) web.findViewById(R.id.web_kit_view)).getView()).getLastLoadedUrl();
    }

    @Test
    public void ownPagesGetTheEnvironmentAndToken() {
        TestSession.signIn();
        assertEquals("file:///android_asset/user_privacy.html?environment=2&token=T1",
                loaded(open("file:///android_asset/user_privacy.html")));
        assertEquals("file:///android_asset/help.html?a=1", loaded(open("file:///android_asset/help.html?a=1")));
        assertEquals("https://h5.example/p", loaded(open("https://h5.example/p")));
    }

    @Test
    public void aPhoneLinkCallsTheNumber() {
        // Granting CALL_PHONE first lets the test expect a direct ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CommonWebActivity web = open("https://h5.example/contact");
        // The client is called directly with a null WebView, so on the tel path it must not use
        // its view argument.
        web.new PhoneWebViewClient().shouldOverrideUrlLoading(null, "tel:4000000000");

        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
