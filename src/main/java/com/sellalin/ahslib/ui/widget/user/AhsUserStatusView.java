/*
 * Shows the user area inflated from ahs_user_login_status and switches its parts between logged-in
 * and logged-out states. Callers push data in through setters (name, avatar, phone, balance,
 * message count, delivery info, withdraw threshold). They get child views back through getters so
 * they can attach their own listeners. Every child is found through findCachedView, which keeps
 * each view in a map after the first lookup. purseTransferStatus is the one piece of shared state:
 * setTransferStatus records it and switches the withdraw label and reminder, and setScore reads it
 * to decide whether to update the amount.
 */
package com.sellalin.ahslib.ui.widget.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.dialog.AlertDialog;
import com.sellalin.ahslib.ui.widget.AhsNotificationView;
import com.sellalin.ahslib.ui.widget.CircleImageView;
import com.qualador.ace.widget.LoverTextView;
import com.sellalin.ahslib.util.DateUtils;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * 用户登录状态视图封装类
 *
 */
public final class AhsUserStatusView extends ConstraintLayout {
    /**
     * Maps view ids to the views found for them. It is created on the first lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Starts at 0 and is set by setTransferStatus or setPurseTransferStatus. While it is 2,
     * setScore leaves the amount unchanged.
     */
    private int purseTransferStatus;

    public AhsUserStatusView(Context context) {
        // Passes a null attribute set, so both constructors inflate the same layout.
        this(context, null);
    }

    public AhsUserStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaches the inflated layout to this view, so later findCachedView calls can find its
        // children by id.
        LayoutInflater.from(context).inflate(R.layout.ahs_user_login_status, this, true);
    }

    /**
     * Unlike setLoginState(false), this also hides the message count and the notification view.
     */
    public final void showLoggedOutState() {
        TextView tv_msg_count = (TextView) findCachedView(R.id.tv_msg_count);
        Intrinsics.checkExpressionValueIsNotNull(tv_msg_count, "tv_msg_count");
        tv_msg_count.setVisibility(View.GONE);

        LinearLayout ll_UserNoLogin = (LinearLayout) findCachedView(R.id.ll_UserNoLogin);
        Intrinsics.checkExpressionValueIsNotNull(ll_UserNoLogin, "ll_UserNoLogin");
        ll_UserNoLogin.setVisibility(View.VISIBLE);

        LinearLayout ll_UserLoginInfo = (LinearLayout) findCachedView(R.id.ll_UserLoginInfo);
        Intrinsics.checkExpressionValueIsNotNull(ll_UserLoginInfo, "ll_UserLoginInfo");
        ll_UserLoginInfo.setVisibility(View.GONE);

        AhsNotificationView user_notification = (AhsNotificationView) findCachedView(R.id.user_notification);
        Intrinsics.checkExpressionValueIsNotNull(user_notification, "user_notification");
        user_notification.setVisibility(View.GONE);
        ConstraintLayout cl_UserInfo = (ConstraintLayout) findCachedView(R.id.cl_UserInfo);
        Intrinsics.checkExpressionValueIsNotNull(cl_UserInfo, "cl_UserInfo");
        cl_UserInfo.setVisibility(View.GONE);
    }

    public final void setScore(long band, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Log.d("setScore", String.valueOf(band));
        // 转移状态为 2 时不更新金额
        int status = getPurseTransferStatus();
        // After setTransferStatus(2) or setPurseTransferStatus(2), this method returns before
        // touching tv_Money, while setBalance still writes to it.
        if (status == 2) {
            return;
        }
        LoverTextView tv_Money = (LoverTextView) findCachedView(R.id.tv_Money);
        Intrinsics.checkExpressionValueIsNotNull(tv_Money, "tv_Money");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // band is in hundredths. For example, 12345 becomes 123.45 and is shown as "123.45", and
        // -5 is shown as "-0.05". String.format uses the default locale, so the decimal separator
        // can vary.
        Object[] args = new Object[]{Double.valueOf(((double) band) / ((double) 100))};
        String str = "%.2f";
        String format = String.format(str, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        tv_Money.setText(format);
    }

    public final void showDeliverInfo(String weight, String location, final String tips, String time) {
        Intrinsics.checkParameterIsNotNull(weight, "weight");
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(tips, "tips");
        LinearLayout ll_DeliverInfo = (LinearLayout) findCachedView(R.id.ll_DeliverInfo);
        Intrinsics.checkExpressionValueIsNotNull(ll_DeliverInfo, "ll_DeliverInfo");
        // Each call shows the delivery block, and no method in this class hides it again.
        ll_DeliverInfo.setVisibility(View.VISIBLE);
        // A null or empty time gives the prefix "当". Otherwise the parsed timestamp is multiplied
        // by 1000 and formatted with DateUtils.dateFormat.
        String stringTime = TextUtils.isEmpty(time) ? "当" : DateUtils.formatTimestamp(String.valueOf(DateUtils.parseIsoTimestamp(time) * 1000),
                DateUtils.dateFormat);
        TextView tv_DeliverInfo = (TextView) findCachedView(R.id.tv_DeliverInfo);
        Intrinsics.checkExpressionValueIsNotNull(tv_DeliverInfo, "tv_DeliverInfo");
        tv_DeliverInfo.setText(stringTime + "剩余可投重量：");

        TextView tv_DeliverWeight = (TextView) findCachedView(R.id.tv_DeliverWeight);
        Intrinsics.checkExpressionValueIsNotNull(tv_DeliverWeight, "tv_DeliverWeight");
        // weight is shown as given with "kg" appended; for example, "3.5" becomes "3.5kg".
        tv_DeliverWeight.setText(weight + "kg");
        ((ImageView) findCachedView(R.id.iv_Warning)).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public final void onClick(View view) {
                // Each call sets a new listener on iv_Warning, so the dialog shows the tips from
                // the latest call. Its positive button only dismisses the dialog.
                AlertDialog.AhsAlertDialogBuilder builder = new AlertDialog.AhsAlertDialogBuilder(getContext());
                builder.setPositiveButton("确定", new DismissDialogListener());
                builder.setTitle("剩余可投重量");
                builder.setMessage(tips);
                builder.create().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Changes only user_notification's visibility. Hiding uses GONE, so the hidden view takes no
     * space in the layout.
     */
    public final void setNotificationVisible(boolean visible) {
        AhsNotificationView notif;
        if (visible) {
            notif = (AhsNotificationView) findCachedView(R.id.user_notification);
            Intrinsics.checkExpressionValueIsNotNull(notif, "user_notification");
            notif.setVisibility(View.VISIBLE);
        } else {
            AhsNotificationView notif_ = (AhsNotificationView) findCachedView(R.id.user_notification);
            Intrinsics.checkExpressionValueIsNotNull(notif_, "user_notification");
            notif_.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the phone text and shows the bind prompt; setPhone does the reverse.
     */
    public final void showBindPhone() {
        TextView tv_phone = (TextView) findCachedView(R.id.tv_phone);
        Intrinsics.checkExpressionValueIsNotNull(tv_phone, "tv_phone");
        tv_phone.setVisibility(View.GONE);
        TextView tv_bind_phone = (TextView) findCachedView(R.id.tv_bind_phone);
        Intrinsics.checkExpressionValueIsNotNull(tv_bind_phone, "tv_bind_phone");
        tv_bind_phone.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same hundredths-to-amount formatting as setScore, but writes even when the transfer
     * status is 2. It logs under the same "setScore" tag.
     */
    public final void setBalance(int band, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Log.d("setScore", String.valueOf(band));

        LoverTextView tv_Money = (LoverTextView) findCachedView(R.id.tv_Money);
        Intrinsics.checkExpressionValueIsNotNull(tv_Money, "tv_Money");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{Double.valueOf(((double) band) / ((double) 100))};
        String str = "%.2f";
        String norE = String.format(str, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(norE, "java.lang.String.format(format, *args)");
        tv_Money.setText(norE);
    }

    /**
     * After each call, either ll_UserNoLogin is visible or the pair ll_UserLoginInfo and
     * cl_UserInfo is visible, never both.
     */
    public final void setLoginState(boolean loggedIn) {
        if (loggedIn) {
            LinearLayout ll_UserNoLogin = (LinearLayout) findCachedView(R.id.ll_UserNoLogin);
            Intrinsics.checkExpressionValueIsNotNull(ll_UserNoLogin, "ll_UserNoLogin");
            ll_UserNoLogin.setVisibility(View.GONE);
            LinearLayout ll_UserLoginInfo = (LinearLayout) findCachedView(R.id.ll_UserLoginInfo);
            Intrinsics.checkExpressionValueIsNotNull(ll_UserLoginInfo, "ll_UserLoginInfo");
            ll_UserLoginInfo.setVisibility(View.VISIBLE);
            ConstraintLayout cl_UserInfo = (ConstraintLayout) findCachedView(R.id.cl_UserInfo);
            Intrinsics.checkExpressionValueIsNotNull(cl_UserInfo, "cl_UserInfo");
            cl_UserInfo.setVisibility(View.VISIBLE);
        } else {
            LinearLayout ll_UserNoLogin = (LinearLayout) findCachedView(R.id.ll_UserNoLogin);
            Intrinsics.checkExpressionValueIsNotNull(ll_UserNoLogin, "ll_UserNoLogin");
            ll_UserNoLogin.setVisibility(View.VISIBLE);
            LinearLayout ll_UserLoginInfo = (LinearLayout) findCachedView(R.id.ll_UserLoginInfo);
            Intrinsics.checkExpressionValueIsNotNull(ll_UserLoginInfo, "ll_UserLoginInfo");
            ll_UserLoginInfo.setVisibility(View.GONE);
            ConstraintLayout cl_UserInfo = (ConstraintLayout) findCachedView(R.id.cl_UserInfo);
            Intrinsics.checkExpressionValueIsNotNull(cl_UserInfo, "cl_UserInfo");
            cl_UserInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Looks each id up once and keeps the result. A view that is not found gives null and is
     * searched for again on the next call.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    /**
     * These getters hand out child views so callers can attach their own handling. Each one throws
     * through its not-null check if the layout lacks the id.
     */
    public final ImageView getAmbassadorView() {
        ImageView iv_HBDS = (ImageView) findCachedView(R.id.iv_HBDS);
        Intrinsics.checkExpressionValueIsNotNull(iv_HBDS, "iv_HBDS");
        return iv_HBDS;
    }

    public final TextView getBindPhoneView() {
        TextView tv_bind_phone = (TextView) findCachedView(R.id.tv_bind_phone);
        Intrinsics.checkExpressionValueIsNotNull(tv_bind_phone, "tv_bind_phone");
        return tv_bind_phone;
    }

    public final ImageView getLoginView() {
        ImageView iv_ToLogin = (ImageView) findCachedView(R.id.iv_ToLogin);
        Intrinsics.checkExpressionValueIsNotNull(iv_ToLogin, "iv_ToLogin");
        return iv_ToLogin;
    }

    public final ImageView getNoticeView() {
        ImageView iv_notice = (ImageView) findCachedView(R.id.iv_notice);
        Intrinsics.checkExpressionValueIsNotNull(iv_notice, "iv_notice");
        return iv_notice;
    }

    public final AhsNotificationView getNotificationView() {
        AhsNotificationView user_notification = (AhsNotificationView) findCachedView(R.id.user_notification);
        Intrinsics.checkExpressionValueIsNotNull(user_notification, "user_notification");
        return user_notification;
    }

    public final int getPurseTransferStatus() {
        return this.purseTransferStatus;
    }

    /**
     * Returns the ll_WithDraw row.
     */
    public final View getScoreView() {
        LinearLayout ll_WithDraw = (LinearLayout) findCachedView(R.id.ll_WithDraw);
        Intrinsics.checkExpressionValueIsNotNull(ll_WithDraw, "ll_WithDraw");
        return ll_WithDraw;
    }

    public final void setAvatar(String str) {
        // 更换头像处理
        Context context = getContext();
        // getContext() is checked before Glide is used; a null context throws a
        // NullPointerException instead of loading the image.
        if (context != null) {
            Glide.with(context).load(str).into((CircleImageView) findCachedView(R.id.iv_avatar));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setMessageNum(int security) {
        // A count of zero or less hides the badge; for example, 5 shows "5".
        if (security > 0) {
            TextView tv_msg_count = (TextView) findCachedView(R.id.tv_msg_count);
            Intrinsics.checkExpressionValueIsNotNull(tv_msg_count, "tv_msg_count");
            tv_msg_count.setVisibility(View.VISIBLE);

            TextView tv_msg_count_ = (TextView) findCachedView(R.id.tv_msg_count);
            Intrinsics.checkExpressionValueIsNotNull(tv_msg_count_, "tv_msg_count");
            tv_msg_count_.setText(String.valueOf(security));
        } else {
            TextView tv_msg_count = (TextView) findCachedView(R.id.tv_msg_count);
            Intrinsics.checkExpressionValueIsNotNull(tv_msg_count, "tv_msg_count");
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    public final void setName(String str) {
        TextView tv_username = (TextView) findCachedView(R.id.tv_username);
        Intrinsics.checkExpressionValueIsNotNull(tv_username, "tv_username");
        tv_username.setText((CharSequence) str);
    }

    public final void setPhone(String str) {
        Intrinsics.checkParameterIsNotNull(str, "phone");
        TextView tv_phone = (TextView) findCachedView(R.id.tv_phone);
        Intrinsics.checkExpressionValueIsNotNull(tv_phone, "tv_phone");
        tv_phone.setVisibility(View.VISIBLE);
        TextView tv_bind_phone = (TextView) findCachedView(R.id.tv_bind_phone);
        Intrinsics.checkExpressionValueIsNotNull(tv_bind_phone, "tv_bind_phone");
        tv_bind_phone.setVisibility(View.GONE);
        TextView tv_phone_ = (TextView) findCachedView(R.id.tv_phone);
        Intrinsics.checkExpressionValueIsNotNull(tv_phone_, "tv_phone");
        // Keeps the first 3 characters and everything from index 7 on. For example, "12345678901"
        // becomes "123****8901". A string shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        String substring = str.substring(0, 3);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String substring2 = str.substring(7);
        Intrinsics.checkExpressionValueIsNotNull(substring2, "(this as java.lang.String).substring(startIndex)");
        tv_phone_.setText(substring + "****" + substring2);
    }

    /**
     * Only records the status. Unlike setTransferStatus, it leaves the reminder and the withdraw
     * label unchanged.
     */
    public final void setPurseTransferStatus(int purseTransferStatus) {
        this.purseTransferStatus = purseTransferStatus;
    }

    public final void setTransferStatus(int status) {
        ConstraintLayout cl_transfer_reminder;
        TextView tv_WithDraw_color;
        String str_name;
        purseTransferStatus = status;
        // Only the value 2 shows the transfer reminder and the first label. Any other value hides
        // the reminder and uses the second label.
        if (status == 2) {
            cl_transfer_reminder = (ConstraintLayout) findCachedView(R.id.cl_transfer_reminder);
            Intrinsics.checkExpressionValueIsNotNull(cl_transfer_reminder, "cl_transfer_reminder");
            cl_transfer_reminder.setVisibility(View.VISIBLE);

            tv_WithDraw_color = (TextView) findCachedView(R.id.tv_WithDraw);
            Intrinsics.checkExpressionValueIsNotNull(tv_WithDraw_color, "tv_WithDraw");
            str_name = "去示例平台提现";
        } else {
            cl_transfer_reminder = (ConstraintLayout) findCachedView(R.id.cl_transfer_reminder);
            Intrinsics.checkExpressionValueIsNotNull(cl_transfer_reminder, "cl_transfer_reminder");
            cl_transfer_reminder.setVisibility(View.GONE);

            tv_WithDraw_color = (TextView) findCachedView(R.id.tv_WithDraw);
            Intrinsics.checkExpressionValueIsNotNull(tv_WithDraw_color, "tv_WithDraw");
            str_name = "去示例提现";
        }
        tv_WithDraw_color.setText(str_name);
    }

    public final void setWithdrawMoney(String money) {
        Intrinsics.checkParameterIsNotNull(money, "money");
        TextView tv_CanWithdrawMoney = (TextView) findCachedView(R.id.tv_CanWithdrawMoney);
        Intrinsics.checkExpressionValueIsNotNull(tv_CanWithdrawMoney, "tv_CanWithdrawMoney");
        // money is inserted as given, with no formatting, into the withdraw threshold text.
        tv_CanWithdrawMoney.setText("（满" + money + "元可提现）");
    }
}
