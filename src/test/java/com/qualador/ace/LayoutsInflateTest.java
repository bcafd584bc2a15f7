package com.qualador.ace;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Every layout of the app inflates under its theme: a missing view class, attribute or resource
 * fails here with the layout's name. The libraries' own layouts in R.layout are left out: Material's
 * mtrl_* ones need a MaterialComponents theme, which only Material's pickers give them.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), true);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new AssertionError("R.layout." + name, e);
            }
        }
    }
}
