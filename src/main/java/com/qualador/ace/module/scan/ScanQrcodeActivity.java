/*
 * Scans QR codes with the camera and routes each decoded text by its host: one fixed host asks for
 * confirmation and then hands a fetched transfer ticket plus the text to the React bridge, an
 * allowed http host goes to the view model, one fixed chat address opens a web page, and anything
 * else shows a toast and closes. The view model answers through LiveData observed in
 * observeViewModel, which also fills the sign, expiry, deliver id and hardware code fields that
 * handleScanResult later reads. Injection in onCreate must run before the view model is first
 * requested. onResume attaches the callback and starts the preview, and onPause and onDestroy stop
 * it.
 */
package com.qualador.ace.module.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.sellalin.ahslib.dialog.AlertDialog;
import com.sellalin.ahslib.router.Router;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.TicketModel;
import com.qualador.ace.entiry.dto.DeliverId;
import com.qualador.ace.module.deliver.DeliveringActivity;
import com.qualador.ace.react.module.ReactRouter;
import com.qualador.ace.util.SimpleToast;
import com.qualador.ace.wxapi.WXEntryActivity;
import com.qualador.core.ui.activity.BaseActivity;
import com.qualador.zbarlib.CameraPreview;
import com.qualador.zbarlib.ScanCallback;
import com.qualador.zbarlib.view.ScanView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ScanQrcodeActivity extends BaseActivity {
    /**
     * Maps layout ids to views so each view is looked up only once.
     */
    private HashMap viewCache;

    /**
     * Looks the view up with findViewById on the first request and reuses it afterwards. A missing
     * view is stored as null, so a later call finds no entry and repeats the lookup.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Property metadata for the lazily created scanQrcodeViewModel
    static final KProperty[] viewModelProperties;

    static {
        // Registers the reference with Kotlin reflection and keeps it at index 0, which
        // getScanQrcodeViewModel reads.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScanQrcodeActivity.class), "scanQrcodeViewModel", "getScanQrcodeViewModel()Lcom/qualador/ace/module/scan/ScanQrcodeViewModel;");
        Reflection.property1(propertyReference);
        viewModelProperties = new KProperty[]{propertyReference};
    }

    /**
     * The first call creates the ScanViewModel through scanQrcodeViewModelLazy from this
     * activity's ViewModelStore and the injected factory. Later calls return that same instance,
     * which lives in the store and so survives configuration changes.
     */
    public final ScanViewModel getScanQrcodeViewModel() {
        Lazy lazy = this.scanQrcodeViewModelLazy;
        KProperty property = viewModelProperties[0];
        return (ScanViewModel) lazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException while injection has not yet set
     * viewModelFactory, so any view model access before AndroidInjection.inject in onCreate fails.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    /**
     * Dispatches on the result code: 200 opens the delivering screen, 1001, 1002 and 1007 open the
     * account-exception React page, and any other code that carries a message shows it and
     * restarts the preview.
     */
    public final void handleScanResult(Resource<DeliverId> result) {
        Log.d("getScanResult", result.toString());
        switch (result.getCode()) {
            // Another code with a null message does nothing here, leaving the camera as it is.
            default:
                String str = result.getMessage();
                if (str != null) {
                    SimpleToast.INSTANCE.show(str);
                    restartPreview(true);
                    return;
                }
                break;
            case 1007:
            case 1001:
            case 1002:
                // Builds the parameters for the account-exception page. sign, expireAt and
                // deliverId must already have come from their LiveData observers, otherwise the
                // checks below throw UninitializedPropertyAccessException.
                Map<String, String> params = new HashMap<>();
                params.put("target", Router.INSTANCE.getAccountExceptionPath());
                params.put("token", UserPrefs.Companion.getInstance().getToken());
                params.put("code", String.valueOf(result.getCode()));
                String message = result.getMessage();
                // A null message becomes an empty string, so the map holds no null value.
                if (message == null) message = "";
                params.put("message", message);
                params.put("deviceKey", AhsApplication.Companion.getInstance().getDeviceUuid());
                if (this.sign == null) Intrinsics.throwUninitializedPropertyAccessException("mSign");
                params.put("sign", this.sign);
                if (this.expireAt == null) Intrinsics.throwUninitializedPropertyAccessException("mExpireTime");
                params.put("expireAt", this.expireAt);
                if (this.deliverId == null) Intrinsics.throwUninitializedPropertyAccessException("mDeliverId");
                params.put("deliverId", this.deliverId);
                Router.INSTANCE.openReactViewWithParams(this, params);
                break;
            case 200:
                DeliverId data = result.getData();
                // The delivering screen opens only when data is present, but the activity finishes
                // on every 200 result, with or without data.
                if (data != null) {
                    // hardwareCode, expireAt and sign come from view model LiveData observed
                    // earlier, and each check throws if its value never arrived.
                    if (this.hardwareCode == null) Intrinsics.throwUninitializedPropertyAccessException("mHardwareCode");
                    if (this.expireAt == null) Intrinsics.throwUninitializedPropertyAccessException("mExpireTime");
                    if (this.sign == null) Intrinsics.throwUninitializedPropertyAccessException("mSign");
                    DeliveringActivity.Companion.start(this, data.getMachineDeliverSessionId(), this.hardwareCode, data.getJumpPageType(), this.expireAt, this.sign);
                }
                finish();
        }
    }

    /**
     * Only a 200 result reacts: it shows a toast and closes the scanner, while every other code is
     * ignored.
     */
    public final void handleSubscribeResult(Resource<SubscribeEntiry> result) {
        if (result.getCode() == 200) {
            SimpleToast.INSTANCE.show("订阅成功");
            finish();
        }
    }

    public final void navigateWithParams(HashMap<String, String> params) {
        Router.INSTANCE.openReactViewWithParams(this, params);
    }

    /**
     * Registers one observer on each view model LiveData, with this activity as lifecycle owner,
     * so callbacks arrive only while the activity is started and end when it is destroyed. Each
     * call adds a new set of observers, so it runs once from onCreate, after injection.
     */
    public final void observeViewModel() {
        ScanViewModel viewModel = getScanQrcodeViewModel();
        LiveData liveData = viewModel.getDeliverIdResult();
        Observer observer = new Observer() {
            @Override
            public final void onChanged(Object value) {
                handleScanResult((Resource) value);
            }
        };
        liveData.observe(this, observer);
        liveData = getScanQrcodeViewModel().getSubscribeResult();
        observer = new Observer() {
            @Override
            public final void onChanged(Object value) {
                handleSubscribeResult((Resource) value);
            }
        };
        liveData.observe(this, observer);
        getScanQrcodeViewModel().getOtherPointResult().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                finishAndReset(((Boolean) value).booleanValue());
            }
        });
        getScanQrcodeViewModel().getLoading().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                restartPreview(((Boolean) value).booleanValue());
            }
        });
        getScanQrcodeViewModel().getAccountExceptionResult().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                navigateWithParams((HashMap) value);
            }
        });
        getScanQrcodeViewModel().getAllowScan().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                openWxEntry(((Boolean) value).booleanValue());
            }
        });
        getScanQrcodeViewModel().getHandwareCodeData().observe(this, new Observer() {
            // This observer and the three after it only store strings in fields, and
            // handleScanResult reads them later, so their values must arrive before any result
            // that needs them.
            @Override
            public final void onChanged(Object value) {
                ScanQrcodeActivity activity = ScanQrcodeActivity.this;
                activity.hardwareCode = (String) value;
            }
        });
        getScanQrcodeViewModel().getSignData().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                ScanQrcodeActivity activity = ScanQrcodeActivity.this;
                activity.sign = (String) value;
            }
        });
        getScanQrcodeViewModel().getExpireAtData().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                ScanQrcodeActivity activity = ScanQrcodeActivity.this;
                activity.expireAt = (String) value;
            }
        });
        getScanQrcodeViewModel().getDeliverIdData().observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                ScanQrcodeActivity activity = ScanQrcodeActivity.this;
                activity.deliverId = (String) value;
            }
        });
    }

    public final void openWxEntry(boolean allowed) {
        startActivity(new Intent(this, WXEntryActivity.class));
    }

    /**
     * Closes the scanner, then opens the other-point page through the router.
     */
    public final void finishAndReset(boolean result) {
        finish();
        Router.INSTANCE.openOtherPointPage();
    }

    private static boolean hostMatches(String url, String host) {
        if (url == null || host == null || host.isEmpty()) return false;
        String urlHost = Uri.parse(url.trim()).getHost();
        if (urlHost == null) return false;
        urlHost = urlHost.toLowerCase(Locale.ROOT);
        String expected = host.toLowerCase(Locale.ROOT);
        // The leading dot stops a host that merely ends in the same letters from matching, as in
        // the "xm.shop.example" case.
        return urlHost.equals(expected) || urlHost.endsWith("." + expected);
    }

    /**
     * Restarts the camera preview when the CameraPreview view exists, so the user can scan again
     * after an error toast or a loading change.
     */
    public final void restartPreview(boolean restart) {
        if (findCachedView(R.id.cp) != null) {
            ((CameraPreview) findCachedView(R.id.cp)).restartPreView();
        }
    }

    /**
     * Filled by the sign LiveData observer and read when opening the delivering or
     * account-exception screen.
     */
    private String sign;

    /**
     * Filled by the deliver id observer and sent to the account-exception page.
     */
    private String deliverId;

    /**
     * Filled by the expiry observer and used by both target screens.
     */
    private String expireAt;

    /**
     * Filled by the hardware code observer and passed to the delivering screen.
     */
    private String hardwareCode;

    /**
     * Receives each decoded text from the CameraPreview, which gets this callback in onResume. It
     * first turns the flash off, then routes the text by host.
     */
    private final ScanCallback scanCallback =
            new ScanCallback() {

                @Override
                public final void onScanResult(final String result) {
                    if (findCachedView(R.id.cp) != null) {
                        ((CameraPreview) findCachedView(R.id.cp)).setFlash(false);
                    }
                    // The fixed host is checked before the allowed-host branch, so a text with
                    // this host always gets the confirmation dialog.
                    if (hostMatches(result, "m.shop.example")) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(ScanQrcodeActivity.this);
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public final void onClick(DialogInterface dialog, int which) {
                                // Dismisses the dialog only when a non-null one is passed in.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Reports the button click to the analytics helper after the
                                // dialog is handled.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        builder.setPositiveButton("确认跳转", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // Fetches the ticket with the stored token. A 200 result
                                // forwards the ticket together with the scanned text, using an
                                // empty ticket when no data arrived. Other codes do nothing.
                                ScanQrcodeActivity.this.getScanQrcodeViewModel().getUserRepository().getTransferTicket(UserPrefs.Companion.getInstance().getToken()).observe(ScanQrcodeActivity.this, new Observer() {
                                    @Override
                                    public final void onChanged(Object value) {
                                        // Hands the untyped LiveData value on to the typed
                                        // overload below.
                                        onChanged((Resource) value);
                                    }

                                    public final void onChanged(Resource<TicketModel> resource) {
                                        if (resource.getCode() == 200) {
                                            ReactRouter reactBridge = ReactRouter.INSTANCE;
                                            String ticket;
                                            if (resource.getData() != null) {
                                                ticket = ((TicketModel) resource.getData()).getTicket();
                                            } else {
                                                ticket = "";
                                            }
                                            reactBridge.sendTicket(ticket, result);
                                        }
                                    }
                                });
                                // Records the confirm click for analytics; the ticket request
                                // above goes on in the background.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        builder.setMessage("是否跳转至示例小程序");
                        // The dialog only waits for a choice, and the camera stays paused on this
                        // result until a button is pressed.
                        builder.create().show();
                    } else {
                        // Only text starting with lowercase "http" (the check does not ignore
                        // case) whose host matches the view model's allowed host goes to the view
                        // model. Its answer comes back through handleScanResult.
                        if (StringsKt.startsWith(result, "http", false) && hostMatches(result, ScanViewModel.Companion.getAllowedHost())) {
                            getScanQrcodeViewModel().onScanResult(result);
                        } else if (Intrinsics.areEqual(result, (Object) "https://chat.example/im_client/?web_plugin_id=WEB_PLUGIN_ID&group_id=GROUP_ID&channel=CHANNEL")) {
                            finish();
                            Router router = Router.INSTANCE;
                            router.openPage(ScanQrcodeActivity.this, router.getCommonWebPath(), "?url=https://chat.example/im_client/?web_plugin_id=WEB_PLUGIN_ID&group_id=GROUP_ID&channel=CHANNEL ");
                        } else {
                            // Any other text shows a toast and closes the scanner.
                            SimpleToast.INSTANCE.show("无法识别二维码，请正确扫描机器上的二维码");
                            finish();
                            restartPreview(false);
                        }
                    }
                }
            };

    /**
     * Reads the store and the factory only on first access, so it can be built while the activity
     * is constructed, before injection has set viewModelFactory.
     */
    private final Lazy scanQrcodeViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ScanViewModel.class), new ActivityViewModelStoreProvider(this), new ViewModelFactoryProvider());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets viewModelFactory; this must happen before observeViewModel, whose first view model
        // access builds the view model from that factory.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_scan_qrcode);
        ((ImageButton) findCachedView(R.id.iv_back_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((ScanView) findCachedView(R.id.sv)).startScan();
        // Requests the camera permission; the granted and denied callbacks below only log.
        checkAndRequestPermissions(new String[]{"android.permission.CAMERA"});
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the flash off and stops the preview as the activity is destroyed.
        if (findCachedView(R.id.cp) != null) {
            ((CameraPreview) findCachedView(R.id.cp)).setFlash(false);
            ((CameraPreview) findCachedView(R.id.cp)).stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera while the activity is in the background; onResume starts it again.
        if (findCachedView(R.id.cp) != null) {
            ((CameraPreview) findCachedView(R.id.cp)).stop();
        }
        ((ScanView) findCachedView(R.id.sv)).onPause();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.d("ScanQrcodeActivity", "onPermissionsDenied");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.d("ScanQrcodeActivity", "onPermissionsGranted");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches scanCallback before starting, so every text decoded in this session reaches
        // onScanResult.
        if (findCachedView(R.id.cp) != null) {
            ((CameraPreview) findCachedView(R.id.cp)).setScanCallback(this.scanCallback);
            ((CameraPreview) findCachedView(R.id.cp)).start();
        }
        ((ScanView) findCachedView(R.id.sv)).onResume();
    }

    /**
     * Set by ScanQrcodeActivityMembersInjector during AndroidInjection.inject; it is public so the
     * injector can assign it directly.
     */
    public ViewModelProvider.Factory viewModelFactory;

    // Supplies the injected factory to the view model lazy
    private final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProvider() {
            // Arity 0 matches the no-argument invoke of Function0.
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Resolved on every invoke, so it throws if called before injection.
            return ScanQrcodeActivity.this.getViewModelFactory();
        }
    }

    static final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final ComponentActivity activity;

        ActivityViewModelStoreProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewModelStore invoke() {
            // Scopes the view model to this activity's store, so it lasts until the activity is
            // finished.
            return activity.getViewModelStore();
        }
    }
}
