/*
 * Checks that once ActivityInitializer is set up on the application, destroying an activity
 * removes it from ActivityStackManager's stack.
 */
package com.qualador.core.lifecycle;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.qualador.core.ActivityStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityInitializerTest {

    @Test
    public void aDestroyedActivityLeavesTheStackTheReactModulesPeek() {
        ActivityInitializer.instance.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The activity is pushed by hand, so the test depends only on its removal when it is
        // destroyed.
        ActivityStackManager.getInstance().getActivityStack().push(screen.get());

        // destroy drives onDestroy, which is the step the initializer is expected to act on.
        screen.destroy();

        assertFalse(ActivityStackManager.getInstance().getActivityStack().contains(screen.get()));
    }
}
