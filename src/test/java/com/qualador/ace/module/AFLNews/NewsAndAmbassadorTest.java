/*
 * Covers the news list and the community ambassador screens against a TestApi rule built with
 * signedIn. Each test stubs the endpoint it needs, builds the activity, and waits with
 * TestSession.await until the answer reaches the views or the view model. It then checks what is
 * shown, what was sent and which activity is started. The sign-up test sends the form twice
 * through its dialog: first against a code 500 answer and then against a successful one, so that
 * the success block appears only after the second submit.
 */
package com.qualador.ace.module.AFLNews;

import static com.qualador.ace.TestApi.ok;
import static com.qualador.ace.TestSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.R;
import com.qualador.ace.TestApi;
import com.qualador.ace.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NewsAndAmbassadorTest {
    /**
     * JUnit builds a new rule for each test, so stubbed answers never carry over between tests.
     */
    @Rule
    public final TestApi api = new TestApi().signedIn();

    @Test
    public void newsRowsOpenTheirFirstImage() {
        // Two news items are stubbed, and the first has two images; clicking its row is expected
        // to pass on only the first image.
        api.respond("static", "GET", "/news/news.json", ok("{\"news\":["
                + "{\"title\":\"A\",\"releaseTime\":\"d1\",\"headImage\":\"h1\",\"images\":[\"i1\",\"i2\"]},"
                + "{\"title\":\"B\",\"releaseTime\":\"d2\",\"headImage\":\"h2\",\"images\":[\"i3\"]}]}"));
        AFLNewsActivity news = Robolectric.buildActivity(AFLNewsActivity.class).setup().get();
        // Waits on the adapter's data rather than on the views, because the list is filled only
        // after the stubbed answer arrives.
        TestSession.await(() -> news.newAdapter.getData().size() == 2);

        View first = row(news.findViewById(R.id.rl_News), 0);
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_NewsTitle)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("i1", detail.getStringExtra("imgUrl"));
        // Building the detail screen from the captured intent checks that it can start with only
        // the imgUrl extra.
        Robolectric.buildActivity(NewsDetailActivity.class, detail).setup();
    }

    @Test
    public void ambassadorVideosListAndLeadToSignUp() throws Exception {
        api.respond("weixin", "GET", "/activity/community_ambassador/get_community_ambassador_videos", ok("["
                + "{\"videoUrl\":\"v1\",\"videoCoverUrl\":\"c1\",\"videoTitle\":\"First\"},"
                + "{\"videoUrl\":\"v2\",\"videoCoverUrl\":\"c2\",\"videoTitle\":\"Second\"}]"));
        // The pointCode P7 given to the screen must be forwarded as a query parameter of the video
        // request.
        Intent intent = new Intent().putExtra("pointCode", "P7");
        CharityVideoActivity videos = Robolectric.buildActivity(CharityVideoActivity.class, intent).setup().get();
        TextView count = videos.findViewById(R.id.tv_Count);
        // The counter shows a slash followed by the video total, so two videos give /2.
        TestSession.await(() -> count.getText().toString().equals("/2"));

        assertEquals("/2", count.getText().toString());
        assertEquals("First", ((TextView) videos.findViewById(R.id.tv_VideoTitle)).getText().toString());
        assertEquals("P7", api.takeRequest("weixin").getRequestUrl().queryParameter("pointCode"));
        videos.findViewById(R.id.ll_Check).performClick();
        assertEquals(CharityAmbassadorActivity.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpShowsExistingApplication() {
        // An existing application in the answer makes the screen show the filled-in info block and
        // hide the community info.
        api.respond("weixin", "GET", "/activity/community_ambassador/get_apply_form", ok(
                "{\"userName\":\"Li\",\"userAge\":\"30\",\"userPhone\":\"13800000000\",\"isTimeEnough\":\"1\",\"userCode\":\"U1\"}"));
        CharityAmbassadorActivity form = Robolectric.buildActivity(CharityAmbassadorActivity.class).setup().get();
        TextView name = form.findViewById(R.id.tv_Name);
        TestSession.await(() -> name.getText().toString().equals("Li"));

        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_Baomin_Info).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_CommunityInfo).getVisibility());
        // An isTimeEnough value of 1 maps to the text asserted on tv_Yes.
        assertEquals("是", ((TextView) form.findViewById(R.id.tv_Yes)).getText().toString());
    }

    @Test
    public void signUpSucceedsOnlyOnA200() throws Exception {
        // The first submit gets a code 500 answer with a message, which the screen must not treat
        // as success.
        api.respond("weixin", "POST", "/activity/community_ambassador/submit_apply_form",
                "{\"code\":500,\"message\":\"busy\",\"resultMessage\":\"\",\"data\":null}");
        CharityAmbassadorActivity form = Robolectric.buildActivity(CharityAmbassadorActivity.class).setup().get();
        form.findViewById(R.id.tv_EditName).performClick();
        // Clicking the name opens the form dialog; its fields are filled and the male option is
        // chosen before submitting.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Li");
        ((EditText) dialog.findViewById(R.id.et_id_card)).setText("30");
        ((EditText) dialog.findViewById(R.id.et_phone_number)).setText("13800000000");
        dialog.findViewById(R.id.male_option).performClick();
        dialog.findViewById(R.id.submitTv).performClick();
        // Idling lets the submit request go out before the recorded request is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest sent = api.takeRequest("weixin", "/activity/community_ambassador/submit_apply_form");
        assertTrue(sent.getBody().readUtf8().contains("\"userName\":\"Li\""));
        // Asking with the screen as owner and with its own factory returns the same
        // CharityViewModel the screen uses, so its live data shows the answer the screen received.
        CharityViewModel model = new ViewModelProvider(form, form.viewModelFactory).get(CharityViewModel.class);
        // Waiting for code 500 makes sure the failed answer has been handled before the test
        // checks that the screen did not switch to success.
        TestSession.await(() -> model.getCommunityLiveData().getValue().getCode() == 500);
        assertEquals(View.GONE, form.findViewById(R.id.ll_SubmitSuccess).getVisibility());
        // The entered name stays on the screen after the failure.
        assertEquals("Li", ((TextView) form.findViewById(R.id.tv_EditName)).getText().toString());

        // The same path is stubbed again with a success answer. The reopened dialog still holds
        // the earlier entries, so only submit is clicked.
        api.respond("weixin", "POST", "/activity/community_ambassador/submit_apply_form", ok("\"\""));
        form.findViewById(R.id.tv_EditName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTv).performClick();
        TestSession.await(() -> form.findViewById(R.id.ll_SubmitSuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.ll_CommunityInfo).getVisibility());
    }
}
