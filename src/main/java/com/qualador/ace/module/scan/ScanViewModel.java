/*
 * Turns a scanned code string into work for the scan screen. onScanResult parses the string as a
 * URI, reads its action query parameter and, depending on login state and that action, sets one of
 * several LiveData inputs or flags. Codes with action open go into scanResultInput, and switchMap
 * transformations derive two things from it: the request to the user repository, and the sign,
 * expireAt, handwareCode and deliverId values the screen shows. Codes with action subscribe go
 * into subscribeInput, which drives a subscribe request on the device repository. Every parameter
 * lookup goes through getQueryParameter, so a missing parameter becomes an empty string rather
 * than null.
 */
package com.qualador.ace.module.scan;

import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.dto.DeliverId;
import com.qualador.ace.entiry.dto.SubscribeDto;
import com.qualador.ace.entiry.dto.WxMiniScanDto;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.ace.viewmodel.BaseViewModel;
import com.sellalin.ahslib.router.Router;

import java.util.HashMap;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanViewModel
extends BaseViewModel {
    public static final Companion Companion;
    /**
     * Query-parameter names read from scanned URLs; the Companion getters and the open check in
     * onScanResult both use these fields.
     */
    private static String expireAtKey;
    private static String handwareCodeKey;
    private static String deliverIdKey;
    private static String signKey;
    private static String tradeNoKey;
    private static String actionKey;
    private static String keyKey;
    private static String reasonKey;
    private static String typeKey;
    private static String codeKey;
    private static String messageKey;
    /**
     * Set to true when a code arrives while logged out and its action is not subscribe; it starts
     * with no value.
     */
    private final MutableLiveData<Boolean> allowScan;
    private final MutableLiveData<Boolean> loading;
    /**
     * Set to true for an other_point code scanned while logged in.
     */
    private final MutableLiveData<Boolean> otherPointResult;
    /**
     * Holds the full URL of the last accepted open code; the five switchMap outputs built in the
     * constructor all read it.
     */
    private final MutableLiveData<String> scanResultInput;
    private final LiveData<Resource<DeliverId>> deliverIdResult;
    private final LiveData<String> signData;
    private final LiveData<String> expireAtData;
    private final MutableLiveData<String> subscribeInput;
    private final LiveData<Resource<SubscribeEntiry>> subscribeResult;
    private final LiveData<String> handwareCodeData;
    private final LiveData<String> deliverIdData;
    /**
     * Parameters for the account-exception page, built by onScanResult from the scanned code and
     * stored session data.
     */
    private final MutableLiveData<HashMap<String, String>> accountExceptionResult;
    private final AppRepository userRepository;
    private final MachineRepository deviceRepository;

    static {
        codeKey = "code";
        messageKey = "message";
        expireAtKey = "expireAt";
        handwareCodeKey = "handwareCode";
        deliverIdKey = "deliverId";
        signKey = "sign";
        tradeNoKey = "tradeNo";
        actionKey = "action";
        keyKey = "key";
        reasonKey = "reason";
        typeKey = "type";
        Companion = new Companion(null);
        expireAtKey = "expireAt";
        handwareCodeKey = "handwareCode";
        deliverIdKey = "deliverId";
        signKey = "sign";
        tradeNoKey = "tradeNo";
        actionKey = "action";
        keyKey = "key";
        reasonKey = "reason";
        typeKey = "type";
        codeKey = "code";
        messageKey = "message";
    }

    /**
     * Static accessors that the Companion getters call to read the private key fields.
     */
    public static final String access$getActionKey$cp() {
        return actionKey;
    }

    public static final String access$getDeliverIdKey$cp() {
        return deliverIdKey;
    }

    public static final String access$getExpireAtKey$cp() {
        return expireAtKey;
    }

    public static final String access$getHandwareCodeKey$cp() {
        return handwareCodeKey;
    }

    public static final String access$getKeyKey$cp() {
        return keyKey;
    }

    public static final String access$getReasonKey$cp() {
        return reasonKey;
    }

    public static final String access$getSignKey$cp() {
        return signKey;
    }

    public static final String access$getTradeNoKey$cp() {
        return tradeNoKey;
    }

    public static final String access$getTypeKey$cp() {
        return typeKey;
    }

    /**
     * Lets the subscribe transformation reach the private deviceRepository.
     */
    public static final MachineRepository access$getDeviceRepository$p(ScanViewModel scanViewModel) {
        return scanViewModel.deviceRepository;
    }

    /**
     * Returns the decoded value of a query parameter, or an empty string when the uri or key is
     * null, the key is empty or the parameter is absent, so callers never see null. Example: for
     * a?x=1, key x gives 1 and key y gives an empty string.
     */
    public final String getQueryParameter(Uri uri, String key) {
        if (uri == null) return "";
        if (key == null) return "";
        if (!(key.length() != 0)) return "";
        String string = uri.getQueryParameter(key);
        if (string != null) return string;
        return "";
    }

    public final void onScanResult(String scanResult) {
        MutableLiveData<Boolean> target;
        Intrinsics.checkParameterIsNotNull(scanResult, "scanResult");
        // A code with no action parameter yields an empty action; when logged in that matches no
        // case below and the code is dropped.
        Uri uri = Uri.parse(scanResult);
        String action = this.getQueryParameter(uri, Companion.getActionKey());
        // Without a login only "subscribe" codes are handled
        if (UserPrefs.Companion.getInstance().getLoginStatus() || Intrinsics.areEqual((Object) "subscribe", (Object) action)) {
            // Each case matches the action's hash and then confirms with equals, so a different
            // action with the same hash returns without effect.
            switch (action.hashCode()) {
                case 3417674: {
                    // An open code is accepted only when the raw text starts with http
                    // (case-sensitive) and contains the literal key names action, handwareCode,
                    // sign and tradeNo somewhere. These are substring checks, so a key name inside
                    // a value also passes. expireAt is not checked here; it is validated in
                    // deliverIdResult.
                    if (!action.equals("open") || !StringsKt.startsWith(scanResult, "http", false) || !StringsKt.contains((CharSequence) scanResult, (CharSequence) actionKey, false) || !StringsKt.contains((CharSequence) scanResult, (CharSequence) handwareCodeKey, false) || !StringsKt.contains((CharSequence) scanResult, (CharSequence) signKey, false) || !StringsKt.contains((CharSequence) scanResult, (CharSequence) tradeNoKey, false)) return;
                    this.scanResultInput.setValue(scanResult);
                    return;
                }
                case 514841930: {
                    if (!action.equals("subscribe")) return;
                    // Triggers the subscribe request built in the subscribeResult transformation.
                    this.subscribeInput.setValue(scanResult);
                    return;
                }
                case -1357534303: {
                    if (!action.equals("other_point")) return;
                    // Falls through to the shared setValue(true) after the switch, as the
                    // logged-out branch does.
                    target = this.otherPointResult;
                    break;
                }
                case 1110655165: {
                    if (!action.equals("account_exception")) return;
                    // Missing code or message parameters become empty strings in the map.
                    String code = this.getQueryParameter(uri, codeKey);
                    String message = this.getQueryParameter(uri, messageKey);
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    // Example: for ?action=account_exception&code=7 the map holds code 7 and an
                    // empty message, plus the account-exception route, the stored token and the
                    // device UUID.
                    paramsMap.put("target", Router.INSTANCE.getAccountExceptionPath());
                    paramsMap.put("token", UserPrefs.Companion.getInstance().getToken());
                    paramsMap.put("code", code);
                    paramsMap.put("message", message);
                    paramsMap.put("deviceKey", AhsApplication.Companion.getInstance().getDeviceUuid());
                    this.accountExceptionResult.setValue(paramsMap);
                    return;
                }
                default:
                    return;
            }
        } else {
            // Logged out with any action other than subscribe: the screen is told through
            // allowScan instead of the code being handled.
            target = this.allowScan;
        }
        // Reached only from the other_point case and the logged-out branch; every other case
        // returns earlier.
        target.setValue(true);
    }

    public final MutableLiveData<HashMap<String, String>> getAccountExceptionResult() {
        return this.accountExceptionResult;
    }

    public final LiveData<String> getDeliverIdData() {
        return this.deliverIdData;
    }

    public final LiveData<String> getExpireAtData() {
        return this.expireAtData;
    }

    public final LiveData<String> getHandwareCodeData() {
        return this.handwareCodeData;
    }

    public final MutableLiveData<Boolean> getAllowScan() {
        return this.allowScan;
    }

    public final MutableLiveData<Boolean> getOtherPointResult() {
        return this.otherPointResult;
    }

    public final LiveData<Resource<SubscribeEntiry>> getSubscribeResult() {
        return this.subscribeResult;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Resource<DeliverId>> getDeliverIdResult() {
        return this.deliverIdResult;
    }

    public final LiveData<String> getSignData() {
        return this.signData;
    }

    public final AppRepository getUserRepository() {
        return this.userRepository;
    }

    /**
     * Stores both repositories and wires the LiveData graph. Each switchMap source is created
     * before the transformations that read it, because switchMap needs a non-null source.
     */
    public ScanViewModel(AppRepository userRepo, MachineRepository deviceRepe) {
        super(AhsApplication.Companion.getInstance());
        Intrinsics.checkParameterIsNotNull(userRepo, "userRepo");
        Intrinsics.checkParameterIsNotNull(deviceRepe, "deviceRepe");
        this.userRepository = userRepo;
        this.deviceRepository = deviceRepe;
        this.allowScan = new MutableLiveData<Boolean>();
        this.loading = new MutableLiveData<Boolean>(false);
        this.otherPointResult = new MutableLiveData<Boolean>();
        this.scanResultInput = new MutableLiveData<String>();
        // Each new open URL starts a new scanWxMiniCode request, and switchMap drops the previous
        // request's LiveData, so only the latest scan's result reaches observers. Example:
        // sign=S&tradeNo=T&handwareCode=H1&expireAt=120 sends WxMiniScanDto(120, H1, S, current
        // token, T).
        this.deliverIdResult = Transformations.switchMap(this.scanResultInput, new Function<String, LiveData<Resource<DeliverId>>>() {

            @Override
            public final LiveData<Resource<DeliverId>> apply(String scanUrl) {
                Uri uri = Uri.parse(scanUrl);
                String expireAt = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getExpireAtKey());
                String handwareCode = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getHandwareCodeKey());
                String sign = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getSignKey());
                String tradeNo = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getTradeNoKey());
                // expireAt must be a base-10 long. A missing parameter yields "", which
                // Long.parseLong rejects; such a code then sends no request.
                long expireAtLong;
                try {
                    expireAtLong = Long.parseLong(expireAt);
                } catch (NumberFormatException e) {
                    // Swapping to this valueless LiveData also stops forwarding any earlier
                    // result, so observers keep the last value but receive nothing new.
                    return new MutableLiveData<Resource<DeliverId>>();
                }
                // The token is read when this transformation runs, not when the code was scanned.
                String token = UserPrefs.Companion.getInstance().getToken();
                WxMiniScanDto dto = new WxMiniScanDto(expireAtLong, handwareCode, sign, token, tradeNo);
                return ScanViewModel.this.getUserRepository().scanWxMiniCode(dto);
            }

        });
        // Like the other display outputs, wraps the parsed value in a fresh LiveData, so each
        // accepted scan emits once; for the example above it emits S.
        this.signData = Transformations.switchMap(this.scanResultInput, new Function<String, LiveData<String>>() {

            @Override
            public final MutableLiveData<String> apply(String scanUrl) {
                Uri uri = Uri.parse(scanUrl);
                String sign = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getSignKey());
                return new MutableLiveData<String>(sign);
            }

        });
        // Emits the raw expireAt text, which can be empty or non-numeric even when deliverIdResult
        // sent no request.
        this.expireAtData = Transformations.switchMap(this.scanResultInput, new Function<String, LiveData<String>>() {

            @Override
            public final MutableLiveData<String> apply(String scanUrl) {
                Uri uri = Uri.parse(scanUrl);
                String expireAt = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getExpireAtKey());
                return new MutableLiveData<String>(expireAt);
            }

        });
        this.subscribeInput = new MutableLiveData<String>();
        // Each subscribe URL builds a SubscribeDto from key, type and reason and sends it through
        // the device repository; absent parameters are sent as empty strings. Example:
        // ?action=subscribe&key=K&type=T gives key K, type T and an empty reason.
        this.subscribeResult = Transformations.switchMap(this.subscribeInput, new Function<String, LiveData<Resource<SubscribeEntiry>>>() {

            @Override
            public final LiveData<Resource<SubscribeEntiry>> apply(String scanUrl) {
                Uri uri = Uri.parse(scanUrl);
                String key = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getKeyKey());
                String reason = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getReasonKey());
                String type = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getTypeKey());
                SubscribeDto dto = new SubscribeDto(key, type, reason, "1"); // channel "1" as the app's other subscriptions
                return ScanViewModel.access$getDeviceRepository$p(ScanViewModel.this).subscribe(dto);
            }

        });
        // Emits the handwareCode parameter of the accepted open URL; for the example above it
        // emits H1.
        this.handwareCodeData = Transformations.switchMap(this.scanResultInput, new Function<String, LiveData<String>>() {

            @Override
            public final MutableLiveData<String> apply(String scanUrl) {
                Uri uri = Uri.parse(scanUrl);
                String handwareCode = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getHandwareCodeKey());
                return new MutableLiveData<String>(handwareCode);
            }

        });
        // Emits an empty string when the URL has no deliverId, which the open check allows.
        this.deliverIdData = Transformations.switchMap(this.scanResultInput, new Function<String, LiveData<String>>() {

            @Override
            public final MutableLiveData<String> apply(String scanUrl) {
                Uri uri = Uri.parse(scanUrl);
                String deliverId = ScanViewModel.this.getQueryParameter(uri, ScanViewModel.Companion.getDeliverIdKey());
                return new MutableLiveData<String>(deliverId);
            }

        });
        this.accountExceptionResult = new MutableLiveData<HashMap<String, String>>();
    }

    /**
     * Exposes the parameter-name keys to the transformations and to other callers.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getExpireAtKey() {
            return ScanViewModel.access$getExpireAtKey$cp();
        }

        public final String getHandwareCodeKey() {
            return ScanViewModel.access$getHandwareCodeKey$cp();
        }

        public final String getDeliverIdKey() {
            return ScanViewModel.access$getDeliverIdKey$cp();
        }

        public final String getSignKey() {
            return ScanViewModel.access$getSignKey$cp();
        }

        public final String getTradeNoKey() {
            return ScanViewModel.access$getTradeNoKey$cp();
        }

        public final String getActionKey() {
            return ScanViewModel.access$getActionKey$cp();
        }

        public final String getKeyKey() {
            return ScanViewModel.access$getKeyKey$cp();
        }

        public final String getReasonKey() {
            return ScanViewModel.access$getReasonKey$cp();
        }

        public final String getTypeKey() {
            return ScanViewModel.access$getTypeKey$cp();
        }

        /**
         * Machine codes are links on the company's own domain; hostMatches also accepts its
         * subdomains (www., portal-api., ...).
         */
        public final String getAllowedHost() {
            return "company.example";
        }
    }

}
