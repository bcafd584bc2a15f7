/*
 * Mutable video record whose equality and hash change whenever any var, including isPlay, changes.
 */
package com.qualador.ace.entiry

data class VideoInfo(var videoUrl:String, var videoCoverUrl:String,var videoTitle:String,var isPlay:Boolean )
