/*
 * Robolectric tests for the goods detail screen when it is opened by the goods' owner, against the
 * "c2c" gateway. setUp registers the detail and comment responses, and open() starts the screen
 * with code C1 and isMy true. open() then waits for the owner's nickname, so every later tap acts
 * on loaded data. Each test registers its extra endpoint before opening the screen. The tests
 * drive the owner menu, replies, comment deletion, goods deletion and an expired session. next()
 * drains the shared request queue up to the first match, so requests read before it are lost to
 * later calls.
 */
package com.qualador.ace.module.neighbor;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static com.qualador.ace.TestSession.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * Package-private, like detail(), because the other neighbour tests reuse the gateway prefix
     * and the canned detail.
     */
    static final String C2C = "/afl-c2c-business-gateway-service/neighbor_idle_product/";
    @Rule
    public final TestApi api = new TestApi().signedIn();

    /**
     * Status "1" is expected to show the published label, and the single visible-range entry names
     * community M1. PublicGoodsActivityTest rewrites the literal empty attachmentList by string
     * replacement, so that text must stay exactly as it is.
     */
    static String detail(String code) {
        return ok("{\"productCode\":\"" + code + "\",\"userCode\":\"U1\",\"userNickName\":\"Owner\",\"price\":\"12.00\",\"desc\":\"旧书\","
                + "\"attachmentList\":[],\"labelList\":[],\"coverWidth\":100,\"coverHeight\":100,\"status\":\"1\","
                + "\"visibleList\":[{\"visibleRange\":\"0\",\"communityCode\":\"M1\",\"communityName\":\"一号小区\"}]}");
    }

    @Before
    public void setUp() {
        api.respond("c2c", "GET", C2C + "C1/detail", detail("C1"));
        // One comment, K1 by U2. Together with the header row, the adapter then holds two items,
        // which comments() waits for.
        api.respond("c2c", "POST", C2C + "comment/list_page", ok("[{\"commentCode\":\"K1\",\"userCode\":\"U2\",\"userNickName\":\"Neighbour\","
                + "\"comment\":\"还在吗\",\"commentDate\":\"\"}]"));
    }

    private GoodsDetailActivity open() {
        Intent intent = new Intent().putExtra("code", "C1").putExtra("isMy", true);
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView owner = screen.findViewById(R.id.tv_PublicName);
        await(() -> "Owner".contentEquals(owner.getText()));
        return screen;
    }

    /** Taps an action of the owner's menu and confirms it. */
    private static void manage(GoodsDetailActivity screen, int action) {
        // Opens the owner's menu, taps the chosen item, then confirms the alert that follows. In
        // these tests shareTv leads to off_product and deleteTv leads to delete.
        screen.findViewById(R.id.tv_Manager).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The header and the comments, laid out. */
    private static RecyclerView comments(GoodsDetailActivity screen) {
        RecyclerView comments = screen.findViewById(R.id.rv_Comment);
        // Item 0 is the goods header, so a count of at least two means the first comment sits at
        // index 1. The 4000 height lays out both rows.
        await(() -> comments.getAdapter().getItemCount() >= 2);
        return layOut(comments, 4000);
    }

    /** The next request for method and path, once the screen has sent it. */
    private RecordedRequest next(String method, String path) throws Exception {
        // Idles the main looper so that queued click handlers send their request before the queue
        // is read. The loop stops on a null take, so a missing request shows up as null for
        // assertNotNull.
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest r;
        do {
            r = api.takeRequest("c2c");
        } while (r != null && !(r.getMethod().equals(method) && r.getPath().equals(C2C + path)));
        return r;
    }

    @Test
    public void showsTheGoodsAndItsCommentsAndTakesThemOffTheShelf() throws Exception {
        api.respond("c2c", "POST", C2C + "C1/off_product", ok("\"\""));
        GoodsDetailActivity screen = open();
        RecyclerView comments = comments(screen);
        // Child 1 is the first comment, because child 0 is the header.
        assertEquals("还在吗", ((TextView) comments.getChildAt(1).findViewById(R.id.tvComment)).getText().toString());
        assertEquals("已发布", ((TextView) screen.findViewById(R.id.tv_Statues)).getText().toString());

        manage(screen, R.id.shareTv);
        // Taking the goods off the shelf is expected to close the screen before the request is
        // checked.
        await(screen::isFinishing);
        assertNotNull(next("POST", "C1/off_product"));
    }

    @Test
    public void repliesToACommentAndTheOwnerDeletesIt() throws Exception {
        api.respond("c2c", "POST", C2C + "comment", ok("\"\""));
        api.respond("c2c", "DELETE", C2C + "comment/K1/delete", ok("\"\""));
        GoodsDetailActivity screen = open();
        View comment = comments(screen).getChildAt(1);
        // Tapping a comment puts the input into reply mode, and the hint then names the commenter.
        comment.performClick();
        EditText input = screen.findViewById(R.id.et_Comment);
        assertEquals("回复 Neighbour：", input.getHint().toString());
        input.setText("便宜点");
        screen.findViewById(R.id.tv_SendComment).performClick();
        String reply = next("POST", "comment").getBody().readUtf8();
        // A reply body must carry the goods code C1 and the replied comment code K1 as well as the
        // text.
        assertTrue(reply, reply.contains("\"C1\"") && reply.contains("\"K1\"") && reply.contains("便宜点"));
        // The cleared input shows that the send has finished.
        await(() -> input.getText().length() == 0);

        // On the owner's screen, a long click on the comment offers deletion, which confirmTv
        // confirms.
        comments(screen).getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        assertNotNull(next("DELETE", "comment/K1/delete"));
    }

    @Test
    public void aNewCommentAfterAReplyIsNotSentAsAReply() throws Exception {
        api.respond("c2c", "POST", C2C + "comment", ok("\"\""));
        GoodsDetailActivity screen = open();
        comments(screen).getChildAt(1).performClick();
        EditText input = screen.findViewById(R.id.et_Comment);
        input.setText("便宜点");
        screen.findViewById(R.id.tv_SendComment).performClick();
        assertTrue(next("POST", "comment").getBody().readUtf8().contains("\"K1\""));
        await(() -> input.getText().length() == 0);

        // tv_Comment starts a plain comment. The next assertion checks that K1 from the previous
        // reply is not carried into it.
        screen.findViewById(R.id.tv_Comment).performClick();
        input.setText("成色如何");
        screen.findViewById(R.id.tv_SendComment).performClick();
        String comment = next("POST", "comment").getBody().readUtf8();
        assertTrue(comment, comment.contains("成色如何") && !comment.contains("K1"));
    }

    @Test
    public void deletingTheGoodsClosesTheScreen() throws Exception {
        api.respond("c2c", "DELETE", C2C + "C1/delete", ok("\"\""));
        GoodsDetailActivity screen = open();
        manage(screen, R.id.deleteTv);
        await(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentFromAnExpiredSessionAsksForLogin() {
        // A raw envelope, not built by ok(), with code 10405012 and null data. It must lead to
        // LoginActivity with the phone-number login type.
        api.respond("c2c", "POST", C2C + "comment", "{\"code\":10405012,\"message\":\"请登录\",\"resultMessage\":\"\",\"data\":null}");
        GoodsDetailActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_Comment)).setText("便宜点");
        screen.findViewById(R.id.tv_SendComment).performClick();
        // peek rather than get, so that the intent is still there for the assertion below.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login_phone_number", login.getStringExtra("login_type"));
    }
}
