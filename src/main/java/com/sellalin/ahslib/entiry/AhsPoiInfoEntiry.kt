/*
 * Immutable named point of interest with latitude and longitude.
 */
package com.sellalin.ahslib.entiry

data class AhsPoiInfoEntiry(val name:String,val lat:Double,val lng:Double)
