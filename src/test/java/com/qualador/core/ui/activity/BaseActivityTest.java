/*
 * Checks BaseActivity's permission flow through a subclass that counts permissionAgreed calls. A
 * denied result does not count, a granted result with the permission held does, and a check while
 * the permission is already held calls it at once.
 */
package com.qualador.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        int agreed;

        @Override
        public void permissionAgreed() {
            agreed++;
        }
    }

    @Test
    public void permissionAgreedRunsOnlyWithThePermissionsHeld() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        screen.checkAndRequestPermissions(camera);
        // The result is fed in directly with request code 2, as the runtime would deliver it.
        screen.onRequestPermissionsResult(2, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, screen.agreed);

        // The grant is also made in the shadow, so a later check of the permission passes.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(2, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, screen.agreed);

        screen.checkAndRequestPermissions(camera);
        assertEquals(2, screen.agreed);
    }
}
