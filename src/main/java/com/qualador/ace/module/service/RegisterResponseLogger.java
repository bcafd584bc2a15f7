/*
 * Singleton observer for the device-registration response that only writes each emitted value to
 * the error log under tag yyy. It uses String.valueOf, so a null response is logged as null.
 */
package com.qualador.ace.module.service;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.qualador.ace.entiry.base.Model;
import com.qualador.ace.entiry.dto.DeviceDto;

import core.network.adapter.livedata.response.ApiResponse;

final class RegisterResponseLogger
implements Observer<ApiResponse<Model<DeviceDto>>> {
    public static final RegisterResponseLogger INSTANCE = new RegisterResponseLogger();

    @Override
    public final void onChanged(ApiResponse<Model<DeviceDto>> it) {
        Log.e("yyy", String.valueOf(it));
    }

}
