package com.qualador.ace.module.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.lifecycle.y;
import androidx.lifecycle.z;

import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.BindPhoneEntiry;
import com.qualador.ace.entiry.Token;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.repository.UserRepository;

import java.util.concurrent.TimeUnit;

import k.a.i.g_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the login form state and exposes one request/result pair per call: send code, login, bind
 * phone, logout and user info.
 */
public final class LoginViewModel extends z {
  private final UserRepository loginRepository;
  private final s<String> phoneNumber;
  private final s<Boolean> sendCodeFlag;
  private final s<String> verifyCode;
  private final s<Long> countdownValue;
  private final int countdownSeconds;

  public LoginViewModel(UserRepository loginRepository) {
    super();
    Intrinsics.checkParameterIsNotNull(loginRepository, "loginRepository");
    this.loginRepository = loginRepository;
    // Countdown length in seconds. startCountdown publishes values from this number down to 0.
    this.countdownSeconds = 60;
    this.countdownValue = new s(0L);
    this.phoneNumber = new s("");
    this.sendCodeFlag = new s(false);
    this.verifyCode = new s("");
    // The request fields are declared further down but assigned here. Each result runs its call
    // again when its request gets a new value.
    this.sendCodeRequest = new s();
    this.sendCodeResult = y.a(this.sendCodeRequest, new g.a.a.c.a_2<Boolean, LiveData<Resource<Integer>>>() {
      @Override
      public final LiveData<Resource<Integer>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        Object phone = LoginViewModel.this.getPhoneNumber().a();
        // Sending a code needs a phone number. A null value throws here and never reaches the
        // repository.
        if (phone == null) {
          Intrinsics.throwNpe();
          throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(phone, "mPhoneNumber.value!!");
        return repository.sendSmsCode((String) phone);
      }
    });
    this.tokenRequest = new s();
    this.tokenResult = y.a(this.tokenRequest, new g.a.a.c.a_2<Boolean, LiveData<Resource<Token>>>() {
      @Override
      public final LiveData<Resource<Token>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        // String.valueOf turns a null phone or code into the text "null", so this call never
        // throws on them.
        String phone = String.valueOf(LoginViewModel.this.getPhoneNumber().a());
        return repository.loginByMobile(phone, String.valueOf(LoginViewModel.this.getVerifyCode().a()));
      }
    });
    this.bindRequest = new s();
    this.bindResult = y.a(this.bindRequest, new g.a.a.c.a_2<Boolean, LiveData<Resource<BindPhoneEntiry>>>() {
      @Override
      public final LiveData<Resource<BindPhoneEntiry>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        // Same rule as login: a null phone or code becomes "null".
        String phone = String.valueOf(LoginViewModel.this.getPhoneNumber().a());
        return repository.bindPhone(phone, String.valueOf(LoginViewModel.this.getVerifyCode().a()));
      }
    });
    this.logoutRequest = new s();
    this.logoutResult = y.a(this.logoutRequest, new g.a.a.c.a_2<Boolean, LiveData<Resource<Object>>>() {
      @Override
      public final LiveData<Resource<Object>> apply(Boolean it) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        // The token is read from UserPrefs each time the request fires, so a token changed after
        // construction is still used.
        String token = UserPrefs.Companion.getInstance().getToken();
        return repository.logout(token);
      }
    });
    this.userInfoRequest = new s();
    this.userInfoResult = y.a(this.userInfoRequest, new g.a.a.c.a_2<Boolean, LiveData<Resource<UserInfo>>>() {
      @Override
      public final LiveData<Resource<UserInfo>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        // Like logout, this reads the token fresh on every request.
        String token = UserPrefs.Companion.getInstance().getToken();
        return repository.fetchUserInfo(token);
      }
    });
  }

  @Override
  protected void c() {
    super.c();
  }

  // Ticks once per second, publishing the remaining seconds of the countdown.
  public final void startCountdown() {
    k.a.b.a(0L, 1L, TimeUnit.SECONDS).a(new g_2<Long>() {
      @Override
      public final boolean a(Long count) {
        Intrinsics.checkParameterIsNotNull(count, "count");
        // Passes counts 0 through 60 inclusive, which is 61 values.
        return count <= (long) LoginViewModel.this.getCountdownSeconds();
      }
    }).a(new k.a.i.e_2<Long, Long>() {
      @Override
      public Long apply(Long count) {
        Intrinsics.checkParameterIsNotNull(count, "count");
        // Remaining seconds: count 0 gives 60, count 1 gives 59, count 60 gives 0.
        return LoginViewModel.this.getCountdownSeconds() - count;
      }
    }).a(k.a.f.b.a_2.a()).a(new k.a.i.d<Long>() {
      @Override
      public final void a(Long along) {
        LoginViewModel.this.getCountdownValue().b(along);
        // Every value goes to UserPrefs as well as to countdownValue.
        UserPrefs companion = UserPrefs.Companion.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(along, "along");
        companion.setCountDown(along.longValue());
      }
    }).a(NoOpAction.INSTANCE).a();
  }

  public final s<Boolean> getUserInfoRequest() {
    return this.userInfoRequest;
  }

  public final s<Boolean> getLogoutRequest() {
    return this.logoutRequest;
  }

  public final s<Boolean> getBindRequest() {
    return this.bindRequest;
  }

  public final int getCountdownSeconds() {
    return this.countdownSeconds;
  }

  public final s<String> getVerifyCode() {
    return this.verifyCode;
  }

  public final s<Long> getCountdownValue() {
    return this.countdownValue;
  }

  public final s<Boolean> getSendCodeFlag() {
    return this.sendCodeFlag;
  }

  public final s<String> getPhoneNumber() {
    return this.phoneNumber;
  }

  private final s<Boolean> sendCodeRequest;
  private final LiveData<Resource<Integer>> sendCodeResult;
  private final s<Boolean> tokenRequest;
  private final LiveData<Resource<Token>> tokenResult;
  private final s<Boolean> bindRequest;
  private final LiveData<Resource<BindPhoneEntiry>> bindResult;
  private final s<Boolean> logoutRequest;
  private final LiveData<Resource<Object>> logoutResult;
  private final s<Boolean> userInfoRequest;
  private final LiveData<Resource<UserInfo>> userInfoResult;

  public final LiveData<Resource<Integer>> getSendCodeResult() {
    return this.sendCodeResult;
  }

  public final LiveData<Resource<BindPhoneEntiry>> getBindResult() {
    return this.bindResult;
  }

  public final LiveData<Resource<Object>> getLogoutResult() {
    return this.logoutResult;
  }

  public final LiveData<Resource<UserInfo>> getUserInfoResult() {
    return this.userInfoResult;
  }

  public final LiveData<Resource<Token>> getTokenResult() {
    return this.tokenResult;
  }

  // Re-posts the current value so the switch map runs the request again.
  public final void refreshSendCode() {
    // A request that never had a value re-posts null. The trigger value itself is not used by the
    // call.
    s<Boolean> request = this.sendCodeRequest;
    Boolean value = request.a();
    request.b(value);
  }

  // Re-posts the current value so the switch map runs the request again.
  public final void refreshToken() {
    s<Boolean> request = this.tokenRequest;
    Boolean value = request.a();
    request.b(value);
  }

  // Signs in with the code of WeChat's authorization (WXEntryActivity).
  public final LiveData<Resource<Token>> loginByWechat(String code) {
    return this.loginRepository.fetchToken(code);
  }

  // Binds the signed-in user to the WeChat account of the code.
  public final LiveData<Resource<UserInfo>> bindWechat(String code) {
    return this.loginRepository.fetchUserProfile(code);
  }
}
