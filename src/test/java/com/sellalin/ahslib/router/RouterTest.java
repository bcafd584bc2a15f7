/*
 * Checks that each Router helper builds a link the manifest resolves to the expected screen: a
 * React view with its target and token, the common web page with an encoded url, the message
 * center, the station view and the main view. The started intents are read back and resolved
 * through the package manager, so the test depends on the intent filters and not on explicit
 * components.
 */
package com.sellalin.ahslib.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.qualador.ace.MainActivity;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.module.msgcenter.MessageCenterActivity;
import com.qualador.ace.module.station.StationActivity;
import com.qualador.ace.react.AhsReacActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void everyAflLinkOpensTheScreenTheManifestMapsItTo() {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Router.openReactView(caller, "orderList", "T1", "D1");
        // The url is encoded so that its own query, a=1, survives inside a single url parameter,
        // which is checked decoded below.
        Router.openPage(caller, Router.getCommonWebPath(), "?url=" + Uri.encode("https://h5.example/p?a=1"));
        Router.open(caller, Router.INSTANCE.getMessageCenterPath());
        Router.open(caller, Router.INSTANCE.getStationViewPath());
        Router.INSTANCE.openDefault(caller, "mainView");

        Class<?>[] screens = {MainActivity.class, StationActivity.class, MessageCenterActivity.class, CommonWebActivity.class, AhsReacActivity.class}; // latest first
        for (Class<?> screen : screens) {
            Intent link = shadowOf(caller).getNextStartedActivity();
            // The data string is the failure message, so a wrong mapping names the link that
            // caused it.
            assertEquals(link.getDataString(), screen.getName(),
                    caller.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
            if (screen == AhsReacActivity.class) {
                assertEquals("orderList", link.getData().getQueryParameter("target"));
                assertEquals("T1", link.getData().getQueryParameter("token"));
            } else if (screen == CommonWebActivity.class) {
                assertEquals("https://h5.example/p?a=1", link.getData().getQueryParameter("url"));
            }
        }
        // Only openDefault with mainView is expected to finish the caller.
        assertTrue("mainView replaces the caller", caller.isFinishing());
    }
}
