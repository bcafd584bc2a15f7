/*
 * Robolectric test of the community feed and post detail against canned weixin responses. It pages
 * the feed, likes a post in the list and opens its detail. It then likes the post there, checks
 * that the feed reloads, and finally sends a signed-out like to the login screen. The screens fire
 * several weixin requests in no fixed order. The next helper therefore keeps requests it has taken
 * but not yet matched, and returns the first one for a path, so assertions can read requests out
 * of order. A matched request is removed from that store, so a second call for the same path gets
 * the following request.
 */
package com.qualador.ace.module.community;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.find;
import static com.qualador.ace.TestSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Detail payload template. The two %s slots set hasPraise and praiseCount, so the detail can
     * be served unliked first and liked later.
     */
    static final String DETAIL = "{\"code\":\"C1\",\"title\":\"Post\",\"content\":\"text\",\"createDt\":\"d\",\"hasPraise\":%s,"
            + "\"praiseCount\":%s,\"length\":1,\"width\":1,\"praiseUsers\":[],\"attachments\":[{\"attachmentUrl\":\"a1\"}]}";
    /**
     * Requests already taken from the server that no next call has claimed yet, in arrival order.
     */
    private final List<RecordedRequest> skipped = new ArrayList<>();
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Builds an ok feed page of count posts numbered from the value of from. For example, page(11,
     * 3) gives posts C11, C12 and C13, each with cover uN and attachment type 1.
     */
    private static String page(int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // A comma goes before every item except the first so the array stays valid JSON.
            items.append(i == from ? "" : ",").append("{\"code\":\"C").append(i).append("\",\"title\":\"T").append(i)
                    .append("\",\"praiseCount\":\"0\",\"hasPraise\":false,\"coverUrl\":\"u").append(i)
                    .append("\",\"attachmentType\":\"1\",\"length\":300,\"width\":100}");
        }
        return ok("[" + items + "]");
    }

    /** The first request to path that weixin got, in any order with the others. */
    private RecordedRequest next(String path) throws InterruptedException {
        while (true) {
            // Earlier unclaimed requests are checked first. Removing inside the loop works only
            // because the method returns right after.
            for (RecordedRequest r : skipped) {
                if (r.getPath().startsWith(path)) {
                    skipped.remove(r);
                    return r;
                }
            }
            RecordedRequest request = api.takeRequest("weixin");
            // A null from takeRequest means nothing more arrived, so the wanted request was never
            // sent.
            if (request == null) {
                throw new AssertionError("no request to " + path);
            }
            skipped.add(request);
        }
    }

    @Test
    public void feedPagesAndOpensDetailWhereALikeReloads() throws Exception {
        api.respond("weixin", "GET", "/community_content/query", page(1, 10));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.await(() -> find(main.getSupportFragmentManager(), CommunityFragment.class) != null);
        RecyclerView list = find(main.getSupportFragmentManager(), CommunityFragment.class).getView().findViewById(R.id.rv_Community);
        CommunityAdapter adapter = (CommunityAdapter) list.getAdapter();
        TestSession.await(() -> adapter.getData().size() == 10);
        assertEquals("1", next("/community_content/query").getRequestUrl().queryParameter("pageIndex"));

        api.respond("weixin", "GET", "/community_content/query", page(11, 3));
        // Lets the list lay out before it is scrolled to the end, which starts loading the next
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Each check advances the main looper by 60 ms so the load-more work can run between
        // polls.
        TestSession.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            return adapter.getData().size() == 13;
        });
        assertEquals(13, adapter.getData().size());
        assertEquals("2", next("/community_content/query").getRequestUrl().queryParameter("pageIndex"));
        // The second page brings only 3 posts, and after it the adapter reports the End status.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        list.scrollToPosition(0);
        View first = row(list, 0);
        // The like posts type 0 to update_praise and sets the count to 1. The row is looked up
        // again before reading because the view may have been rebound.
        first.findViewById(R.id.like_image).performClick();
        first = row(list, 0);
        assertEquals("1", ((TextView) first.findViewById(R.id.likeNumber)).getText().toString());
        assertTrue(next("/user_action/C1/update_praise").getBody().readUtf8().contains("\"type\":\"0\""));
        first.performClick();
        // The detail intent carries the post code, the attachment type and the cover from the feed
        // item.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("C1", open.getStringExtra("communityId"));
        assertEquals("1", open.getStringExtra("communityType"));
        assertEquals("u1", open.getStringExtra("communityCover"));

        api.respond("weixin", "GET", "/community_content/C1/detail", ok(String.format(DETAIL, "false", "0")));
        api.respond("weixin", "POST", "/user_action/C1/read", ok("\"\""));
        api.respond("weixin", "POST", "/user_action/C1/update_praise", ok("\"\""));
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, open).setup().get();
        TextView likes = detail.findViewById(R.id.tv_BottomLickCount);
        // With praiseCount 0, the bottom bar shows the like label instead of a number.
        TestSession.await(() -> likes.getText().toString().equals("点赞"));
        assertEquals("Post", ((TextView) detail.findViewById(R.id.tv_Title)).getText().toString());
        // Opening the detail also posts a read for the post.
        next("/user_action/C1/read");

        // Served after the like, so the reloaded detail shows one like.
        api.respond("weixin", "GET", "/community_content/C1/detail", ok(String.format(DETAIL, "true", "1")));
        detail.findViewById(R.id.cl_Like).performClick();
        TestSession.await(() -> likes.getText().toString().equals("1"));
        assertTrue(next("/user_action/C1/update_praise").getBody().readUtf8().contains("\"type\":\"0\""));
        // A like in the detail also makes the feed reload from page 1.
        assertEquals("1", next("/community_content/query").getRequestUrl().queryParameter("pageIndex"));

        // Once signed out, a like tap opens the login screen.
        UserPrefs.Companion.getInstance().setLoginStatus(false);
        detail.findViewById(R.id.cl_Like).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
