/*
 * Shows the user's trade orders as a paged list with pull-to-refresh and load-more, fed by
 * UserOrderViewModel. loadData writes either the page number or a HistoryOrderDto of page and year
 * into a view-model trigger. Both result streams are observed and passed to handleListInfo, which
 * replaces or appends rows and toggles the no-data view and footer. The page counter is shared
 * state: refresh and setYear reset it to 1, load-more raises it before loading, and a failed later
 * page lowers it again. The footer and no-data views both cast context to UserOrderActivity to
 * open its year picker.
 */
package com.qualador.ace.module.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.TradeOrderListInfo
import com.qualador.ace.entiry.dto.HistoryOrderDto
import com.qualador.ace.module.order.adapter.TradeOrderListAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.core.ui.base.BaseFragment
import javax.inject.Inject

class UserOrderListFragment : BaseFragment(), FragmentInjectable {

    /**
     * The factory lambda runs on first access, so viewModelFactory must be injected before
     * userOrderModel is first read.
     */
    val userOrderModel: UserOrderViewModel by viewModels { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * One-based number of the last requested page; handleListInfo treats 1 as a replacing load and
     * anything higher as an append.
     */
    var page = 1
    /**
     * Empty means the recent-orders request; any other value asks for that year's history.
     */
    private var year = ""
    lateinit var adapter: TradeOrderListAdapter
    lateinit var footContentView: LinearLayout
    /**
     * Last value given to updateFootVisibility, kept so setUserVisibleHint can reapply the footer
     * state.
     */
    private var hasMore: Boolean = false

    companion object {

        fun newInstance() = UserOrderListFragment()
    }

    private fun setupLoadMoreListeners() {
        adapter.loadMoreModule?.setOnLoadMoreListener {
            // Raised before loadData so the request asks for the next page; handleListInfo lowers
            // it again if that page fails.
            page++
            this.loadData()
        }
        adapter.loadMoreModule?.isEnableLoadMore = true
        adapter.loadMoreModule?.isAutoLoadMore = true
        adapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
    }

    fun handleListInfo(listInfo: Resource<List<TradeOrderListInfo>>) {
        when (listInfo.status) {
            // This stops the refresh spinner and completes load-more so another load can start.
            // The no-data view is shown for a failed first page; a failed later page keeps the
            // rows shown.
            ResourceStatus.ERROR -> {
                // Rolling back lets the next load-more retry the same page, e.g. page 3 fails,
                // page becomes 2, the next scroll asks for 3 again.
                if (page > 1) page-- else requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = View.VISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                adapter.loadMoreModule?.loadMoreComplete()
            }
            ResourceStatus.SUCCESS -> {
                // A non-200 code stops both spinners; null data leaves them unchanged.
                if (listInfo.code == 200) {
                    // Null data skips every step here, including notifyDataSetChanged.
                    listInfo.data?.let {
                        if (page == 1) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                            adapter.loadMoreModule?.loadMoreComplete()
                            adapter.setNewData(it as MutableList<TradeOrderListInfo>)
                            if (it.isEmpty()) {
                                showNoData(true)
                                // Ending load-more on an empty first page keeps the listener from
                                // asking for page 2.
                                adapter.loadMoreModule?.loadMoreEnd(false)
                            } else {
                                showNoData(false)
                                // A page holds 10 orders; fewer means this was the last page
                                if (it.size >= 10) {
                                    updateFootVisibility(false)
                                } else {
                                    updateFootVisibility(true)
                                    adapter.loadMoreModule?.loadMoreEnd(false)
                                }
                            }
                        } else {
                            if (it.isNotEmpty()) {
                                // A short later page, e.g. 7 rows, is appended and ends load-more.
                                // A full page of 10 keeps it open, so when the total is a multiple
                                // of 10 the next request comes back empty and the else branch ends
                                // it.
                                if (it.size < 10) {
                                    updateFootVisibility(true)
                                    adapter.loadMoreModule?.loadMoreEnd(false)
                                } else {
                                    adapter.loadMoreModule?.loadMoreComplete()
                                }
                                adapter.addData(it)
                            } else {
                                updateFootVisibility(true)
                                adapter.loadMoreModule?.loadMoreEnd(false)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Same rollback as the error branch, but the no-data view is not shown here.
                    if (page > 1) page--
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                    adapter.loadMoreModule?.loadMoreComplete()
                }
            }
            ResourceStatus.LOADING -> {
            }
        }
    }

    fun setYear(year: String) {
        this.year = year
        // Resetting to 1 makes the result replace the current rows instead of being appended to
        // the previous year's list.
        this.page = 1
        this.loadData()
    }

    fun showNoData(showNoData: Boolean) {
        if (showNoData) {
            requireView().findViewById<LinearLayout>(R.id.ll_OtherYearOrder).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = View.VISIBLE
            // The message names the selected year, or uses a general text when no year is set.
            val noMachine = if (year.isNullOrEmpty()) "哎呀，最近两年没有订单" else "哎呀，${year}年没有订单"
            requireView().findViewById<TextView>(R.id.tv_NoMachine).text = noMachine
            // The footer is hidden while the no-data view is shown.
            footContentView.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_OtherYearOrder).setOnClickListener {
                (context as UserOrderActivity).showPicker()
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = View.GONE
        }

    }

    fun updateFootVisibility(isHasMore: Boolean) {
        this.hasMore = isHasMore
        // The footer shows only when isHasMore is true and the no-data view is gone, e.g. a first
        // page of 4 rows shows it, while a full page of 10 passes false and hides it.
        if (isHasMore && requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility == View.GONE) {
            this.footContentView.visibility = View.VISIBLE
        } else {
            this.footContentView.visibility = View.GONE
        }

    }

    /**
     * Each call only assigns a trigger value; the rows come back through the tradeOrderPages or
     * tradeHistoryOrders observers set in onViewCreated.
     */
    fun loadData() {
        if (year.isEmpty()) {
            userOrderModel.tradeOrderPageTrigger.value = page
        } else {
            val historyOrderDto = HistoryOrderDto(page, year)
            userOrderModel.tradeHistoryTrigger.value = historyOrderDto
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_order_list, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first loadData below, so the first result reaches
        // handleListInfo; they are tied to the view lifecycle.
        userOrderModel.tradeOrderPages.observe(viewLifecycleOwner, Observer {
            handleListInfo(it)
        })
        userOrderModel.tradeHistoryOrders.observe(viewLifecycleOwner, Observer {
            handleListInfo(it)
        })
        adapter = TradeOrderListAdapter(R.layout.item_user_order)
        val footView = LayoutInflater.from(context).inflate(R.layout.empty_container_layout, null)
        footContentView = footView.findViewById<LinearLayout>(R.id.ll_Content)
        footContentView.setOnClickListener {
            (context as UserOrderActivity).showPicker()
        }
        // The footer is added once each time the view is created.
        adapter.addFooterView(footView)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).setOnRefreshListener {
            this.page = 1
            this.loadData()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_Machine).adapter = adapter
        setupLoadMoreListeners()
        adapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(context, TradeOrderDetailActivity::class.java).apply {
                // The clicked row's orderCode goes to the detail screen under the "orderCode"
                // extra.
                putExtra("orderCode", (adapter.data[position] as TradeOrderListInfo).orderCode)
            }
            startActivity(intent)
        }
        this.loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the fragment becomes visible, the host is asked to show this fragment's year, and
        // the footer is restored from hasMore.
        if (isVisibleToUser) {
            (context as UserOrderActivity).showSelectedYear(year).visibility = View.VISIBLE
            if (hasMore) {
                updateFootVisibility(true)
            } else {
                updateFootVisibility(false)
            }
        }
    }
}
