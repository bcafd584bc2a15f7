/*
 * Holds an integer type plus an optional city code that defaults to null when omitted.
 */
package com.qualador.ace.entiry.dto

data class CityMapStationDto(
        /*
         * 城市code，可以为null
         */
        val cityCode: String? = null,
        val type: Int
)
