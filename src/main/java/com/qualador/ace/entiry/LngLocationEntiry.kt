package com.qualador.ace.entiry

/**
 * A nearby-points query: the centre and the radius in metres, as text.
 */
data class LngLocationEntiry(val latitude: Double, val longitude: Double, val radius: String)
