package com.qualador.ace.react.module

import android.content.Context
import com.qualador.ace.AhsApplication
import com.qualador.ace.ApiConfig
import com.qualador.ace.entiry.UserAccountPurseTransferModel
import com.sellalin.ahslib.wx.MiniProgramUtil.MINI_PROGRAM_ID
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * Opens pages of the app's WeChat mini program through WeChat, and shares them into a WeChat
 * chat. The wallet pages take the user's ticket, or the transfer data when there is no ticket.
 */
object ReactRouter {
    private const val WALLET_PATH = "/pages/wallet/index"
    private const val WEB_VIEW_PATH = "/pages/webview/index"

    fun openPage(path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = MINI_PROGRAM_ID
        req.path = path
        req.miniprogramType = 0
        AhsApplication.instance.wxApi.sendReq(req)
    }

    fun openWithTicket(ticket: String) = openPage("$WALLET_PATH?ticket=$ticket")

    fun openWithTransfer(model: UserAccountPurseTransferModel) = openPage(
        "$WALLET_PATH?userCode=${model.userCode}&mobile=${model.mobile}&pendingPoints=${model.pendingPoints}" +
                "&availableBalance=${model.availableBalance}&ahsBalance=${model.ahsBalance}")

    /**
     * Opens a scanned link in the mini program's web view, with the user's ticket.
     */
    fun sendTicket(ticket: String, url: String) =
        openPage("$WEB_VIEW_PATH?url=${URLEncoder.encode(url, "UTF-8")}&ticket=$ticket")

    /**
     * The cover is downloaded off the main thread; a cover that fails to download leaves the
     * message without a thumbnail.
     */
    fun share(context: Context, path: String, coverUrl: String, title: String) {
        GlobalScope.launch {
            val miniProgram = WXMiniProgramObject()
            miniProgram.webpageUrl = ApiConfig.webBaseUrl
            miniProgram.miniprogramType = 0
            miniProgram.userName = MINI_PROGRAM_ID
            miniProgram.path = path
            val message = WXMediaMessage(miniProgram)
            message.title = title
            message.thumbData = WxShareModule.downloadBytes(coverUrl)
            val req = SendMessageToWX.Req()
            req.transaction = WxShareModule.createTransaction("miniProgram")
            req.message = message
            req.scene = SendMessageToWX.Req.WXSceneSession
            AhsApplication.instance.wxApi.sendReq(req)
        }
    }
}
