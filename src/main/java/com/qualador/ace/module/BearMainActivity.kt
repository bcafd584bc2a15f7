/*
 * Main screen activity that hosts a tabbed pager through MainTabManager and reacts to
 * MainViewModel results and EventBus events. onCreate injects dependencies, registers with
 * EventBus, attaches observers, sets the layout, requests update info and wires the pager and tab
 * layout. onResume fires the device, status and apply-open triggers. Their results come back
 * through observers that post AreaIds, Position and SelectionState events or show an update
 * dialog. Injection must run before bearViewModel is first read, and the EventBus registration
 * made in onCreate is released in onDestroy.
 */
package com.qualador.ace.module

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.sellalin.ahslib.dialog.AlertDialog
import com.sellalin.ahslib.util.AppInfo
import com.sellalin.ahslib.util.PreferenceHelper
import com.sellalin.ahslib.ui.widget.AhsTabLayout
import com.qualador.ace.AhsApplication
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.ApkInfo
import com.qualador.ace.entiry.DeviceConfig
import com.qualador.ace.entiry.GoodsPilot
import com.qualador.ace.entiry.dto.ApplyOpenDto
import com.qualador.ace.event.AreaIds
import com.qualador.ace.event.EmptyParams
import com.qualador.ace.event.PlaceholderState
import com.qualador.ace.event.Position
import com.qualador.ace.event.RequestCode
import com.qualador.ace.event.SelectionState
import com.qualador.ace.module.scan.ScanQrcodeActivity
import com.qualador.ace.util.UpdateDownloader
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.log.LogConfig
import com.qualador.core.ui.activity.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnScanClickListener so MainTabManager can route scan taps back to onScanClick.
 */
open class BearMainActivity : BaseActivity(), MainTabManager.OnScanClickListener {
    /**
     * Assigned in onCreate only after setContentView, because it needs the pager and tab layout
     * views.
     */
    lateinit var presenter: MainTabManager

    @Inject
    @JvmField
    var appExecutors: AppExecutors? = null

    /**
     * Filled by AndroidInjection.inject; the lazy viewModels delegate below reads it on first
     * access, so injection must come first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val className: String = javaClass.name

    private val bearViewModel: MainViewModel by viewModels { viewModelFactory }



    /**
     * Only a 200 result with non-null data posts AreaIds carrying userBillEnableArea; any other
     * result is ignored.
     */
    fun onDeviceConfigResult(config: Resource<DeviceConfig>) {
        if (config.code == 200) {
            config.data?.let {
                EventBus.getDefault().post(AreaIds(it.userBillEnableArea))
            }
        }
    }

    fun openUrl(url:String) {
        // Starts the download with an empty string and a fixed label as the remaining arguments.
        UpdateDownloader.startDownload(this, url, "", "示例应用")
    }

    fun handleUnreadMsgCount(unreadMsgCountResult: Resource<*>) {
        var nums: Int = 0;
        unreadMsgCountResult.data?.let {
            // The payload is cast to Double and truncated, so 3.0 becomes 3; null data posts
            // nothing, and a non-Double payload throws ClassCastException.
            nums = (it as Double).toInt()
            EventBus.getDefault().post(Position(nums))
        }

    }

    fun checkApkUpdate(resource: Resource<ApkInfo>) {
        if (resource.code == 200) {
            var data = resource.data
            // Read before the writes below overwrite it, so the check at the return compares
            // against the code saved on an earlier call.
            val apkVersionCode = PreferenceHelper.SharedPrefsBuilder.with(this).getString("apkVersionCode", "")

            // Each field gets its own edit/commit cycle; force falls back to false when data or
            // the flag is null.
            PreferenceHelper.SharedPrefsBuilder.with(this).apply {
                edit()
                put("apkVersionCode", data?.apkVersionCode)
                commit()
            }

            PreferenceHelper.SharedPrefsBuilder.with(this).apply {
                edit()
                put("apkVersionName", data?.apkVersionName)
                commit()
            }

            PreferenceHelper.SharedPrefsBuilder.with(this).apply {
                edit()
                put("apkUrl", data?.apkUrl)
                commit()
            }

            PreferenceHelper.SharedPrefsBuilder.with(this).apply {
                edit()
                put("desc", data?.desc)
                commit()
            }

            PreferenceHelper.SharedPrefsBuilder.with(this).apply {
                edit()
                put("force", data?.force ?: false)
                commit()
            }

            // If the server code matches the saved one, for example "13" and "13", no dialog is
            // shown again.
            if(apkVersionCode == data?.apkVersionCode) {
                return
            }
            val currentVersionCode = AppInfo.getVersionCode(this)
            // Compares the installed version code with the server code; installed 12 against 13
            // shows the dialog. A null server code throws NullPointerException.
            if(currentVersionCode < data?.apkVersionCode?.toInt() ?: throw NullPointerException()) {
                val builder = AlertDialog.Builder(this)
                builder.setNegativeButton("稍后再说", CancelClickListener())
                // Reads apkUrl from the resource again and starts the download only when it is
                // non-null.
                builder.setPositiveButton("立即更新", DialogInterface.OnClickListener { _, _ ->
                    resource.data?.apkUrl?.let {
                        openUrl(it)
                    }
                })
                builder.setTitle("发现新版本v${data?.apkVersionName?.toString()}")
                builder.setMessage(data?.desc.toString())
                val dialog = builder.create()
                dialog.show()
            }
        }
    }

    /**
     * Listener for the later button; it takes no action of its own.
     */
    class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }
    }

    /**
     * Every openTrigger emission resets the tab layout, whatever the value of loading.
     */
    fun setPresenterLoading(loading: Boolean) {
         presenter?.resetTabLayout()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        setGrayStatusBar(false)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before the first bearViewModel access at the observers
        // below.
        AndroidInjection.inject(this)
        EventBus.getDefault().register(this)
        applyStatusBarStyle(true)

        // LiveData delivers only once the activity is started, so handleGoodsPilot runs after
        // presenter has been assigned.
        bearViewModel.goodsPilot.observe(this, Observer {
            handleGoodsPilot(it)
        })

        bearViewModel.apkInfo.observe(this, Observer {
            checkApkUpdate(it)
        })



        setContentView(R.layout.activity_main)

        observeViewModel()
        // Requests update info; the answer arrives in checkApkUpdate.
        bearViewModel.apkTrigger.value = true

        presenter = MainTabManager()
        presenter?.setActivity(this)
        presenter?.setPager(findViewById(R.id.view_pager))
        presenter?.setTabLayout(findViewById(R.id.tab_layout))
        findViewById<AhsTabLayout>(R.id.tab_layout).homeTab.isSelected = true
        presenter?.setScanListener(this)
        presenter?.setupPager(this.supportFragmentManager)
        // Push stays on when the preference has never been saved.
        if (PreferenceHelper.SharedPrefsBuilder.with(this).getBoolean("isOpenPush", true)) {
            JPushInterface.resumePush(applicationContext)
        } else {
            JPushInterface.stopPush(applicationContext)
        }

    }

    /**
     * Called only for activities using a persistable mode; it just logs.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        LogConfig.log(className, "onCreate(savedInstance, persistentState)")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes device config and the apply-open state; unread status is requested
        // only when logged in with a non-empty phone.
        bearViewModel.deviceTrigger.value = true
        if (UserPrefs.instance.loginStatus && !TextUtils.isEmpty(UserPrefs.instance.tel))  {
            bearViewModel.statusTrigger.value = true
        }
        val applyOpenDto = ApplyOpenDto("", UserPrefs.instance.lat, UserPrefs.instance.lng)
        bearViewModel.applyOpenTrigger.value = applyOpenDto
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogConfig.log(className, "onSaveInstance(bundle)")
    }

    override fun onSaveInstanceState(utState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(utState, outPersistentState)
        LogConfig.log(className, "onSaveInstance(utState, outPersistentState)")
    }


    override fun onScanClick() {
        val intent = Intent()
        // Users who are logged in with a phone go to the scanner, and all others go to
        // WXEntryActivity.
        if (UserPrefs.instance.loginStatus && !TextUtils.isEmpty(UserPrefs.instance.tel)) {
            intent.setClass(this, ScanQrcodeActivity::class.java)
        } else {
            intent.setClass(this, WXEntryActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun handleGoodsPilot(resource:Resource<GoodsPilot>) {
        if (resource.code == 200) {
            // A missing data object or a null isPilot counts as false; the stored flag then drives
            // the icon, the event and the showGoodsPilot preference.
            AhsApplication.instance.isUserAgreed = resource.data?.isPilot ?: false
            presenter?.updateFreshCommunityIcon()
            EventBus.getDefault().post(SelectionState(AhsApplication.instance.isUserAgreed))
            PreferenceHelper.SharedPrefsBuilder.with(this).apply {
                edit()
                put("showGoodsPilot", AhsApplication.instance.isUserAgreed)
                commit()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpNewFashion(event: RequestCode) {
        // Switches the pager to index 2, which is the third page.
        presenter?.pager?.currentItem = 2
    }



    /**
     * clear the guide layout and return it
     */
    val guideLayout: FrameLayout get() {
        // Every read clears all children of ll_Guide, then returns that same view.
        findViewById<FrameLayout>(R.id.ll_Guide).removeAllViews()
        return findViewById(R.id.ll_Guide)
    }

    /**
     * get tabLayout
     */
    val tabLayout: AhsTabLayout get() = findViewById(R.id.tab_layout)
    val bottomBar get() = tabLayout

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginInEvent(event: PlaceholderState) {
        // Resends the same apply-open request that onResume sends.
        val applyOpenDto = ApplyOpenDto("", UserPrefs.instance.lat, UserPrefs.instance.lng)
        bearViewModel.applyOpenTrigger.value = applyOpenDto
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNewMessagesEventReceive(event: EmptyParams) {
        // Checks only loginStatus, unlike onResume, which also requires a non-empty phone.
        if (UserPrefs.instance.loginStatus) {
            bearViewModel.statusTrigger.value = true
        }
    }

    override fun permissionAgreed() {
        LogConfig.log("permissionAgreed")
    }

    /**
     * Called after setContentView so that openTrigger results can reach presenter.
     */
    fun observeViewModel() {
        bearViewModel.openTrigger.observe(this, Observer {
            setPresenterLoading(it)
        })
        bearViewModel.status.observe(this, Observer {
            handleUnreadMsgCount(it)
        })
        bearViewModel.deviceConfig.observe(this, Observer {
            onDeviceConfigResult(it)
        })
    }



}
