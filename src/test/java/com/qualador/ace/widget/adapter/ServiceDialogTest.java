/*
 * Checks the two buttons of the customer-service dialog. The online button opens CommonWebActivity
 * with a title and a chat URL and dismisses the dialog, and the phone button starts a dial intent
 * for a fixed number.
 */
package com.qualador.ace.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.qualador.ace.R;
import com.qualador.ace.common.webview.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceDialogTest {

    @Test
    public void onlineOpensTheChatPageAndPhoneTheDialler() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServiceDialog dialog = new ServiceDialog(activity);
        dialog.show();
        // Each tap's intent is read back from the activity's shadow rather than launched.
        dialog.findViewById(R.id.tv_online_service).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("在线客服", chat.getStringExtra("title"));
        assertEquals("https://chat.example/im_client/?web_plugin_id=WEB_PLUGIN_ID&group_id=GROUP_ID&channel=CHANNEL", chat.getStringExtra("url"));
        assertFalse(dialog.isShowing());

        // The dialog is shown again because the online tap dismissed it.
        dialog.show();
        dialog.findViewById(R.id.tv_phone).performClick();
        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // involved.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
