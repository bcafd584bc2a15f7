/*
 * Shows goods in a two-column staggered grid and loads them page by page through
 * NeighborViewModel. Resume, pull-to-refresh and a sort or scope pick in SortPopupWindow each
 * reset page to 1 and call fetchGoods. Load-more increments page instead. fetchGoods publishes a
 * GoodsInfoDto built from the current filters, the stored city and coordinates, and page. Results
 * come back through the observed neighborGoods LiveData into handleGoodsResource, which reads the
 * shared page field to decide whether to replace or append the list, and rolls page back on
 * failure.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.qualador.ace.module.neighbor.adapter.NeighborGoodsAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.widget.SortPopupWindow
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import javax.inject.Inject

class NeighborFragment : BaseFragment(), FragmentInjectable {

    /**
     * The viewModels delegate reads this factory lazily, so injection must finish before
     * neighborModel is first touched in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var neighborAdapter: NeighborGoodsAdapter
    lateinit var popView: SortPopupWindow
    /**
     * Sent as the sort filter, and mapped to popup tab 0 when it is "0" and tab 1 otherwise; any
     * value other than "0" shows the second header label.
     */
    var sortType = "0"
    /**
     * Sent as the area filter; "0" selects popup tab 2, anything else tab 3, and the header label
     * follows the same split.
     */
    var scope = "0"

    private val neighborModel: NeighborViewModel by viewModels { viewModelFactory }
    /**
     * One-based page number of the most recent request; reloads set it to 1, load-more raises it,
     * and failures of a later page lower it again, so it never drops below 1.
     */
    private var page: Int = 1

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means layout parameters declared on the XML root are
        // ignored.
        return inflater.inflate(R.layout.fragment_my_room, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Goods are fetched from the first page on every resume, using the current filters.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        fetchGoods()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; it is registered
        // before onResume issues the first fetch.
        neighborModel.neighborGoods.observe(viewLifecycleOwner, Observer {
            handleGoodsResource(it)
        })
        neighborAdapter = NeighborGoodsAdapter(R.layout.item_neighbor)
        requireView().findViewById<RecyclerView>(R.id.rv_NeighborGoods).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // With GAP_HANDLING_NONE, the layout manager does not move items between columns
                // to close gaps after scrolling.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        requireView().findViewById<RecyclerView>(R.id.rv_NeighborGoods).adapter = neighborAdapter
        popView = SortPopupWindow(requireContext())
        popView.setSelectListener(object : SortPopupWindow.OnSortSelectListener {
            override fun onSortSelected(sort: String?) {
                // The non-null assertion throws if the popup ever reports a null sort.
                sortType = sort!!
                popView.dismiss()
                requireView().findViewById<TextView>(R.id.tv_New)
                    .setTextColor(Color.parseColor("#8B8B9B"))
                requireView().findViewById<ImageView>(R.id.iv_New)
                    .setImageResource(R.drawable.ic_down)
                requireView().findViewById<TextView>(R.id.tv_New).text =
                    if (sort == "0") "最新" else "热门"
                // Resetting page before fetching makes handleGoodsResource treat the reply as a
                // first page and replace the list instead of appending.
                page = 1
                (fetchGoods())
            }

            override fun onScopeSelected(area: String?) {
                // Same flow as the sort callback: store the choice, restyle the scope header, and
                // reload from page 1.
                scope = area!!
                popView.dismiss()
                requireView().findViewById<TextView>(R.id.tv_MyCommunity)
                    .setTextColor(Color.parseColor("#8B8B9B"))
                requireView().findViewById<ImageView>(R.id.iv_MyCommunity)
                    .setImageResource(R.drawable.ic_down)
                requireView().findViewById<TextView>(R.id.tv_MyCommunity).text =
                    if (area == "0") "我的小区" else "2公里内"
                page = 1
                (fetchGoods())
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).setOnRefreshListener {
            page = 1
            fetchGoods()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_Publish).setOnClickListener {
            if (UserPrefs.getInstance().loginStatus) {
                startActivity(
                    Intent(
                        requireContext(),
                        PublicGoodsActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        requireContext(),
                        WXEntryActivity::class.java
                    )
                )
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_New)
            .setOnClickListener {
                // Preselects the tab that matches the current sort, highlights this header, dims
                // the scope header and flips both arrows before opening the popup under the filter
                // bar.
                popView.selectTab(if (sortType == "0") 0 else 1)
                requireView().findViewById<TextView>(R.id.tv_New)
                    .setTextColor(resources.getColor(R.color.color_DB302E))
                requireView().findViewById<TextView>(R.id.tv_MyCommunity)
                    .setTextColor(Color.parseColor("#8B8B9B"))
                requireView().findViewById<ImageView>(R.id.iv_New)
                    .setImageResource(R.drawable.ic_up)
                requireView().findViewById<ImageView>(R.id.iv_MyCommunity)
                    .setImageResource(R.drawable.ic_down)
                popView.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.ll_Select))
            }
        requireView().findViewById<LinearLayout>(R.id.ll_MyCommunity)
            .setOnClickListener {
                // The scope tabs sit at indexes 2 and 3 of the same popup, after the two sort
                // tabs.
                popView.selectTab(if (scope == "0") 2 else 3)
                requireView().findViewById<TextView>(R.id.tv_MyCommunity)
                    .setTextColor(resources.getColor(R.color.color_DB302E))
                requireView().findViewById<TextView>(R.id.tv_New)
                    .setTextColor(Color.parseColor("#8B8B9B"))
                requireView().findViewById<ImageView>(R.id.iv_MyCommunity)
                    .setImageResource(R.drawable.ic_up)
                requireView().findViewById<ImageView>(R.id.iv_New)
                    .setImageResource(R.drawable.ic_down)
                popView.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.ll_Select))
            }
        neighborAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as NeighborGoodsInfo
            startActivity(
                Intent(requireContext(), GoodsDetailActivity::class.java).putExtra(
                    "code",
                    item.productCode
                )
            )
        }
        setupLoadMore()
    }

    private fun setupLoadMore() {
        // page is raised before the request so the reply is appended as the next page.
        neighborAdapter.loadMoreModule?.setOnLoadMoreListener {
            page++
            fetchGoods()
        }
        neighborAdapter.loadMoreModule?.isAutoLoadMore = true
        neighborAdapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        // Load-more starts disabled and is enabled only once a non-empty first page arrives, so
        // the auto-trigger cannot fire on an empty list.
        neighborAdapter.loadMoreModule?.isEnableLoadMore = false
    }

    fun handleGoodsResource(
        it: Resource<List<NeighborGoodsInfo>?>
    ) {
        // Only SUCCESS and ERROR are handled; a SUCCESS whose code is not 200 is handled like an
        // error.
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                if (it.code == 200) {
                    it.data?.let { concatList ->
                        if (concatList.isNotEmpty()) {
                            if (page == 1) {
                                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                                neighborAdapter.setNewData(concatList as MutableList<NeighborGoodsInfo>)
                                neighborAdapter.loadMoreModule?.isEnableLoadMore = true
                            } else if (concatList.isNotEmpty()) {
                                // The page size sent in fetchGoods is 10, so a shorter page means
                                // the end has been reached. For example, page 3 returning 7 items
                                // calls loadMoreEnd, while 10 items calls loadMoreComplete; either
                                // way the items are appended.
                                if (concatList.size < 10) {
                                    neighborAdapter.loadMoreModule?.loadMoreEnd(false)
                                } else {
                                    neighborAdapter.loadMoreModule?.loadMoreComplete()
                                }
                                neighborAdapter.addData(concatList)
                            } else {
                                neighborAdapter.loadMoreModule?.loadMoreEnd(false)
                            }
                            neighborAdapter.notifyDataSetChanged()
                        } else {
                            // An empty reply clears the list only on the first page; on any page
                            // it ends load-more.
                            if (page == 1) {
                                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                                neighborAdapter.setNewData(mutableListOf())
                            }
                            neighborAdapter.loadMoreModule?.loadMoreEnd(false)
                        }
                    }
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                    // Stepping page back makes the next load-more request the same page again.
                    if (page > 1) page--
                    neighborAdapter.loadMoreModule?.loadMoreFail()
                }
            }
            ResourceStatus.ERROR -> {
                // Same rollback as a failed code, so a retry re-requests the page that failed.
                if (page > 1) page--
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                neighborAdapter.loadMoreModule?.loadMoreFail()
            }
            else -> {
            }
        }
    }

    /**
     * Builds the query from the current sortType, scope, page and a fixed size of 10, and assigns
     * it to goodsInfoQuery; the reply is only seen through neighborGoods.
     */
    fun fetchGoods() {
        neighborModel.goodsInfoQuery.value = GoodsInfoDto(
            sortType,
            scope,
            UserPrefs.getInstance().cityCode,
            UserPrefs.getInstance().lng,
            UserPrefs.getInstance().lat,
            page,
            10
        )
    }
}
