/*
 * Shows the user's own published goods for one status in a paged list with pull-to-refresh and
 * load-more. A request is made by writing status and page into neighborModel.myPublishQuery, and
 * results are handled when myPublishGoods, observed in onViewCreated, emits into
 * onGoodsListResult. That method either replaces or appends rows and toggles the empty view. The
 * shared page counter is reset to 1 on visibility and refresh, raised by load-more, and lowered
 * again when a load fails. Row actions push a product code into the view model and remove the row
 * locally at once.
 */
package com.qualador.ace.module.neighbor

import android.content.DialogInterface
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
import com.sellalin.ahslib.dialog.AlertDialog
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.MyPublishGoodsInfo
import com.qualador.ace.entiry.dto.MyPublishGoodsDto
import com.qualador.ace.module.neighbor.adapter.GoodsAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.ItemActionDialog
import com.qualador.core.ui.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class MyPublishGoodsFragment : BaseFragment(), FragmentInjectable {

    /**
     * The returned fragment has neither status nor viewModelFactory set, so the caller must assign
     * both before the view is created.
     */
    companion object Factory {
        fun create(): MyPublishGoodsFragment = MyPublishGoodsFragment()
    }

    /**
     * The view model is built lazily with viewModelFactory on first access, so the factory must be
     * assigned before that.
     */
    private val neighborModel by viewModels<NeighborViewModel> { viewModelFactory }
    /**
     * The page number is 1-based and is sent as a string with every query.
     */
    var page = 1
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Every query sends this status, and so do the adapter and ItemActionDialog; updateEmptyView
     * compares it against "0" to "3".
     */
    lateinit var status: String
    lateinit var adapter: GoodsAdapter

    /**
     * The adapter must already exist when this runs, which is why onViewCreated calls it last.
     */
    private fun initLoadMore() {
        this.adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                fetchPublishGoods()
            }
        })
        // Together these settings load the next page automatically near the end of the list, even
        // when the first page does not fill the screen.
        this.adapter.loadMoreModule.isAutoLoadMore = true
        this.adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        this.adapter.loadMoreModule.isEnableLoadMore = true
    }

    fun onDeleteResult(resource: Resource<String>) {
        when (resource.code) {
            200 -> {
            }
            else -> {
            }
        }
    }

    /**
     * When true, shows the no-data panel with a message that depends on the status; when false,
     * hides it. Only status "1" leaves ll_Publish visible. A status outside "0" to "3" leaves the
     * text unchanged.
     */
    fun updateEmptyView(public: Boolean) {
        if (public) {
            if (status == "1") {
                requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_NoDataPublish).run {
                when (status) {
                    "0" -> {
                        text = "暂无审核中二手物品"
                        requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = View.GONE

                    }
                    "1" -> {
                        text = "你还未发布任何二手物品"
                    }
                    "2" -> {
                        text = "暂无审核不通过二手物品"
                        requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = View.GONE
                    }
                    "3" -> {
                        text = "暂无已下架二手物品"
                        requireView().findViewById<LinearLayout>(R.id.ll_Publish).visibility = View.GONE

                    }
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = View.VISIBLE
            // This listener is reattached on every call and opens PublicGoodsActivity.
            requireView().findViewById<LinearLayout>(R.id.ll_Publish).setOnClickListener {
                startActivity(Intent(context, PublicGoodsActivity::class.java))
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility = View.GONE
        }
    }

    /**
     * Only SUCCESS with code 200 and non-null data changes the list. A non-empty page 1 replaces
     * the data. Later pages are appended, and load-more ends when fewer than 9 items arrive. For
     * example, 5 items on page 3 give loadMoreEnd, while 12 give loadMoreComplete.
     */
    fun onGoodsListResult(resource: Resource<out List<MyPublishGoodsInfo>>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                if (resource.code == 200 && resource.data != null) {
                    resource.data?.let {
                        if (!it.isEmpty()) {
                            // The refresh indicator is cleared only in this branch; appended pages
                            // do not touch it.
                            if (page == 1) {
                                updateEmptyView(false)
                                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                                // The cast requires the delivered list to be a MutableList at
                                // runtime.
                                adapter.setNewData(it as MutableList<MyPublishGoodsInfo>)
                            } else if (it.isEmpty()) {
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                if (it.size < 9) {
                                    adapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                                adapter.addData(it)
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // An empty result shows the empty view only on page 1, but it ends
                            // load-more on any page, and page is not rolled back.
                            if (page == 1) {
                                updateEmptyView(true)
                            }
                            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                } else {
                    // A failed page is rolled back so the next load-more asks for it again. For
                    // example, if page 4 fails, page becomes 3, and load-more raises it back to 4.
                    // Page 1 is never lowered.
                    if (page > 1) page--
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                    // loadMoreComplete, unlike loadMoreEnd, keeps load-more enabled so the retry
                    // can happen.
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            // A transport error rolls back in the same way; any other status, such as loading, is
            // ignored.
            ResourceStatus.ERROR -> {
                if (page > 1) page--
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                adapter.loadMoreModule.loadMoreComplete()

            }
            else -> {
            }
        }
    }

    /**
     * The page size is fixed at "20".
     */
    fun fetchPublishGoods() {
        neighborModel.myPublishQuery.setValue(MyPublishGoodsDto(status, "$page", "20"))

    }

    /**
     * The layout is inflated without a parent, so its root is not attached here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my_publish_goods, null)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every time the fragment becomes visible, page 1 is reloaded, which replaces the current
     * list.
     */
    override fun onVisible() {
        super.onVisible()
        page = 1
        fetchPublishGoods()
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop with the view. Cancel and
     * off-shelf results both go to onDeleteResult.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        neighborModel.myPublishGoods.observe(viewLifecycleOwner, Observer { onGoodsListResult(it) })
        neighborModel.cancelResult.observe(viewLifecycleOwner, Observer { onDeleteResult(it) })
        neighborModel.offShelfResult.observe(viewLifecycleOwner, Observer { onDeleteResult(it) })
        // The adapter is created here, so onGoodsListResult and the load-more setup can only run
        // after this point.
        adapter = GoodsAdapter(R.layout.item_my_publish)
        adapter.setStatus(status)
        requireView().findViewById<RecyclerView>(R.id.rv_PublishGoods).adapter = adapter
        // Pull-to-refresh stops any pending load-more before restarting from page 1.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).setOnRefreshListener {
            adapter.loadMoreModule.loadMoreComplete()
            page = 1
            fetchPublishGoods()
        }
        // Child clicks are delivered only for these two view ids.
        adapter.addChildClickViewIds(R.id.tv_Edit, R.id.ll_Op)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_Edit -> {
                        val intent = Intent(context, PublicGoodsActivity::class.java)
                        intent.putExtra(
                            "productCode",
                            (adapter.data.get(position) as MyPublishGoodsInfo).productCode
                        )
                        startActivity(intent)
                    }
                    R.id.ll_Op -> {
                        // In this dialog, the onShare callback carries out the off-shelf action,
                        // and onEdit and onDelete do what their names say.
                        val dialog = ItemActionDialog(context, 1, status)
                        dialog.setActionListener(object : ItemActionDialog.ActionListener {
                            override fun onShare() {
                                //下架
                                val builder = AlertDialog.Builder(context)
                                builder.setNegativeButton("取消", OfflineCancelListener())
                                builder.setPositiveButton(" 确定", DialogInterface.OnClickListener { dialog, which ->
                                    neighborModel.offShelfId.setValue((adapter.data
                                        .get(position) as MyPublishGoodsInfo).productCode)
                                    // The row at the clicked position is removed.
                                    adapter.removeAt(position)
                                    // Redraws the whole list after the removal.
                                    adapter.notifyDataSetChanged()
                                    SimpleToast.show("下架成功")
                                })
                                builder.setMessage("确定要下架此商品？")
                                builder.create().show()
                            }

                            override fun onEdit() {
                                //编辑
                                val intent = Intent(context, PublicGoodsActivity::class.java)
                                intent.putExtra(
                                    "productCode",
                                    (adapter.data.get(position) as MyPublishGoodsInfo).productCode
                                )
                                startActivity(intent)
                            }

                            override fun onDelete() {
                                //删除
                                val builder = AlertDialog.Builder(context)
                                builder.setNegativeButton("取消", DeleteCancelListener())
                                builder.setPositiveButton(
                                    " 确定", DialogInterface.OnClickListener { dialog, whic ->
                                        neighborModel.goodsIdForCancel.setValue(
                                            (adapter.data.get(position) as MyPublishGoodsInfo)
                                                .productCode
                                        )
                                        adapter.removeAt(position)
                                        adapter.notifyDataSetChanged()
                                        SimpleToast.show("删除成功")
                                    }
                                )
                                builder.setMessage("确定要删除此商品？")
                                builder.create().show()
                            }
                        })
                        dialog.show()
                    }
                }
            }
        })
        // Tapping a row opens GoodsDetailActivity with the product code, and isMy set to true.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(context, GoodsDetailActivity::class.java)
                intent.putExtra(
                    "code",
                    (adapter.data?.get(position) as MyPublishGoodsInfo).productCode
                )
                intent.putExtra("isMy", true)
                startActivity(intent)
            }
        })
        // Runs last because the load-more setup uses the adapter built above.
        initLoadMore()
    }
}
