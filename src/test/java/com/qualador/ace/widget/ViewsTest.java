/*
 * Robolectric tests for three home-screen widgets, each driven through real views in a set-up
 * AppCompatActivity: a looping image banner with dot indicators, a sort popup whose right tab
 * changes meaning with the selected tab, and a keyboard listener fed by window resizes. Each test
 * works only through public setters, clicks and the display height, then checks the recorded
 * callbacks in order.
 */
package com.qualador.ace.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void twoBannersLoopAsFourPagesWithTwoDots() {
        PointViewPage banner = new PointViewPage(activity);
        activity.setContentView(banner);
        List<Integer> clicked = new ArrayList<>();
        banner.setLayoutResource(R.layout.item_image_view_banner);
        banner.setOnPagerClick(clicked::add);
        banner.setVpPagerAdapterData(Arrays.asList(String.valueOf(R.drawable.radio_gray), String.valueOf(R.drawable.radio_yellow)));
        // With two images and ALIGN_LEFT, the test expects two dots in the left container and none
        // in the right one.
        banner.setIndicators(2, 4, PointViewPage.ALIGN_LEFT, false);

        assertEquals(2, ((ViewGroup) banner.findViewById(R.id.pointLayoutLeft)).getChildCount());
        assertEquals(0, ((ViewGroup) banner.findViewById(R.id.pointLayoutRight)).getChildCount());
        ViewPager pager = banner.getViewPager();
        PagerAdapter pages = pager.getAdapter();
        // The adapter shows four pages for two images and reuses views by position modulo four:
        // position 6 gives back the same view as 2, while 0 and 2 differ.
        View third = (View) pages.instantiateItem(pager, 2);
        assertNotSame(pages.instantiateItem(pager, 0), third);
        assertSame(third, pages.instantiateItem(pager, 6));
        // Clicks report the image index, not the page: page 2 reports 0 and page 3 reports 1,
        // which is the position modulo two.
        third.findViewById(R.id.img_viewpage).performClick();
        ((View) pages.instantiateItem(pager, 3)).findViewById(R.id.img_viewpage).performClick();
        assertEquals(Arrays.asList(0, 1), clicked);
    }

    @Test
    public void sortPopupReportsSortOrScopeByTab() {
        SortPopupWindow popup = new SortPopupWindow(activity);
        List<String> chosen = new ArrayList<>();
        popup.setSelectListener(new SortPopupWindow.OnSortSelectListener() {
            @Override public void onSortSelected(String sort) { chosen.add("sort " + sort); }
            @Override public void onScopeSelected(String scope) { chosen.add("scope " + scope); }
        });
        View content = popup.getContentView();
        TextView right = content.findViewById(R.id.rightTab);
        // Tab 3 makes the right tab a distance label whose click reports scope 1. Tab 0 makes it a
        // different label whose click reports sort 1, and the left tab reports sort 0.
        popup.selectTab(3);
        assertEquals("2公里内", right.getText().toString());
        right.performClick();
        popup.selectTab(0);
        assertEquals("热门", right.getText().toString());
        right.performClick();
        content.findViewById(R.id.leftTab).performClick();
        assertEquals(Arrays.asList("scope 1", "sort 1", "sort 0"), chosen);
    }

    @Test
    public void keyboardIsAVisibleFrameChangeOfMoreThan200Px() {
        List<String> seen = new ArrayList<>();
        // Sets the baseline height before the listener exists. After it registers, 1920 is no
        // change, and 1750 is a 170 px drop, under the 200 px threshold, so neither fires. 1100
        // drops 820 px and shows, and 1920 again hides with the same 820.
        resizeWindow(1920);
        KeyboardUtils.addKeyboardListener(activity, new KeyboardUtils.OnKeyboardListener() {
            @Override public void onKeyboardShow(int offset) { seen.add("show " + offset); }
            @Override public void onKeyboardHide(int offset) { seen.add("hide " + offset); }
        });
        resizeWindow(1920);
        resizeWindow(1750);
        resizeWindow(1100);
        resizeWindow(1920);
        assertEquals(Arrays.asList("show 820", "hide 820"), seen);
    }

    /**
     * Changes the display height and makes the decor's view root dispatch a resize and a relayout.
     * It then idles the main looper so layout and any global-layout listeners run before the next
     * step.
     */
    private void resizeWindow(int height) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        View decor = activity.getWindow().getDecorView();
        ((ShadowViewRootImpl) Shadow.extract(decor.getParent())).callDispatchResized();
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
