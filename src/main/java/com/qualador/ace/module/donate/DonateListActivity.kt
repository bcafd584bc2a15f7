/*
 * Shows a paged list of donation activities: each page number written to the view model's
 * pageInput comes back through donateListResult to renderDonateList, which fills or extends the
 * adapter. Pull-to-refresh resets the page to 1, and the adapter's load-more callback advances it
 * by one. Failed later pages step the counter back so they can be asked for again. Tapping a row
 * opens DonateDetailActivity with that row's activityNo.
 */
package com.qualador.ace.module.donate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.DonateListInfo
import com.qualador.ace.repository.ResourceStatus
import com.qualador.core.ui.activity.BaseActivity
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.ac_donate_list.*

class DonateListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Created lazily on first access, so viewModelFactory must already be injected by then;
    // onCreate injects before the first use, the observe call.
    private val donateModel by viewModels<DonateViewModel> {
        viewModelFactory
    }
    lateinit var adapter: DonateListAdapter
    // One-based number of the page last requested; load-more raises it, refresh resets it to 1,
    // and failed later pages lower it again.
    var page: Int = 1

    private fun setupLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page += 1
                requestDonateList()
            }
        })

        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        // With this false, the library does not start a load-more on its own when the first page
        // doesn't fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    // Page 1 replaces the adapter's rows and later pages append to them; any status other than
    // ERROR and SUCCESS falls to the empty branch and changes nothing.
    fun renderDonateList(resource: Resource<List<DonateListInfo>>) {
        when (resource.status) {
            ResourceStatus.ERROR -> {
                srl_swipe.isRefreshing = false
                adapter.loadMoreModule.loadMoreComplete()
                // A failed later page steps back so the next load asks for it again; the rows stay.
                if (page > 1) page-- else cl_NoData.visibility = View.VISIBLE
            }
            ResourceStatus.SUCCESS -> {
                // A SUCCESS with any other code stops both indicators and leaves the list as it
                // was.
                if (resource.code == 200) {
                    val donateList = resource.data
                    donateList?.let { it ->
                        if (page == 1) {
                            srl_swipe.isRefreshing = false
                            if (!it.isNullOrEmpty()) {
                                cl_NoData.visibility = View.GONE
                                adapter.setNewInstance(it as MutableList<DonateListInfo>)
                            } else {
                                cl_NoData.visibility = View.VISIBLE
                            }
                        } else {
                            if (!it.isNullOrEmpty()) {
                                // A page shorter than 10 rows is treated as the last one: e.g. 7
                                // rows on page 3 take the loadMoreEnd branch, while 10 rows take
                                // loadMoreComplete.
                                if (it.size < 10) {
                                    adapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                                adapter.loadMoreModule.loadMoreComplete()
                                adapter.addData(it)
                            } else {
                                // An empty later page means there is nothing more to load.
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    if (page > 1) page--
                    srl_swipe.isRefreshing = false
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            else -> {
            }
        }
    }

    // Requests the current page of donation activities from the model.
    fun requestDonateList() {
        donateModel.pageInput.value = page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_donate_list)

        // Must run before the observe call below, since that first touch of donateModel reads
        // viewModelFactory.
        AndroidInjection.inject(this)

        // LiveData delivers only once the activity is started, so renderDonateList does not see
        // the lateinit adapter before it is assigned just below.
        donateModel.donateListResult.observe(this, Observer(this@DonateListActivity::renderDonateList))

        adapter = DonateListAdapter(R.layout.item_donate_list)
        rv_Donate.adapter = adapter

        requestDonateList()

        setupLoadMore()

        srl_swipe.setOnRefreshListener {
            // Resetting to 1 makes the response replace the list rather than append to it.
            page = 1
            requestDonateList()
        }

        acn_title.title.text = "一分贝"
        acn_title.leftIcon.setImageResource(R.drawable.ic_black_back)

        acn_title.leftIcon.setOnClickListener {
            finish()
        }

        setStatusBarColor(R.color.white)

        adapter.setOnItemClickListener { adapter, _, position ->
            val donateInfo = adapter.data.get(position) as DonateListInfo
            startActivity(Intent(this@DonateListActivity, DonateDetailActivity::class.java).apply {
                putExtra("activityNo", donateInfo.activityNo)
            })
        }
    }
}
