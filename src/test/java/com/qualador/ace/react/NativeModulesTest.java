/*
 * The tests build every native module from AhsReactPackage, store each under its exported name,
 * and call methods reflectively through js(), idling the main looper after each call so work the
 * module posted has run before the assertions. jsAwait appends a promise and reports what it
 * settled to. A plain AppCompatActivity is resumed on a fresh ReactApplicationContext and pushed
 * onto the activity stack; tearDown empties that stack. setUp clears the session, so the first
 * calls in each test run as a signed-out resident until TestSession.signIn().
 */
package com.qualador.ace.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.module.login.LoginActivity;
import com.qualador.ace.module.scan.ScanQrcodeActivity;
import com.qualador.ace.react.maps.AceMap;
import com.qualador.ace.react.module.MapPackage;
import com.qualador.ace.react.packages.AhsReactPackage;
import com.qualador.ace.util.PreferenceDelegate;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.qualador.ace.wxapi.WXEntryActivityTest;
import com.qualador.core.ActivityStackManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * The short example of the app's React Native modules: each is called by its JavaScript name, as
 * `NativeModules.Navigation.push(url)` would call it, with a promise where JavaScript awaits one;
 * the AceMapView component gets its props as the UI manager hands them over.
 * React Native's JavaScript engine and native libraries can't load on a JVM; the modules are plain Java.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeModulesTest.JavaOnlyArguments.class)
public class NativeModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by getName(), so if two modules shared a name, the one created later would replace the
     * earlier one.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();
    private ReactApplicationContext context;
    /**
     * The activity that navigation calls start from and that goBack is expected to finish.
     */
    private AppCompatActivity screen;

    /** Arguments.createMap() makes a native map; a JVM gets the Java one. */
    @Implements(Arguments.class)
    public static class JavaOnlyArguments {
        @Implementation
        public static WritableMap createMap() {
            // Promise values made with createMap are therefore JavaOnlyMap instances, which is why
            // the tests can cast them and read getDouble and getString.
            return new JavaOnlyMap();
        }
    }

    @Before
    public void setUp() {
        // A new context for each test, so no host state carries over from an earlier test.
        context = new ReactApplicationContext(app);
        for (NativeModule module : new AhsReactPackage().createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Resuming the host gives the context a current activity; goBack is later expected to
        // finish exactly this screen.
        context.onHostResume(screen);
        ActivityStackManager.getInstance().getActivityStack().push(screen);
        UserPrefs.Companion.getInstance().clearSession();
    }

    @After
    public void tearDown() {
        ActivityStackManager.getInstance().getActivityStack().clear();
    }

    /** NativeModules.<module>.<method>(args): only methods marked @ReactMethod are reachable. */
    private void js(String module, String method, Object... args) throws Exception {
        // Matching is by name alone and the argument count is not checked, so args must fit the
        // first exported method of that name that getMethods returns.
        for (Method m : modules.get(module).getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class)) {
                m.invoke(modules.get(module), args);
                // Idling runs the toasts, dialogs and activity starts the module posted to the
                // main thread, so the caller can assert on them right away.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(module + "." + method + " is not exported");
    }

    /** await NativeModules.<module>.<method>(args): the value the promise resolves with, "rejected" if it is rejected, "pending" if neither. */
    private Object jsAwait(String module, String method, Object... args) throws Exception {
        // A one-element array lets the lambda and the anonymous class write the result; it stays
        // "pending" if the promise never settles.
        Object[] value = {"pending"};
        // The promise goes last, after the JavaScript arguments, matching methods that take their
        // Promise as the final parameter.
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        // resolve stores only the first value it is given; the reject callback is null because
        // reject itself is overridden below.
        withPromise[args.length] = new PromiseImpl(resolved -> value[0] = resolved[0], null) {
            @Override // every reject lands here; PromiseImpl's own builds its error in native code
            public void reject(String code, String message, Throwable e, WritableMap userInfo) {
                value[0] = "rejected";
            }
        };
        js(module, method, withPromise);
        // Read right after the looper idles, so a promise settled by later asynchronous work still
        // reads "pending".
        return value[0];
    }

    private Intent started() {
        // Each call consumes one started intent, so successive calls see launches in the order
        // they happened.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void navigationOpensWebLoginAndScanScreens() throws Exception {
        js("Toast", "show", "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        js("Navigation", "push", "https://h5.example/p?a=1&b=2");
        Intent web = started();
        // The web intent names no component, so the package manager resolves it to
        // CommonWebActivity; the full address, query included, comes back as the data's "url"
        // parameter.
        assertEquals(CommonWebActivity.class.getName(), app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        assertEquals("https://h5.example/p?a=1&b=2", web.getData().getQueryParameter("url"));

        js("Navigation", "push", "afl://bindPhone");
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("fill_phone_number", login.getStringExtra("login_type"));

        // Scanning needs a session: signed out, it opens WXEntryActivity, and after signing in,
        // the same push opens the scanner.
        js("Navigation", "push", "afl://scan");
        assertEquals(WXEntryActivity.class.getName(), started().getComponent().getClassName());
        TestSession.signIn();
        js("Navigation", "push", "afl://scan");
        assertEquals(ScanQrcodeActivity.class.getName(), started().getComponent().getClassName());

        js("Navigation", "goBack");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storageAndLocation() throws Exception {
        // A key that was never stored resolves to "" rather than null, and after remove it does so
        // again.
        assertEquals("", jsAwait("Storage", "getItem", "example"));
        js("Storage", "setItem", "example", "1");
        assertEquals("1", jsAwait("Storage", "getItem", "example"));
        js("Storage", "remove", "example");
        assertEquals("", jsAwait("Storage", "getItem", "example"));

        // With no stored position, getMyLocation resolves both coordinates to -1.
        PreferenceDelegate.Companion.remove("lat");
        PreferenceDelegate.Companion.remove("lng");
        JavaOnlyMap none = (JavaOnlyMap) jsAwait("LocationManagerModule", "getMyLocation");
        assertEquals(-1.0, none.getDouble("latitude"), 0);
        assertEquals(-1.0, none.getDouble("longitude"), 0);
        // UserPrefs stores the position as strings, and the module resolves them as doubles.
        UserPrefs.Companion.getInstance().setLat("31.2");
        UserPrefs.Companion.getInstance().setLng("121.5");
        JavaOnlyMap here = (JavaOnlyMap) jsAwait("LocationManagerModule", "getMyLocation");
        assertEquals(31.2, here.getDouble("latitude"), 0);
        assertEquals(121.5, here.getDouble("longitude"), 0);

        // startNavigation takes a start and a destination map, each with latitude, longitude and
        // name, and shows a chooser dialog.
        js("LocationManagerModule", "startNavigation",
                JavaOnlyMap.of("latitude", 31.2, "longitude", 121.5, "name", "家"),
                JavaOnlyMap.of("latitude", 31.3, "longitude", 121.6, "name", "回收站"));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // Choosing the Baidu route on a device without Baidu Maps shows a toast rather than
        // starting an activity.
        chooser.findViewById(R.id.tv_BaiduPath).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingAndTheUserSession() throws Exception {
        // show and hide act on the same dialog, so the reference taken after show can be checked
        // after hide.
        js("Loading", "show");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        js("Loading", "hide");
        assertFalse(loading.isShowing());

        // Signed out, getUserInfo rejects its promise and also opens WXEntryActivity.
        assertEquals("rejected", jsAwait("UserManagerModule", "getUserInfo"));
        assertEquals(WXEntryActivity.class.getName(), started().getComponent().getClassName());

        TestSession.signIn();
        // Signed in, it resolves with the session's user name and token.
        JavaOnlyMap user = (JavaOnlyMap) jsAwait("UserManagerModule", "getUserInfo");
        assertEquals("Resident", user.getString("username"));
        assertEquals("T1", user.getString("token"));

        // logOut clears the login flag and empties the token, and navigateLogin opens
        // WXEntryActivity again.
        js("UserManagerModule", "logOut");
        assertFalse(UserPrefs.Companion.getInstance().getLoginStatus());
        assertEquals("", UserPrefs.Companion.getInstance().getToken());
        js("UserManagerModule", "navigateLogin");
        assertEquals(WXEntryActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theStationMapShowsItsPoints() {
        // The first view manager from MapPackage exports the AceMapView component.
        ViewManager manager = (ViewManager) new MapPackage().createViewManagers(context).get(0);
        assertEquals("AceMapView", manager.getName());
        AceMap map = (AceMap) manager.createView(new ThemedReactContext(context, screen), null, null, null);
        // One overlay prop with two markers; only the first has a title and an extra, and those
        // texts are expected in tv_content and tv_time.
        manager.updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of("overlay", JavaOnlyArray.of(
                JavaOnlyMap.of("latitude", 31.2, "longitude", 121.5, "title", "回收站", "extra", "12:00 撤站"),
                JavaOnlyMap.of("latitude", 31.3, "longitude", 121.6)))));

        assertEquals(2, map.mMapView.getMap().getOverlays().size());
        assertEquals("回收站", ((TextView) map.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("12:00 撤站", ((TextView) map.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void shareSendsAMiniProgramCardToWeChat() throws Exception {
        // A local ApiServer serves the thumbnail; try-with-resources closes it when the test ends.
        try (ApiServer api = ApiServer.start(null)) {
            api.respond("static", "GET", "/thumb.png", "{}");
            // The SDKs are initialised and WeChat is installed on the shadow package manager
            // before sharing, so the share can open WeChat.
            AhsApplication.Companion.getInstance().initSdks();
            WXEntryActivityTest.installWeChat();
            // imagePath points at the stubbed /thumb.png, whose body "{}" should come back as the
            // card's thumbnail bytes.
            js("ShareManagerModule", "share", JavaOnlyMap.of("webpageUrl", "", "userName", "gh_station", "title", "回收站",
                    "path", "pages/index", "imagePath", System.getProperty("ace.api.static") + "/thumb.png"));
            // The share finishes after the thumbnail download, so the test waits for an activity
            // to be started before reading it.
            TestSession.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent toWeChat = started();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            assertEquals("gh_station", toWeChat.getStringExtra("_wxminiprogram_username"));
            assertEquals("pages/index", toWeChat.getStringExtra("_wxminiprogram_path"));
            // The share passed an empty webpageUrl, yet the intent carries this fixed address.
            assertEquals("https://www.app.example", toWeChat.getStringExtra("_wxminiprogram_webpageurl"));
            assertEquals("{}", new String(toWeChat.getByteArrayExtra("_wxobject_thumbdata")));
        }
    }
}
