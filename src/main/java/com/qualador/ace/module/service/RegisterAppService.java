/*
 * Registers this device with the backend in the background. Companion.start sends an intent to the
 * service, and onCreate injects ahsService first. onHandleIntent then posts registerDevice to the
 * UI thread, where it gathers device details into a DeviceDto and calls saveResidentDevice.
 * RegisterResponseLogger is attached to the returned LiveData.
 */
package com.qualador.ace.module.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.sellalin.ahslib.util.SystemUtil;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.entiry.dto.DeviceDto;
import com.facebook.react.bridge.UiThreadUtil;

import dagger.android.AndroidInjection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterAppService
extends IntentService {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Filled by injection in onCreate; registerDevice throws if it is still unset.
     */
    public AhsService ahsService;

    public final void registerDevice() {
        AhsService service = this.ahsService;
        LiveData resident = null;
        // An uninjected service stops with an exception before any request is built.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ahsService");
            throw null;
        }
        if (service != null) {
            String deviceKey = AhsApplication.Companion.getInstance().getDeviceUuid();
            String deviceName = AhsApplication.Companion.getInstance().getAppName();
            String brand = SystemUtil.getDeviceBrand();
            Intrinsics.checkExpressionValueIsNotNull(brand, "SystemUtil.getDeviceBrand()");
            String deviceFullName = Build.CPU_ABI;
            Intrinsics.checkExpressionValueIsNotNull(deviceFullName, "Build.CPU_ABI");
            String model = SystemUtil.getSystemModel();
            Intrinsics.checkExpressionValueIsNotNull(model, "SystemUtil.getSystemModel()");
            String version = SystemUtil.getSystemVersion();
            Intrinsics.checkExpressionValueIsNotNull(version, "SystemUtil.getSystemVersion()");
            String jpushKey = UserPrefs.Companion.getInstance().getJPushKey();
            // Combines the app's device UUID and name, the phone brand, CPU ABI, model, OS version
            // and stored push key with fixed platform and type values.
            DeviceDto deviceDto = new DeviceDto(deviceKey, deviceName, "1.1.64", brand, deviceFullName, model, "Android", version, "", jpushKey, 1, "string");
            resident = service.saveResidentDevice(deviceDto);
        }
        // The response goes to RegisterResponseLogger, which only logs it.
        resident.observeForever(RegisterResponseLogger.INSTANCE);
    }

    @Override
    public void onCreate() {
        Log.e("yyy", "oncreate registerService");
        // Injection runs before super.onCreate, so ahsService is set before any intent is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs on a worker thread, but LiveData.observeForever must be called on
        // the main thread, so the whole registration is posted there.
        UiThreadUtil.runOnUiThread(new Runnable(){

            @Override
            public final void run() {
                RegisterAppService.this.registerDevice();
            }
        });
    }

    public RegisterAppService() {
        super("register_device");
    }

    public static final class Companion {
        /**
         * A null context is ignored. Each call queues one intent, and the service handles them one
         * at a time, each sending its own registration.
         */
        public final void start(Context context) {
            if (context != null) {
                Log.e("yyy", "start register to service");
                context.startService(new Intent(context, RegisterAppService.class));
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
