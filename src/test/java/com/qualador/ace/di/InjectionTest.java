/*
 * Checks that creating a screen fills in its injected fields. An activity is expected to get a
 * view-model factory able to build SplashViewModel, plus an executors object that is shared by all
 * activities. A fragment that its host activity adds is expected to get both fields as well.
 */
package com.qualador.ace.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualador.ace.module.machine.MachineMapFragment;
import com.qualador.ace.module.machine.MachineNearAndMapActivity;
import com.qualador.ace.module.splash.SplashActivity;
import com.qualador.ace.module.splash.SplashViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The component that AhsApplication.onCreate builds injects each kind of screen as it is created. */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @Test
    public void activityGetsTheFactoryAndTheAppWideExecutors() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).create().get();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).create().get();

        assertTrue(first.viewModelFactory.create(SplashViewModel.class) instanceof SplashViewModel);
        assertNotNull(first.appExecutors);
        // assertSame across two separately built activities shows the executors are a single
        // app-wide instance rather than one per screen.
        assertSame(first.appExecutors, second.appExecutors);
    }

    @Test
    public void fragmentIsInjectedThroughItsHost() {
        MachineNearAndMapActivity host = Robolectric.buildActivity(MachineNearAndMapActivity.class).create().get();
        // Idling lets the host's fragment transaction finish, so the fragment is attached and
        // injected before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        MachineMapFragment map = host.getMachineMapFragment();
        assertTrue(map.isAdded());
        assertNotNull(map.viewModelFactory);
        assertNotNull(map.appExecutors);
    }
}
