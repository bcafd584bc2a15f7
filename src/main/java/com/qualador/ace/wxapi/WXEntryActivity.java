package com.qualador.ace.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.bridge.JsApi;
import com.qualador.ace.entiry.Token;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.event.PlaceholderState;
import com.qualador.ace.module.login.LoginViewModel;
import com.qualador.ace.repository.ResourceStatus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import dagger.android.AndroidInjection;

/**
 * WeChat's callback screen. Started by the app, it asks WeChat for an authorization and closes;
 * WeChat then starts it with the authorization, whose code signs the user in, or binds WeChat to
 * the signed-in user when it was started with "bindWX" or with a link from React Native. The
 * request's state carries that choice, and "bill" (a web page waiting for the token), through
 * WeChat.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String STATE_LOGIN = "login";
    private static final String STATE_BILL = "bill";
    private static final String STATE_BIND = "bindWX";

    public ViewModelProvider.Factory viewModelFactory;
    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        IWXAPI wxApi = AhsApplication.Companion.getInstance().requireWxApi();
        if (!wxApi.handleIntent(getIntent(), this)) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
                JsApi.INSTANCE.notifyTokenReady(false);
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                Intent intent = getIntent();
                req.state = intent.getBooleanExtra("bill", false) ? STATE_BILL
                        : intent.hasExtra("bindWX") || intent.getData() != null ? STATE_BIND : STATE_LOGIN;
                wxApi.sendReq(req);
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AhsApplication.Companion.getInstance().requireWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * A cancelled or denied authorization closes the screen and leaves the session as it was; a
     * web page waiting for the token gets none.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            JsApi.INSTANCE.notifyTokenReady(false);
            finish();
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (STATE_BIND.equals(auth.state)) {
            loginViewModel.bindWechat(auth.code).observe(this, this::onBindResult);
        } else {
            boolean bill = STATE_BILL.equals(auth.state);
            loginViewModel.loginByWechat(auth.code).observe(this, res -> onTokenResult(res, bill));
        }
    }

    private void onTokenResult(Resource<Token> res, boolean bill) {
        if (res.getStatus() == ResourceStatus.LOADING) {
            return;
        }
        Token token = res.getData();
        if (res.getCode() != 200 || token == null || token.getToken() == null) {
            JsApi.INSTANCE.notifyTokenReady(false);
            finish();
            return;
        }
        UserPrefs.Companion.getInstance().setLoginStatus(true);
        UserPrefs.Companion.getInstance().setToken(token.getToken());
        loginViewModel.getUserInfoResult().observe(this, info -> onUserInfoResult(info, bill));
        loginViewModel.getUserInfoRequest().setValue(true);
    }

    /**
     * Signed in whether or not the user info came: the login event goes out and a web page that
     * waits for the token gets it.
     */
    private void onUserInfoResult(Resource<UserInfo> res, boolean bill) {
        if (res.getStatus() == ResourceStatus.LOADING) {
            return;
        }
        if (res.getCode() == 200 && res.getData() != null) {
            saveUserInfo(res.getData());
        }
        EventBus.getDefault().post(new PlaceholderState());
        if (bill) {
            JsApi.INSTANCE.notifyTokenReady(true);
        }
        finish();
    }

    private void onBindResult(Resource<UserInfo> res) {
        if (res.getStatus() == ResourceStatus.LOADING) {
            return;
        }
        if (res.getCode() == 200 && res.getData() != null) {
            saveUserInfo(res.getData());
        }
        finish();
    }

    private void saveUserInfo(UserInfo info) {
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        prefs.setUserName(orEmpty(info.getUserName()));
        prefs.setUserHead(orEmpty(info.getUserHead()));
        prefs.setUserType(orEmpty(info.getUserType()));
        prefs.setTel(orEmpty(info.getTel()));
        prefs.setOpenid(orEmpty(info.getOpenid()));
        if (info.getLoginInfoList() != null && !info.getLoginInfoList().isEmpty()) {
            prefs.setUserCode(orEmpty(info.getLoginInfoList().get(0).getUserCode()));
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
