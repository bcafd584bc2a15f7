/*
 * Exposes native actions to web pages through the dsbridge JavaScript interface: opening WeChat
 * mini programs, saving base64 images to external storage, sharing mini-program cards, handing out
 * the login token and opening app screens. Each entry point takes the page's argument as Any and
 * casts it to the type it expects. The only shared state is pendingHandler. getToken parks a
 * handler there when no token is stored. Whoever finishes sign-in must then call notifyTokenReady
 * so the page gets its answer.
 */
package com.qualador.ace.bridge

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import com.qualador.ace.AhsApplication
import com.qualador.ace.MainActivity
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.UserPrefs
import com.qualador.ace.event.RequestCode
import com.qualador.ace.react.module.ReactRouter
import com.qualador.ace.react.module.WxShareModule
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object JsApi {

    /**
     * Only one waiting handler is kept, so a second getToken call made before notifyTokenReady
     * replaces the first.
     */
    private var pendingHandler: CompletionHandler<Any?>? = null

    /**
     * Answers the parked handler with the stored token on success, or null on failure. It then
     * clears the handler so it is completed at most once. It does nothing when no call is waiting.
     */
    fun notifyTokenReady(success: Boolean) {
        if (success) {
            pendingHandler?.complete(UserPrefs.instance.token)
        } else {
            pendingHandler?.complete(null)
        }
        pendingHandler = null
    }

    /**
     * Accepts a data URI or bare base64: "data:image/png;base64,AAAA" splits into two parts and
     * the second is decoded, while input without a comma is decoded whole. BitmapFactory returns
     * null when the bytes are not an image.
     */
    private fun decodeBase64(input: String): Bitmap? {
        val list = input.split(",")
        val _input = if (list.size > 1) list[1] else list[0]
        val decodedBytes = Base64.decode(_input, 0)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    private fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap == null)
            return

        val name = "AhsImage"

        // Images go into an "AhsImage" folder at the external storage root, which is created when
        // absent.
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val appDir = File(externalStorageDirectory, name)
        if (!appDir.exists()) {
            appDir.mkdir()
        }

        // The file is named after the current time in milliseconds.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            // JPEG quality 100 is the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        //保存图片后发送广播通知更新数据库
        AhsApplication.instance.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)))
        SimpleToast.showDefaultToast("图片已保存")
    }

    @JavascriptInterface
    fun appJumpToMiniProgram(info: Any) {
        try {
            val msgJSONObject = info as JSONObject
            if (msgJSONObject.has("path")) {
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
                req.path = msgJSONObject.getString("path")
                req.miniprogramType = 0
                AhsApplication.instance.requireWxApi().sendReq(req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun appJumpToJDMiniProgram(info: Any) {
        try {
            val msgJSONObject = info as JSONObject
            if (msgJSONObject.has("path")) {
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_JD_MINI_PROGRAM_ORIGINAL_ID"
                req.path = msgJSONObject.getString("path")
                req.miniprogramType = 0
                AhsApplication.instance.requireWxApi().sendReq(req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun invokeSavePhoto(base64: Any) {
        try {
            val bitmap = decodeBase64(base64 as String)
            saveBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享到小程序
     */
    @JavascriptInterface
    fun invokeShare(info: Any) {
        try {
            var webpageUrl = ""
            var userName = ""
            var title = ""
            var path = ""
            var imagePath = ""
            var environment: Int = 0

            val msgJSONObject = info as JSONObject
            if (msgJSONObject.has("webpageUrl")) {
                val webpageUrlAt = msgJSONObject.getString("webpageUrl")
                if (webpageUrlAt == null) {
                    webpageUrl = ""
                } else {
                    webpageUrl = webpageUrlAt
                    // An empty webpageUrl is replaced by the app's site address, because a share
                    // card needs a page to fall back to.
                    if ("" == webpageUrl) {
                        webpageUrl = "https://www.recycle-app.example"
                    }
                }
            }
            if (msgJSONObject.has("userName")) {
                val userNameAt = msgJSONObject.getString("userName")
                if (userNameAt == null) {
                    userName = ""
                } else {
                    userName = userNameAt
                }
            }
            if (msgJSONObject.has("title")) {
                val titleAt = msgJSONObject.getString("title")
                if (titleAt == null) {
                    title = ""
                } else {
                    title = titleAt
                }
            }
            if (msgJSONObject.has("path")) {
                val pathAt = msgJSONObject.getString("path")
                if (pathAt == null) {
                    path = ""
                } else {
                    path = pathAt
                }
            }
            if (msgJSONObject.has("imagePath")) {
                val imagePathAt = msgJSONObject.getString("imagePath")
                if (imagePathAt == null) {
                    imagePath = ""
                } else {
                    imagePath = imagePathAt
                }
            }
            if (msgJSONObject.has("environment")) {
                // A non-numeric environment makes getInt throw, which the catch below handles.
                environment = msgJSONObject.getInt("environment")
            }

            Log.d("111", webpageUrl)
            Log.d("111", userName)
            Log.d("111", title)
            Log.d("111", path)
            Log.d("111", imagePath)
            Log.d("111", environment.toString())

            // The card is built and sent inside a coroutine, so invokeShare returns before the
            // thumbnail is fetched. The surrounding try only covers reading the fields.
            GlobalScope.launch {
                val miniProgram = WXMiniProgramObject().apply {
                    this.webpageUrl = webpageUrl
                    miniprogramType = environment//正式版  or 测试版
                    this.userName = userName
                    this.path = path
                }

                val message = WXMediaMessage(miniProgram).apply {
                    this.title = title
                    description = "小程序消息"
                    // The thumbnail bytes are downloaded from imagePath.
                    thumbData = WxShareModule.downloadBytes(imagePath)
                }

                val req = SendMessageToWX.Req().apply {
                    transaction = WxShareModule.createTransaction("miniProgram")
                    this.message = message
                    // WXSceneSession sends the card to a chat rather than to Moments.
                    scene = SendMessageToWX.Req.WXSceneSession
                }

                AhsApplication.instance.wxApi.sendReq(req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getToken(msg: Any, handler: CompletionHandler<Any?>) {
        if (!TextUtils.isEmpty(UserPrefs.instance.token)) {
            handler.complete(UserPrefs.instance.token)
        } else {
            pendingHandler = handler
            val i = Intent(AhsApplication.instance, WXEntryActivity::class.java)
            // NEW_TASK is required because the activity is started from the application context,
            // not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("bill", true)
            AhsApplication.instance.startActivity(i)
        }
    }

    @JavascriptInterface
    fun jumpNewFashion(info: Any) {
        val intent = Intent(AhsApplication.instance, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        EventBus.getDefault().post(RequestCode(2))
        AhsApplication.instance.startActivity(intent)
    }

    @JavascriptInterface
    fun jumpOnlineShow(msg: Any) {
        val intent = Intent(AhsApplication.instance, CommonWebActivity::class.java)
        val bundle = Bundle()
        val url = "https://www.recycle-app.example/onlineExhibition/index?token=${UserPrefs.instance.token}"
        bundle.putString("url", url)
        bundle.putString("title", "环保艺术展")
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AhsApplication.instance.startActivity(intent)
    }

    @JavascriptInterface
    fun jumpPickRun(msg: Any) {
        // The argument is ignored, and the fixed route is opened through ReactRouter.
        val url = "/pages/activity/run/list"
        ReactRouter.openPage(url)
    }
}
