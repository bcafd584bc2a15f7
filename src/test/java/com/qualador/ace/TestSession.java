package com.qualador.ace;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** What the tests share: a signed-in resident, and waiting for answers that arrive off the main thread. */
public final class TestSession {
    private TestSession() {
    }

    public static void signIn() {
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        prefs.setToken("T1");
        prefs.setLoginStatus(true);
        prefs.setTel("13800000000");
        prefs.setUserCode("U1");
        prefs.setUserName("Resident");
    }

    /** Runs the main looper until done holds (HTTP answers are posted from OkHttp's threads), at most 5 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
