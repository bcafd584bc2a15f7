/*
 * Exercises the Mine tab by building MainActivity, clicking the mine icon, idling, and then
 * waiting with TestSession.await for answers served by the TestApi rule. Each test first grants
 * permissions and clears the stored session, then signs in if it needs to. It stubs the endpoints
 * the tab calls, such as the user profile, purse transfer status, region banners and docking
 * parameters. Assertions read views by id and read the activities started by clicking entries,
 * which come from the application's started-activity queue.
 */
package com.qualador.ace.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.event.PlaceholderData;
import com.qualador.ace.module.login.LoginActivity;
import com.qualador.ace.module.setting.SettingActivity;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of the main screen (never destroyed: MainActivity ends the process). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * The application whose started-activity queue startedBy and the banner test read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule stubs answers by host key, method and path. JUnit builds a new test instance for
     * every test, so answers stubbed in one test never reach another.
     */
    @Rule
    public final TestApi api = new TestApi();

    @Before
    public void setUp() {
        // These permissions are granted before the main screen is built, so it finds them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the session makes every test begin signed out, whatever order the tests run in.
        UserPrefs.Companion.getInstance().clearSession();
    }

    /** The main screen with the Mine tab chosen; the user's answers come in before it returns. */
    private View mineTab() {
        // setup runs create, start and resume, so the tab bar exists before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // user_status is looked up only to reach the root view, which contains the Mine tab's
        // views.
        return main.findViewById(R.id.user_status).getRootView();
    }

    /**
     * Clicks the entry and returns the next activity the application started, or null if there is
     * none. Each call consumes one queued start.
     */
    private Intent startedBy(View mine, int entry) {
        mine.findViewById(entry).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theSignedInUserSeesTheirNameUntilTheyLogOut() {
        TestSession.signIn();
        // The tab fills in the stubbed nickname asynchronously, so the test waits on the text
        // before asserting.
        api.respond("portal", "GET", "/api/resident/1/getResidentUser",
                "{\"code\":200,\"data\":{\"nickName\":\"小李\",\"userName\":\"Li\",\"userHead\":\"\",\"userType\":\"1\",\"tel\":\"13900000000\"}}");
        View mine = mineTab();
        TextView name = mine.findViewById(R.id.tv_username);
        TestSession.await(() -> "小李".contentEquals(name.getText()));
        assertEquals("小李", name.getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_UserLoginInfo).getVisibility());
        // While signed in, the Setting entry leads to SettingActivity; the entries test shows it
        // leads to WXEntryActivity while signed out.
        assertEquals(SettingActivity.class.getName(), startedBy(mine, R.id.ll_Setting).getComponent().getClassName());

        // A PlaceholderData event switches the tab to its signed-out layout, which shows the
        // no-login block and hides the login info.
        EventBus.getDefault().post(new PlaceholderData());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_UserNoLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_UserLoginInfo).getVisibility());
    }

    @Test
    public void aMovedPurseShowsItsBalanceAndTheReminder() {
        TestSession.signIn();
        // Transfer status 2 with a balance of 1234 is expected to show 12.34, so the amount is
        // shown divided by 100 with two decimals, and the transfer reminder becomes visible.
        api.respond("weixin", "GET", "/mine/purse_transfer_status", "{\"code\":200,\"data\":2}");
        api.respond("portal", "GET", "/api/resident/1/get_account_purse_transfer_info", "{\"code\":200,\"data\":{\"ahsBalance\":1234}}");
        View mine = mineTab();
        TextView money = mine.findViewById(R.id.tv_Money);
        TestSession.await(() -> "12.34".contentEquals(money.getText()));
        assertEquals("12.34", money.getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_transfer_reminder).getVisibility());
    }

    @Test
    public void theRecycleBannerAndThe3CEntryOpenTheirPages() {
        TestSession.signIn();
        // A banner with appLocation 1 makes the two-image row visible; the test waits for that
        // before clicking.
        api.respond("weixin", "GET", "/operation_banner/query_by_region", "{\"code\":200,\"data\":[{\"appLocation\":\"1\",\"bannerUrl\":\"https://img.example/a.png\"}]}");
        api.respond("weixin", "GET", "/api/external_order/docking_params",
                "{\"code\":200,\"data\":{\"authorization\":\"A\",\"sign\":\"S\",\"timestamp\":\"1\",\"user_id\":\"U\"}}");
        View mine = mineTab();
        TestSession.await(() -> mine.findViewById(R.id.ll_TwoImage).getVisibility() == View.VISIBLE);
        // The recycle page URL carries the area code read from UserPrefs, so the expected value
        // follows whatever area the session holds.
        assertEquals("https://www.company.example/recycle/appliances?areaCode=" + UserPrefs.Companion.getInstance().getAreaCode(),
                startedBy(mine, R.id.iv_HomeRecycle).getStringExtra("url"));

        // The 3C entry fetches docking parameters before it starts anything, so the test waits
        // with peekNextStartedActivity, which leaves the queued start in place for the read below.
        mine.findViewById(R.id.iv_3CImage).performClick();
        TestSession.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The four docking fields are expected as the query parameters authorization, sign,
        // timestamp and user_id of the entry URL.
        assertEquals("https://app.example/boot/entry?authorization=A&sign=S&timestamp=1&user_id=U",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void entriesAskForSignInOrAPhone() {
        // While signed out, both the Setting and the Order entries lead to WXEntryActivity.
        View mine = mineTab();
        assertEquals(WXEntryActivity.class.getName(), startedBy(mine, R.id.ll_Setting).getComponent().getClassName());
        assertEquals(WXEntryActivity.class.getName(), startedBy(mine, R.id.ll_Order).getComponent().getClassName());

        TestSession.signIn();
        // With an empty stored phone number, the Publish entry is expected to open LoginActivity
        // with login_type set to fill_phone_number.
        UserPrefs.Companion.getInstance().setTel("");
        Intent bindPhone = startedBy(mine, R.id.cl_Publish);
        assertEquals(LoginActivity.class.getName(), bindPhone.getComponent().getClassName());
        assertEquals("fill_phone_number", bindPhone.getStringExtra("login_type"));
    }

    @Test
    public void aRefusedUserIsSignedOutWithTheServersMessage() {
        TestSession.signIn();
        // A code 306 answer with a message is expected to sign the user out and show that message
        // as a toast. The sign-out follows the request, so the test waits on the login flag.
        api.respond("portal", "GET", "/api/resident/1/getResidentUser", "{\"code\":306,\"message\":\"账号已冻结\",\"data\":null}");
        mineTab();
        TestSession.await(() -> !UserPrefs.Companion.getInstance().getLoginStatus());
        assertFalse(UserPrefs.Companion.getInstance().getLoginStatus());
        assertTrue(ShadowToast.showedToast("账号已冻结"));
    }
}
