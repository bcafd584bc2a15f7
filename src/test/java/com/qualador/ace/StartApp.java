/*
 * Drives the app through a first and a later launch under Robolectric and prints the visible texts
 * of each screen. start() runs the flow. next() advances the shared TestScheduler past the
 * countdown and builds whichever activity was started. show() drains the main looper and prints
 * the activity's window, plus any dialog that is showing, through print(). The clock field is the
 * scheduler that RxJava's computation work is routed to, so its timers fire only when next()
 * advances it.
 */
package com.qualador.ace;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test suite: run with -Dtest=StartApp). Starts the
 * manifest's launcher under Robolectric with the real AhsApplication, the API stand-in answering
 * from the folder that -Dace.responses names, and prints what each screen holds: the first run
 * (agreement, agree, countdown, guide, main screen) and a later run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final TestScheduler clock = new TestScheduler();

    @Test
    public void start() throws Exception {
        String dir = System.getProperty("ace.responses");
        // Silences MockWebServer's java.util.logging output so only the screen texts reach the
        // console.
        java.util.logging.Logger.getLogger(okhttp3.mockwebserver.MockWebServer.class.getName()).setLevel(java.util.logging.Level.OFF);
        // try-with-resources closes the server even when a step throws. With no ace.responses
        // property set, null is passed to ApiServer.start.
        try (ApiServer api = ApiServer.start(dir == null ? null : new File(dir))) {
            // Must happen before any activity starts, so every computation-scheduled timer lands
            // on clock. The finally resets the hooks so later code in the same JVM gets real
            // schedulers again.
            RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
            // Granted up front, so the app's permission checks for these pass under Robolectric.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // The launcher is looked up from the manifest rather than named, so the run follows
            // whatever activity the manifest marks as launcher.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

            System.out.println("== first run");
            Activity splash = show(Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get());
            // Clicks agree in the latest dialog, the one the first run's launcher shows, before
            // the countdown is advanced.
            ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
            Activity guide = show(next(splash));
            ViewPager pages = guide.findViewById(R.id.vp_Pager);
            // Jumps the guide pager to its last index, where tv_Open is clicked; for example, 3
            // pages give index 2.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            guide.findViewById(R.id.tv_Open).performClick();
            show(Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get());

            System.out.println("== later run");
            // Builds the launcher again in the same application, so what the first run stored is
            // still there. next() then follows it past its countdown.
            show(next(Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get()));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Runs the two-second countdown and starts the screen the activity started. */
    private Activity next(Activity from) throws Exception {
        // Two seconds on the TestScheduler fire any computation-scheduled timer due within that
        // time.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // A condition that never holds makes await run its full loop, about 5 s of idling. This
        // gives answers posted from other threads time to be handled before the started activity
        // is read.
        TestSession.await(() -> false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static Activity show(Activity activity) {
        TestSession.await(() -> false);
        System.out.println("-- " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog]");
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    /** The texts on screen: shown views inside the window, so a pager's other pages are left out. */
    private static void print(View view) {
        // Returns before the recursion, so a hidden or off-window view's whole subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null && ((ViewPager) view).getAdapter().getCount() > 0) {
            // Pages are printed 1-based: current item 0 of 3 prints "page 1 of 3".
            System.out.println("   [page " + (((ViewPager) view).getCurrentItem() + 1) + " of " + ((ViewPager) view).getAdapter().getCount() + "]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
