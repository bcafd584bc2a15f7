/*
 * Checks which pages MainActivity's fashion and community tabs hold. By default these are the
 * goods grid and FreshCommunityFragment2. For a resident whose c2c pilot answer is true, they are
 * the new goods, news and community pages plus the neighbours' goods. The pilot test queues
 * answers on three hosts before building the activity. It waits until every pilot fragment exists
 * and its lists are filled, then checks which page is on top of each container.
 */
package com.qualador.ace.module.home;

import static com.qualador.ace.TestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.module.fashion.FashionFragment;
import com.qualador.ace.module.fashion.FreshCommunityFragment;
import com.qualador.ace.module.fashion.FreshCommunityFragment2;
import com.qualador.ace.module.fashion.FreshNewsFragment;
import com.qualador.ace.module.fashion.NewFashionFragment;
import com.qualador.ace.module.neighbor.NeighborGoodsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fashion and community tabs of the main screen: which pages they hold for a pilot resident and for others. */
@RunWith(RobolectricTestRunner.class)
public class TabContainersTest {
    @Rule
    public final TestApi api = new TestApi();

    /**
     * Item count of a page's list, or 0 while no adapter is set, so it can be polled before the
     * list is ready.
     */
    private static int rows(Fragment page, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.requireView().findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The page on top of a tab's container. */
    private static View shown(ViewGroup container) {
        // A ViewGroup draws its last child on top; for an empty container this asks for
        // getChildAt(-1), which returns null.
        return container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void othersGetTheGoodsGridAndTheNewsWithCommunity() {
        // No pilot answer is queued here, and the non-pilot pages are expected.
        FragmentManager main = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager();
        assertNotNull(find(main, FashionFragment.class));
        assertNotNull(find(main, FreshCommunityFragment2.class));
        // FreshCommunityFragment appears only for pilot residents.
        assertNull(find(main, FreshCommunityFragment.class));
    }

    @Test
    public void aPilotResidentGetsGoodsNewsAndCommunityThenTheNeighboursGoods() {
        // A pilot answer from the c2c host switches both tabs to their pilot pages.
        api.respond("c2c", "GET", "/afl-c2c-business-gateway-service/neighbor_idle_product/get_user_pilot",
                "{\"code\":200,\"data\":{\"isPilot\":true}}");
        api.respond("weixin", "GET", "/online_show/list_page",
                "{\"code\":200,\"data\":[{\"id\":\"G1\",\"photoUrl\":\"\",\"sellPointDesc\":\"9.9\",\"title\":\"T\"}]}");
        api.respond("static", "GET", "/news/news.json", "{\"code\":200,\"data\":{\"news\":[{\"title\":\"N1\","
                + "\"releaseTime\":\"2021-08-30\",\"headImage\":\"\",\"images\":[\"https://img.example/n.png\"]}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager main = activity.getSupportFragmentManager();
        // rv_Fashion is awaited at two or more items although the answer holds one good, so that
        // adapter's count includes more than goods rows.
        TestSession.await(() -> find(main, NeighborGoodsFragment.class) != null && find(main, NewFashionFragment.class) != null
                && find(main, FreshNewsFragment.class) != null && rows(find(main, FreshNewsFragment.class), R.id.rv_Fresh) == 1
                && rows(find(main, NewFashionFragment.class), R.id.rv_Fashion) >= 2);

        // The community page, not the news page, is on top of the fashion container.
        assertEquals(find(main, FreshCommunityFragment.class).getView(), shown(activity.findViewById(R.id.fashionContainerView)));
        // The neighbours' goods page is on top of the main container.
        assertEquals(find(main, NeighborGoodsFragment.class).getView(), shown(activity.findViewById(R.id.containerView)));
        assertEquals(1, rows(find(main, FreshNewsFragment.class), R.id.rv_Fresh));
    }
}
