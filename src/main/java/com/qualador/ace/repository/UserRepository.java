/*
 * Wraps login and account-binding service calls in the same way as AppRepository. Each method
 * takes a call from AhsService, wraps it with AppExecutors in a new ApiBackedResource and returns
 * its LiveData. The two final fields are the only state and no token is stored, so a token
 * obtained from fetchToken or loginByMobile must be passed back in explicitly.
 */
package com.qualador.ace.repository;

import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.ApiConfig;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.api.NetworkBoundResource.ApiBackedResource;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.BindPhoneEntiry;
import com.qualador.ace.entiry.Token;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.entiry.dto.LoginDto;

import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
    private final AppExecutors executors;
    private final AhsService service;

    /**
     * The first argument is the AppExecutors kept in executors; both arguments throw on null.
     */
    public UserRepository(AppExecutors ahsException, AhsService ahsService) {
        Intrinsics.checkParameterIsNotNull(ahsException, "ahsException");
        Intrinsics.checkParameterIsNotNull(ahsService, "ahsService");
        this.executors = ahsException;
        this.service = ahsService;
    }

    /**
     * openId has no null check, so whatever is given is forwarded to bindWechatLoginInfo as is.
     */
    public final LiveData<Resource<UserInfo>> fetchUserProfile(String openId) {
        return new ApiBackedResource<>(executors, service.bindWechatLoginInfo(openId)).asLiveData();
    }

    /**
     * wxCode is also not null-checked before going to registerOrLoginByWechat.
     */
    public final LiveData<Resource<Token>> fetchToken(String wxCode) {
        return new ApiBackedResource<>(executors, service.registerOrLoginByWechat(wxCode)).asLiveData();
    }

    public final LiveData<Resource<UserInfo>> fetchUserInfo(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getResidentUser(token)).asLiveData();
    }

    public final LiveData<Resource<Integer>> sendSmsCode(String authCode) {
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        // The URL is the portal base, then the fixed SMS path, then authCode appended as given
        // with no encoding, so authCode must already be valid as a path segment.
        return new ApiBackedResource<>(executors, service.getFromUrl(ApiConfig.INSTANCE.getPortalApiUrl() + "/api/sms/1/getMobileValidate/" + authCode)).asLiveData();
    }

    public final LiveData<Resource<Token>> loginByMobile(String mobile, String authCode) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        // mobile and authCode are packed into a LoginDto, mobile first; bindPhone below passes the
        // same pair as separate arguments instead.
        return new ApiBackedResource<>(executors, service.loginByMobile(new LoginDto(mobile, authCode))).asLiveData();
    }

    public final LiveData<Resource<BindPhoneEntiry>> bindPhone(String mobile, String authCode) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        return new ApiBackedResource<>(executors, service.bindMobile(mobile, authCode)).asLiveData();
    }

    public final LiveData<Resource<Object>> logout(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // Backed by calculateAnnualBill with the token; the payload is typed Object.
        return new ApiBackedResource<>(executors, service.calculateAnnualBill(token)).asLiveData();
    }
}
