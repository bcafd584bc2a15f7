/*
 * Robolectric tests of the app's dialogs. They open the agreement links in the splash dialog,
 * check the ambassador form's phone validation, wait for the ID-card dialog to enable confirm,
 * page through order photos with their labels, and open an order from a donation record row. Every
 * dialog except the splash one is built on the activity field, and taps are followed by an idle of
 * the main looper wherever the result is posted.
 */
package com.qualador.ace.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.qualador.ace.ApiConfig;
import com.qualador.ace.R;
import com.qualador.ace.common.webview.NormalWebActivity;
import com.qualador.ace.entiry.DonateDetailInfo;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.module.order.MachineOrderDetailActivity;
import com.qualador.ace.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void everyAgreementLinkOpensItsPage() throws Exception {
        // The splash screen starts while a local ApiServer is running; the server closes when the
        // block ends.
        try (ApiServer api = ApiServer.start(null)) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The latest dialog is the agreement dialog that the splash screen shows on start.
            TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.agreementText);
            Spanned spans = (Spanned) text.getText();
            // Each link text is paired with the address its page should load: two under the API
            // base URL and one local asset.
            String[][] links = {{"《用户协议》", ApiConfig.getBaseUrl() + "law/agreement"},
                    {"《隐私政策》", ApiConfig.getBaseUrl() + "law/privacy"},
                    {"《个人信息共享清单》", "file:///android_asset/user_permission_list.html"}};
            for (String[] link : links) {
                // A link text may appear more than once, so every occurrence is clicked; the span
                // is read at the first character, and the search resumes one character later.
                for (int at = spans.toString().indexOf(link[0]); at >= 0; at = spans.toString().indexOf(link[0], at + 1)) {
                    spans.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
                    Intent page = shadowOf(splash).getNextStartedActivity();
                    assertEquals(NormalWebActivity.class.getName(), page.getComponent().getClassName());
                    // The failure message names the link and its position, so a wrong occurrence
                    // can be found.
                    assertEquals(link[0] + " at " + at, link[1], page.getStringExtra("url"));
                }
            }
        }
    }

    @Test
    public void ambassadorFormChecksThePhoneThenSubmits() {
        InfoFormDialog form = new InfoFormDialog(activity);
        String[] sent = new String[1];
        form.setOnSubmitListener((name, idCard, phone, gender) -> sent[0] = name + "|" + idCard + "|" + phone + "|" + gender);
        form.show();
        // Submitting the empty form shows the incomplete-form toast.
        assertEquals("请完善信息后再提交", submit(form));

        ((EditText) form.findViewById(R.id.et_name)).setText(" Li Lei ");
        ((EditText) form.findViewById(R.id.et_id_card)).setText("11010119900307123X");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("1380000000");
        // Choosing male_option is sent as gender "1" in the callback checked below.
        form.findViewById(R.id.male_option).performClick();
        // The ten-digit number is refused with "手机号错误", and the listener is not called.
        assertEquals("手机号错误", submit(form));
        assertNull(sent[0]);

        ((EditText) form.findViewById(R.id.et_phone_number)).setText("13800000000");
        submit(form);
        // The name typed with surrounding spaces reaches the listener trimmed.
        assertEquals("Li Lei|11010119900307123X|13800000000|1", sent[0]);
    }

    /**
     * Clicks submit, idles so the toast is posted, and returns the latest toast; if the click
     * shows none, an earlier toast comes back, so callers that check the listener ignore the
     * value.
     */
    private static String submit(InfoFormDialog form) {
        form.findViewById(R.id.submitTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void idCardConfirmWaitsForNameAndWholeNumber() {
        CodeInputDialog dialog = new CodeInputDialog(activity);
        String[] sent = new String[1];
        dialog.setListener((idCard, name) -> sent[0] = idCard + "|" + name);
        dialog.show();
        View confirm = dialog.findViewById(R.id.tvConfirm);
        // Confirm starts disabled while both fields are empty.
        assertFalse(confirm.isEnabled());
        EditText name = dialog.findViewById(R.id.etFirst);
        // Masking with TYPE_MASK_CLASS compares only the input class, so the name field is plain
        // text, whatever its flags.
        assertEquals(InputType.TYPE_CLASS_TEXT, name.getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals("请输入真实姓名", name.getHint().toString());
        assertEquals("请输入身份证号", ((EditText) dialog.findViewById(R.id.etSecond)).getHint().toString());
        name.setText("张三");
        ((EditText) dialog.findViewById(R.id.etSecond)).setText("110101199003071");
        // A 15-character ID number keeps confirm disabled; the 18-character one with a trailing X
        // enables it.
        assertFalse(confirm.isEnabled());

        ((EditText) dialog.findViewById(R.id.etSecond)).setText("11010119900307123X");
        confirm.performClick();
        // The listener gets the ID number first and the name second.
        assertEquals("11010119900307123X|张三", sent[0]);
    }

    @Test
    public void orderPhotosArePagedWithTheirCheckLabels() {
        List<TradeOrderListInfo.AttachmentDTOList> photos = new ArrayList<>();
        // The photo types are given as 3, 1, 2, and the dialog opens at index 1.
        for (String type : new String[]{"3", "1", "2"}) {
            photos.add(new TradeOrderListInfo.AttachmentDTOList("http://127.0.0.1:9/p" + type + ".jpg", type, "", "0"));
        }
        ImagePagerDialog dialog = new ImagePagerDialog(activity, photos, 1);
        dialog.show();
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // With current item 1 and the default offscreen limit of one, pages 0 to 2 are all
        // attached; a TreeMap sorts the labels, since child order need not match page order.
        Map<String, View> pages = new TreeMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            pages.put(((TextView) page.findViewById(R.id.indexStatus)).getText() + " " + ((TextView) page.findViewById(R.id.status)).getText(), page);
        }
        assertEquals("[1/3 质检前, 2/3 质检后, 3/3 违禁物框]", pages.keySet().toString());
        // Tapping a photo page dismisses the dialog.
        pages.get("2/3 质检后").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void donationRecordRowOpensItsOrder() {
        DonateDetailInfo info = new Gson().fromJson("{\"mineDonateRecords\":[{\"donateTime\":\"2021-03-01\",\"donatePoints\":\"20\",\"orderCode\":\"O1\"},"
                + "{\"donateTime\":\"2021-03-02\",\"donatePoints\":\"30\",\"orderCode\":\"O2\"}]}", DonateDetailInfo.class);
        DonateRecordDialog dialog = new DonateRecordDialog(activity, info.getMineDonateRecords());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dialog.findViewById(R.id.rv);
        // After idling, both records are laid out as rows, and row 1 is the second record.
        assertEquals(2, rows.getChildCount());
        assertEquals("30", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_donate_points)).getText().toString());

        // Tapping a row starts the order screen from the owning activity with that row's order
        // code, and closes the dialog.
        rows.getChildAt(1).performClick();

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MachineOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O2", order.getStringExtra("orderCode"));
        assertFalse(dialog.isShowing());
    }
}
