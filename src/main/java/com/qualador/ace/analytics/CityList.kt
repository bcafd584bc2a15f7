/*
 * Holds three fixed city entries and builds a city entry from a name and a code cut to its first
 * four characters.
 */
package com.qualador.ace.analytics

import com.qualador.ace.entiry.CityEntiry

object CityList {
        val cities = arrayListOf(CityEntiry("北京","1101"),
                CityEntiry("深圳","4403"),
                CityEntiry("上海","3101")
        )

        fun cityWithCode(citName: String,code:String?):CityEntiry?{
            // Code "110105" gives "1101", a code shorter than four characters gives defaultCity,
            // and a null code gives null.
            code?.let {  if (it.length >= 4) return CityEntiry(citName,it.substring(0,4)) else return defaultCity}
            return null
        }

        val defaultCity = CityEntiry("上海","3101")
}
