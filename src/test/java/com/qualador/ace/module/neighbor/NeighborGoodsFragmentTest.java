/*
 * Robolectric tests for the neighbour goods feed inside MainActivity's community tab, starting
 * signed out. setUp clears the stored session, grants READ_PHONE_STATE and marks the user
 * agreement as accepted before any test builds MainActivity. The feed() helpers find the feed's
 * view by a depth-first search through nested fragment managers. The first test checks the list
 * request's paging, that a card tapped while signed out starts WXEntryActivity, and that the same
 * card opens the goods detail after signing in. The second test checks that an empty feed offers a
 * publish invitation.
 */
package com.qualador.ace.module.neighbor;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static com.qualador.ace.TestSession.layOut;
import static com.qualador.ace.module.neighbor.GoodsDetailActivityTest.C2C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NeighborGoodsFragmentTest {
    @Rule
    public final TestApi api = new TestApi();

    @Before
    public void setUp() {
        UserPrefs.Companion.getInstance().clearSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AhsApplication.Companion.getInstance().setUserAgreed(true);
    }

    private static MainActivity communityTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        await(() -> feed(home) != null);
        return home;
    }

    /** The feed's view, inside the community tab. */
    private static View feed(MainActivity home) {
        return feed(home.getSupportFragmentManager());
    }

    /** The community tab keeps the feed in its child fragment manager. */
    private static View feed(FragmentManager manager) {
        // Returns the first non-null view found. A NeighborGoodsFragment that has no view yet
        // gives null, and the search moves on to the next fragment.
        for (Fragment f : manager.getFragments()) {
            View view = f instanceof NeighborGoodsFragment ? f.getView() : feed(f.getChildFragmentManager());
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void communityTabListsNeighbourGoodsAndOpensThemWhenSignedIn() throws Exception {
        api.respond("c2c", "POST", C2C + "list_page", ok("[{\"productCode\":\"C1\",\"desc\":\"旧书\",\"price\":\"12\",\"coverWidth\":\"100\","
                + "\"coverHeight\":\"100\",\"commentCount\":\"0\",\"userNickName\":\"Neighbour\"}]"));
        MainActivity home = communityTab();
        RecyclerView goods = feed(home).findViewById(R.id.rv_NeighborGoods);
        await(() -> goods.getAdapter().getItemCount() >= 1);
        String body = api.takeRequest("c2c", C2C + "list_page").getBody().readUtf8();
        // Here the paging values are JSON numbers, pageIndex 1 and pageSize 12, whereas the
        // own-goods list sends strings.
        assertTrue(body, body.contains("\"pageIndex\":1") && body.contains("\"pageSize\":12"));

        layOut(goods, 1920);
        View card = goods.getChildAt(0);
        assertEquals("旧书", ((TextView) card.findViewById(R.id.tv_GoodsName)).getText().toString());
        card.performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The same card is tapped again without rebuilding the screen, so the signed-in state must
        // be read at tap time.
        TestSession.signIn();
        card.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1", detail.getStringExtra("code"));
    }

    @Test
    public void noGoodsShowsThePublishInvitation() {
        api.respond("c2c", "POST", C2C + "list_page", ok("[]"));
        MainActivity home = communityTab();
        View feed = feed(home);
        await(() -> feed.findViewById(R.id.cl_NoData).getVisibility() == View.VISIBLE);
        // With no goods, the usual publish bar is hidden and the invitation inside the no-data
        // panel becomes the entry point. While signed out, that entry leads to WXEntryActivity.
        assertEquals(View.GONE, feed.findViewById(R.id.ll_Publish).getVisibility());
        feed.findViewById(R.id.ll_NoDataPublish).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
