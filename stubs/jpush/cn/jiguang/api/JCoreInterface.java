// Stand-in for the JCore SDK's JCoreInterface (the JPush core): the one call the app makes; no push
// service runs here, so there is nothing to relaunch.
package cn.jiguang.api;

public class JCoreInterface {
    public static void setCanLaunchedStoppedService(boolean can) {
    }
}
