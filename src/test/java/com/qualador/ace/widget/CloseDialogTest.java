/*
 * Two widget checks on a plain activity: the close icon dismisses CloseDialog, and LoverTextView
 * sets a typeface other than the default one.
 */
package com.qualador.ace.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import com.qualador.ace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseDialogTest {

    @Test
    public void closeButtonDismissesTheLetter() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CloseDialog dialog = new CloseDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());

        // Tapping close_iv alone is enough to dismiss the dialog.
        dialog.findViewById(R.id.close_iv).performClick();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void loverTextViewUsesTheAssetFont() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoverTextView view = new LoverTextView(activity);
        // assertNotSame checks only that a different Typeface object is set, not which font it is.
        assertNotSame(Typeface.DEFAULT, view.getTypeface());
    }
}
