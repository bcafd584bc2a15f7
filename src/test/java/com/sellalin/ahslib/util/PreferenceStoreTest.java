/*
 * Checks under Robolectric that values written through SharedPrefs are read back through
 * PreferenceHelper, and the other way round, so both reach one preferences store.
 */
package com.sellalin.ahslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PreferenceHelper, SharedPrefs (and SpUtil, PreferenceHelper's other name) are one store.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsSwitchIsReadByTheMainScreen() {
        SharedPrefs settings = SharedPrefs.Builder.get(context);
        settings.init();
        settings.write("isOpenPush", false);
        settings.save();

        // The default is true, so reading false shows that the write through SharedPrefs reached
        // this store.
        assertFalse(PreferenceHelper.SharedPrefsBuilder.with(context).getBoolean("isOpenPush", true));
    }

    @Test
    public void updateInfoIsReadBySettings() {
        PreferenceHelper main = PreferenceHelper.SharedPrefsBuilder.with(context);
        main.edit();
        main.put("apkVersionCode", 13);
        main.put("force", true);
        main.commit();

        // The int 13 written above is expected back as the string "13", so getString must turn a
        // stored non-string value into text.
        assertEquals("13", SharedPrefs.Builder.getDefault(context).getString("apkVersionCode", "0"));
        assertTrue(PreferenceHelper.Companion.getInstance(context).getBoolean("force", false));
        // apkUrl is never written here, so the one-argument getString is expected to give an empty
        // string, not null.
        assertEquals("", PreferenceHelper.SharedPrefsBuilder.from(context).getString("apkUrl"));
    }
}
