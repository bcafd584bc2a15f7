/*
 * Shows a full-screen consent dialog whose body comes from a string resource, with the user
 * agreement, privacy and personal information titles in it colored and made clickable. The
 * constructor does all the setup: it inflates the layout, styles the text through addLink, wires
 * both buttons to the listener and sizes the window. Tapping a link opens NormalWebActivity with
 * the matching URL. Agreeing notifies the listener and closes the dialog, while refusing only
 * notifies it. show() needs the context to be an Activity.
 */
package com.qualador.ace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualador.ace.ApiConfig;
import com.qualador.ace.R;
import com.qualador.ace.common.webview.NormalWebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

/**
 * 隐私协议弹框
 */
public class AgreementDialog extends Dialog {
    /**
     * Used for the color lookup, the link intents and the isFinishing check in show(); that check
     * casts it, so it must be an Activity.
     */
    private Context context;


    private TextView agreementText;
    private TextView agreeButton;
    private TextView declineButton;
    /**
     * Starts out holding the same text as fullText; addLink puts spans on it, and it is set on
     * agreementText only after all links are added.
     */
    private SpannableStringBuilder spanBuilder;
    /**
     * addLink searches this plain text for title positions, which match spanBuilder because the
     * builder holds exactly this text.
     */
    private String fullText;
    private AgreementListener listener;

    /**
     * Titles must appear verbatim in the agreement string, because addLink finds them by exact
     * substring search.
     */
    private String privacyTitle = "《隐私政策》";
    private String userAgreementTitle = "《用户协议》";
    private String personalInfoTitle = "《个人信息共享清单》";

    /**
     * Both web URLs are built from ApiConfig's base URL when the dialog is constructed.
     */
    private String agreementUrl = ApiConfig.INSTANCE.getBaseUrl() + "law/agreement";
    private String privacyUrl =  ApiConfig.INSTANCE.getBaseUrl() + "law/privacy";
    /**
     * Served from the app's assets folder through the file URL scheme, not from the server.
     */
    private String permissionListUrl =  "file:///android_asset/user_permission_list.html";

    public interface AgreementListener {
        void onAgree();
        void onRefuse();
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public AgreementDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The decor view is passed only so the root's layout parameters are resolved; false leaves
        // it unattached until setContentView below.
        View layout = inflater.inflate(R.layout.dialog_agreement, (ViewGroup) getWindow().getDecorView(), false);
        agreementText = layout.findViewById(R.id.agreementText);
        agreeButton = layout.findViewById(R.id.agree);
        declineButton = layout.findViewById(R.id.decline);
        spanBuilder = new SpannableStringBuilder();
        fullText = context.getString(R.string.agreement);
        spanBuilder.append(fullText);

        // Method to add clickable links
        addLink(userAgreementTitle, 0, agreementUrl);
        // Searching from just past the first match finds the second occurrence. For a title found
        // at 12 with length 6, the search starts at 18. The agreement string must hold the user
        // agreement title twice, the privacy title three times and the personal information title
        // twice. If an occurrence is missing, indexOf returns -1 and setSpan throws.
        addLink(userAgreementTitle, fullText.indexOf(userAgreementTitle) + userAgreementTitle.length(), agreementUrl);
        addLink(privacyTitle, 0, privacyUrl);
        addLink(privacyTitle, fullText.indexOf(privacyTitle) + privacyTitle.length(), privacyUrl);
        // The inner indexOf finds the second privacy title, so this search starts after it and
        // marks the third.
        addLink(privacyTitle, fullText.indexOf(privacyTitle, fullText.indexOf(privacyTitle) + privacyTitle.length()) + privacyTitle.length(), privacyUrl);
        addLink(personalInfoTitle, 0, permissionListUrl);
        addLink(personalInfoTitle, fullText.indexOf(personalInfoTitle) + personalInfoTitle.length(), permissionListUrl);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // do not respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spanBuilder);
        // The listener is notified before the dialog closes.
        agreeButton.setOnClickListener(v -> {
            listener.onAgree();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Refusing leaves the dialog open; closing it is up to the listener.
        declineButton.setOnClickListener(v -> {
            listener.onRefuse();
        });
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window fills the screen, with content centered.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Outside taps do not close it, so the user has to choose a button.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Covers the first occurrence of text at or after startIndex with two spans. One is a
     * brand-colored foreground. The other is a clickable span that starts NormalWebActivity with
     * url under the "url" extra. Both spans share the same exclusive range.
     */
    private void addLink(String text, int startIndex, String url) {
        spanBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.brand)),
                fullText.indexOf(text, startIndex), fullText.indexOf(text, startIndex)
                        + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View widget) {
                                    Intent intent = new Intent(context, NormalWebActivity.class);
                                    intent.putExtra("url", url);
                                    context.startActivity(intent);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Removes the default link underline; the color comes from the
                                // separate ForegroundColorSpan.
                                ds.setUnderlineText(false);
                            }
                        }, fullText.indexOf(text, startIndex), fullText.indexOf(text, startIndex)
                              + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Must be called before either button is tapped, because both click handlers call the listener
     * without a null check.
     */
    public void setListener(AgreementListener listener) {
        this.listener = listener;

    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * 显示弹框
     */
    @Override
    public void show() {
        // 宿主 Activity 已结束时不显示
        if (((Activity) context).isFinishing()) {
            return;
        }
        // 显示前暂设为不可获取焦点，显示后恢复
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // Cleared right after super.show(), so the window becomes focusable again once it has been
        // added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
