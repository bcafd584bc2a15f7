// Stand-in for the JPush SDK's JPushMessage: the result of a tag, alias or mobile number operation.
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    public int errorCode;
    public int sequence;
}
