package com.sellalin.ahslib.banner

/**
 * One banner: the image's url and the route a tap opens.
 */
data class BannerItem(val url: String, val route: String)
