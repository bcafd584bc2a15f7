/*
 * Main-thread handler for a login-expired response. When the JSON carries resultMessage, it clears
 * the stored session, posts a PlaceholderData event on the default EventBus, shows the message as
 * a short toast and calls openWxEntry on the application.
 */
package com.qualador.ace.api;

import android.widget.Toast;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.event.PlaceholderData;
import com.qualador.ace.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class LoginExpiredTask implements Runnable {
    final JSONObject json;

    LoginExpiredTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            // If resultMessage is absent, nothing runs and the session is kept.
            if (json.has("resultMessage")) {
                UserPrefs.getInstance().clearSession();
                EventBus.getDefault().post(new PlaceholderData());
                Toast.makeText(AhsApplication.Companion.getInstance(), json.getString("resultMessage"), Toast.LENGTH_SHORT).show();
                AhsApplication.Companion.getInstance().openWxEntry();
            }
        } catch (Exception e) {
            // A checked JSONException from getString is rethrown unchanged through sneakyThrow, so
            // run needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
