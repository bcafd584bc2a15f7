// Stand-in for the JCore SDK's JCoreInterface (the JPush core): keeps the one setting that the app makes.
package cn.jiguang.api;

public class JCoreInterface {
    private static boolean canLaunchedStoppedService = true;

    public static void setCanLaunchedStoppedService(boolean can) {
        canLaunchedStoppedService = can;
    }
}
