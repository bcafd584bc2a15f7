/*
 * Immutable channel entry holding an image, a route and a title.
 */
package com.sellalin.ahslib.entiry

data class ChannelEntity(val image:String,
                         val route:String,
                         val title:String)
