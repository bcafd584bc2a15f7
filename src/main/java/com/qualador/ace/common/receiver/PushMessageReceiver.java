/*
 * Receives JPush callbacks and turns tapped notifications into screen navigation. When a
 * notification is opened, its extras JSON is parsed into a NotificationRouter, and the host of
 * that router's link picks the target: an in-app web page, a React-view deep link, or the message
 * center as a fallback on errors. When a notification arrives, an EmptyParams event is posted on
 * the default EventBus for the two notification hosts. A connection callback stores the push
 * registration ID in UserPrefs and then starts RegisterAppService; most other callbacks only log.
 */
package com.qualador.ace.common.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sellalin.ahslib.router.Router;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.entiry.dto.NotificationRouter;
import com.qualador.ace.event.EmptyParams;
import com.qualador.ace.module.service.RegisterAppService;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Used as the tag for every log call in this class except the catch block of
     * onNotifyMessageOpened.
     */
    private static String logTag = PushMessageReceiver.class.getSimpleName();

    public static final Companion Companion = new Companion();

    /**
     * Splits the link into host and raw query and re-targets the query onto a fixed web base. For
     * example, host "riskControl-notification" with query "id=5" gives base +
     * "notification/riskControl?id=5". Any other host, including null, gets the orderRecheck path.
     */
    private void openMessageLink(final String link) {
        final Uri uriLink = Uri.parse(link);

        final String host = uriLink.getHost();

        final String query = uriLink.getQuery();

        String url;
        url = "http://www.recycle.example/";
        if ("riskControl-notification".equals(host)) {
            url = url + "notification/riskControl?" + query;
        } else {
            url = url + "notification/orderRecheck?" + query;
        }

        final Application app = AhsApplication.Companion.getInstance();
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Starting an activity from the Application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole web URL is encoded so its own "?" and "&" stay inside the url parameter of the
        // outer common-web route.
        intent.setData(Router.INSTANCE.buildUri(Router.INSTANCE.getCommonWebPath(), "?url=" + Uri.encode(url) + "&title=消息详情"));
        app.startActivity(intent);
    }

    /**
     * Fallback target used when handling an opened notification throws; opens the message-center
     * route with no query.
     */
    private void openAppHome() {
        final Application app = AhsApplication.Companion.getInstance();
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Router.INSTANCE.buildUri(Router.INSTANCE.getMessageCenterPath(), ""));
        app.startActivity(intent);
    }

    @Override
    public void onMessage(final Context context, final CustomMessage customMessage) {
        if (customMessage == null) {
            throw new NullPointerException();
        }
        Log.e(logTag, "[onMessage] " + customMessage);
    }

    /**
     * Dispatches on the host of the link carried in the notification extras; hosts not listed in
     * the switch do nothing.
     */
    @Override
    public void onNotifyMessageOpened(final Context context, NotificationMessage notificationMessage) {
        if (notificationMessage == null) {
            throw new NullPointerException();
        }
        Log.e(logTag, "[onNotifyMessageOpened] " + notificationMessage);

        final String notificationExtras = notificationMessage.notificationExtras;
        try {
            // Malformed JSON, or a null result followed by the getLink call, throws here and lands
            // in the catch, which opens the message center.
            final NotificationRouter notificationRouter = new Gson().fromJson(notificationExtras, NotificationRouter.class);
            final Uri uriLink = Uri.parse(notificationRouter.getLink());
            Intent intent = new Intent("android.intent.action.VIEW");
            final String host = uriLink.getHost();
            // A link without a host returns quietly, without the message-center fallback.
            if (host == null) {
                return;
            }
            String link;
            switch (host) {
                case "riskControl-notification":
                    link = notificationRouter.getLink();
                    openMessageLink(link);
                    break;
                case "orderRecheck-notification":
                    link = notificationRouter.getLink();
                    openMessageLink(link);
                    break;
                // Logged-out users get no navigation at all for the order list.
                case "orderList":
                    if (!UserPrefs.Companion.getInstance().getLoginStatus()) {
                        break;
                    }
                    // The session token from UserPrefs is passed as a query parameter of the afl
                    // deep link.
                    intent.setData(Uri.parse("afl://" + Router.INSTANCE.getReactViewPath() + "?target=" + Router.INSTANCE.getOrderListPath() + "&token=" + UserPrefs.Companion.getInstance().getToken()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike openMessageLink, which always uses the Application instance, these
                    // branches start nothing when the callback's context is null.
                    if (context != null) {
                        context.startActivity(intent);
                    }
                    break;
                case "pointDetail":
                    // This branch does not check login status. When the incoming link has no
                    // pointCode, getQueryParameter returns null and the string "null" is appended.
                    intent.setData(Uri.parse("afl://" + Router.INSTANCE.getReactViewPath() + "?target=" + Router.INSTANCE.getMachineStationPath() + "&token=" + UserPrefs.Companion.getInstance().getToken() + "&pointCode=" + uriLink.getQueryParameter("pointCode")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context != null) {
                        context.startActivity(intent);
                    }
                    break;
            }
        } catch (Throwable e) {
            Log.e("", "");
            e.printStackTrace();
            // Any Throwable from parsing or routing ends on the message-center screen.
            openAppHome();
        }
    }

    /**
     * Only signals the two notification hosts through EmptyParams events; errors are printed and
     * never trigger navigation.
     */
    @Override
    public void onNotifyMessageArrived(Context context, final NotificationMessage notificationMessage) {
        if (notificationMessage == null) {
            throw new NullPointerException();
        }
        Log.e(logTag, "[onNotifyMessageArrived] " + notificationMessage);

        final String notificationExtras = notificationMessage.notificationExtras;
        try {
            final NotificationRouter notificationRouter = new Gson().fromJson(notificationExtras, NotificationRouter.class);
            final Uri uriLink = Uri.parse(notificationRouter.getLink());
            final String host = uriLink.getHost();
            if (host == null) {
                return;
            }
            switch (host) {
                case "orderRecheck-notification":
                    EventBus.getDefault().post(new EmptyParams());
                    break;
                case "riskControl-notification":
                    EventBus.getDefault().post(new EmptyParams());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the ID; it is persisted in onConnected instead.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        if (registrationId == null) {
            throw new NullPointerException();
        }
        Log.e(logTag, "[onRegister] " + registrationId);
    }

    /**
     * Runs whether connected is true or false. The registration ID is written to UserPrefs before
     * RegisterAppService is started.
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(logTag, "[onConnected] " + connected + " " + JPushInterface.getRegistrationID(context));
        UserPrefs.Companion.getInstance().setJPushKey(JPushInterface.getRegistrationID(context));
        RegisterAppService.COMPANION.start(context);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        if (cmdMessage == null) {
            throw new NullPointerException();
        }
        Log.e(logTag, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Tag, tag-check, alias and mobile-number results are all handed straight to the superclass.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        if (notificationMessage == null) {
            throw new NullPointerException();
        }
        Log.e(logTag, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * A click intent without extras throws a NullPointerException. A missing action extra logs at
     * debug level and returns. The three known extra values and any other value are only logged.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(logTag, "[onMultiActionClicked] 用户点击了通知栏按钮");
        final Bundle bundle = intent.getExtras();
        if (null == bundle) {
            throw new NullPointerException();
        }
        final String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        //开发者根据不同 Action 携带的 extran 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(logTag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if ("my_extra1".equals(nActionExtra)) {
            Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if ("my_extra2".equals(nActionExtra)) {
            Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if ("my_extra3".equals(nActionExtra)) {
            Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(logTag, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    public static final class Companion {

        private Companion() {

        }
    }
}
