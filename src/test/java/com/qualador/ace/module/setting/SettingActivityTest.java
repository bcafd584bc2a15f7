/*
 * Checks SettingActivity for a signed-in user: the push switch, the agreement link, logging out
 * and the new-version offer. Each test builds a fresh screen with open. State carries from one
 * screen to the next only through JPush and the shared preferences, and the second screens in the
 * push and version tests rely on that.
 */
package com.qualador.ace.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.sellalin.ahslib.util.PreferenceHelper;

import cn.jpush.android.api.JPushInterface;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSession.signIn();
    }

    /**
     * Builds a new screen on each call, so values read at creation, such as the push flag and
     * stored version info, are read again.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Confirms the latest AlertDialog and idles the main looper, so work posted by the click has
     * run before the caller checks. The dialog is returned for further checks.
     */
    private static AlertDialog tapPositive() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void thePushSwitchStopsPushAndIsRemembered() {
        SettingActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.view_Open).getVisibility());
        settings.findViewById(R.id.ll_ControlPush).performClick();
        assertTrue(JPushInterface.isPushStopped(app));
        // Each read passes the opposite default to the expected value, so the check passes only if
        // the flag was actually written.
        assertFalse(PreferenceHelper.Companion.getInstance(app).getBoolean("isOpenPush", true));

        SettingActivity again = open();
        // A second screen shows the closed state read back from the stored flag, and tapping it
        // again turns push back on.
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_Close).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.view_Open).getVisibility());
        again.findViewById(R.id.ll_ControlPush).performClick();
        assertFalse(JPushInterface.isPushStopped(app));
        assertTrue(PreferenceHelper.Companion.getInstance(app).getBoolean("isOpenPush", false));
    }

    @Test
    public void theAgreementOpensAndLoggingOutClearsTheSession() {
        SettingActivity settings = open();
        settings.findViewById(R.id.tv_UserAgreement).performClick();
        assertEquals("https://www.company.example/law/agreement", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));

        settings.findViewById(R.id.tv_logout).performClick();
        tapPositive();
        // Logging out clears the login flag, empties the token and finishes the screen.
        assertFalse(UserPrefs.Companion.getInstance().getLoginStatus());
        assertEquals("", UserPrefs.Companion.getInstance().getToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        SettingActivity current = open();
        // With no stored version info, the new-version badge stays gone.
        assertEquals(View.GONE, current.findViewById(R.id.tv_NewVersion).getVisibility());
        PreferenceHelper prefs = PreferenceHelper.Companion.getInstance(app);
        // Version info is written between edit and commit into the preferences the screen reads at
        // creation, so only the next screen sees it. The version code 999 is what makes that
        // screen show the badge and the offer.
        prefs.edit();
        prefs.putString("apkVersionCode", "999");
        prefs.putString("apkVersionName", "2.0.0");
        prefs.putString("apkUrl", "http://static.example/apks/afl.apk");
        prefs.commit();

        SettingActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_NewVersion).getVisibility());
        settings.findViewById(R.id.ll_Version).performClick();
        // The offer's title carries the stored version name. Confirming it enqueues one
        // DownloadManager request and shows a toast.
        AlertDialog offer = tapPositive();
        assertEquals("发现新版本v2.0.0", ((TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
    }
}
