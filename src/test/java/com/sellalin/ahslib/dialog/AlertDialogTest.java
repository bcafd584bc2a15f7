/*
 * Checks the library AlertDialog built by AhsAlertDialogBuilder. The message lands in the standard
 * android.R.id.message view, and the positive button runs its listener with BUTTON_POSITIVE and
 * closes the dialog.
 */
package com.sellalin.ahslib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {

    @Test
    public void confirmRunsItsListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array is used because the lambda can only capture effectively final
        // locals.
        int[] clicked = {0};
        AlertDialog dialog = new AlertDialog.AhsAlertDialogBuilder(activity)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> clicked[0] = which)
                .setMessage("确定是否结束投递")
                .create();
        dialog.show();
        assertEquals("确定是否结束投递", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work the click posted, such as the dismissal, runs before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
