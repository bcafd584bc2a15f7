// Stand-in for the JPush SDK's CustomMessage: a custom (in-app) message as pushed.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
}
