/*
 * Shows a list of news items from a view model in a recycler adapter, under a title bar whose back
 * icon closes the screen. Each emission of the observed LiveData replaces the adapter's items, and
 * tapping an item opens NewsDetailActivity with that item's first image URL.
 */
package com.qualador.ace.module.AFLNews

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.AFLNews
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_news.*

class AFLNewsActivity : BaseActivity () {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val aflNewsModel by viewModels <NewsViewModel> { viewModelFactory }
    lateinit var newAdapter: NewsAdapter

    // Only the resource's data is used; when the data or its news list is null, null is handed to
    // the adapter.
    fun showAflNews(aflNews: Resource<AFLNews>) {
        val news = aflNews.data?.news
        val newData: MutableList<AFLNews.News>? = news?.toMutableList()
        newAdapter.setNewData(newData)
        newAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_news)

        // LiveData delivers values only once the activity is started, so newAdapter, assigned
        // below in onCreate, is already set when showAflNews runs.
        aflNewsModel.newsLiveData.observe(this, Observer<Resource<AFLNews>> { showAflNews(it) })
        aflNewsModel.refreshTrigger.setValue(true)

        newAdapter = NewsAdapter(R.layout.item_news)
        newAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@AFLNewsActivity, NewsDetailActivity::class.java)
            val news = adapter.data?.get(position) as AFLNews.News
            // An item with no images puts a null extra under "imgUrl".
            intent.putExtra("imgUrl", news.images.firstOrNull())
            startActivity(intent)
        }
        rl_News.adapter = newAdapter

        acn_title.title.setText("分类新鲜事")
        acn_title.leftIcon.setImageResource(R.drawable.ahs_icon_arrow_back_black_24dp)
        acn_title.leftIcon.setOnClickListener { finish() }
        setStatusBarColor(R.color.white)
    }
}
