/*
 * Runs the phone sign-in screen, which either logs in or binds a phone number to the account, as
 * chosen by the "login_type" intent extra. Edits to the phone and code fields are copied into
 * LoginViewModel LiveData. The activity observes that model's flags, countdown and request
 * results, so each server reply comes back through one of the handle...Result methods. A
 * successful login stores the token in UserPrefs and asks for user info, and saving that user info
 * closes the screen. The countdown gates the send-code button, which is re-enabled only once the
 * count is zero and the phone has 11 characters.
 */
package com.qualador.ace.module.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.sellalin.ahslib.util.NetworkErrors;
import com.qualador.ace.ApiConfig;
import com.qualador.ace.AppExecutors;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.analytics.SensorsTracker;
import com.qualador.ace.api.Resource;
import com.qualador.ace.common.webview.NormalWebActivity;
import com.qualador.ace.entiry.BindPhoneEntiry;
import com.qualador.ace.entiry.LoginInfo;
import com.qualador.ace.entiry.Token;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.event.PlaceholderState;
import com.qualador.ace.repository.ResourceStatus;
import com.qualador.ace.util.LoadingDialogManager;
import com.qualador.ace.util.SimpleToast;
import com.qualador.core.log.LogConfig;
import com.qualador.core.ui.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity needs its injected viewModelFactory before the first getLoginViewModel() call,
 * because the lazy view model reads the factory on that first access.
 */
public final class LoginActivity extends BaseActivity {
    /**
     * Kotlin property metadata for the delegated loginViewModel property; getLoginViewModel reads
     * index 0, but only the Lazy delegate supplies the value.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "loginViewModel", "getLoginViewModel()Lcom/qualador/ace/module/login/LoginViewModel;"))};
    public static final LoginKeys Companion = new LoginKeys((DefaultConstructorMarker) null);
    public static final String loginTypeKey = "login_type";
    private static String fillPhoneNumberKey = "fill_phone_number";
    private static String loginPhoneNumberKey = "login_phone_number";
    /**
     * Public aliases of the two login-type values: the bind flow uses "fill_phone_number" and the
     * default phone login uses "login_phone_number".
     */
    public static final String loginTypeBindPhone = fillPhoneNumberKey, loginTypeDefault = loginPhoneNumberKey;
    private HashMap _$_findViewCache;
    private SpannableStringBuilder agreementText;
    /**
     * Starts true, so the agreement box begins accepted; both the send-code and submit click
     * handlers refuse to act while it is false.
     */
    private boolean agreed = true;
    /**
     * Every link part passed to highlightLink must occur in this exact string, because span bounds
     * come from indexOf on it.
     */
    private final String agreementContent = "阅读并同意《净拣用户协议》、《绿环净拣用户隐私政策》、《绿环用户协议》和《绿环隐私政策》";
    public AppExecutors appExecutors;
    private final String categoryAgreementPart = "《净拣用户协议》、";
    private final String legalAgreementUrl = (ApiConfig.INSTANCE.getWebBaseUrl() + "law/agreement");
    private final String legalPrivacyUrl = (ApiConfig.INSTANCE.getWebBaseUrl() + "law/privacy");
    /**
     * The view model is built on first getValue(): ViewModelStoreProvider supplies this activity's
     * store and the anonymous function supplies the injected factory, so the view model stays in
     * this activity's store.
     */
    private final Lazy loginViewModel$delegate = new ViewModelLazy<LoginViewModel>(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return LoginActivity.this.getViewModelFactory();
        }
    });
    /**
     * Defaults to phone login; onCreate overwrites it from the intent before setupViews branches
     * on it.
     */
    private String loginType = loginPhoneNumberKey;
    private final String privacyPageUrl = "https://pages.greenring.example/content/help/privacy";
    private final String privacyPolicyPart = "《绿环净拣用户隐私政策》、";
    private final String recyclePrivacyTitle = "《绿环隐私政策》";
    private final String recycleAgreementTitle = "《绿环用户协议》";
    private final String userProtocolPageUrl = "https://pages.greenring.example/content/help/user-protocol";
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra falls back to phone login, so a plain launch with no extras shows the
        // login title and "登录" button.
        String stringExtra = getIntent().getStringExtra(loginTypeKey);
        if (stringExtra == null) {
            stringExtra = loginPhoneNumberKey;
        }
        this.loginType = stringExtra;
        // Must precede setupViews, because every _$_findCachedViewById lookup there needs the
        // inflated layout.
        setContentView(R.layout.login_activity_login);
        // Injection fills viewModelFactory; setupViews and observeViewModel both reach
        // getLoginViewModel, which would throw through getViewModelFactory if this ran later.
        AndroidInjection.inject(this);
        setupViews();
        observeViewModel();
    }

    public static final void access$logResult(LoginActivity loginActivity, Resource resource) {
        loginActivity.logResult(resource);
    }

    public static final void access$setAgreed$p(LoginActivity loginActivity, boolean agreed) {
        loginActivity.agreed = agreed;
    }

    public static final boolean access$getAgreed$p(LoginActivity loginActivity) {
        return loginActivity.agreed;
    }

    public static final String access$getFillPhoneNumberKey$cp() {
        return fillPhoneNumberKey;
    }

    public static final String access$getLoginPhoneNumberKey$cp() {
        return loginPhoneNumberKey;
    }

    public static final String access$getLoginTypeKey$cp() {
        return loginTypeKey;
    }

    public final LoginViewModel getLoginViewModel() {
        Lazy lazy = this.loginViewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (LoginViewModel) lazy.getValue();
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when injection has not
     * yet run.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    // Colors the given part of the agreement text and makes it open the url in a web page
    private final void highlightLink(String str, final String str2) {
        // Requires setupViews to have created agreementText and appended agreementContent first; a
        // null builder throws a NullPointerException here.
        SpannableStringBuilder spannableStringBuilder = this.agreementText;
        if (spannableStringBuilder != null) {
            // Span flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The bounds are the first match of
            // str: for categoryAgreementPart, the match starts after the 5-character lead-in, so
            // the 9-character part spans [5, 14), trailing separator included.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bule_bg)), StringsKt.indexOf(this.agreementContent, str, 0, false), StringsKt.indexOf(this.agreementContent, str, 0, false) + str.length(), 33);
            SpannableStringBuilder spannableStringBuilder2 = this.agreementText;
            if (spannableStringBuilder2 != null) {
                // The clickable span covers the same range as the colour span and opens
                // NormalWebActivity with the given address as its "url" extra.
                spannableStringBuilder2.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        Intent intent = new Intent(LoginActivity.this, NormalWebActivity.class);
                        intent.putExtra("url", str2);
                        LoginActivity.this.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Clears the link background and underline so the part looks like plain
                        // coloured text rather than a default link.
                        ds.bgColor = 0;
                        ds.setUnderlineText(false);
                    }
                }, StringsKt.indexOf(this.agreementContent, str, 0, false), StringsKt.indexOf(this.agreementContent, str, 0, false) + str.length(), 33);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Only writes the logout result to logcat; the result has no other effect on the screen.
     */
    private final void logResult(Resource<? extends Object> resource) {
        Log.d("111", resource.toString());
    }

    /**
     * Called on every countdown tick: the button shows the remaining seconds, such as "42s", until
     * the value reaches zero.
     */
    public final void updateCountdown(long j) {
        TextView textView = (AppCompatButton) _$_findCachedViewById(R.id.apply_code);
        Intrinsics.checkExpressionValueIsNotNull(textView, "apply_code");
        textView.setText(j + "s");
        // At zero the label returns to "获取验证码". The send-code flag is set from the current phone
        // length, so a phone edited during the countdown is checked again here.
        if (j == 0) {
            TextView textView2 = (AppCompatButton) _$_findCachedViewById(R.id.apply_code);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "apply_code");
            textView2.setText("获取验证码");
            String str = (String) getLoginViewModel().getPhoneNumber().getValue();
            // Only an 11-character phone number counts as valid; null or any other length keeps
            // the button disabled.
            if (str == null || str.length() != 11) {
                getLoginViewModel().getSendCodeFlag().setValue(false);
            } else {
                getLoginViewModel().getSendCodeFlag().setValue(true);
            }
        }
    }

    /**
     * Runs on a login reply with code 200. It clears the stored countdown and marks the user as
     * logged in even when the token is missing.
     */
    public final void onLoginSuccess(Token token) {
        SimpleToast.instance.showDefaultToast("登录成功");
        UserPrefs.Companion.getInstance().setCountDown(0L);
        UserPrefs.Companion.getInstance().setLoginStatus(true);
        // The token is stored, and the user-info and logout requests are fired, only when the
        // reply carries a non-null token string. The user-info reply later reaches
        // handleUserInfoResult, which closes the screen.
        if (!(token == null || token.getToken() == null)) {
            UserPrefs.Companion.getInstance().setToken(token.getToken());
            getLoginViewModel().getUserInfoRequest().setValue(true);
            getLoginViewModel().getLogoutRequest().setValue(true);
        }
        // Posted whether or not a token arrived.
        EventBus.getDefault().post(new PlaceholderState());
    }

    /**
     * Persists the user-info reply into UserPrefs, then always finishes the activity, even when
     * userInfo is null.
     */
    public final void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            UserPrefs.Companion.getInstance().setUserName(userInfo.getUserName());
            UserPrefs.Companion.getInstance().setUserHead(userInfo.getUserHead());
            UserPrefs.Companion.getInstance().setUserType(userInfo.getUserType());
            CharSequence tel = userInfo.getTel();
            // Missing or empty phone and openid values are stored as "" rather than null.
            if (tel == null || tel.length() == 0) {
                UserPrefs.Companion.getInstance().setTel("");
            } else {
                UserPrefs.Companion.getInstance().setTel(userInfo.getTel());
            }
            CharSequence openid = userInfo.getOpenid();
            if (openid == null || openid.length() == 0) {
                UserPrefs.Companion.getInstance().setOpenid("");
            } else {
                UserPrefs.Companion.getInstance().setOpenid(userInfo.getOpenid());
            }
            List<LoginInfo> loginInfoList = userInfo.getLoginInfoList();
            // Only the first LoginInfo entry supplies the user code; it is saved, sent to the
            // analytics login call and registered as the "user_key" super property from the saved
            // value.
            if (loginInfoList != null && !loginInfoList.isEmpty()) {
                UserPrefs.Companion.getInstance().setUserCode(loginInfoList.get(0).getUserCode());
                SensorsTracker.INSTANCE.login(loginInfoList.get(0).getUserCode());
                SensorsTracker.INSTANCE.registerSuperProperty("user_key", UserPrefs.Companion.getInstance().getUserCode());
            }
        }
        finish();
    }

    /**
     * Handles the send-code reply. A LOADING status is only logged, and any other status is
     * ignored.
     */
    public final void handleAuthCodeResult(Resource<Integer> resource) {
        switch (resource.getStatus()) {
            case ERROR:
                if (resource.getMessage() != null) {
                    NetworkErrors instance = NetworkErrors.INSTANCE;
                    String message = resource.getMessage();
                    if (message == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (instance.isNetworkError(message)) {
                        SimpleToast.instance.showDefaultToast("网络开小差了,请检查网络");
                    }
                }
                // The loading dialog is dismissed on ERROR only; the SUCCESS branch leaves it
                // alone.
                LoadingDialogManager.instance.dismiss();
                break;
            case SUCCESS:
                // Codes 200, 1008 and 1011 are all treated as a sent code. Any other code shows
                // the server message, and a null message appears as the text "null" through
                // String.valueOf.
                if (resource.getStatus() != ResourceStatus.SUCCESS || resource.getCode() != 200 && resource.getCode() != 1008 && resource.getCode() != 1011) {
                    SimpleToast.instance.showDefaultToast(String.valueOf(resource.getMessage()));
                } else {
                    SimpleToast.instance.showDefaultToast("验证码发送成功");
                    // Starting the countdown makes countdownValue nonzero, and
                    // setApplyCodeEnabled(true) returns early on a nonzero count. A later
                    // send-code flag change therefore cannot re-enable the button until
                    // updateCountdown reaches zero.
                    getLoginViewModel().startCountdown();
                    ((AppCompatEditText) _$_findCachedViewById(R.id.phone_password_et)).setFocusableInTouchMode(true);
                    ((AppCompatEditText) _$_findCachedViewById(R.id.phone_password_et)).requestFocus();
                    // Greys out the button and makes it unclickable at once, without waiting for
                    // the first countdown tick.
                    setApplyCodeEnabled(false);
                }
                break;
            case LOADING:
                LogConfig.LogWrapper logConfig = LogConfig.logger;
                logConfig.log("loging = " + resource);
                break;
            default:
                break;
        }
    }

    /**
     * Called on every phone field change through the phoneNumber observer. For example, 10
     * characters set the flag false and 11 set it true, and the flag observer then updates the
     * button.
     */
    public final void onPhoneNumberChanged(String phone) {
        if (phone.length() == 11) {
            getLoginViewModel().getSendCodeFlag().setValue(true);
        } else {
            getLoginViewModel().getSendCodeFlag().setValue(false);
        }
    }

    /**
     * Handles only SUCCESS statuses of the bind reply; loading and error replies are ignored.
     */
    public final void handleBindResult(Resource<BindPhoneEntiry> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                if (resource.getStatus() == ResourceStatus.SUCCESS && resource.getCode() == 200) {
                    // Any non-empty token in the bind data replaces the stored token. User info is
                    // requested after a 200 reply even when the data or token is absent.
                    if (resource.getData() != null) {
                        BindPhoneEntiry data = resource.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else if (!TextUtils.isEmpty(data.getToken())) {
                            UserPrefs instance = UserPrefs.Companion.getInstance();
                            BindPhoneEntiry data2 = resource.getData();
                            if (data2 != null) {
                                instance.setToken(data2.getToken());
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }
                    getLoginViewModel().getUserInfoRequest().setValue(true);
                } else {
                    // The code and message are joined with no separator, so code 500 with message
                    // "x" shows as "500x".
                    SimpleToast.instance.showDefaultToast(resource.getCode() + resource.getMessage());
                    UserPrefs.Companion.getInstance().setLoginStatus(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only SUCCESS and LOADING statuses are handled; an ERROR status produces no toast and leaves
     * the login status unchanged.
     */
    public final void handleLoginResult(Resource<Token> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                LogConfig.LogWrapper logConfig = LogConfig.logger;
                logConfig.log("loging = " + resource);
                // A SUCCESS status with any code other than 200 is treated as a failed login.
                if (resource.getStatus() == ResourceStatus.SUCCESS && resource.getCode() == 200) {
                    onLoginSuccess(resource.getData());
                    break;
                }
                SimpleToast.instance.showDefaultToast(String.valueOf(resource.getMessage()));
                UserPrefs.Companion.getInstance().setLoginStatus(false);
                break;
            case LOADING:
                LogConfig.LogWrapper logConfig2 = LogConfig.logger;
                logConfig2.log("loging = " + resource);
                break;
            default:
                break;
        }
    }

    /**
     * The status is not checked here, only the code. 200 saves the data and closes the screen, 306
     * marks the user logged out with the server message, and any other code leaves the screen open
     * with no feedback.
     */
    public final void handleUserInfoResult(Resource<UserInfo> resource) {
        int code = resource.getCode();
        if (code != 200) {
            if (code == 306) {
                UserPrefs.Companion.getInstance().setLoginStatus(false);
                SimpleToast.instance.showDefaultToast(resource.getMessage());
            }
        } else {
            saveUserInfo(resource.getData());
        }
    }

    /**
     * Each observer uses this activity as lifecycle owner, so callbacks arrive only while it is
     * started. The phone text therefore flows through phoneNumber to onPhoneNumberChanged, then
     * through sendCodeFlag to setApplyCodeEnabled.
     */
    public final void observeViewModel() {
        getLoginViewModel().getPhoneNumber().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String phone) {
                LoginActivity.this.onPhoneNumberChanged(phone);
            }
        });
        // The flag is unboxed when passed on, so a null flag value would throw here.
        getLoginViewModel().getSendCodeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean flag) {
                LoginActivity.this.setApplyCodeEnabled(flag);
            }
        });
        LiveData<Resource<Integer>> sendCodeResult = getLoginViewModel().getSendCodeResult();
        Intrinsics.checkExpressionValueIsNotNull(sendCodeResult, "loginViewModel.requestAuthCodeResult");
        sendCodeResult.observe(this, new Observer<Resource<Integer>>() {
            @Override
            public final void onChanged(Resource<Integer> resource) {
                LoginActivity.this.handleAuthCodeResult(resource);
            }
        });
        getLoginViewModel().getCountdownValue().observe(this, new Observer<Long>() {
            @Override
            public final void onChanged(Long value) {
                LoginActivity.this.updateCountdown(value.longValue());
            }
        });
        LiveData<Resource<Token>> tokenResult = getLoginViewModel().getTokenResult();
        Intrinsics.checkExpressionValueIsNotNull(tokenResult, "loginViewModel.rquestLoginResult");
        tokenResult.observe(this, new Observer<Resource<Token>>() {
            @Override
            public final void onChanged(Resource<Token> resource) {
                LoginActivity.this.handleLoginResult(resource);
            }
        });
        LiveData<Resource<BindPhoneEntiry>> bindResult = getLoginViewModel().getBindResult();
        Intrinsics.checkExpressionValueIsNotNull(bindResult, "loginViewModel.requestBind");
        bindResult.observe(this, new Observer<Resource<BindPhoneEntiry>>() {
            @Override
            public final void onChanged(Resource<BindPhoneEntiry> resource) {
                LoginActivity.this.handleBindResult(resource);
            }
        });
        // The logout request fired in onLoginSuccess comes back here and is only logged.
        LiveData<Resource<Object>> calculateResult = getLoginViewModel().getLogoutResult();
        Intrinsics.checkExpressionValueIsNotNull(calculateResult, "loginViewModel.requestCalculte");
        calculateResult.observe(this, new Observer<Resource<Object>>() {
            @Override
            public final void onChanged(Resource<Object> resource) {
                LoginActivity.access$logResult(LoginActivity.this, resource);
            }
        });
        LiveData<Resource<UserInfo>> userInfoResult = getLoginViewModel().getUserInfoResult();
        Intrinsics.checkExpressionValueIsNotNull(userInfoResult, "loginViewModel.requestUserInfoResult");
        userInfoResult.observe(this, new Observer<Resource<UserInfo>>() {
            @Override
            public final void onChanged(Resource<UserInfo> resource) {
                LoginActivity.this.handleUserInfoResult(resource);
            }
        });
    }

    /**
     * Enabling takes effect only when the countdown value is exactly 0; a null or running
     * countdown returns without touching the button. Disabling always greys out the button and
     * makes it unclickable.
     */
    public final void setApplyCodeEnabled(boolean z) {
        TextView textView2;
        Resources resources2;
        int i;
        if (z) {
            Long l = (Long) getLoginViewModel().getCountdownValue().getValue();
            // With a running countdown the early return keeps the button disabled even after an
            // 11-character phone sets the flag true.
            if (l != null && l.longValue() == 0) {
                TextView textView3 = (AppCompatButton) _$_findCachedViewById(R.id.apply_code);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "apply_code");
                textView3.setClickable(true);
                textView2 = (AppCompatButton) _$_findCachedViewById(R.id.apply_code);
                resources2 = getResources();
                i = com.qualador.zbarlib.R.color.bule_color;
            } else {
                return;
            }
        } else {
            TextView textView4 = (AppCompatButton) _$_findCachedViewById(R.id.apply_code);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "apply_code");
            textView4.setClickable(false);
            textView2 = (AppCompatButton) _$_findCachedViewById(R.id.apply_code);
            resources2 = getResources();
            i = com.qualador.zbarlib.R.color.commom_hint_color;
        }
        textView2.setTextColor(resources2.getColor(i));
    }

    /**
     * Builds the screen once from onCreate and must run after loginType is set. It sets the
     * mode-specific title and button text, builds the agreement links, and attaches every click
     * and text listener.
     */
    public final void setupViews() {
        TextView textView;
        String str;
        // A loginType matching neither key skips both branches and keeps the layout's own title
        // and button text.
        if (Intrinsics.areEqual((Object) this.loginType, (Object) loginPhoneNumberKey)) {
            TextView textView2 = (AppCompatTextView) _$_findCachedViewById(R.id.login_title);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "login_title");
            textView2.setText("手机号登录/注册");
            textView = (AppCompatTextView) _$_findCachedViewById(R.id.login_submit);
            Intrinsics.checkExpressionValueIsNotNull(textView, "login_submit");
            str = "登录";
            textView.setText(str);
        } else if (Intrinsics.areEqual((Object) this.loginType, (Object) fillPhoneNumberKey)) {
            TextView textView3 = (AppCompatTextView) _$_findCachedViewById(R.id.login_title);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "login_title");
            textView3.setText("为了您的账号安全，请完善手机号");
            textView = (AppCompatTextView) _$_findCachedViewById(R.id.login_submit);
            Intrinsics.checkExpressionValueIsNotNull(textView, "login_submit");
            str = "绑定";
            textView.setText(str);
        }
        // The builder is filled with agreementContent before any highlightLink call, because those
        // calls set spans by index into this text.
        this.agreementText = new SpannableStringBuilder();
        SpannableStringBuilder spannableStringBuilder = this.agreementText;
        if (spannableStringBuilder != null) {
            spannableStringBuilder.append(this.agreementContent);
            // The four parts map to the legal agreement, legal privacy, user protocol and privacy
            // page addresses, in that order.
            highlightLink(this.categoryAgreementPart, this.legalAgreementUrl);
            highlightLink(this.privacyPolicyPart, this.legalPrivacyUrl);
            highlightLink(this.recycleAgreementTitle, this.userProtocolPageUrl);
            highlightLink(this.recyclePrivacyTitle, this.privacyPageUrl);
            TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_Agreement);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_Agreement");
            // LinkMovementMethod is required for the ClickableSpans to receive taps; without it
            // the links only show as coloured text.
            textView4.setMovementMethod(LinkMovementMethod.getInstance());
            TextView textView5 = (TextView) _$_findCachedViewById(R.id.tv_Agreement);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_Agreement");
            textView5.setText(this.agreementText);
            TextView textView6 = (TextView) _$_findCachedViewById(R.id.tv_Agreement);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "tv_Agreement");
            // A zero highlight colour removes the tint a TextView draws over a tapped link.
            textView6.setHighlightColor(0);
            ((AhsCommonNavigationBar) _$_findCachedViewById(R.id.title_bar)).getTitle().setText("");
            ((AhsCommonNavigationBar) _$_findCachedViewById(R.id.title_bar)).getLeftIcon().setImageResource(R.drawable.ahs_icon_back);
            ((AhsCommonNavigationBar) _$_findCachedViewById(R.id.title_bar)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    LoginActivity.this.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            setStatusBarLightMode(true);
            setStatusBarColor(2131099837);
            ((AppCompatButton) _$_findCachedViewById(R.id.apply_code)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    // With the agreement accepted, a tap asks the view model for a new code, and
                    // the reply arrives in handleAuthCodeResult.
                    if (!LoginActivity.access$getAgreed$p(LoginActivity.this)) {
                        SimpleToast.instance.showDefaultToast("请先阅读并同意用户协议和隐私政策");
                    } else {
                        LoginActivity.this.getLoginViewModel().refreshSendCode();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ((AppCompatTextView) _$_findCachedViewById(R.id.login_submit)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    // The agreement check comes first, so a declined agreement blocks both login
                    // and bind whatever the fields hold.
                    if (!LoginActivity.access$getAgreed$p(LoginActivity.this)) {
                        SimpleToast.instance.showDefaultToast("请先阅读并同意用户协议和隐私政策");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // The flow proceeds only when the phone is valid (flag true) and the code
                    // field is non-empty. Phone login then requests a token, and bind mode sets
                    // bindRequest.
                    if (Intrinsics.areEqual(LoginActivity.this.getLoginViewModel().getSendCodeFlag().getValue(), Boolean.valueOf(true))) {
                        AppCompatEditText passwordText = (AppCompatEditText) LoginActivity.this._$_findCachedViewById(R.id.phone_password_et);
                        Intrinsics.checkExpressionValueIsNotNull(passwordText, "phone_password_et");
                        // The field text is compared with "" directly; any non-empty code,
                        // whatever its length, goes through to the request.
                        if (!Intrinsics.areEqual((Object) "", (Object) String.valueOf(passwordText.getText()))) {
                            if (Intrinsics.areEqual((Object) LoginActivity.this.getLoginType(), (Object) LoginActivity.Companion.getLoginPhoneNumberKey())) {
                                LoginActivity.this.getLoginViewModel().refreshToken();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            if (Intrinsics.areEqual((Object) LoginActivity.this.getLoginType(), (Object) LoginActivity.Companion.getFillPhoneNumberKey())) {
                                LoginActivity.this.getLoginViewModel().getBindRequest().setValue(true);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    // Validation fallback. A phone LiveData with no value throws a
                    // NullPointerException here, which can happen before the first keystroke.
                    String phone = LoginActivity.this.getLoginViewModel().getPhoneNumber().getValue();
                    if (phone == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String message;
                    // For example, a 10-character phone gives "请正确输入手机号码". An 11-character phone
                    // with a 3-character code gives "请输入验证码", and a 4-character code gives
                    // "输入不合法".
                    if (phone.length() < 11) {
                        message = "请正确输入手机号码";
                    } else {
                        String code = LoginActivity.this.getLoginViewModel().getVerifyCode().getValue();
                        if (code == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (code.length() != 4) {
                            message = "请输入验证码";
                        } else {
                            message = "输入不合法";
                        }
                    }
                    SimpleToast.instance.showDefaultToast(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ((AppCompatEditText) _$_findCachedViewById(R.id.phone_number_et)).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Every keystroke pushes the full field text into phoneNumber, which drives
                    // onPhoneNumberChanged and the send-code button.
                    LoginActivity.this.getLoginViewModel().getPhoneNumber().setValue(String.valueOf(charSequence));
                }
            });
            ((AppCompatEditText) _$_findCachedViewById(R.id.phone_password_et)).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Mirrors the code field into verifyCode, which the submit handler's
                    // validation fallback reads.
                    LoginActivity.this.getLoginViewModel().getVerifyCode().setValue(String.valueOf(charSequence));
                }
            });
            ((ImageView) _$_findCachedViewById(R.id.iv_Agreement)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    ImageView imageView;
                    int resId;
                    // Flips the agreed flag and swaps the checkbox image to match, so the image
                    // and the flag stay in step.
                    if (LoginActivity.access$getAgreed$p(LoginActivity.this)) {
                        LoginActivity.access$setAgreed$p(LoginActivity.this, false);
                        imageView = (ImageView) LoginActivity.this._$_findCachedViewById(R.id.iv_Agreement);
                        resId = 2131231085;
                    } else {
                        LoginActivity.access$setAgreed$p(LoginActivity.this, true);
                        imageView = (ImageView) LoginActivity.this._$_findCachedViewById(R.id.iv_Agreement);
                        resId = 2131230958;
                    }
                    imageView.setImageResource(resId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Caches view lookups by id in a lazily created map. A cached null reads the same as a miss,
     * so a missing view is looked up again on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final String getLoginType() {
        return this.loginType;
    }

    // Extra key and the phone-login value in the form GoodsDetailActivity calls them.
    public static String extraKey() { return loginTypeKey; }
    public static String extraValue() { return loginPhoneNumberKey; }

    /**
     * Static-style access to the login-type key and its two values through the Companion instance;
     * the submit handler compares loginType against these.
     */
    public static final class LoginKeys {
        public final String getFillPhoneNumberKey() {
            return LoginActivity.access$getFillPhoneNumberKey$cp();
        }

        public final String getLoginPhoneNumberKey() {
            return LoginActivity.access$getLoginPhoneNumberKey$cp();
        }

        public final String getLoginTypeKey() {
            return LoginActivity.access$getLoginTypeKey$cp();
        }

        /**
         * Always returns the phone-login value, which is also onCreate's default.
         */
        public final String getLoginType() {
            return getLoginPhoneNumberKey();
        }

        private LoginKeys() {
        }

        public LoginKeys(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
