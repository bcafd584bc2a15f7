/*
 * Starts an APK download through the system DownloadManager into a timestamped file under the
 * public Downloads folder, then listens for completion. Each call replaces apkPath, so reading it
 * later gives the most recent request, not necessarily the one that finished. Every call registers
 * a new DownloadCompleteReceiver on the passed context.
 */
package com.qualador.ace.util

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.qualador.ace.common.receiver.DownloadCompleteReceiver

object UpdateDownloader {
    /**
     * The path is relative to the Downloads directory, and only this object can change it.
     */
    var apkPath: String = "update/afl.apk"
        private set

    /**
     * 更新
     */
    fun startDownload(context: Context?, downLoadUrl: String, description: String, infoName: String) {
        //下载路径，如果路径无效了，可换成你的下载路径
        apkPath = "update/afl" + System.currentTimeMillis() + ".apk"
        val request: DownloadManager.Request
        // Request throws for URLs that are not http or https; the download is then abandoned after
        // printing the stack trace.
        try {
            request = DownloadManager.Request(Uri.parse(downLoadUrl))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // 可用于在 progress 和 notification 中显示标题
        request.setTitle(infoName)
        //description
        request.setDescription(description)
        // Media scanning and the completion notification are set only on API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        //设置下载文件保存的路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkPath)

        // A null context makes this cast throw, so context must be non-null despite its type.
        val downloadManager = context?.applicationContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)

        //注册广播接收者，监听下载状态
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        SimpleToast.instance.showDefaultToast("开始下载...")
        context!!.registerReceiver(DownloadCompleteReceiver(), filter)
    }
}
