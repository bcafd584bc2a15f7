/*
 * Shares a WeChat mini-program card from JavaScript, registered as "ShareManagerModule". share
 * copies optional fields out of the map, then on a coroutine builds a WXMiniProgramObject and
 * wraps it in a message whose thumbnail is downloaded from imagePath. It sends that message to a
 * chat session through the application's wxApi. The companion holds the helpers: downloadBytes
 * fetches a URL and hands the stream to readStreamBytes, and createTransaction tags each request.
 */
package com.qualador.ace.react.module

import com.qualador.ace.AhsApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class WxShareModule constructor(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "ShareManagerModule"
    }

    @ReactMethod
    fun share(info: ReadableMap) {
        // Each field keeps this default when its key is absent or holds null; only a present but
        // empty webpageUrl is replaced by the fallback site.
        var webpageUrl = ""
        var userName = ""
        var title = ""
        var path = ""
        var imagePath = ""
        var environment = 0
        if (info.hasKey("webpageUrl")) {
            info.getString("webpageUrl")?.let {
                webpageUrl = if ("" == it) "https://www.app.example" else it
            }
        }
        if (info.hasKey("userName")) {
            userName = info.getString("userName") ?: ""
        }
        if (info.hasKey("title")) {
            title = info.getString("title") ?: ""
        }
        if (info.hasKey("path")) {
            path = info.getString("path") ?: ""
        }
        if (info.hasKey("imagePath")) {
            imagePath = info.getString("imagePath") ?: ""
        }
        if (info.hasKey("environment")) {
            // environment defaults to 0 and goes unchanged into miniprogramType.
            environment = info.getInt("environment")
        }
        try {
            // The coroutine keeps the thumbnail download off the bridge thread that calls share,
            // so the method returns before the message is built or sent.
            GlobalScope.launch {
                val miniProgramObj = WXMiniProgramObject()
                miniProgramObj.webpageUrl = webpageUrl // 网页链接
                miniProgramObj.miniprogramType = environment
                miniProgramObj.userName = userName // 小程序原始id
                miniProgramObj.path = path //小程序页面路径

                val mediaMessage = WXMediaMessage(miniProgramObj)
                mediaMessage.title = title // 小程序消息title
                mediaMessage.description = "小程序消息" // 小程序消息desc
                // thumbData is null whenever the download fails or the server answers with any
                // status other than 200.
                mediaMessage.thumbData = downloadBytes(imagePath)
                val miniRequest = SendMessageToWX.Req()
                miniRequest.transaction = createTransaction("miniProgram") // transaction字段用于唯一标识一个请求
                miniRequest.message = mediaMessage
                miniRequest.scene = SendMessageToWX.Req.WXSceneSession  // 会话
                AhsApplication.getInstance().wxApi.sendReq(miniRequest) // 向微信发送消息
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {

        /**
         * Appends the current time in milliseconds to the type, so "miniProgram" at 12345 ms gives
         * "miniProgram12345".
         */
        fun createTransaction(type: String): String {
            return type + System.currentTimeMillis()
        }

        /**
         * Copies the stream one byte at a time until read returns -1. A null stream makes the read
         * yield null, the non-null assertion throws, and the catch returns null. Any read error
         * also returns null rather than partial bytes.
         */
        fun readStreamBytes(stream: InputStream?): ByteArray? {
            return try {
                val byteStream = ByteArrayOutputStream()
                var c = -1
                while (stream?.read().also { c = it!! } != -1) {
                    byteStream.write(c)
                }
                val bytes = byteStream.toByteArray()
                byteStream.close()
                bytes
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun downloadBytes(url: String): ByteArray? {
            var inputStream: InputStream? = null
            var httpURLConnection: HttpURLConnection? = null
            try {
                // Reading responseCode sends the request. A malformed URL or a network error is
                // logged and leaves the stream null, so control still reaches the read below.
                httpURLConnection = URL(url).openConnection() as HttpURLConnection
                val statusCode = httpURLConnection.responseCode
                // A 200 response has its body read. Any other status leaves the stream
                // null, so the result is null.
                inputStream = if (statusCode == HttpURLConnection.HTTP_OK) {
                    httpURLConnection.inputStream
                } else {
                    null
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // The finally runs whether or not reading succeeds. It closes the stream and
                // disconnects, and a failed close is only logged.
                return readStreamBytes(inputStream)
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                httpURLConnection?.disconnect()
            }
        }
    }

    /**
     * Sends a fixed mini-program share through the same steps as share, with every field
     * hard-coded.
     */
    private fun test() {
        GlobalScope.launch {
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = "http://www.app.example" // 网页链接
            miniProgramObj.miniprogramType = 0
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
            miniProgramObj.path = "pages/index/index?channel=app_bill" //小程序页面路径

            val mediaMessage = WXMediaMessage(miniProgramObj)
            mediaMessage.title = "爱分类" // 小程序消息title
            mediaMessage.description = "小程序消息" // 小程序消息desc
            mediaMessage.thumbData = downloadBytes("https://dss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3601594501,4199465420&fm=26&gp=0.jpg'")
            val miniRequest = SendMessageToWX.Req()
            miniRequest.transaction = "miniProgram" + System.currentTimeMillis() // transaction字段用于唯一标识一个请求
            miniRequest.message = mediaMessage
            miniRequest.scene = SendMessageToWX.Req.WXSceneSession  // 会话
            AhsApplication.getInstance().wxApi.sendReq(miniRequest) // 向微信发送消息
        }
    }
}
