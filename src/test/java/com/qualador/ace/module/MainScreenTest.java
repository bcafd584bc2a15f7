/*
 * Builds MainActivity against a TestApi rule whose setUp stubs the update check and the pilot
 * lookup for every test. The signed-in test listens on EventBus through Heard for area ids and the
 * unread count. It accepts the update prompt and checks that one download was queued, then drives
 * the scan tab, page switching through RequestCode, and a return home through NavigationModule.
 * The signed-out test expects the scan and community tabs to lead to WXEntryActivity and the pager
 * to stay on page 0. It also expects a second main screen given the same update answer to show no
 * dialog.
 */
package com.qualador.ace.module;

import static com.qualador.ace.TestApi.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.bridge.ReactApplicationContext;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.event.AreaIds;
import com.qualador.ace.event.Position;
import com.qualador.ace.event.RequestCode;
import com.qualador.ace.module.scan.ScanQrcodeActivity;
import com.qualador.ace.react.module.NavigationModule;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit builds a new rule for each test, so answers stubbed in one test never reach another.
     */
    @Rule
    public final TestApi api = new TestApi();

    /** What the main screen posts for the mine page. */
    public static class Heard {
        /**
         * The last AreaIds posted; it stays null until the screen posts one.
         */
        AreaIds areas;
        /**
         * The last Position posted; in the signed-in test its index carries the unread count.
         */
        Position unread;

        @Subscribe public void on(AreaIds e) { areas = e; }

        @Subscribe public void on(Position e) { unread = e; }
    }

    @Before
    public void setUp() {
        // The signed-in test expects this answer to raise an update dialog whose message is the
        // desc text and whose positive button queues one download.
        api.respond("static", "GET", "/apks/apk_update.json", ok(
                "{\"apkUrl\":\"http://dl.example/a.apk\",\"apkVersionCode\":\"999\",\"apkVersionName\":\"9.9\",\"force\":false,\"desc\":\"faster\"}"));
        api.respond("c2c", "GET", "/afl-c2c-business-gateway-service/neighbor_idle_product/get_user_pilot",
                ok("{\"userCode\":\"U1\",\"isPilot\":true}"));
    }

    @Test
    public void signedInMainPromptsUpdatePostsCountsAndScans() {
        TestSession.signIn();
        // The parameter value is itself a JSON string, so its quotes are escaped twice, once for
        // Java and once for the outer JSON. Its fit_area values 310 and 320 become the posted area
        // ids.
        api.respond("portal", "GET", "/api/param/1/data",
                ok("{\"paramValueExtend\":\"{\\\"fit_area\\\":[310,320]}\"}"));
        // The unread count 3 is expected back as the index of the posted Position.
        api.respond("weixin", "GET", "/notification_center/msg/read_state/unread/count", ok("3"));
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both events and the dialog, because each one depends on a separate stubbed
        // answer arriving.
        TestSession.await(() -> heard.unread != null && heard.areas != null && ShadowDialog.getLatestDialog() != null);
        // Unregistering before any more posts keeps this subscriber off the shared default bus for
        // the rest of the test and for later tests.
        EventBus.getDefault().unregister(heard);

        assertEquals(3, heard.unread.getIndex());
        assertEquals(Arrays.asList(310, 320), heard.areas.getAreaIds());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("faster", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // One request queued with DownloadManager shows that the positive button started the apk
        // download.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        main.getTabLayout().getScanContainer().performClick();
        assertEquals(ScanQrcodeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // RequestCode 0 is expected to move the pager to page 2 and leave the home tab unselected.
        EventBus.getDefault().post(new RequestCode(0));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(main.getTabLayout().getHomeTab().isSelected());
        // A React navigation push of backHome is expected to select the home tab again.
        new NavigationModule(new ReactApplicationContext(main.getApplication())).push("ace://backHome");
        assertTrue(main.getTabLayout().getHomeTab().isSelected());
    }

    @Test
    public void signedOutScanAndPilotCommunityGoToSignIn() {
        // Setting the login flag to false makes this main screen start signed out.
        UserPrefs.Companion.getInstance().setLoginStatus(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a dialog to show and for the user-agreed flag to be set, then resets the
        // recorded dialogs so that the final empty check counts only dialogs shown afterwards.
        TestSession.await(() -> ShadowDialog.getLatestDialog() != null && AhsApplication.Companion.getInstance().isUserAgreed());
        ShadowDialog.reset();

        main.getTabLayout().getScanContainer().performClick();
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.getTabLayout().getFreshCommunityTab().performClick();
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The pager stays on page 0 because the community tab sent the signed-out user to sign in
        // instead.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        // the same version again: no second prompt
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Using the second screen as owner and its own factory returns that screen's
        // MainViewModel, so apkInfo shows when its update answer has been handled.
        MainViewModel model = new ViewModelProvider(again, again.viewModelFactory).get(MainViewModel.class);
        TestSession.await(() -> model.getApkInfo().getValue() != null && model.getApkInfo().getValue().getCode() == 200);
        // This check runs only after apkInfo holds code 200. An empty dialog list therefore means
        // the screen chose not to prompt, not that it had not yet heard back.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
