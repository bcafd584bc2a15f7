/*
 * Describes one device configuration row whose paramValueExtend holds JSON that two computed
 * properties parse with Gson on every read. bannerList expects a JSON array of ExtendConfig and
 * keeps only the entries whose fit_area contains the user's current cityCode. userBillEnableArea
 * expects a single ExtendConfig object and turns its fit_area numbers into Ints. Because the two
 * getters expect different JSON shapes, a given paramValueExtend suits one of them and not the
 * other.
 */
package com.qualador.ace.entiry

import com.sellalin.ahslib.banner.BannerItem
import com.qualador.ace.UserPrefs

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

/**
 * 设备配置表
 */
data class DeviceConfig(
        val paramKey: String,
        val paramType: String,
        val paramUrl: String,//跳转链接
        val paramValue: String,//参数值
        val paramValueExtend: String,//扩展参数
        val paramValueRemark: String) {
    /**
     * This is recomputed on every read. It re-parses paramValueExtend and compares against the
     * current cityCode, so results follow city changes.
     */
    val bannerList: ArrayList<BannerItem>
        get() {
            // fromJson can return null, which is why configs is checked before looping.
            val configs = Gson().fromJson<List<ExtendConfig>>(paramValueExtend,
                    object : TypeToken<List<ExtendConfig>>() {

                    }.getType())
            val bannerList = ArrayList<BannerItem>()
            if (configs != null)
                for (config in configs) {
                    if (config != null)
                        for (`fun` in config.fit_area) {
                            // Each fit_area item is cast to String, so a numeric item throws
                            // ClassCastException; for example, fit_area ["310100"] matches only
                            // when cityCode is "310100", and an item repeated in fit_area adds the
                            // same banner twice.
                            if ((`fun` as String) == UserPrefs.getInstance().cityCode) {
                                val banner = BannerItem(config.url,
                                        config.route)
                                bannerList.add(banner)
                            }
                        }
                }
            return bannerList
        }

    // 解析扩展参数中 fit_area 的区域编号
    val userBillEnableArea: ArrayList<Int>
         get() {
            val extendConfig = Gson().fromJson<ExtendConfig>(paramValueExtend,
                    object : TypeToken<ExtendConfig>() {

                    }.getType())
            val list = ArrayList<Int>()
            extendConfig?.run {
                if (this.fit_area.isNotEmpty()){
                    for (integer in this.fit_area) {
                        // Items are cast to Double, the type Gson gives untyped JSON numbers, so
                        // 310100 arrives as 310100.0 and is truncated to 310100; a string item
                        // would throw ClassCastException.
                        list.add((integer as Double).toInt())
                    }
                }
            }
            return list
        }
}
