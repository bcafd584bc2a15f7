/*
 * Application class that records itself as the process-wide instance, sets up Dagger injection,
 * core helpers and the WebView data directory in onCreate, and hosts React Native through
 * reactNativeHost. The third-party SDKs (Baidu map and location, the API layer, SoLoader, JPush,
 * WeChat, analytics, crash reporting) start only when initSdks runs, not at launch. Order matters:
 * instance is assigned before anything else in onCreate, and wxApi stays unset until initWxApi
 * runs, so requireWxApi or wxApi before that throws UninitializedPropertyAccessException.
 */
package com.qualador.ace

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.webkit.WebView
import api.setup.ApiInitializer
import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface
import com.BV.LinearGradient.LinearGradientPackage
import com.RNFetchBlob.RNFetchBlobPackage
import com.sellalin.ahslib.util.GetDeviceId
import com.qualador.ace.analytics.SensorsTracker
import com.qualador.ace.di.ActivityInjector
import com.qualador.ace.react.ReactSingleton
import com.qualador.ace.react.packages.AhsReactPackage
import com.qualador.ace.react.module.MapPackage
import com.qualador.ace.util.PreferenceDelegate
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.CoreInitializer
import com.qualador.core.lifecycle.ActivityInitializer
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.sensorsdata.analytics.RNSensorsAnalyticsPackage
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import wendu.dsbridge.DWebView

@Suppress("unused")
class AhsApplication : Application(), ReactApplication, HasActivityInjector, HasServiceInjector {
    /**
     * Neither injector is assigned in this class, so activityInjector() or serviceInjector()
     * throws UninitializedPropertyAccessException until something assigns them.
     */
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>

    /**
     * Set to true by initSdks, which is the only place this class changes it.
     */
    var isPrivacyAgreed: Boolean = false

    var isUserAgreed: Boolean = false

    /**
     * Whether the home screen's last location request got a fix.
     */
    var locationSuccess: Boolean = false

    /**
     * Read and written through PreferenceDelegate under key "uuid", with "" as the default;
     * getDeviceUuid fills it on first use.
     */
    private var uuid: String by PreferenceDelegate<String>("uuid", "")

    lateinit var wxApi: IWXAPI
    fun requireWxApi(): IWXAPI {
        return wxApi
    }

    companion object {
        /**
         * Kotlin callers read the property, Java callers getInstance().
         */
        @get:JvmName("instance")
        lateinit var instance: AhsApplication
            /**
             * Only onCreate assigns it, so reading it before Application.onCreate runs throws.
             */
            private set
        fun getInstance(): AhsApplication = instance
    }

    fun getAppName():String{
        return "ace_Android"
    }

    private val wxAppId = "YOUR_WECHAT_APP_ID"

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that the initializers below, and anything they start, can already
        // reach the application through instance.
        instance = this
        ActivityInjector.INSTANCE.initialize(this)
        ActivityInitializer.instance.init(this)
        CoreInitializer.Builder().apply {
            setLogEnabled(true)
        }.build().init()

        setWebViewDataDirectory()
    }

    override fun onTerminate() {
        ReactSingleton.accessor.getInstance().reset()
        super.onTerminate()
    }


    /**
     * Returns the stored id when there is one; otherwise it asks GetDeviceId, stores that value
     * and returns it. If GetDeviceId returns "", nothing useful is stored, so the next call asks
     * again.
     */
    fun getDeviceUuid(): String {
        if (uuid.isNullOrEmpty()) {
            val deviceId = GetDeviceId.getDeviceId(this)
            uuid = deviceId
        }

        return uuid
    }

    fun openWxEntry() {
        val intent = Intent(this@AhsApplication, WXEntryActivity::class.java)
        // Starting an activity from an Application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * onCreate does not call this, so these SDKs stay uninitialized until a caller invokes it.
     * The splash screen calls it once the user has agreed to the privacy terms.
     */
    fun initSdks() {
        // Set before any SDK starts, so code that runs during SDK setup already sees the user's
        // agreement.
        isPrivacyAgreed = true
        initBaiduMap()
        ApiInitializer.init(this)
        // SoLoader must be ready before React Native loads its native libraries. A JVM host
        // (Robolectric) has no native library directory: SoLoader then runs in its test mode.
        if (applicationInfo.nativeLibraryDir == null) SoLoader.setInTestMode() else SoLoader.init(this, false)
        JPushInterface.setDebugMode(true)
        JCoreInterface.setCanLaunchedStoppedService(true)
        JPushInterface.init(this)
        initWxApi()
        initAnalytics()
        DWebView.setWebContentsDebuggingEnabled(false)
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)
    }
    /**
     * Reads UserPrefs.instance.userCode when it runs, so user_key holds whatever user code exists
     * at that moment.
     */
    fun initAnalytics(){
        SensorsTracker.INSTANCE.init(this)
        SensorsTracker.INSTANCE.registerSuperProperty("platform", "android")
        SensorsTracker.INSTANCE.registerSuperProperty("app_name", "afl")
        SensorsTracker.INSTANCE.registerSuperProperty("user_key", UserPrefs.instance.userCode)
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack()

    }

    fun initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false)
        wxApi.registerApp(wxAppId)
    }

    /**
     * The privacy agreement is given before initialize. If initialize throws BaiduMapSDKException,
     * the stack trace is printed and the coordinate type and location agreement are still set.
     */
    private fun initBaiduMap() {
        SDKInitializer.setAgreePrivacy(this, true)
        try {
            SDKInitializer.initialize(this)
        } catch (e: BaiduMapSDKException) {
            e.printStackTrace()
        }
        SDKInitializer.setCoordType(CoordType.BD09LL)
//        百度定位隐私政策同意反馈，否则集成定位sdk无法正常使用
        LocationClient.setAgreePrivacy(true)
    }


    override fun activityInjector(): DispatchingAndroidInjector<Activity> = activityInjector
    override fun serviceInjector(): DispatchingAndroidInjector<Service> = serviceInjector
    /**
     * Built once per application; getReactNativeHost always returns this same object.
     */
    private val reactNativeHost = object : ReactNativeHost(this@AhsApplication) {

        override fun createReactInstanceManager(): ReactInstanceManager {
            return super.createReactInstanceManager()
        }

        // With developer support off, React Native uses the bundled JavaScript and does not
        // connect to a development server.
        override fun getUseDeveloperSupport(): Boolean {
            return false
        }

        override fun getPackages(): List<ReactPackage> = listOf(
            MainReactPackage(),
            AhsReactPackage(),
            RNGestureHandlerPackage(),
            LinearGradientPackage(),
            AsyncStoragePackage(),
            MapPackage(),
            RNSensorsAnalyticsPackage(),
            CameraRollPackage(),
            RNCWebViewPackage(),
            RNFetchBlobPackage()
        )

        override fun getJSMainModuleName(): String = "index"
    }

    override fun getReactNativeHost(): ReactNativeHost = reactNativeHost

    /**
     * From Android P on, processes of one app may not share a WebView data directory, so each
     * process gets a suffix from its name; this must happen before any WebView is created in the
     * process. Example: if the name lookup returns null, valueIfBlank gives "sunzn".
     */
    private fun setWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName(this)
            if ("process" != processName) {
                WebView.setDataDirectorySuffix(processName.valueIfBlank("sunzn"))
            }
        }
    }

    /**
     * Finds the running process whose pid matches Process.myPid() and returns its name. Returns
     * null when context is null or when no entry matches.
     */
    fun getCurrentProcessName(context: Context?): String? {
        context ?: return null
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.runningAppProcesses.forEach {
            if (it.pid == Process.myPid()) {
                return it.processName
            }
        }
        return null
    }

    // Null, or nothing left after trimming control characters and spaces
    fun isBlankString(s: String?): Boolean {
        return s == null || s.trim { it <= ' ' }.isEmpty()
    }

    /**
     * Declared inside the class, so only code in AhsApplication can call it. Example: null or "  "
     * gives value, and "main" gives "main".
     */
    fun String?.valueIfBlank(value: String): String {
        return if (isBlankString(this)) value else this!!
    }
}
