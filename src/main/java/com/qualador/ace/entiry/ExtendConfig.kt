/*
 * Holds one immutable extension config entry: area list, sort value, url and route.
 */
package com.qualador.ace.entiry

data class ExtendConfig(val fit_area: List<Any>,val sort: Int,val url: String,val route: String)
