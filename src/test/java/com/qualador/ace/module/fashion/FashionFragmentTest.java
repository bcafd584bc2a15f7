/*
 * Checks the paging of the goods grid and the community entry in its header, using the fragment
 * found inside a freshly built MainActivity. Answers for the goods list and the region banner are
 * queued first. The test waits for nine goods and a visible community entry, then loads a second
 * page and checks the page index of each request.
 */
package com.qualador.ace.module.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods grid, the fashion tab's page for a resident who is not in the goods pilot. */
@RunWith(RobolectricTestRunner.class)
public class FashionFragmentTest {
    static final String LIST = "/online_show/list_page";
    @Rule
    public final TestApi api = new TestApi();

    /**
     * Builds a successful list answer with count goods, with ids G0 to G(count-1) separated by
     * commas; goods(0) gives an empty data array.
     */
    static String goods(int count) {
        StringBuilder json = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"G").append(i)
                    .append("\",\"photoUrl\":\"\",\"sellPointDesc\":\"9.9\",\"title\":\"T\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void pagesOfGoodsAndTheCommunityEntry() throws Exception {
        // Nine goods fill the first page exactly, matching pageSize=9 in the request asserted
        // below.
        api.respond("weixin", "GET", LIST, goods(9));
        // Region banner answer; after it arrives, the community entry in the header is awaited
        // until it is visible.
        api.respond("weixin", "GET", "/operation_banner/query_by_region", "{\"code\":200,\"data\":[{\"appLocation\":\"0\","
                + "\"bannerUrl\":\"https://img.example/b.png\",\"clickUrl\":\"https://h5.example/community\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FashionFragment fashion = TestSession.find(main.getSupportFragmentManager(), FashionFragment.class);
        assertNotNull(fashion);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fashion.requireView().findViewById(R.id.rv_Fashion)).getAdapter();
        View community = fashion.getHeadView().findViewById(R.id.cl_SQHBDS);
        TestSession.await(() -> adapter.getData().size() == 9 && community.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, community.getVisibility());
        // The first page is index 1 with nine goods per page.
        assertEquals(LIST + "?pageIndex=1&pageSize=9", api.takeRequest("weixin", LIST).getPath());

        api.respond("weixin", "GET", LIST, goods(3));
        adapter.getLoadMoreModule().loadMoreToLoading();
        // The three new goods are appended to the nine already shown: 9 + 3 = 12.
        TestSession.await(() -> adapter.getData().size() == 12);
        assertEquals(12, adapter.getData().size());
        // The second request asks for page index 2 with the same page size.
        assertEquals(LIST + "?pageIndex=2&pageSize=9", api.takeRequest("weixin", LIST).getPath());
    }
}
