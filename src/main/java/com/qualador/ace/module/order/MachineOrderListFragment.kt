/*
 * Shows a paged list of machine orders inside a UserOrderActivity, and reloads it on
 * pull-to-refresh, on scrolling to the end and when a year is set. requestOrders sends the current
 * page to the view model, either to the recent-orders trigger or, once a year is set, to the
 * history trigger. Both result streams feed handleOrderList, which replaces the list on page 1 and
 * appends to it on later pages. The shared page counter goes up before a load and goes back down
 * when a later page fails. The list size and the no-data state decide whether the other-years
 * footer shows, and the flag from userHasDeliver decides whether the host's year view shows.
 */
package com.qualador.ace.module.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.MachineOrderListInfo
import com.qualador.ace.entiry.UserHasDeliverEntry
import com.qualador.ace.entiry.dto.HistoryOrderDto
import com.qualador.ace.module.order.adapter.MachineOrderAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.core.ui.base.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_machine_order_record.*

class MachineOrderListFragment: BaseFragment() ,FragmentInjectable{

    companion object{
        fun create(): MachineOrderListFragment {
            return MachineOrderListFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appExecutors: AppExecutors

    val userOrderModel: UserOrderViewModel by viewModels { viewModelFactory }
    lateinit var adapter: MachineOrderAdapter
    // One-based number of the page being requested; refresh and setYear reset it to 1, and
    // load-more increments it.
    var page = 1
    // Copied from the userHasDeliver result; setFootViewVisible uses it to show or hide the host's
    // selected-year view.
    private var hasDelivered = false
    // Empty selects the recent-orders query, and any other value selects the history query for
    // that year; it also changes the no-data text.
    private var year = ""
    // The clickable part of the footer layout, kept so its visibility can change while the footer
    // stays attached to the adapter.
    lateinit var footContentView: LinearLayout


     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         return inflater.inflate(R.layout.fragment_machine_order_record,null);
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both order streams share one handler because each request feeds only one trigger, chosen
        // by year.
        userOrderModel.machineOrderPages.observe(viewLifecycleOwner, Observer<Resource<List<MachineOrderListInfo>>> {
            handleOrderList(it)
        })

        userOrderModel.machineHistoryOrders.observe(viewLifecycleOwner,Observer<Resource<List<MachineOrderListInfo>>>{
            handleOrderList(it)
        })

        userOrderModel.userHasDeliver.observe(viewLifecycleOwner, Observer {
            updateYearTabVisibility(it)
        })

        adapter = MachineOrderAdapter(R.layout.item_machine_order_layout)
        srl_swipe.setOnRefreshListener {
            page = 1
            requestOrders()
        }
        // Starts the delivery check whose result reaches the userHasDeliver observer registered
        // above.
        userOrderModel.deliverTrigger.value = true

        val footView = LayoutInflater.from(context).inflate(R.layout.fragment_nothing_machine_order,null)
        footContentView = footView.findViewById(R.id.ll_Content)
        adapter.addFooterView(footView)
        rv_Machine.adapter = adapter
        // Advances page before requesting; handleOrderList steps it back if that page fails.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            page++
            requestOrders()
        }
        adapter.loadMoreModule?.isEnableLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        adapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        adapter.loadMoreModule?.enableLoadMoreEndClick = false

        // The tapped item's orderCode is passed to the detail screen under the key orderCode.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, MachineOrderDetailActivity::class.java)
            val data = adapter.data[position] as MachineOrderListInfo
            intent.putExtra("orderCode", data.orderCode)
            startActivity(intent)
        }

        // The cast requires the host activity to be UserOrderActivity; any other host throws
        // ClassCastException.
        footContentView.setOnClickListener {

            (context as UserOrderActivity).showPicker()
        }
        // Initial load of page 1 with no year set, so recent orders are requested.
        requestOrders()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            // The footer is refreshed 100 ms after the page becomes visible, if the page still has
            // its view then. It shows only when a specific year is selected.
            Handler().postDelayed({
                if (view != null) setFootViewVisible(!year.isEmpty())
            },100)
        }
    }

    fun handleOrderList(listInfo: Resource<List<MachineOrderListInfo>>) {
        when (listInfo.status) {
            ResourceStatus.ERROR -> {
                // A failed later page undoes the load-more increment so the next scroll retries
                // it; for example, if page 3 fails, page returns to 2. A failed first page shows
                // the empty view instead.
                if (page > 1) page-- else cl_NoData.visibility = View.VISIBLE
                srl_swipe.isRefreshing = false
                adapter.loadMoreModule?.loadMoreComplete()
            }
            ResourceStatus.SUCCESS -> {
                if (listInfo.code == 200) {
                    listInfo.data?.let {
                        if (page == 1) {
                            srl_swipe.isRefreshing = false
                            adapter.loadMoreModule?.loadMoreComplete()
                            // Page 1 replaces whatever the adapter held, so refreshes and year
                            // changes start from a clean list.
                            adapter.setNewData(it as MutableList<MachineOrderListInfo>)
                            if (it.isEmpty()) {
                                setNoDataVisible(true)
                                // With no orders the empty view shows and load-more is closed so
                                // it does not fire again.
                                adapter.loadMoreModule?.loadMoreEnd()
                            } else {
                                setNoDataVisible(false)
                                // a page with fewer than 10 items is the last one
                                if (it.size >= 10)
                                    // A full page of 10 keeps load-more open and hides the
                                    // other-years footer.
                                    setFootViewVisible(false)
                                else {
                                    setFootViewVisible(true)
                                    adapter.loadMoreModule?.loadMoreEnd()
                                }
                            }

                        } else {
                            if (it.isNotEmpty()) {
                                // For a later page, 4 items ends the list and shows the footer,
                                // while 10 items keeps loading possible; either way the items are
                                // appended after the state change.
                                if (it.size < 10){
                                    setFootViewVisible(true)
                                    adapter.loadMoreModule?.loadMoreEnd()
                                }
                                else
                                    adapter.loadMoreModule?.loadMoreComplete()
                                adapter.addData(it)
                            } else {
                                //显示footerView
                                setFootViewVisible(true)
                                adapter.loadMoreModule?.loadMoreEnd()
                            }
                        }
                        // This runs only for a SUCCESS with code 200 and non-null data. Other
                        // codes stop both indicators and leave the list unchanged.
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // A non-200 success rolls back the page counter like an error does, but never
                    // shows the empty view.
                    if (page > 1) page--
                    srl_swipe.isRefreshing = false
                    adapter.loadMoreModule?.loadMoreComplete()
                }
            }
            else -> {
            }
        }
    }

    fun setNoDataVisible(isVisible: Boolean){
        if(isVisible){
            ll_OtherYearOrder.visibility = View.VISIBLE
            cl_NoData.visibility = View.VISIBLE
            // The message depends on whether a year is selected. The footer is hidden because the
            // empty view offers its own link to the year picker.
            tv_NoMachine.text = if(year.isEmpty()) "哎呀，最近两年没有订单" else "哎呀，${year}年没有订单"
            footContentView.visibility = View.GONE
            ll_OtherYearOrder.setOnClickListener {
                (context as UserOrderActivity).showPicker()
            }
        }else{
            cl_NoData.visibility = View.GONE
        }
    }

    fun setFootViewVisible(isVisible: Boolean){
        if(isVisible){
            // The footer appears only while the empty view is gone, so the two never show
            // together.
            if(cl_NoData.visibility == View.GONE )
                footContentView.visibility = View.VISIBLE
        }else{
            footContentView.visibility = View.GONE
        }

        // On every call the host's year view follows hasDelivered, whatever isVisible is.
        if(hasDelivered){
            (context as UserOrderActivity).showSelectedYear(year).visibility = View.VISIBLE
        }else{
            (context as UserOrderActivity).showSelectedYear(year).visibility = View.GONE
        }
    }

    private fun updateYearTabVisibility(resource: Resource<UserHasDeliverEntry>) {
        // Only a 200 code with data updates the flag; any other result leaves hasDelivered and the
        // year view unchanged.
        if (resource.code == 200) {
            resource.data?.let {
                hasDelivered = it.hasDelivered
                if (it.hasDelivered) (context as UserOrderActivity).showSelectedYear(year).visibility = View.VISIBLE
                else (context as UserOrderActivity).showSelectedYear(year).visibility = View.GONE
            }
        }
    }

    // Resetting page to 1 makes the response replace the list instead of appending to it.
    fun setYear(year:String){
        this.year = year
        this.page = 1
        requestOrders()
    }

    fun requestOrders() {
        // For example, an empty year with page 2 sets machineOrderPageTrigger to 2, while a set
        // year sends a HistoryOrderDto holding the page and the year.
        if(year.isEmpty()){
            userOrderModel.machineOrderPageTrigger.value = page
        }else{
            val dto = HistoryOrderDto(page,year)
            userOrderModel.machineHistoryTrigger.value = dto
        }
    }
}
