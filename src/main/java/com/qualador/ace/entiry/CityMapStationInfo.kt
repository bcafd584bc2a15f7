/*
 * Holds a name with latitude and longitude stored as Double values.
 */
package com.qualador.ace.entiry

data class CityMapStationInfo(
    val latitude: Double,
    val longitude: Double,
    val name: String
)
