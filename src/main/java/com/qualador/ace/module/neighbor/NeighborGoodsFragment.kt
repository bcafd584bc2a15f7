/*
 * Shows a paged, two-column staggered grid of goods that nearby users have posted, with sort
 * (latest or popular) and scope (my community or within 2 km) filters picked from a
 * SortPopupWindow. Each fetch writes a GoodsInfoDto built from the current filters, stored
 * location and page values into the view model's goodsInfoQuery. Whatever neighborGoods then emits
 * is drawn by renderGoodsState. Pull-to-refresh, popup selections, resume and VisibilityState
 * events reset pageNumber to 1, while load-more increments it and a failed later page steps it
 * back. Most interactions first check the login flag and open WXEntryActivity when the user is
 * logged out.
 */
package com.qualador.ace.module.neighbor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.NeighborGoodsInfo
import com.qualador.ace.entiry.dto.GoodsInfoDto
import com.qualador.ace.event.VisibilityState
import com.qualador.ace.module.neighbor.adapter.NeighborGoodsAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.widget.SortPopupWindow
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import pub.devrel.easypermissions.AppSettingsDialog
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NeighborGoodsFragment :BaseFragment(),FragmentInjectable {

    /**
     * Created in onViewCreated, so touching it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popView: SortPopupWindow

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    /**
     * Assigned in onViewCreated; refreshListener and renderGoodsState both dereference it, so
     * neither may run before the view is created.
     */
    private lateinit var neighborAdapter : NeighborGoodsAdapter

    /**
     * Only "0" is special: the header shows 最新 (latest) for "0" and 热门 (popular) for anything
     * else; rangeType likewise maps "0" to 我的小区 (my community) and others to 2公里内 (within 2 km).
     */
    var sortType = "0"
    var rangeType = "0"

    /**
     * Resolved lazily, so the injected factory must be set before the first access, which happens
     * in onViewCreated.
     */
    private val neighborModel : NeighborViewModel by viewModels { viewModelFactory }

    /**
     * One-based page index.
     */
    private var pageNumber : Int = 1
    /**
     * Starts at 12; the not-visible branch of onLocationEventReceive switches it to 20, and
     * nothing shown sets it back.
     */
    private var pageSize : Int = 12

    /**
     * Completing any pending load-more first keeps the footer from staying in its loading state
     * while page 1 is fetched again. Popup selections also call this directly to restart paging.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        neighborAdapter.loadMoreModule.loadMoreComplete()
        pageNumber = 1
        requestGoodsList()
    }

    companion object NeighborFragmentFactory{
        fun createFragment() : NeighborGoodsFragment{
            return NeighborGoodsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, any layout_ attributes on the layout's root are ignored when it is
        // inflated.
        return inflater.inflate(R.layout.fragment_neighbor,null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts from onCreate to onDestroy, longer than the view, so events can
        // arrive after the view is gone; onLocationEventReceive checks for that.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEventReceive(event : VisibilityState) {
        if (view == null) return
        // When not visible, the permission bar and bottom bar are shown; both click targets open
        // the app settings dialog with the same rationale and title.
        if (!event.visible){
            requireView().findViewById<LinearLayout>(R.id.ll_OpenLimit).visibility = LinearLayout.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_Bottom).visibility = LinearLayout.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_OpenLimit).setOnClickListener {
                val settingsBuilder = AppSettingsDialog.Builder(this@NeighborGoodsFragment)
                settingsBuilder.setRationale("当前应用缺少必要的权限\r\n请点击\"设置\"-\"开启\"-打开所需权限")
                settingsBuilder.setTitle("权限申请")
                settingsBuilder.build().show()
            }
            requireView().findViewById<TextView>(R.id.tv_OpenLimit).setOnClickListener {
                val settingsBuilder = AppSettingsDialog.Builder(this@NeighborGoodsFragment)
                settingsBuilder.setRationale("当前应用缺少必要的权限\r\n请点击\"设置\"-\"开启\"-打开所需权限")
                settingsBuilder.setTitle("权限申请")
                settingsBuilder.build().show()
            }
            // Reloads page 1 at size 20. With pageSize 20, renderGoodsState calls loadMoreEnd
            // after every non-empty result, so only that one page is shown.
            pageNumber = 1
            pageSize = 20
            requestGoodsList()
        }else{
            // Only hides the bars; pageSize stays at whatever it was and no reload happens.
            requireView().findViewById<LinearLayout>(R.id.ll_OpenLimit).visibility = LinearLayout.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_Bottom).visibility = LinearLayout.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, using whatever filter values are current.
        pageNumber = 1
        requestGoodsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData delivers only once the view lifecycle has started, after this method has
        // assigned neighborAdapter, which renderGoodsState needs.
        neighborModel.neighborGoods.observe(viewLifecycleOwner){
            renderGoodsState(it)
        }

        neighborAdapter = NeighborGoodsAdapter(R.layout.item_neighbor_goods)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the manager from moving items between the two columns to close
        // gaps.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        requireView().findViewById<RecyclerView>(R.id.rv_NeighborGoods).layoutManager = staggeredGridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_NeighborGoods).adapter = neighborAdapter

        popView = SortPopupWindow(context)
        popView.setSelectListener(object : SortPopupWindow.OnSortSelectListener{
            override fun onSortSelected(id: String?) {
                if (!UserPrefs.getInstance().loginStatus) {
                    startActivity(
                        Intent(
                            context,
                            WXEntryActivity::class.java
                        )
                    )
                } else {
                    // The !! throws if the popup passes a null id.
                    sortType = id!!
                    popView.dismiss()
                    // Returns the header to its grey, unselected look after the popup closes, then
                    // scrolls to the top and restarts from page 1 with the new sort.
                    requireView().findViewById<TextView>(R.id.tv_New).setTextColor(Color.parseColor("#8B8B9B"))
                    requireView().findViewById<ImageView>(R.id.iv_New).setImageResource(R.drawable.ic_jiatuli)
                    requireView().findViewById<TextView>(R.id.tv_New).text = if (id == "0") "最新" else "热门"
                    requireView().findViewById<RecyclerView>(R.id.rv_NeighborGoods).scrollToPosition(0)
                    refreshListener.onRefresh()
                }
            }

            override fun onScopeSelected(id: String?) {
                if (!UserPrefs.getInstance().loginStatus) {
                    startActivity(
                        Intent(
                            context,
                            WXEntryActivity::class.java
                        )
                    )
                } else {
                    // Same flow as onSortSelected, applied to rangeType and the community header.
                    rangeType = id!!
                    popView.dismiss()
                    requireView().findViewById<TextView>(R.id.tv_MyCommunity).setTextColor(Color.parseColor("#8B8B9B"))
                    requireView().findViewById<ImageView>(R.id.iv_MyCommunity).setImageResource(R.drawable.ic_jiatuli)
                    requireView().findViewById<TextView>(R.id.tv_MyCommunity).text = if (id == "0") "我的小区" else  "2公里内"
                    requireView().findViewById<RecyclerView>(R.id.rv_NeighborGoods).scrollToPosition(0)
                    refreshListener.onRefresh()
                }
            }
        })

        //设置下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).setOnRefreshListener(refreshListener)

        //发布
        requireView().findViewById<LinearLayout>(R.id.ll_Publish).setOnClickListener {
            // The logged-in user goes to the publish screen; anyone else is sent to login.
            if (UserPrefs.getInstance().loginStatus) {
                val intent = Intent(context,PublicGoodsActivity::class.java)
                startActivity(intent)
            } else
                startActivity(
                    Intent(
                        context,
                        WXEntryActivity::class.java
                    )
                )
        }

        //无数据 去发布
        requireView().findViewById<LinearLayout>(R.id.ll_NoDataPublish).setOnClickListener {
            // Same behaviour as ll_Publish; this target sits on the no-data panel, which is shown
            // while ll_Publish is hidden.
            if (UserPrefs.getInstance().loginStatus) {
                val intent = Intent(context,PublicGoodsActivity::class.java)
                startActivity(intent)
            } else
                startActivity(
                    Intent(
                        context,
                        WXEntryActivity::class.java
                    )
                )
        }

        //最新和热门
        requireView().findViewById<LinearLayout>(R.id.ll_New).setOnClickListener {
            if (!UserPrefs.getInstance().loginStatus)
                startActivity(
                    Intent(
                        context,
                        WXEntryActivity::class.java
                    )
                )
            else{
                // Sort tabs are 0 and 1 and scope tabs are 2 and 3 in the popup; for example,
                // sortType "1" selects tab 1. This header is highlighted purple and the other
                // greyed before the popup drops below ll_Select.
                popView.selectTab(if (sortType == "0") 0 else 1)
                requireView().findViewById<TextView>(R.id.tv_New).setTextColor(resources.getColor(R.color.color_purple_gradient_A))
                requireView().findViewById<TextView>(R.id.tv_MyCommunity).setTextColor(Color.parseColor("#8B8B9B"))
                requireView().findViewById<ImageView>(R.id.iv_New).setImageResource(R.drawable.ic_jiatuli_purple)
                requireView().findViewById<ImageView>(R.id.iv_MyCommunity).setImageResource(R.drawable.ic_jiatuli)
                popView.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.ll_Select))
            }
        }

        //2公里内  和 我的小区
        requireView().findViewById<LinearLayout>(R.id.ll_MyCommunity).setOnClickListener {
            if (!UserPrefs.getInstance().loginStatus)
                startActivity(
                    Intent(
                        context,
                        WXEntryActivity::class.java
                    )
                )
            else{
                // For example, rangeType "0" selects tab 2 and any other value selects tab 3.
                popView.selectTab(if (rangeType == "0") 2 else 3)
                requireView().findViewById<TextView>(R.id.tv_MyCommunity).setTextColor(resources.getColor(R.color.color_purple_gradient_A))
                requireView().findViewById<TextView>(R.id.tv_New).setTextColor(Color.parseColor("#8B8B9B"))
                requireView().findViewById<ImageView>(R.id.iv_MyCommunity).setImageResource(R.drawable.ic_jiatuli_purple)
                requireView().findViewById<ImageView>(R.id.iv_New).setImageResource(R.drawable.ic_jiatuli)
                popView.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.ll_Select))
            }
        }

        //商品信息点击事件
        neighborAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!UserPrefs.getInstance().loginStatus)
                    startActivity(
                        Intent(
                            context,
                            WXEntryActivity::class.java
                        )
                    )
                else{
                    val intent = Intent(context,GoodsDetailActivity::class.java)
                    // position indexes the adapter's own data list, whose item's productCode is
                    // passed under the "code" extra.
                    intent.putExtra("code",(adapter.data?.get(position) as NeighborGoodsInfo).productCode)
                    startActivity(intent)
                }
            }
        })

        //上拉加载
        initLoadMoreModule()
    }

    /**
     * Stops the refresh spinner. A failed later page steps the page back and marks load-more
     * failed, so the next load-more asks for that page again.
     */
    private fun renderGoodsFailure() {
        // The spinner is stopped whether the failed page was the first or a later one.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
        // For example, if page 3 fails, pageNumber drops to 2, and the next onLoadMore raises it
        // to 3 again.
        if (pageNumber > 1){
            pageNumber--
            neighborAdapter.loadMoreModule.loadMoreFail()
        }else
            neighborAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * Only ERROR and SUCCESS change the screen. A SUCCESS with a code other than 200 or with null
     * data only stops the refresh and load-more indicators, as an error does.
     */
    fun renderGoodsState(resources: Resource<List<NeighborGoodsInfo>>) {
        when (resources.status) {
            ResourceStatus.ERROR -> renderGoodsFailure()
            ResourceStatus.SUCCESS -> {
                // Code 200 with null data runs only this failure path; any other code runs it too,
                // and the block below is then skipped.
                if (resources.code != 200 || resources.data == null){
                    renderGoodsFailure()
                }
                if (resources.code == 200){
                    if (resources.data != null){
                        if (resources.data.isNotEmpty()){
                            requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = ConstraintLayout.GONE
                            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).visibility = SwipeRefreshLayout.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = LinearLayout.VISIBLE
                            // Page 1 replaces the whole list and ends the refresh spinner; later
                            // pages append.
                            if (pageNumber == 1){
                                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                                neighborAdapter.setNewData(resources.data as MutableList<NeighborGoodsInfo>)
                            }else{
                                if (resources.data.isNotEmpty()){
                                    // For example, a later page of 5 items ends load-more, while
                                    // 12 items mark it complete so another page can be requested.
                                    if (resources.data.size < 9)
                                        neighborAdapter.loadMoreModule.loadMoreEnd()
                                    else
                                        neighborAdapter.loadMoreModule.loadMoreComplete()
                                    neighborAdapter.addData(resources.data)
                                }else
                                    neighborAdapter.loadMoreModule.loadMoreEnd()
                            }
                            // This overrides the load-more state set above whenever the larger
                            // page size is in use.
                            if (pageSize == 20){
                                neighborAdapter.loadMoreModule.loadMoreEnd()
                            }
                            neighborAdapter.notifyDataSetChanged()
                        }else{
                            // An empty result always ends load-more. Only on page 1 is the list
                            // swapped for the no-data panel; an empty later page leaves the
                            // existing items and keeps the advanced pageNumber.
                            neighborAdapter.loadMoreModule.loadMoreEnd()
                            if (pageNumber == 1){
                                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                                requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = ConstraintLayout.VISIBLE
                                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).visibility = SwipeRefreshLayout.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = LinearLayout.GONE
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    //上拉加载
    private fun initLoadMoreModule() {
        neighborAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The increment happens before the request; renderGoodsFailure undoes it if that
                // page fails.
                pageNumber++
                requestGoodsList()
            }
        })
        // Auto-load fires when the end of the list is reached, even if the items do not fill the
        // screen. Load-more starts disabled here.
        neighborAdapter.loadMoreModule.isAutoLoadMore = true
        neighborAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        neighborAdapter.loadMoreModule.isEnableLoadMore = false
    }

    /**
     * City code and coordinates are read from UserPrefs at call time, so each request uses the
     * latest stored location together with the current filters and page values.
     */
    fun requestGoodsList(){
        neighborModel.goodsInfoQuery.setValue(
            GoodsInfoDto(sortType,rangeType,UserPrefs.getInstance().cityCode,
                UserPrefs.getInstance().lng,UserPrefs.getInstance().lat,pageNumber,pageSize))
    }
}
