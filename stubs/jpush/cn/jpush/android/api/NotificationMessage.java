// Stand-in for the JPush SDK's NotificationMessage: a notification as pushed (the app reads its extras).
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{extras=" + notificationExtras + "}";
    }
}
