/*
 * Wraps a mutable list of banner entries; each entry, an inner class, carries a url string and a
 * type string.
 */
package com.qualador.ace.entiry

data class DeliverWaitingBannerInfo(
        val appOrderWaitingBanner: MutableList<AppOrderWaitingBanner>
) {
    inner class AppOrderWaitingBanner(
        //获取到的url
        var url: String,
        //数据类型
        var type: String)
}
