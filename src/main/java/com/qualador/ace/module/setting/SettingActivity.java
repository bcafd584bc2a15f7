/*
 * Builds a settings screen whose rows open web pages, toggle push notifications, log the user out
 * and offer an app update. Every view is reached through getCachedView, which needs setContentView
 * to have run first, so onCreate inflates the layout before any lookup. Most link rows start
 * CommonWebActivity with a Bundle that holds a "url" and a "title" extra. Two pieces of state are
 * shared: the viewCache map, used by onCreate and every listener, and a mutable pushEnabled flag,
 * used both by the first render and by the toggle listener. The update prompt depends on version
 * data already stored in SharedPrefs, which this screen reads but never writes.
 */
package com.qualador.ace.module.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sellalin.ahslib.dialog.AlertDialog;
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.sellalin.ahslib.util.AppInfo;
import com.sellalin.ahslib.util.SharedPrefs;
import com.qualador.ace.ApiConfig;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.event.PlaceholderData;
import com.qualador.ace.util.UpdateDownloader;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

public final class SettingActivity extends BaseActivity {
    /**
     * Maps a view id, boxed as an Integer, to the View found for it; it is created on first use
     * and never cleared, so found views stay cached for the activity's lifetime.
     */
    private HashMap viewCache;

    /**
     * Passes the URL to UpdateDownloader with this activity as context, an empty third argument
     * and a fixed app label; a null url throws before the downloader is reached.
     */
    public final void openUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "url");
        UpdateDownloader.INSTANCE.startDownload(this, str, "", "示例应用");
    }

    // Looks a view up by id once and caches it.
    public View getCachedView(int id) {
        // Creates the map lazily, so the first lookup after construction pays for the allocation.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A hit returns at once; a null entry counts as a miss, so an id with no view is looked up
        // again on every call rather than served from the cache.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // The found view is stored even when it is null; for example, an id missing from the
        // layout stores null and returns null, and the next call for that id repeats findViewById.
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the first getCachedView call, because until the layout is inflated
        // findViewById finds nothing and null would be returned.
        setContentView(2131558458);
        ((AhsCommonNavigationBar) getCachedView(R.id.title_bar)).getTitle().setText("设置");
        ((AhsCommonNavigationBar) getCachedView(R.id.title_bar)).getLeftIcon().setImageResource(2131623989);
        ((AhsCommonNavigationBar) getCachedView(R.id.title_bar)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Closes the screen first; the analytics helper then records the click, as it does
                // at the end of every handler in this class.
                SettingActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView textView = (TextView) getCachedView(R.id.tv_Clear);
        // Throws if the lookup returned null, so a layout without this id fails here instead of
        // later at setVisibility.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_Clear");
        textView.setVisibility(View.GONE);
        ((TextView) getCachedView(R.id.tv_about)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Each link row repeats this pattern with its own url and title; the target
                // activity reads both values from the extras bundle.
                Intent intent = new Intent(SettingActivity.this, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://static.example/images/about-us.png");
                bundle.putString("title", "关于我们");
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_UserAgreement)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                // The address is built from ApiConfig's web base URL plus a relative path, so the
                // base value must end with a separator for the join to be correct.
                bundle.putString("url", ApiConfig.INSTANCE.getWebBaseUrl() + "law/agreement");
                bundle.putString("title", "示例应用用户协议");
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_UserAgreement1)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.INSTANCE.getWebBaseUrl() + "law/neighborUserAgreement");
                bundle.putString("title", "邻里用户协议");
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_privacy2)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.INSTANCE.getWebBaseUrl() + "law/informationCollectList");
                bundle.putString("title", "个人信息收集清单");
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_privacy3)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.INSTANCE.getWebBaseUrl() + "law/informationShareList");
                bundle.putString("title", "个人信息共享清单");
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Shows a label followed by the installed version name, which AppInfo reads from this
        // context.
        TextView textView2 = (TextView) getCachedView(R.id.tv_Version);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_Version");
        StringBuilder sb = new StringBuilder();
        sb.append("版本号");
        sb.append(AppInfo.getVersionName(this));
        textView2.setText(sb.toString());
        // A BooleanRef is used because the anonymous click listener below can capture only
        // effectively final locals; the holder stays final while its element changes on each
        // toggle.
        Ref.BooleanRef pushEnabled = new Ref.BooleanRef();
        // Defaults to true, so a fresh install with nothing saved renders push as enabled.
        pushEnabled.element = SharedPrefs.Builder.get(this).getBoolean("isOpenPush", true);
        // The two indicator views are always shown as opposites; INVISIBLE rather than GONE keeps
        // the hidden one's space, so the row layout does not shift when it toggles.
        if (pushEnabled.element) {
            View cachedView = getCachedView(R.id.view_Open);
            Intrinsics.checkExpressionValueIsNotNull(cachedView, "view_Open");
            cachedView.setVisibility(View.VISIBLE);
            View cachedView2 = getCachedView(R.id.view_Close);
            Intrinsics.checkExpressionValueIsNotNull(cachedView2, "view_Close");
            cachedView2.setVisibility(View.INVISIBLE);
        } else {
            View cachedView3 = getCachedView(R.id.view_Open);
            Intrinsics.checkExpressionValueIsNotNull(cachedView3, "view_Open");
            cachedView3.setVisibility(View.INVISIBLE);
            View cachedView4 = getCachedView(R.id.view_Close);
            Intrinsics.checkExpressionValueIsNotNull(cachedView4, "view_Close");
            cachedView4.setVisibility(View.VISIBLE);
        }
        ((LinearLayout) getCachedView(R.id.ll_ControlPush)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // The branch reads the current state, then swaps the indicators, flips the flag
                // and tells the push SDK to stop or resume; for example, from true the Open
                // indicator hides, Close shows, the flag becomes false and stopPush runs.
                if (pushEnabled.element) {
                    View cachedView = SettingActivity.this.getCachedView(R.id.view_Open);
                    Intrinsics.checkExpressionValueIsNotNull(cachedView, "view_Open");
                    cachedView.setVisibility(View.INVISIBLE);
                    View cachedView2 = SettingActivity.this.getCachedView(R.id.view_Close);
                    Intrinsics.checkExpressionValueIsNotNull(cachedView2, "view_Close");
                    cachedView2.setVisibility(View.VISIBLE);
                    pushEnabled.element = false;
                    // The application context is passed rather than the activity, so the push SDK
                    // is not handed a reference to this screen.
                    JPushInterface.stopPush(SettingActivity.this.getApplicationContext());
                } else {
                    View cachedView3 = SettingActivity.this.getCachedView(R.id.view_Open);
                    Intrinsics.checkExpressionValueIsNotNull(cachedView3, "view_Open");
                    cachedView3.setVisibility(View.VISIBLE);
                    View cachedView4 = SettingActivity.this.getCachedView(R.id.view_Close);
                    Intrinsics.checkExpressionValueIsNotNull(cachedView4, "view_Close");
                    cachedView4.setVisibility(View.INVISIBLE);
                    pushEnabled.element = true;
                    JPushInterface.resumePush(SettingActivity.this.getApplicationContext());
                }
                // Saves the new flag under the same "isOpenPush" key read in onCreate, so the next
                // visit renders the state chosen here; the edit, put and save calls must run in
                // that order on one instance.
                SharedPrefs prefs = SharedPrefs.Builder.get(SettingActivity.this);
                prefs.edit();
                prefs.putBoolean("isOpenPush", pushEnabled.element);
                prefs.save();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_privacy)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/user_privacy.html");
                bundle.putString("title", "隐私政策");
                intent.putExtras(bundle);
                SettingActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_Clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Each preference is written through its own SharedPrefs instance with an edit,
                // put and save sequence, setting ten keys to the string "0" one after another.
                SharedPrefs prefs1 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs1.edit();
                prefs1.putString("homeCommunityAmbassadorPoint", "0");
                prefs1.save();
                SharedPrefs prefs2 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs2.edit();
                prefs2.putString("newHonorGuid", "0");
                prefs2.save();
                SharedPrefs prefs3 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs3.edit();
                prefs3.putString("newHonor", "0");
                prefs3.save();
                SharedPrefs prefs4 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs4.edit();
                prefs4.putString("communityAmbassadorPoint", "0");
                prefs4.save();
                SharedPrefs prefs5 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs5.edit();
                prefs5.putString("newHomeGuid", "0");
                prefs5.save();
                SharedPrefs prefs6 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs6.edit();
                prefs6.putString("homeXin", "0");
                prefs6.save();
                SharedPrefs prefs7 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs7.edit();
                prefs7.putString("homeChao", "0");
                prefs7.save();
                SharedPrefs prefs8 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs8.edit();
                prefs8.putString("communityTips", "0");
                prefs8.save();
                SharedPrefs prefs9 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs9.edit();
                prefs9.putString("charityAmbassador", "0");
                prefs9.save();
                SharedPrefs prefs10 = SharedPrefs.Builder.get(SettingActivity.this);
                prefs10.edit();
                prefs10.putString("isJumpNavigation", "0");
                prefs10.save();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getCachedView(R.id.tv_logout)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Tapping logout only opens a confirmation dialog; the session is cleared only
                // from the positive button.
                AlertDialog.AhsAlertDialogBuilder ahsAlertDialogBuilder = new AlertDialog.AhsAlertDialogBuilder(SettingActivity.this);
                ahsAlertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog interface is null-checked before dismissing, since the
                        // callback makes no promise that it is non-null.
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                ahsAlertDialogBuilder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The session is cleared before the event is posted, so any subscriber
                        // that reads the session on receiving PlaceholderData already sees it
                        // cleared.
                        UserPrefs.Companion.getInstance().clearSession();
                        // Posts on the default EventBus, so only subscribers registered on that
                        // default bus receive it.
                        EventBus.getDefault().post(new PlaceholderData());
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        // Dismissing before finish tears the dialog down while its window still
                        // exists, and finishing returns the user to the previous screen once
                        // logged out.
                        SettingActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                ahsAlertDialogBuilder.setTitle("确定退出登陆?");
                ahsAlertDialogBuilder.create().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Compares the installed version code with the latest code saved earlier under
        // "apkVersionCode"; the badge and dialog exist only when the saved code is higher.
        int versionCode = AppInfo.getVersionCode(this);
        // The default "0" means that with nothing saved, no positive installed version code ever
        // counts as outdated.
        String latestVersionCode = SharedPrefs.Builder.get(this).getString("apkVersionCode", "0");
        Intrinsics.checkExpressionValueIsNotNull(latestVersionCode, "SharedPrefs.Builder.getD…ng(\"apkVersionCode\", \"0\")");
        // The stored string must be a decimal int; parseInt throws NumberFormatException
        // otherwise, which aborts onCreate. Example: installed 12 and stored "15" gives 12 < 15,
        // so the badge is shown.
        if (versionCode < Integer.parseInt(latestVersionCode)) {
            TextView textView3 = (TextView) getCachedView(R.id.tv_NewVersion);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_NewVersion");
            textView3.setVisibility(View.VISIBLE);
            ((LinearLayout) getCachedView(R.id.ll_Version)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    AlertDialog.AhsAlertDialogBuilder ahsAlertDialogBuilder = new AlertDialog.AhsAlertDialogBuilder(SettingActivity.this);
                    ahsAlertDialogBuilder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                    ahsAlertDialogBuilder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            SettingActivity settingActivity = SettingActivity.this;
                            // The download URL is read from prefs at click time, not in onCreate,
                            // so a value saved while the screen is open is still picked up.
                            String apkUrl = SharedPrefs.Builder.get(settingActivity).getString("apkUrl", "");
                            Intrinsics.checkExpressionValueIsNotNull(apkUrl, "SharedPrefs.Builder.getD… .getString(\"apkUrl\", \"\")");
                            // Starts the download through openUrl; an empty stored URL is passed
                            // on unchanged.
                            settingActivity.openUrl(apkUrl);
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                    StringBuilder sb = new StringBuilder();
                    sb.append("发现新版本v");
                    // The title joins a fixed prefix with the stored version name; with no name
                    // saved it shows the prefix alone.
                    sb.append(SharedPrefs.Builder.get(SettingActivity.this).getString("apkVersionName", ""));
                    ahsAlertDialogBuilder.setTitle(sb.toString());
                    // String.valueOf turns a null result into the text "null" instead of failing,
                    // so the message is never null.
                    ahsAlertDialogBuilder.setMessage(String.valueOf(SharedPrefs.Builder.get(SettingActivity.this).getString("desc", "")));
                    ahsAlertDialogBuilder.create().show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Returning early skips the hiding step below, which would otherwise undo the badge
            // that was just shown.
            return;
        }
        // Reached only when the stored version is not newer than the installed one, so the
        // new-version badge is hidden.
        TextView textView4 = (TextView) getCachedView(R.id.tv_NewVersion);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_NewVersion");
        textView4.setVisibility(View.GONE);
    }
}
