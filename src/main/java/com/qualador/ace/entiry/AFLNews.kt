/*
 * A list of news items, each with a title, release time and images.
 */
package com.qualador.ace.entiry

/**
 * 资讯列表 (news.json)
 */
data class AFLNews(val news: List<News>) {

    data class News(
        val title: String,
        val releaseTime: String,
        val headImage: String,
        val images: List<String>
    )
}
