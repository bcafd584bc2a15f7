/*
 * Shows a pull-to-refresh list of recycling points, either nearby machines or recently used points
 * depending on machineType, and lets the user open a point, open a charity video or subscribe to a
 * machine. refreshData runs on each onResume and on every pull; it writes a trigger into
 * MachineViewModel. The two list LiveData observed in onViewCreated then hand their Resource to
 * renderMachineList. Subscribe taps check notification permission and login, then push a
 * SubscribeDto into subscribeTrigger. handleSubscribe answers a successful result by asking for
 * the same list again.
 */
package com.qualador.ace.module.machine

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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualador.ace.AhsApplication
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.RecentlyUsedPointsEntry
import com.qualador.ace.entiry.SubscribeEntiry
import com.qualador.ace.entiry.dto.SubscribeDto
import com.qualador.ace.module.AFLNews.CharityVideoActivity
import com.qualador.ace.module.station.StationDetailActivity
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.DataUtils
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.PointView
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import com.qualador.core.log.LogConfig
import com.sellalin.ahslib.dialog.AlertDialog
import com.sellalin.ahslib.util.NotificationUtils
import javax.inject.Inject

class NearMachineFragment : BaseFragment(), FragmentInjectable {

    // 0: nearby machines, 1: recently used points
    var machineType = 0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * The viewModels delegate is lazy and calls viewModelFactory on first read, so injection must
     * be done before onViewCreated touches nearMachineModel; the model is scoped to this fragment.
     */
    val nearMachineModel: MachineViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Assigned only in onViewCreated; renderMachineList reaching it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecentlyUsedPointsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_near_divice, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both list sources feed the same renderer, so whichever emits last decides what the list
        // shows.
        nearMachineModel.recentPointsBySearch.observe(this, Observer { renderMachineList(it) })
        nearMachineModel.recentPointsByReload.observe(this, Observer { renderMachineList(it) })
        nearMachineModel.subscribeResult.observe(this, Observer { handleSubscribe(it) })
        adapter = RecentlyUsedPointsAdapter(R.layout.near_machine_item)
        adapter.setListener(object : PointView.OnViewEventListener {
            override fun onTipsChoice(isChosen: Boolean) {}
            // Subscribes with the code, status and reason PointView supplies, without the
            // notification or already-subscribed checks that the row buttons below apply.
            override fun onMachineAction(code: String, statue: String, reason: String) {
                // 跳转微信登录
                when {
                    UserPrefs.instance.getLoginStatus() -> {
                        val bean = SubscribeDto(code, statue, reason,"1")
                        nearMachineModel.subscribeTrigger.value = bean
                    }
                    else -> {
                        val intent = Intent(context, WXEntryActivity::class.java)
                        startActivity(intent)
                    }
                }

            }

        })
        // A pull runs the same refreshData as onResume; the spinner is cleared in
        // renderMachineList or in the no-privacy branch of refreshData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).setOnRefreshListener { refreshData() }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_Machine)
        recyclerView.adapter = adapter
        // Child taps go to the listener below only for ids registered here; btn_Wx is added by the
        // second call.
        adapter.addChildClickViewIds(R.id.btn_GoSub, R.id.btn_Ios, R.id.btn_Android)
        // The whole-row tap sends only the point's code, under the "pointInfo" key.
        adapter.setOnItemClickListener { baseQuickAdapter, view, postition ->
            val intent = Intent(context, StationDetailActivity::class.java)
            val pointInfo = baseQuickAdapter.data[postition] as RecentlyUsedPointsEntry
            intent.putExtra("pointInfo", pointInfo.pointCode)
            startActivity(intent)
        }
        adapter.addChildClickViewIds(R.id.btn_Wx, R.id.btn_GoSub)
        // Each branch casts data[position] itself, and a tapped view matches at most one of the id
        // checks.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (view.id == R.id.btn_Wx) {
                val intent = Intent(context, CharityVideoActivity::class.java)
                val point = baseQuickAdapter.data[position] as RecentlyUsedPointsEntry
                intent.putExtra("pointCode", point.pointCode)
                startActivity(intent)
            }

            //标准机
            if (view.id == R.id.btn_GoSub) {
                val entiry = baseQuickAdapter.data[position] as RecentlyUsedPointsEntry

                // A point whose subscriptionStatus is "1" is skipped, so a second tap sends
                // nothing.
                if (entiry.subscriptionStatus == "1") return@setOnItemChildClickListener
                // Notification permission is checked before login, so a logged-out user with
                // notifications off sees the dialog, not the login screen.
                if (!NotificationUtils.isNotificationEnabled(context)) {
                    showNotificationDialog()
                } else {
                    when {
                        UserPrefs.instance.getLoginStatus() -> {
                            // A standard machine subscribes by pointCode with "1" as the second
                            // field; the multi-machine buttons use the machine's hardwareCode with
                            // "2".
                            val bean = SubscribeDto(
                                entiry.pointCode!!,
                                "1",
                                DataUtils.getMachineStatus(entiry.placementPointStatusDisplay.statusCode),
                                "1"
                            )
                            nearMachineModel.subscribeTrigger.value = bean
                        }
                        else -> {
                            val intent = Intent(context, WXEntryActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }


            }
            //MultiMachine
            if (view.id == R.id.btn_Ios) {
                val entiry = baseQuickAdapter.data[position] as RecentlyUsedPointsEntry
                // btn_Ios always acts on the first machine of a multi-machine point and
                // btn_Android on the second, so those rows need one or two entries in
                // deviceMachineVOList or the tap throws; near_machine_item keeps both hidden.
                if (entiry.deviceMachineVOList.get(0).subscriptionStatus == "1") return@setOnItemChildClickListener
                if (!NotificationUtils.isNotificationEnabled(context)) {
                    showNotificationDialog()
                } else {
                    when {
                        UserPrefs.instance.getLoginStatus() -> {
                            val bean = SubscribeDto(
                                entiry.deviceMachineVOList.get(0).hardwareCode!!,
                                "2",
                                DataUtils.getMachineStatus(entiry.deviceMachineVOList.get(0).deviceMachineStatusDisplayVO?.statusCode),
                                "1"
                            )
                            nearMachineModel.subscribeTrigger.value = bean
                        }
                        else -> {
                            val intent = Intent(context, WXEntryActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }
            if (view.id == R.id.btn_Android) {

                val entiry = baseQuickAdapter.data[position] as RecentlyUsedPointsEntry
                if (entiry.deviceMachineVOList.get(1).subscriptionStatus == "1") return@setOnItemChildClickListener
                if (!NotificationUtils.isNotificationEnabled(context)) {
                    showNotificationDialog()
                } else {
                    when {
                        UserPrefs.instance.getLoginStatus() -> {
                            val bean = SubscribeDto(
                                entiry.deviceMachineVOList.get(1).hardwareCode!!,
                                "2",
                                DataUtils.getMachineStatus(entiry.deviceMachineVOList.get(1).deviceMachineStatusDisplayVO?.statusCode),
                                "1"
                            )
                            nearMachineModel.subscribeTrigger.value = bean
                        }
                        else -> {
                            val intent = Intent(context, WXEntryActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }

        }
    }


    /**
     * Only ERROR and SUCCESS change the screen; any other status is ignored and leaves the spinner
     * running.
     */
    fun renderMachineList(config: Resource<List<RecentlyUsedPointsEntry>>) {
        when (config.status) {
            // On failure the swipe spinner is stopped, so the next pull can retry.
            ResourceStatus.ERROR -> {
                showEmptyState()
                val swipe_fresh = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe)
                swipe_fresh.isRefreshing = false

            }
            ResourceStatus.SUCCESS -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                // A SUCCESS with a code other than 200, or with null data, stops the spinner but
                // keeps the previous rows and empty-view state.
                if (config.code == 200 && config.data != null) {
                    when {
                        // For example, a 200 response with an empty list shows the empty view and
                        // returns before touching the adapter, so the old rows stay behind it.
                        config.data.isEmpty() -> {
                            showEmptyState()
                            return
                        }
                        else -> {
                            val cl_NoData = requireView().findViewById<ConstraintLayout>(R.id.cl_NoData)
                            cl_NoData.visibility = View.GONE
                            // The list is replaced with a mutable copy of the response data.
                            adapter.setList(config.data.toMutableList())
                            adapter.notifyDataSetChanged()

                        }
                    }

                }
            }
            else -> {}
        }
    }


    /**
     * Picks its message from machineType: 0 gets the no-nearby-machines text, and any other value
     * gets the recently-used text.
     */
    private fun showEmptyState() {
        val cl_NoData = requireView().findViewById<ConstraintLayout>(R.id.cl_NoData)
        cl_NoData.visibility = View.VISIBLE
        if (machineType == 0)
            requireView().findViewById<TextView>(R.id.tv_NoMachine).text = "抱歉，你的附近没有智能回收机"
        else
            requireView().findViewById<TextView>(R.id.tv_NoMachine).text = "你还没有投递过哦，快去投递吧！"

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only machineType 0 and 1 do anything; other values leave the list and spinner untouched.
     */
    fun refreshData() {
        // requireView throws IllegalStateException once the view is gone; any exception here is
        // dropped and no refresh happens.
        try {
            if (machineType == 0) {
                // Without privacy consent no request is made: the empty view and the
                // nearby-machines message are shown directly and the spinner is stopped.
                if (AhsApplication.getInstance().isPrivacyAgreed)
                    nearMachineModel.keyword.value = subscribeId
                else {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_NoData).visibility =
                        View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe).isRefreshing = false
                    requireView().findViewById<TextView>(R.id.tv_NoMachine).text = "抱歉，你的附近没有智能回收机"
                }

            }
            if (machineType == 1) {

                // Setting true again re-requests recently used points.
                nearMachineModel.reloadTrigger.value = true
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Because this runs on every resume, coming back from the detail screen, the login screen or
     * notification settings reloads the list.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        Log.d("NearMachineFragment", "onResume==" + machineType)
    }

    /**
     * Only logs; loading is driven by onResume, not by this hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser)
            Log.d("NearMachineFragment", "isVisibleToUser==" + machineType)
    }

    /**
     * Written to keyword both by refreshData and after a successful subscribe, so the two paths
     * request the same search.
     */
    private var subscribeId = "3000"

    /**
     * Results with a code other than 200 are ignored with no message. On 200 the current list is
     * requested again by the same route refreshData uses, though without the privacy check.
     */
    private fun handleSubscribe(it: Resource<SubscribeEntiry>) {
        if (it.code == 200) {
            LogConfig.debug(it.data?.toString())
            SimpleToast.instance.showDefaultToast("订阅成功")
            if (machineType == 0)
                nearMachineModel.keyword.value = subscribeId
            if (machineType == 1)
                nearMachineModel.reloadTrigger.value = true
        }
    }

    /**
     * Shown by the three subscribe buttons when notifications are off; the positive button opens
     * the system notification settings and the negative one only closes the dialog.
     */
    fun showNotificationDialog() {
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setPositiveButton("前往设置") { dialog, i ->
                NotificationUtils.openNotificationSettings(activity)
            }
            .setNegativeButton("狠心放弃") { dialog, i -> }
            .setMessage("您未开启消息通知权限，暂无法订阅")
            .create()
            .show()
    }

    companion object {
        /**
         * Takes no arguments, so machineType starts at 0 unless the caller sets it.
         */
        fun newInstance() = NearMachineFragment()
    }
}
