/*
 * Shows a three-column grid of goods, loaded page by page, under a header of entry tiles, and
 * drives FashionViewModel by writing a page number or banner request into its inputs, then
 * rendering the LiveData results it observes. The mutable pageIndex is the shared state:
 * pull-to-refresh and the login event reset it to 1, load-more increments it, and renderGoodsList
 * reads it to choose between replacing and appending, or rolls it back on error. EventBus
 * registration lasts from onCreate to onDestroy, so subscribers can run while no view exists. A
 * banner request goes out on every resume and with every goods request.
 */
package com.qualador.ace.module.fashion

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.ApiConfig
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.GoodsListEntry
import com.qualador.ace.entiry.HomeBannerEntiry
import com.qualador.ace.entiry.dto.HomeBannerDto
import com.qualador.ace.event.PlaceholderState
import com.qualador.ace.event.PlaceholderData
import com.qualador.ace.event.RequestCode
import com.qualador.ace.module.AFLNews.CharityAmbassadorActivity
import com.qualador.ace.module.BearMainActivity
import com.qualador.ace.UserPrefs
import com.qualador.ace.react.module.ReactRouter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.layout_fashion_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FashionFragment : BaseFragment(), FragmentInjectable {
    /**
     * Read lazily by the viewModels delegate, so it must be assigned before newFashionModel is
     * first touched in onViewCreated; otherwise accessing the lateinit throws.
     */
    lateinit var  viewModelFactory: ViewModelProvider.Factory

    private lateinit var newFashionAdapter: FashionGoodsAdapter

    private val newFashionModel: FashionViewModel by viewModels { viewModelFactory }

    /**
     * Inflated in onViewCreated; updateCharityBanner and onUserLogoutEvent look up children in it
     * and so rely on onViewCreated having run first.
     */
    lateinit var headView: View

    /**
     * One-based number of the goods page most recently requested; renderGoodsList treats 1 as a
     * full reload and anything higher as an append.
     */
    private var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_fashion_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // re-added on recreation without piling up; results are only delivered once that owner is
        // started, after the adapter below exists.
        newFashionModel.goodsListResult.observe(viewLifecycleOwner, Observer { renderGoodsList(it) })
        newFashionModel.bannerResult.observe(viewLifecycleOwner, Observer { updateCharityBanner(it) })
        newFashionAdapter = FashionGoodsAdapter(R.layout.layout_new_fashion_goods_item)
        rv_Fashion.layoutManager = GridLayoutManager(context, 3)
        headView = LayoutInflater.from(context).inflate(R.layout.layout_fashion_head, rv_Fresh, false)
        newFashionAdapter.addHeaderView(headView)
        headView.findViewById<ConstraintLayout>(R.id.layout_red_run).setOnClickListener {
            ReactRouter.openPage("/pages/activity/run/list")
        }

        headView.findViewById<ConstraintLayout>(R.id.layout_exhibition).setOnClickListener {
           val intent = Intent(context,CommonWebActivity::class.java)
            val bundle = Bundle()
            // The URL is built at click time, so it carries whichever token UserPrefs holds when
            // the tile is tapped.
            bundle.putString("url",ApiConfig.webBaseUrl+"onlineExhibition/index?token="+UserPrefs.instance.token)
            bundle.putString("title","环保艺术展")
            intent.putExtras(bundle)
            startActivity(intent)
        }

        headView.findViewById<ConstraintLayout>(R.id.cl_SQHBDS).setOnClickListener {
            if (UserPrefs.instance.loginStatus) {
                val intent = Intent(context,CharityAmbassadorActivity::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(context, WXEntryActivity::class.java)
                startActivity(intent)
            }
            // Tapping the tile clears its badge in the header and the matching badge in the host
            // tab layout whether or not the user is logged in; the cast requires the host activity
            // to be BearMainActivity.
            headView.findViewById<TextView>(R.id.tv_NoticeCount).visibility = View.GONE
            (context as BearMainActivity).presenter.tabLayout?.fashionCount?.visibility = View.GONE
        }

        rv_Fashion.adapter = newFashionAdapter

        setupLoadMore()
        refreshGoodsList()
        //新品精选下拉刷新
        srl_swipe.setOnRefreshListener {
            // Settles any pending load-more footer before the reset, so the footer is not left in
            // the loading state while page 1 reloads.
            newFashionAdapter.loadMoreModule?.loadMoreComplete()
            pageIndex = 1
            refreshGoodsList()
        }

        newFashionAdapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data as MutableList<GoodsListEntry>
            val goodInfo = list[position]
            val intent = Intent(context, CommonWebActivity::class.java)
            val bundle = Bundle()
            // The product id of the tapped item is appended to the detail URL together with the
            // current token.
            bundle.putString("url",ApiConfig.webBaseUrl+"onlineExhibition/productDetail?token="+UserPrefs.instance.token+"&id="+goodInfo.id+"&environment=2")
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Any stored value other than "1", including a missing key that falls back to "0", makes
        // the chao marker on the host tab visible.
        val userLoginStatus = PreferenceHelper.SharedPrefsBuilder.getInstance(context).getString("homeChao", "0")
        if (userLoginStatus != "1") {
            (context as BearMainActivity).presenter.tabLayout?.chao?.visibility = View.VISIBLE
        }

    }

    private fun setupLoadMore() {
        //设置滑动到底部自动加载更多结果
        with(newFashionAdapter.loadMoreModule,
                {
                    this?.setOnLoadMoreListener(object : OnLoadMoreListener {

                        override fun onLoadMore() {
                            // Incremented before the request, so refreshGoodsList sends the next
                            // page number. An ERROR result rolls it back.
                            pageIndex ++
                            refreshGoodsList()
                        }

                    })
                })
        // Paging fires automatically when the list scrolls to its end, but not while the first
        // page is too short to fill the screen.
        newFashionAdapter.loadMoreModule?.isAutoLoadMore = true
        newFashionAdapter.loadMoreModule?.isEnableLoadMore = true
        newFashionAdapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
    }

    /**
     * Only SUCCESS with code 200 and non-null data changes the list; other statuses fall to the
     * empty branch. Example: page 3 returning 5 items appends them and calls loadMoreEnd because 5
     * < 9, while 9 or more items call loadMoreComplete so the next page can load.
     */
    fun renderGoodsList(resources: Resource<List<GoodsListEntry>>) {
        when (resources.status) {
            ResourceStatus.ERROR -> {
                srl_swipe.isRefreshing = false
                newFashionAdapter.loadMoreModule?.loadMoreComplete()
                // Undoing the increment from onLoadMore means the next attempt asks for the same
                // page again; the guard keeps the index from dropping below 1.
                if (pageIndex > 1) pageIndex--
            }
            ResourceStatus.SUCCESS -> {
                if (resources.code == 200) {
                    val list = resources.data
                    if(list != null) {
                        if(list.isNotEmpty()) {
                            if(pageIndex == 1) {
                                srl_swipe.isRefreshing = false
                                newFashionAdapter.setNewInstance(list as MutableList<GoodsListEntry>)
                            } else {
                                if (list.isNotEmpty()) {
                                    if (list.size < 9) {
                                        newFashionAdapter.loadMoreModule?.loadMoreEnd()
                                    } else {
                                        newFashionAdapter.loadMoreModule?.loadMoreComplete()
                                    }
                                    newFashionAdapter.addData(list)
                                } else {
                                    newFashionAdapter.loadMoreModule?.loadMoreEnd()
                                }
                            }
                            // Redraws the whole adapter after either a replace or an append.
                            newFashionAdapter.notifyDataSetChanged()
                        } else {
                            // An empty first page stops the spinner and clears the list.
                            if (pageIndex == 1) {
                                srl_swipe.isRefreshing = false
                                newFashionAdapter.setNewInstance(mutableListOf())
                            }
                            newFashionAdapter.loadMoreModule?.loadMoreEnd()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the header tile when any banner with appLocation "0" has a clickUrl containing
     * "community". Its badge shows while the "charityAmbassador" preference is "0" or absent. This
     * method never hides the tile; only onUserLogoutEvent does.
     */
    private fun updateCharityBanner(resource: Resource<List<HomeBannerEntiry>>) {
        when(resource.status){
            ResourceStatus.SUCCESS ->{
                if(resource.code == 200){
                    val dealRecordList: List<HomeBannerEntiry>? = resource.data
                    if(dealRecordList != null && dealRecordList.isNotEmpty()){
                        for (homeBannerEntiry in dealRecordList){
                            if("0" == homeBannerEntiry.appLocation){
                                if(homeBannerEntiry.clickUrl.contains("community")){
                                    headView.findViewById<ConstraintLayout>(R.id.cl_SQHBDS).visibility = View.VISIBLE
                                    val userLoginStatus = PreferenceHelper.SharedPrefsBuilder.getInstance(context).getString("charityAmbassador", "0")
                                    if(userLoginStatus == "0"){
                                        headView.findViewById<TextView>(R.id.tv_NoticeCount).visibility = View.VISIBLE
                                    }else{
                                        headView.findViewById<TextView>(R.id.tv_NoticeCount).visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpNewFashion(event: RequestCode) {
        if (view == null) return
        // Jumps to index size - 1 of the adapter's data list; the view check skips events that
        // arrive while no view exists.
        rv_Fashion.scrollToPosition(newFashionAdapter.data.size - 1)
    }



    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, so events keep arriving between onDestroyView
        // and onDestroy.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // Banners are fetched again each time the fragment resumes, so the tile and badge are
        // recomputed from current preferences.
        requestHomeBanner()
    }

    fun refreshGoodsList() {
        // Setting the page number starts the request for that page.
        newFashionModel.pageInput.value = pageIndex
        // Banners are also refetched with every goods page, including each load-more page.
        requestHomeBanner()
    }

    override fun setUserVisibleHint(isUserVisible: Boolean) {
        super.setUserVisibleHint(isUserVisible)

    }

    fun requestHomeBanner(){
        // Built from the area, city and country codes held in UserPrefs at call time.
        val request = HomeBannerDto(UserPrefs.instance.areaCode,UserPrefs.instance.cityCode,UserPrefs.instance.countryCode,"0")
        newFashionModel.bannerInput.value = request
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginInEvent(event: PlaceholderState) {
        Log.d("onUserLo","loginin")
        // Resetting to page 1 makes the response replace the list rather than append to it.
        pageIndex = 1
        refreshGoodsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(event: PlaceholderData) {
        // Hides only the header tile; its badge visibility is left as it was.
        headView.findViewById<ConstraintLayout>(R.id.cl_SQHBDS).visibility = View.GONE
    }

    companion object Factory  {
        /**
         * Returns a fresh instance with no arguments bundle.
         */
        fun create(): FashionFragment {
            return FashionFragment()
        }
    }
}
