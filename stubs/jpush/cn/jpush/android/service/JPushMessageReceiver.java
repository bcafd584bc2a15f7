// Stand-in for the JPush SDK's JPushMessageReceiver: takes the broadcasts that JPushInterface.deliver
// sends and hands each to its callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Dispatches on the kind extra that JPushInterface.deliver sets, not on the intent action.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        Object message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(kind)) {
            onRegister(context, (String) message);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(kind)) {
            onConnected(context, (Boolean) message);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(kind)) {
            onMessage(context, (CustomMessage) message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        } else if (JPushInterface.ACTION_NOTIFICATION_DISMISSED.equals(kind)) {
            onNotifyMessageDismiss(context, (NotificationMessage) message);
        } else if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(kind)) {
            onMultiActionClicked(context, new Intent(kind).putExtra(JPushInterface.EXTRA_NOTIFICATION_ACTION_EXTRA, (String) message));
        } else if (message instanceof CmdMessage) {
            onCommandResult(context, (CmdMessage) message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /**
     * Nothing in this stub calls this or the three operation-result callbacks below. The JPush SDK
     * reports the results of tag, alias and mobile number operations through them.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
