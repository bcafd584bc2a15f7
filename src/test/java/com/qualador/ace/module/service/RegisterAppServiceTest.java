package com.qualador.ace.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualador.ace.TestSession;
import com.qualador.ace.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import cn.jpush.android.api.JPushInterface;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RegisterAppServiceTest {
    @Test
    public void pushConnectionRegistersTheDevice() throws Exception {
        try (ApiServer api = ApiServer.start(null)) {
            Application app = RuntimeEnvironment.getApplication();
            JPushInterface.deliver(app, JPushInterface.ACTION_CONNECTION_CHANGE, Boolean.TRUE);
            TestSession.await(() -> shadowOf(app).peekNextStartedService() != null);
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(RegisterAppService.class.getName(), start.getComponent().getClassName());

            Robolectric.buildService(RegisterAppService.class, start).create().startCommand(0, 1);
            // the service hands the registration to the main thread
            TestSession.await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
            RecordedRequest request = api.takeRequest("weixin");
            assertEquals("POST /api/resident_user_devices", request.getMethod() + " " + request.getPath());
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            assertEquals(JPushInterface.getRegistrationID(app), body.getString("pushKey"));
            assertEquals(UserPrefs.Companion.getInstance().getJPushKey(), body.getString("pushKey"));
            assertEquals("Android", body.getString("os"));
        }
    }
}
