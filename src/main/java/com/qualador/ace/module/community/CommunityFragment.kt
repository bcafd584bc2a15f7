package com.qualador.ace.module.community

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.CommunityListEntry
import com.qualador.ace.entiry.dto.ClearUnReadDto
import com.qualador.ace.entiry.dto.PraiseUpdateDto
import com.qualador.ace.event.EmptyState
import com.qualador.ace.event.ToggleState
import com.qualador.ace.UserPrefs
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_community.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@SuppressLint("ValidFragment")
class CommunityFragment : BaseFragment(), FragmentInjectable{
    @field:[Inject]
        lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The store comes from this fragment, and the factory is read only when the model is first
     * used. Injection must therefore finish before that.
     */
    private val communityModel : CommunityViewModel by createViewModelLazy(
        CommunityViewModel::class, ViewModelStoreProvider(ThisFragmentProvider(this)), ViewModelFactoryProvider())

    private lateinit var communityAdapter: CommunityAdapter
    private var page : Int = 1


    companion object {

        fun newInstance(): CommunityFragment {
            return CommunityFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

     @SuppressLint("ClickableViewAccessibility")
     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // With no parent passed, layout params on the layout's root element are not applied.
         return inflater.inflate(R.layout.fragment_community, null)
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("CommunityFragment", "isVisibleToUser==" + isVisibleToUser)
        if (isVisibleToUser){
            //清空未读
            try {
                val clearUnReadDto = ClearUnReadDto()
                clearUnReadDto.cityCode = UserPrefs.getInstance().cityCode
                clearUnReadDto.objectType = "2"
                communityModel.clearUnReadTrigger.setValue(clearUnReadDto)
            }catch (e : Exception){

            }

        }
    }

    fun requestCommunityList(){
        communityModel.pageNumberTrigger.setValue(page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        communityModel.communityListResult.observe(this, this::onCommunityListResult)
        communityModel.clearUnReadResult.observe(this, this::onClearUnReadResult)
        communityModel.praiseResult.observe(this, this::onPraiseUpdateResult)

        communityAdapter = CommunityAdapter(R.layout.item_community)
        // Two columns, matching the half-screen width the adapter gives each image.
        val mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mLayoutManager.setGapStrategy(0)
        rv_Community.layoutManager = mLayoutManager
        rv_Community.adapter = communityAdapter
        //请求数据
        requestCommunityList()
        //下拉刷新
        srl_swipe.setOnRefreshListener {
            communityAdapter.loadMoreModule?.loadMoreComplete()
            // The page goes back to 1 before the request so the result handler takes the
            // first-page branch.
            page = 1
            requestCommunityList()
        }
        //加载更多
        initLoadMore()

        rv_Community.addOnScrollListener(RecyclerScrollListener(mLayoutManager))

        //点击事件
        communityAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val intent =Intent(context,CommunityDetailActivity::class.java)
                intent.putExtra("communityId",(adapter.data?.get(position) as CommunityListEntry).code)
                intent.putExtra("communityType",(adapter.data?.get(position) as CommunityListEntry).attachmentType)
                intent.putExtra("communityCover",(adapter.data?.get(position) as CommunityListEntry).coverUrl)

                startActivity(intent)
            }
        })

        //点赞事件
        communityAdapter.setOnLikeClickListener(object : CommunityAdapter.OnLikeClickListener{
            override fun onLikeClick(position: Int) {
                //判断登录
                if (!UserPrefs.getInstance().loginStatus || TextUtils.isEmpty(UserPrefs.getInstance().tel)){
                    startActivity(Intent(context,WXEntryActivity::class.java))
                    return
                }

                val entity : CommunityListEntry = communityAdapter.data[position] as CommunityListEntry
                val praiseDto = PraiseUpdateDto()
                praiseDto.code = entity.code
                praiseDto.objectType = "2"
                // Count and flag change locally before the request is sent: type "1" removes a
                // like, "0" adds one. parseInt throws if praiseCount is not a plain integer.
                if (entity.hasPraise){ //作消赞逻辑
                    praiseDto.type = "1"
                    entity.praiseCount = (Integer.parseInt(entity.praiseCount)-1).toString()
                    entity.hasPraise = false
                }else{ //做赞逻辑
                    praiseDto.type = "0"
                    entity.praiseCount = (Integer.parseInt(entity.praiseCount)+1).toString()
                    entity.hasPraise = true
                }
                communityAdapter.notifyDataSetChanged()
                //点赞And消赞
                communityModel.praiseTrigger.setValue(praiseDto)

            }

        })

    }

    private fun initLoadMore() {
        communityAdapter.loadMoreModule?.setOnLoadMoreListener { // 开始上拉加载
                // The page is incremented before the request, so the result is handled as a later
                // page and appended.
                page++
                requestCommunityList()
        }
        communityAdapter.loadMoreModule?.isAutoLoadMore = true
        communityAdapter.loadMoreModule?.isEnableLoadMore = true
        communityAdapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onCommunityListResult(resources: Resource<List<CommunityListEntry>>){
        when (resources.status) {
            ResourceStatus.SUCCESS -> {
                // Only status SUCCESS with code 200 and non-null data changes the list; other
                // codes are ignored.
                if (resources.code == 200){
                    val entries : List<CommunityListEntry>? = resources.data
                    if (entries != null){
                        if (entries.isNotEmpty()){
                            if (page == 1) { //第一页刷新
                                // The refresh spinner is stopped only here and on ERROR.
                                srl_swipe.isRefreshing = false
                                communityAdapter.setNewInstance(entries as MutableList<CommunityListEntry>)
                            }else{
                                if (entries.isEmpty()) {
                                    communityAdapter.loadMoreModule?.loadMoreEnd();
                                } else {
                                    // A later page with fewer than 10 entries ends loading like an
                                    // empty page before being appended.
                                    if (entries.size < 10) {
                                        communityAdapter.loadMoreModule?.loadMoreEnd();
                                    } else {
                                        communityAdapter.loadMoreModule?.loadMoreComplete();
                                    }
                                    communityAdapter.addData(entries)
                                }
                            }
                            communityAdapter.notifyDataSetChanged()

                        }else{
                            communityAdapter.loadMoreModule?.loadMoreEnd();
                        }

                    }
                }
            }
            ResourceStatus.ERROR -> {
                srl_swipe.isRefreshing = false
                communityAdapter.loadMoreModule?.loadMoreComplete();
            }
            else -> {}
        }
    }


    fun onClearUnReadResult(resources: Resource<String>){
        // Posts ToggleState(false) whether or not the clear succeeded.
        EventBus.getDefault().post(ToggleState(false))
    }

    fun onPraiseUpdateResult(resources : Resource<String>){

    }

    /**
     * Delivered on the main thread. Registration lasts from onCreate to onDestroy, and each event
     * reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraiseEvent(event: EmptyState) {
        page = 1
        requestCommunityList()
    }



    /**
     * Returns the injected factory at call time, not at construction.
     */
    private inner class ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return viewModelFactory
        }
    }
}
