/*
 * Holds the login screen's input state (phone number, verification code, send-code flag,
 * countdown) and five request/result pairs for send-code, mobile login, phone binding, logout and
 * user info. Writing any value to a request LiveData makes its switch map call the repository with
 * the phone, code or stored token read at that moment, and the result LiveData then follows the
 * repository's LiveData. The switch-map functions run only while the result has an active
 * observer. A separate RxJava countdown publishes the remaining seconds to countdownValue and
 * UserPrefs on the main thread and is disposed in onCleared.
 */
package com.qualador.ace.module.login;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.BindPhoneEntiry;
import com.qualador.ace.entiry.Token;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.repository.UserRepository;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends ViewModel {
  private final UserRepository loginRepository;
  private final MutableLiveData<String> phoneNumber;
  private final MutableLiveData<Boolean> sendCodeFlag;
  private final MutableLiveData<String> verifyCode;
  private final MutableLiveData<Long> countdownValue;
  /**
   * Length of the resend countdown in seconds, read through getCountdownSeconds by the interval
   * stream.
   */
  private final int countdownSeconds;
  /**
   * Null until startCountdown first runs, then the subscription of the latest countdown.
   */
  private Disposable countdownDisposable;

  public LoginViewModel(UserRepository loginRepository) {
    super();
    Intrinsics.checkParameterIsNotNull(loginRepository, "loginRepository");
    this.loginRepository = loginRepository;
    this.countdownSeconds = 60;
    // Starts at zero, meaning no countdown is running yet.
    this.countdownValue = new MutableLiveData(0L);
    this.phoneNumber = new MutableLiveData("");
    this.sendCodeFlag = new MutableLiveData(false);
    this.verifyCode = new MutableLiveData("");
    // The request LiveData start without a value, so nothing is sent until a caller sets one or a
    // refresh method re-posts.
    this.sendCodeRequest = new MutableLiveData();
    // The trigger value is ignored, and the phone number is read when the request fires, not when
    // it was queued.
    this.sendCodeResult = Transformations.switchMap(this.sendCodeRequest, new Function<Boolean, LiveData<Resource<Integer>>>() {
      @Override
      public final LiveData<Resource<Integer>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        Object phone = LoginViewModel.this.getPhoneNumber().getValue();
        // phoneNumber starts as "", so this throws only if a caller has set the phone number to
        // null.
        if (phone == null) {
          Intrinsics.throwNpe();
          throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(phone, "mPhoneNumber.value!!");
        return repository.sendSmsCode((String) phone);
      }
    });
    this.tokenRequest = new MutableLiveData();
    this.tokenResult = Transformations.switchMap(this.tokenRequest, new Function<Boolean, LiveData<Resource<Token>>>() {
      @Override
      public final LiveData<Resource<Token>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        // Unlike the send-code branch, a null phone or code does not throw here; String.valueOf
        // turns null into the text "null".
        String phone = String.valueOf(LoginViewModel.this.getPhoneNumber().getValue());
        return repository.loginByMobile(phone, String.valueOf(LoginViewModel.this.getVerifyCode().getValue()));
      }
    });
    this.bindRequest = new MutableLiveData();
    this.bindResult = Transformations.switchMap(this.bindRequest, new Function<Boolean, LiveData<Resource<BindPhoneEntiry>>>() {
      @Override
      public final LiveData<Resource<BindPhoneEntiry>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        String phone = String.valueOf(LoginViewModel.this.getPhoneNumber().getValue());
        return repository.bindPhone(phone, String.valueOf(LoginViewModel.this.getVerifyCode().getValue()));
      }
    });
    this.logoutRequest = new MutableLiveData();
    this.logoutResult = Transformations.switchMap(this.logoutRequest, new Function<Boolean, LiveData<Resource<Object>>>() {
      @Override
      public final LiveData<Resource<Object>> apply(Boolean it) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        // The token is read from UserPrefs each time the request fires, so a token saved after
        // login is used by the next logout or user-info request.
        String token = UserPrefs.Companion.getInstance().getToken();
        return repository.logout(token);
      }
    });
    this.userInfoRequest = new MutableLiveData();
    this.userInfoResult = Transformations.switchMap(this.userInfoRequest, new Function<Boolean, LiveData<Resource<UserInfo>>>() {
      @Override
      public final LiveData<Resource<UserInfo>> apply(Boolean trigger) {
        UserRepository repository = LoginViewModel.this.loginRepository;
        String token = UserPrefs.Companion.getInstance().getToken();
        return repository.fetchUserInfo(token);
      }
    });
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // countdownDisposable is null when startCountdown never ran.
    if (this.countdownDisposable != null) {
      this.countdownDisposable.dispose();
    }
  }

  // Ticks once per second, publishing the remaining seconds of the countdown.
  public final void startCountdown() {
    // Disposing the previous timer first means a restart never leaves two timers writing
    // countdownValue.
    if (this.countdownDisposable != null) {
      this.countdownDisposable.dispose();
    }
    // interval emits 0, 1, 2, … starting immediately. takeWhile keeps counts 0 to 60, so map
    // yields 60, 59, …, 0 over 61 ticks; the stream completes when count 61 fails the test.
    this.countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).takeWhile(new Predicate<Long>() {
      @Override
      public final boolean test(Long count) {
        Intrinsics.checkParameterIsNotNull(count, "count");
        return count <= (long) LoginViewModel.this.getCountdownSeconds();
      }
    }).map(new io.reactivex.functions.Function<Long, Long>() {
      @Override
      public Long apply(Long count) {
        Intrinsics.checkParameterIsNotNull(count, "count");
        return LoginViewModel.this.getCountdownSeconds() - count;
      }
    }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
      @Override
      public final void accept(Long along) {
        // setValue must run on the main thread, which the observeOn above ensures. Each remaining
        // value is also stored through UserPrefs.setCountDown.
        LoginViewModel.this.getCountdownValue().setValue(along);
        UserPrefs companion = UserPrefs.Companion.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(along, "along");
        companion.setCountDown(along.longValue());
      }
    }).doOnComplete(NoOpAction.INSTANCE).subscribe();
  }

  public final MutableLiveData<Boolean> getUserInfoRequest() {
    return this.userInfoRequest;
  }

  public final MutableLiveData<Boolean> getLogoutRequest() {
    return this.logoutRequest;
  }

  public final MutableLiveData<Boolean> getBindRequest() {
    return this.bindRequest;
  }

  public final int getCountdownSeconds() {
    return this.countdownSeconds;
  }

  public final MutableLiveData<String> getVerifyCode() {
    return this.verifyCode;
  }

  public final MutableLiveData<Long> getCountdownValue() {
    return this.countdownValue;
  }

  public final MutableLiveData<Boolean> getSendCodeFlag() {
    return this.sendCodeFlag;
  }

  public final MutableLiveData<String> getPhoneNumber() {
    return this.phoneNumber;
  }

  private final MutableLiveData<Boolean> sendCodeRequest;
  private final LiveData<Resource<Integer>> sendCodeResult;
  private final MutableLiveData<Boolean> tokenRequest;
  private final LiveData<Resource<Token>> tokenResult;
  private final MutableLiveData<Boolean> bindRequest;
  private final LiveData<Resource<BindPhoneEntiry>> bindResult;
  private final MutableLiveData<Boolean> logoutRequest;
  private final LiveData<Resource<Object>> logoutResult;
  private final MutableLiveData<Boolean> userInfoRequest;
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
    MutableLiveData<Boolean> request = this.sendCodeRequest;
    // Before any request was made this is null. setValue(null) still dispatches a change, and the
    // switch-map function ignores the trigger.
    Boolean value = request.getValue();
    request.setValue(value);
  }

  // Re-posts the current value so the switch map runs the request again.
  public final void refreshToken() {
    MutableLiveData<Boolean> request = this.tokenRequest;
    Boolean value = request.getValue();
    request.setValue(value);
  }

  // Signs in with the code of WeChat's authorization (WXEntryActivity).
  public final LiveData<Resource<Token>> loginByWechat(String code) {
    // Not routed through a switch map. Each call asks the repository anew, and the caller must
    // observe the returned LiveData itself.
    return this.loginRepository.fetchToken(code);
  }

  // Binds the signed-in user to the WeChat account of the code.
  public final LiveData<Resource<UserInfo>> bindWechat(String code) {
    return this.loginRepository.fetchUserProfile(code);
  }
}
