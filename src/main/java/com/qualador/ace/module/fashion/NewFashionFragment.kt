/*
 * Shows a three-column grid of goods under a header of entry tiles, paging goods and requesting
 * home banners through FashionViewModel. refreshData writes the current page to pageInput and a
 * HomeBannerDto to bannerInput, and the LiveData observed in onViewCreated hand the results to
 * handleGoodsList and handleHomeBanner. The page field is shared by swipe refresh, load more, the
 * login event and the result handler, which reads it to choose between replacing and appending
 * items. EventBus events, received from onCreate until onDestroy, scroll the list, reload after
 * login and hide the ambassador entry after logout.
 */
package com.qualador.ace.module.fashion

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sellalin.ahslib.util.PreferenceHelper
import com.qualador.ace.ApiConfig
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.common.webview.CommonWebActivity
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.GoodsListEntry
import com.qualador.ace.entiry.HomeBannerEntiry
import com.qualador.ace.entiry.dto.HomeBannerDto
import com.qualador.ace.event.PlaceholderState
import com.qualador.ace.event.PlaceholderData
import com.qualador.ace.event.RequestCode
import com.qualador.ace.module.AFLNews.CharityAmbassadorActivity
import com.qualador.ace.module.BearMainActivity
import com.qualador.ace.react.module.ReactRouter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_fashion_mainly_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class NewFashionFragment : BaseFragment(), FragmentInjectable {

    companion object {
        fun create(): NewFashionFragment = NewFashionFragment()
    }

    /**
     * Header inflated in onViewCreated; banner results and the logout event toggle its ambassador
     * entry and notice badge, so it must be set before either arrives.
     */
    lateinit var headView: View
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and built by the injected factory, so viewModelFactory must be
     * injected before the first access in onViewCreated.
     */
    private val newFashionModel: FashionViewModel by viewModels { viewModelFactory }

    /**
     * One-based page of goods last requested; reset to 1 for a fresh list, raised by load more and
     * lowered again when a request fails.
     */
    private var page = 1

    private lateinit var newFashionAdapter: FashionGoodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view lifetime, so handlers
        // can run while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_fashion_mainly_new, null)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner-driven header state is rebuilt after returning from
        // the ambassador or login screens.
        requestHomeBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpNewFashion(event: RequestCode) {
        // The synthetic rv_Fashion lookup needs the fragment view, which may be gone while the
        // subscription is still active.
        if (view == null) return
        rv_Fashion.scrollToPosition(newFashionAdapter.data.size - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginInEvent(event: PlaceholderState) {
        Log.d("onUserLo", "loginin")
        // A login starts over from the first page so the list is replaced rather than appended.
        page = 1
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogoutEvent(event: PlaceholderData) {
        // Only this event hides the ambassador entry again; handleHomeBanner only ever makes it
        // visible.
        headView.findViewById<ConstraintLayout>(R.id.cl_SQHBDS).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to the view lifecycle, so results arriving after the view is
        // destroyed are dropped.
        newFashionModel.goodsListResult.observe(viewLifecycleOwner, Observer { resource ->
            handleGoodsList(resource)
        })
        newFashionModel.bannerResult.observe(viewLifecycleOwner, Observer {
            handleHomeBanner(it)
        })

        newFashionAdapter = FashionGoodsAdapter(R.layout.item_fashion_goods_grid2)

        rv_Fashion.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
        headView = LayoutInflater.from(context).inflate(R.layout.item_new_fashion_head, rv_Fresh,false)
        // The header sits ahead of the goods items, so adapter positions are offset from data
        // indices by the header.
        newFashionAdapter.addHeaderView(headView)
        headView.findViewById<ConstraintLayout>(R.id.layRun).setOnClickListener(RunListClickListener)
        headView.findViewById<ConstraintLayout>(R.id.layOnline).setOnClickListener {
            val intent = Intent(context, CommonWebActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", ApiConfig.webBaseUrl + "onlineExhibition/index?token=" + UserPrefs.getInstance().token)
            bundle.putString("title", "环保艺术展")
            intent.putExtras(bundle)
            startActivity(intent)
        }
        headView.findViewById<ConstraintLayout>(R.id.cl_SQHBDS).setOnClickListener {
            // Users who are logged in and have a phone number go to the ambassador screen; all
            // others are sent to the WeChat entry activity.
            if (UserPrefs.getInstance().loginStatus && !TextUtils.isEmpty(UserPrefs.getInstance().tel)){
                val intent = Intent(context, CharityAmbassadorActivity::class.java)
                startActivity(intent)
            }else{
                startActivity(Intent(context, WXEntryActivity::class.java))
            }
            // The badge on the header and on the host activity's tab are both cleared on click;
            // the cast requires the host to be BearMainActivity.
            headView.findViewById<TextView>(R.id.tv_NoticeCount).visibility = View.GONE
            (this.context as BearMainActivity).presenter.tabLayout?.fashionCount?.visibility = View.GONE
        }
        rv_Fashion.adapter = newFashionAdapter
        setupLoadMore()
        refreshData()
        srl_swipe.setOnRefreshListener(
                object : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        // Ends any pending load-more state before restarting at page 1, so a late
                        // load-more spinner does not linger over the refreshed list.
                        newFashionAdapter.loadMoreModule?.loadMoreComplete()
                        page = 1
                        refreshData()
                    }
                }
        )
        newFashionAdapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener{
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Index i is used directly on the data list to pick the goods whose id goes into
                // the detail URL along with the user token.
                val goods = (adapter.data as MutableList<GoodsListEntry>)[i]
                val intent = Intent(context, CommonWebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url",
                        ApiConfig.webBaseUrl + "onlineExhibition/productDetail?token="
                                + UserPrefs.getInstance().token + "&id=" + goods.id + "&environment=2")
                intent.putExtras(bundle)
                startActivity(intent)

            }

        })
        // The tab marker is shown until the homeChao preference is "1"; a missing value defaults
        // to "0" and so shows it.
        if(PreferenceHelper.SharedPrefsBuilder.getInstance(context).getString("homeChao","0") != "1"){
            (getContext() as BearMainActivity).presenter.tabLayout?.chao?.visibility = View.VISIBLE
        }
    }

    object RunListClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            ReactRouter.openPage("/pages/activity/run/list")

        }
    }

    private fun setupLoadMore() {
        newFashionAdapter.loadMoreModule?.setOnLoadMoreListener(object : com.chad.library.adapter.base.listener.OnLoadMoreListener {
            override fun onLoadMore() {
                // Advances before requesting; handleGoodsList steps it back on error so the same
                // page is retried, e.g. a failed page 3 returns page to 2 and the next load more
                // asks for 3 again.
                page++
                refreshData()
            }
        })
        newFashionAdapter.loadMoreModule?.isAutoLoadMore = true
        newFashionAdapter.loadMoreModule?.isEnableLoadMore = true
        // Load more is not triggered while the first page does not fill the screen.
        newFashionAdapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("NewFashionFragment", "isVisibleToUser==" + isVisibleToUser)
    }

    fun refreshData() {
        // Setting the page starts the request for that page.
        newFashionModel.pageInput.value = page
        // Each refresh and each load-more page also re-requests the banners.
        requestHomeBanner()
    }

    fun requestHomeBanner() {
        // The banner query carries the user's area, city and country codes plus a fixed "0".
        newFashionModel.bannerInput.setValue(HomeBannerDto(UserPrefs.getInstance().areaCode,
                UserPrefs.getInstance().cityCode,
                UserPrefs.getInstance().countryCode,
                "0"
        ))
    }

    private fun handleHomeBanner(resource: Resource<List<HomeBannerEntiry>>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> when (resource.code) {

                200 -> {
                    if (resource.data != null && resource.data != null) {
                        val ls = resource.data
                        if (!ls!!.isEmpty()) {
                            // A community banner enables the ambassador entry in the header
                            for (i in 0 until ls.size) {
                                if ("0" == ls[i].appLocation &&
                                        ls[i].clickUrl.contains("community")) {
                                    headView.findViewById<ConstraintLayout>(R.id.cl_SQHBDS).visibility = View.VISIBLE
                                    // The notice badge shows while the charityAmbassador
                                    // preference is "0" or unset, and hides once it holds any
                                    // other value.
                                    if (PreferenceHelper.SharedPrefsBuilder.getInstance(context).getString("charityAmbassador","0").equals("0")) {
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
    fun handleGoodsList(resources: Resource<List<GoodsListEntry>>) {
        when (resources.status) {
            ResourceStatus.ERROR -> {
                srl_swipe.isRefreshing = false
                newFashionAdapter.loadMoreModule?.loadMoreComplete()
                // Only later pages are rolled back; page 1 stays at 1 so the next refresh still
                // starts from the beginning.
                if (page > 1) page--
            }
            ResourceStatus.SUCCESS -> when (resources.code) {
                200 -> {
                    if (resources.data != null) {
                        val ls = resources.data
                        if (!ls!!.isEmpty()) {
                            // Page 1 replaces the whole list and stops the swipe spinner; later
                            // pages append.
                            if (page == 1) {
                                srl_swipe.isRefreshing = false
                                newFashionAdapter.setNewInstance(ls as MutableList<GoodsListEntry>)
                            } else {
                                if (!ls.isEmpty()) {
                                    newFashionAdapter.loadMoreModule?.loadMoreComplete()
                                    when {
                                        // A short page marks the end of the data, e.g. 5 items on
                                        // page 2 are appended and load more then stops; 9 or more
                                        // leave it enabled.
                                        ls.size < 9 -> {
                                            newFashionAdapter.loadMoreModule?.loadMoreEnd()
                                        }
                                    }
                                    newFashionAdapter.addData(ls)
                                } else {
                                    newFashionAdapter.loadMoreModule?.loadMoreEnd()
                                }
                            }
                            newFashionAdapter.notifyDataSetChanged()
                        } else {
                            // An empty first page clears the list; an empty page of any number
                            // stops further load more.
                            if (page == 1) {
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

}
