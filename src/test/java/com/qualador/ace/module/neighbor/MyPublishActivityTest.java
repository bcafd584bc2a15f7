/*
 * Robolectric tests for the screen that lists the signed-in user's own goods on its first tab. One
 * test serves a full page of 20 goods, checks the request, opens the first row and takes that item
 * off the shelf from the row's menu. It expects the list to drop to 19. The other test serves an
 * empty page and expects the no-data panel with the first tab's note.
 */
package com.qualador.ace.module.neighbor;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static com.qualador.ace.TestSession.layOut;
import static com.qualador.ace.module.neighbor.GoodsDetailActivityTest.C2C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.module.neighbor.adapter.GoodsAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {
    private static final String MINE = C2C + "mine_publish_list_page";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Test
    public void firstTabListsMyGoodsOpensOneAndTakesItOff() throws Exception {
        // Builds goods C1 to C20, all with status "0", so the page is exactly as long as the
        // requested pageSize of 20. The comma goes before every item after the first.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"productCode\":\"C").append(i).append("\",\"desc\":\"旧书").append(i).append("\",\"price\":\"12\",\"status\":\"0\"}");
        }
        api.respond("c2c", "POST", MINE, ok("[" + page + "]"));
        api.respond("c2c", "POST", C2C + "C1/off_product", ok("\"\""));
        MyPublishActivity screen = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_PublishGoods);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        // Waits on the adapter's data rather than on views, because the list is laid out later.
        await(() -> goods.getData().size() == 20);
        // The first c2c request is the list page. Its body asks for status "0" on the first tab,
        // with page numbers sent as strings.
        RecordedRequest first = api.takeRequest("c2c");
        assertEquals(MINE, first.getPath());
        String body = first.getBody().readUtf8();
        assertTrue(body, body.contains("\"status\":\"0\"") && body.contains("\"pageIndex\":\"1\"") && body.contains("\"pageSize\":\"20\""));

        layOut(list, 1920);
        View row = list.getChildAt(0);
        assertEquals("旧书1", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1", detail.getStringExtra("code"));
        // The row opens the detail in owner mode, as GoodsDetailActivityTest's open() does.
        assertTrue(detail.getBooleanExtra("isMy", false));

        // ll_Op opens the row's menu. shareTv followed by the positive button takes C1 off the
        // shelf.
        row.findViewById(R.id.ll_Op).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareTv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the confirmed action sends its request and the list update is applied
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest off = api.takeRequest("c2c");
        assertEquals("POST " + C2C + "C1/off_product", off.getMethod() + " " + off.getPath());
        // The item is removed from the adapter's data, which goes from 20 to 19.
        assertEquals(19, goods.getData().size());
    }

    @Test
    public void emptyTabSaysSo() {
        api.respond("c2c", "POST", MINE, ok("[]"));
        MyPublishActivity screen = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        TextView note = screen.findViewById(R.id.tv_NoDataPublish);
        // The note text expected when the first tab has no goods.
        await(() -> "暂无审核中二手物品".contentEquals(note.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_NoData).getVisibility());
    }
}
