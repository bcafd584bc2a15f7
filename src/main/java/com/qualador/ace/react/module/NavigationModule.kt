/*
 * Routes navigation requests from React Native JavaScript, registered as "Navigation", to native
 * Android screens. push parses the URL and picks one target from its host or scheme: a web page
 * opened through Router, an activity, or the Router callback. goBack and pushWebViewController are
 * thin shortcuts. Every method works through the context held in the companion, which each
 * constructor call overwrites.
 */
package com.qualador.ace.react.module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.sellalin.ahslib.router.Router
import com.qualador.core.ActivityStackManager
import com.qualador.ace.UserPrefs
import com.qualador.ace.module.login.LoginActivity
import com.qualador.ace.module.scan.ScanQrcodeActivity
import com.qualador.ace.wxapi.WXEntryActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class NavigationModule constructor(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    companion object {
        /**
         * Shared by all instances and set by the most recently built module; reading it before any
         * module is constructed throws.
         */
        lateinit var reactContext: ReactApplicationContext
    }

    init {
        reactContext = context
    }

    override fun getConstants(): MutableMap<String, Any> {
        return HashMap()
    }

    override fun getName() = "Navigation"

    //push一个页面
    @ReactMethod
    fun push(url: String) {

        val uriParse = Uri.parse(url)
        if ("customerService" == uriParse.host) {//联系客服
            Router.openPage(reactContext.currentActivity as Context, Router.getCommonWebPath(), "?url=" + Uri.encode("https://support.example/im_client/?web_plugin_id=YOUR_PLUGIN_ID&group_id=YOUR_GROUP_ID&channel=app"))

        } else if ("bindPhone" == uriParse.host) {//绑定手机号
            val intent = Intent(reactContext, LoginActivity::class.java)
            intent.putExtra(LoginActivity.Companion.loginTypeKey, LoginActivity.Companion.fillPhoneNumberKey)
            // The React context is not an activity, so Android needs the new-task flag to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactContext.startActivity(intent)

        } else if ("backHome" == uriParse.host) {
            Router.invokeCallback()

        } else if ("http" == uriParse.scheme || "https" == uriParse.scheme) {
            Router.openPage(reactContext.currentActivity as Context, Router.getCommonWebPath(), "?url=${Uri.encode(url)}")

        } else if ("scan" == uriParse.host) { //扫码
            var tempIntent = Intent()
            // Only a logged-in user with a stored phone number reaches the scanner; anyone else is
            // sent to WXEntryActivity instead.
            if (UserPrefs.getInstance().getLoginStatus() && !TextUtils.isEmpty(UserPrefs.getInstance().getTel())) {
                tempIntent.setClass(reactContext, ScanQrcodeActivity::class.java)
            } else {
                tempIntent.setClass(reactContext, WXEntryActivity::class.java)
            }
            tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactContext.startActivity(tempIntent)
        } else if ("wxAccountMethod" == uriParse.host) { //去绑定微信
            var intent = Intent(reactContext, WXEntryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The full parsed URL is passed as the intent data for the target activity.
            intent.data = uriParse
            reactContext.startActivity(intent)
        }
    }

    //返回上一页
    @ReactMethod
    fun goBack() = ActivityStackManager.getInstance().finishTopActivity()

    //跳转到h5页面
    @ReactMethod
    fun pushWebViewController(url: String) =
        Router.openPage(reactContext.currentActivity as Context, Router.getCommonWebPath(), "?url=${Uri.encode(url)}")

}
