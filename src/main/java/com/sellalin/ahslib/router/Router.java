/*
 * Builds "afl" scheme URIs from a path and a query string and starts VIEW intents for them, so
 * another activity that handles those URIs can open the page. The static open methods assemble
 * React-view queries from their arguments and the app version, then go through openPage; the
 * flagged variants go through openPageWithFlags, which also closes the calling activity. A single
 * static callback, set through the singleton and read by invokeCallback, lets other code be told
 * when it should return to the main screen.
 */
package com.sellalin.ahslib.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.ahslib.util.AppInfo;

import java.util.Map;

public final class Router {

    private static String scheme = "afl";
    private static String orderListPath = "orderList";
    private static String reactViewPath = "reactView";
    private static String accountExceptionPath = "accountException";
    private static String machineStationPath = "machineStation";
    public static String communityBillPath = "communityBill";
    public static String billIndexPath = "billIndex";
    private static String messageCenterPath = "messageCenter";
    private static String stationViewPath = "stationView";
    private static String commonWebPath = "commonWeb";


    /**
     * Static, so the most recent setCallback call replaces any earlier callback for the whole
     * process; null clears it.
     */
    private static RouterCallback callback;

    public static final Router INSTANCE = new Router();

    private Router(){ }

   public final Uri buildUri(@NonNull String path, @NonNull String params){
        return Uri.parse(scheme+"://"+path+params);
    }

    public static void open(@NonNull Context context, @NonNull String suffis){
        openPage(context, suffis, "");
    }

    public final void openWithFlags(@NonNull Context context, @NonNull String suffis, @Nullable Integer intentFlags){
       openPageWithFlags(context, suffis,  "", intentFlags);
    }

    public final void openDefault(@NonNull Context context, @NonNull String suffis){
       openWithFlags(context, suffis, (Integer)null);
    }

    //跳转到react页面
    public static void openReactView(@NonNull Context context, @NonNull String targetBundle, @NonNull String token, @NonNull String deviceKey){
       // The query is built by plain string concatenation, and the app version is read from the
       // context on each call.
       open(context, reactViewPath+"?target="+targetBundle+"&token="+token+"&deviceKey="+deviceKey+"&App-Version="+AppInfo.getAppVersion(context));
    }
    public static void openReactViewWithPointCode(@NonNull Context context, @NonNull String targetBundle, @NonNull String token,
                                                 @Nullable String pointCode, @NonNull String deviceKey){
        // A null pointCode is concatenated as the text "null".
        open(context, reactViewPath+"?target="+targetBundle+"&token="+token+"&pointCode="+pointCode+"&deviceKey="+deviceKey+"&App-Version="+AppInfo.getAppVersion(context));
    }
    public final void openReactViewWithParams(@NonNull Context context, @NonNull Map<String,String> params){
        StringBuilder url = new StringBuilder();
        url.append(reactViewPath+"?");
        // Each key=value pair is followed by "&", so the query ends with "&". An empty map gives
        // just "reactView?". Pairs appear in the order the map iterates them.
        for (Map.Entry<String,String> entry : params.entrySet()){
            url.append(entry.getKey());
            url.append("=");
            url.append(entry.getValue());
            url.append("&");
        }
        open(context, url.toString());
    }

    //跳转到react页面
    public static void openCommunity(@NonNull Context context, @NonNull String targetBundle, @NonNull String token, @NonNull String communityCode){
       open(context, reactViewPath+"?target="+targetBundle+"&token="+token+"&communityCode="+communityCode+"&App-Version="+AppInfo.getAppVersion(context));
    }

    public final void openPageWithFlags(@NonNull Context context, @NonNull String path, @NonNull String params, @Nullable Integer intentFlags){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        if(intentFlags != null){
            // addFlags ORs these bits into the intent's existing flags. Passing null adds no
            // flags.
            intent.addFlags(intentFlags);
        }

        Uri data = Router.INSTANCE.buildUri(path, params);
        intent.setData(data);
        context.startActivity(intent);
        ((Activity)context).finish();
    }

   public static void openPage(@NonNull Context context, @NonNull String path, @NonNull String params){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri date = Router.INSTANCE.buildUri(path, params);
        intent.setData(date);
        context.startActivity(intent);
   }

    public final void setCallback(@Nullable RouterCallback callback) {
        Router.callback = callback;
    }

    public static void invokeCallback(){
        // The field is copied into a local first, so the null check and the call use the same
        // reference.
        RouterCallback _R = callback;
        if(_R != null ) {
            _R.onComplete();
        }

    }

    /**
     * Run after a scan of another point's code: like RN's backHome, the main screen goes back to
     * its home tab, where the points near the user are shown.
     */
    public static void openOtherPointPage(){
        invokeCallback();
    }

    public static String getBillIndexPath() {
        return billIndexPath;
    }

    public static String getCommonWebPath() {
        return commonWebPath;
    }

    public final  String getCommunityBillPath() {
        return communityBillPath;
    }

    public final  String getMessageCenterPath() {
        return messageCenterPath;
    }

    public final  String getStationViewPath() {
        return stationViewPath;
    }

    public final  String getReactViewPath() {
        return reactViewPath;
    }

    public final  String getAccountExceptionPath() {
        return accountExceptionPath;
    }

    public final  String getOrderListPath() {
        return orderListPath;
    }

    public static String getMachineStationPath() {
        return machineStationPath;
    }
}
