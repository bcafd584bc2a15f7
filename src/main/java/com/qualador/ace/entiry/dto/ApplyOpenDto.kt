/*
 * Immutable holder pairing an address with latitude and longitude, all kept as strings rather than
 * numbers.
 */
package com.qualador.ace.entiry.dto

data class ApplyOpenDto(
        /**
         * 报备地址
         */
        val applyAddress: String,
        /**
         * 纬度
         */
        val latitude: String,
        /**
         * 经度
         */
        val longitude: String
)
