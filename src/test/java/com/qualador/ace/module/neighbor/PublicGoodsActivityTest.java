/*
 * Robolectric tests for the screen that publishes or edits a goods item, with pictures uploaded to
 * an object store emulated by a second MockWebServer. setUp serves one label and starts that
 * server. It points OssUploader at the server through system properties and clears the uploader's
 * cached instance, so the next use is built from those properties. tearDown stops the server and
 * removes the properties. The tests pass through the validation toasts, the scope chosen in
 * WhoCanWatchActivity, and picture picking done by answering the selector intent. They then check
 * the upload and the publish or edit request.
 */
package com.qualador.ace.module.neighbor;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.await;
import static com.qualador.ace.TestSession.layOut;
import static com.qualador.ace.module.neighbor.GoodsDetailActivityTest.C2C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.util.OssUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PublicGoodsActivityTest {
    @Rule
    public final TestApi api = new TestApi().signedIn();
    /** The object store that OssUploader puts pictures into. */
    private final MockWebServer oss = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        api.respond("c2c", "GET", C2C + "label/query", ok("[{\"labelCode\":\"L1\",\"labelDesc\":\"九成新\"}]"));
        oss.start();
        System.setProperty("ace.oss.endpoint", "http://127.0.0.1:" + oss.getPort());
        System.setProperty("ace.oss.bucket", "goods");
        System.setProperty("ace.oss.accessKeyId", "id");
        System.setProperty("ace.oss.accessKeySecret", "secret");
        // Nulls the static "instance" field through reflection. Otherwise an uploader built in an
        // earlier test could keep that test's endpoint and port.
        Field single = OssUploader.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        oss.shutdown();
        // These are the same four keys that setUp sets.
        for (String key : new String[]{"endpoint", "bucket", "accessKeyId", "accessKeySecret"}) {
            System.clearProperty("ace.oss." + key);
        }
    }

    /** Picks a picture through the image selector that the add cell opens. */
    private static void pickPicture(PublicGoodsActivity screen) throws Exception {
        RecyclerView pictures = screen.findViewById(R.id.rv_Picture);
        layOut(pictures, 1000);
        // The last cell of the picture grid is the add cell, whose click starts the image
        // selector.
        pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.iv_Main).performClick();
        Intent selector = shadowOf(screen).getNextStartedActivity();
        // The three-byte content is never checked. Only its path matters, returned as the single
        // entry of "select_result".
        File picture = File.createTempFile("goods", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
    }

    /** Publishes, and lets the uploads, the answer and the screen's closing delay run. */
    private static void submit(PublicGoodsActivity screen) {
        screen.findViewById(R.id.tv_Publish).performClick();
        // Each poll advances the main looper by 100 ms, so posted and delayed work, including the
        // closing delay, gets to run before isFinishing is checked.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
        assertTrue(screen.isFinishing());
    }

    @Test
    public void publishesWithScopeLabelPictureAndPrice() throws Exception {
        // One recent community, M1, which feeds the scope choices in WhoCanWatchActivity.
        api.respond("c2c", "GET", C2C + "get_recently_community", ok("[{\"communityCode\":\"M1\",\"communityName\":\"一号小区\",\"cityCode\":\"3101\",\"areaCode\":\"310101\"}]"));
        api.respond("c2c", "POST", C2C + "publish", ok("\"C9\""));
        // One canned reply with an ETag for the single picture upload.
        oss.enqueue(new MockResponse().setHeader("ETag", "\"E1\""));
        PublicGoodsActivity screen = Robolectric.buildActivity(PublicGoodsActivity.class).setup().get();
        LinearLayout tips = screen.findViewById(R.id.ll_Tips);
        // The one label, L1, appears as one tip. Tapping it selects it, and it later shows in the
        // body as labelList ["L1"].
        await(() -> tips.getChildCount() == 1);
        tips.getChildAt(0).findViewById(R.id.tv_Tips).performClick();

        screen.findViewById(R.id.ll_Look).performClick();
        Intent scope = shadowOf(screen).getNextStartedActivity();
        // The scope screen is built from the captured intent, and its result is handed back by
        // hand with receiveResult.
        WhoCanWatchActivity who = Robolectric.buildActivity(WhoCanWatchActivity.class, scope).setup().get();
        LinearLayout communities = who.findViewById(R.id.ll_Communities);
        // Two rows are expected. Row 0 is M1 with the only-this-community label.
        await(() -> communities.getChildCount() == 2);
        assertEquals("一号小区 仅本小区", ((TextView) communities.getChildAt(0)).getText().toString());
        communities.getChildAt(0).performClick();
        // Choosing a row sets result code 1000, which the publish screen receives as the chosen
        // scope.
        assertEquals(1000, shadowOf(who).getResultCode());
        shadowOf(screen).receiveResult(scope, 1000, shadowOf(who).getResultIntent());
        assertEquals("仅本小区", ((TextView) screen.findViewById(R.id.tv_SelectAddress)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_Desc)).setText("旧书");
        ((EditText) screen.findViewById(R.id.et_Money)).setText("12");
        // With a description and a price but no picture yet, publishing must stop at the picture
        // toast.
        screen.findViewById(R.id.tv_Publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());

        pickPicture(screen);
        ((EditText) screen.findViewById(R.id.et_Money)).setText("100001");
        screen.findViewById(R.id.tv_Publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商品金额不能大于100000", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_Money)).setText("12");
        submit(screen);
        // The upload is a PUT under the bucket set in setUp, with a key starting android/user/.
        // The publish body must carry that key.
        RecordedRequest upload = oss.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(upload.getPath(), upload.getMethod().equals("PUT") && upload.getPath().startsWith("/goods/android/user/"));
        RecordedRequest publish = api.takeRequest("c2c", C2C + "publish");
        String body = publish.getBody().readUtf8();
        assertEquals("POST", publish.getMethod());
        assertTrue(body, body.contains("\"desc\":\"旧书\"") && body.contains("\"labelList\":[\"L1\"]")
                && body.contains("\"communityCode\":\"M1\"") && body.contains("android/user/"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingReplacesThePictureAndSavesUnderTheGoodsCode() throws Exception {
        // The canned detail gains one existing picture. After that picture is deleted and a new
        // one picked, the edit body must not contain the old address.
        api.respond("c2c", "GET", C2C + "C1/detail", GoodsDetailActivityTest.detail("C1").replace("\"attachmentList\":[]", "\"attachmentList\":[\"http://img.example/1.jpg\"]"));
        api.respond("c2c", "POST", C2C + "C1/edit", ok("\"C1\""));
        oss.enqueue(new MockResponse().setHeader("ETag", "\"E2\""));
        PublicGoodsActivity screen = Robolectric.buildActivity(PublicGoodsActivity.class, new Intent().putExtra("productCode", "C1")).setup().get();
        EditText desc = screen.findViewById(R.id.et_Desc);
        await(() -> "旧书".contentEquals(desc.getText()));
        // Visible range "0" from the detail is shown with the same label as the scope picked in
        // the first test.
        assertEquals("仅本小区", ((TextView) screen.findViewById(R.id.tv_SelectAddress)).getText().toString());

        RecyclerView pictures = screen.findViewById(R.id.rv_Picture);
        layOut(pictures, 1000);
        // Child 0 is the existing picture, and its delete button removes it from the grid.
        pictures.getChildAt(0).findViewById(R.id.iv_Delete).performClick();
        pickPicture(screen);
        submit(screen);
        RecordedRequest edit = api.takeRequest("c2c", C2C + "C1/edit");
        assertEquals("POST " + C2C + "C1/edit", edit.getMethod() + " " + edit.getPath());
        String body = edit.getBody().readUtf8();
        assertTrue(body, body.contains("\"code\":\"C1\"") && !body.contains("img.example"));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLonePointAsPriceAsksForThePriceAndUploadsNothing() throws Exception {
        api.respond("c2c", "GET", C2C + "C1/detail", GoodsDetailActivityTest.detail("C1"));
        PublicGoodsActivity screen = Robolectric.buildActivity(PublicGoodsActivity.class, new Intent().putExtra("productCode", "C1")).setup().get();
        EditText desc = screen.findViewById(R.id.et_Desc);
        await(() -> "旧书".contentEquals(desc.getText()));
        pickPicture(screen);
        ((EditText) screen.findViewById(R.id.et_Money)).setText(".");
        screen.findViewById(R.id.tv_Publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入商品金额", ShadowToast.getTextOfLatestToast());
        assertNull(oss.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS));
    }
}
