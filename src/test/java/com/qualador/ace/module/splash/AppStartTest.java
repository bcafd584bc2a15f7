/*
 * Walks the app start flow from SplashActivity: the agreement dialog on first run, the guide
 * pages, then MainActivity with its tabs. It also covers a later run that goes straight to
 * MainActivity and a refusal that ends the process. RxJava's computation scheduler is swapped for
 * a TestScheduler before each test and restored after, so the splash delay moves only when a test
 * advances the clock.
 */
package com.qualador.ace.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A virtual clock; time passes on it only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    @Rule
    public final TestApi api = new TestApi();

    @Before
    public void setUp() {
        // Every request for the computation scheduler gets this same TestScheduler, so timers
        // started by the splash wait on it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted before any splash is built, so the splash finds it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later tests in the same JVM do not inherit the test
        // clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstRunAgreesThenGuideThenMainTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // On first run the count-down text stays empty, so no skip is offered.
        assertEquals("no skip is offered", "", ((TextView) splash.findViewById(R.id.count_down)).getText().toString());

        agreement.findViewById(R.id.agree).performClick();
        // Two seconds of virtual time end the splash wait, and idling the main looper then
        // delivers the start of the next activity.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

        NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_Pager);
        // The open button is tapped on the last guide page, reached at index count minus one.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.tv_Open).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager tabs = home.findViewById(R.id.view_pager);
        assertEquals(4, tabs.getAdapter().getCount());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // Goes through the first run once, agreeing and building the guide, so the next
        // SplashActivity behaves as a later run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Robolectric.buildActivity(NavigationActivity.class).setup();

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getShownDialogs counts every dialog shown during the test, so a size of 1 means only the
        // first run's agreement ever appeared.
        assertEquals("no second agreement", 1, ShadowDialog.getShownDialogs().size());
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // This SecurityManager turns System.exit into a SecurityException carrying the status, so
        // the test outlives the exit. Its checkPermission allows everything else, including
        // putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.decline).performClick();
            fail("the app went on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally, so a failed assertion does not leave exits blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        // The splash must also be finishing after the decline.
        assertTrue(splash.isFinishing());
    }
}
