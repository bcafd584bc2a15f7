/*
 * Shows a pull-to-refresh list of news from NewsViewModel. onViewCreated subscribes to the view
 * model's news LiveData, fires its refresh trigger, then builds the adapter and binds it to the
 * list. Each result reaches showNews, which stops the spinner and replaces the items only on a 200
 * response with data. Pulling to refresh fires the trigger again. Tapping an item opens
 * NewsDetailActivity.
 */
package com.qualador.ace.module.fashion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.AFLNews
import com.qualador.ace.module.AFLNews.NewsViewModel
import com.qualador.ace.module.AFLNews.NewsAdapter
import com.qualador.ace.module.AFLNews.NewsDetailActivity
import com.qualador.core.ui.base.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_fresh_news.*

class FreshNewsFragment : BaseFragment(), FragmentInjectable {

    // Must be set before aflNewsModel is first read, because the lazy factory lambda reads this
    // field.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var newAdapter: NewsAdapter

    private val newsList = arrayListOf<AFLNews.News>()

    // The view model is kept in this fragment's own ViewModelStore, so it lasts as long as the
    // fragment, not the host activity.
    private val aflNewsModel by createViewModelLazy(NewsViewModel::class, ViewModelStoreProvider(FragmentProvider(this))) { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fresh_news, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showNews(aflNews: Resource<AFLNews>) {
        // The spinner stops on every result; any code other than 200, or missing data, leaves the
        // previous items on screen.
        srl_swipe.isRefreshing = false
        if (aflNews.code == 200) {
            aflNews.data?.let {
                // newsList is cleared and refilled in place, then passed to the adapter, so each
                // successful load replaces the items rather than appending them.
                newsList.clear()
                newsList.addAll(it.news)
                newAdapter.setNewData(newsList)
                newAdapter.notifyDataSetChanged()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to this fragment's view lifecycle, so LiveData delivers nothing before
        // onStart. That lets the trigger fire before newAdapter is assigned.
        aflNewsModel.newsLiveData.observe(viewLifecycleOwner, Observer { showNews(it) })
        aflNewsModel.refreshTrigger.value = true
        newAdapter = NewsAdapter(R.layout.item_fresh_news)

        // Each pull sets the trigger to true again to ask for a fresh load.
        srl_swipe.setOnRefreshListener { aflNewsModel.refreshTrigger.value = true }
        newAdapter.setOnItemClickListener { adapter, view1, position ->
            val intent = Intent(context, NewsDetailActivity::class.java)
            val n = adapter.data.get(position) as AFLNews.News
            // The clicked item must be an AFLNews.News. Only the first image is passed on, or
            // none when it has no images.
            intent.putExtra("imgUrl", n.images.firstOrNull())
            startActivity(intent)
        }
        rv_Fresh.adapter = newAdapter
    }


    companion object {

        fun create(): FreshNewsFragment {
            return FreshNewsFragment()
        }
    }

}
