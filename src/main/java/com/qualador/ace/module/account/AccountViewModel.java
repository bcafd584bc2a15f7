/*
 * Exposes account-related server calls to the UI as pairs of a writable trigger and a read-only
 * result stream. Each result is built with Transformations.switchMap over its trigger: setting a
 * value on the trigger calls one AppRepository method, and the result then follows the LiveData
 * that call returns, dropping the one from the previous trigger value. Calls that need the session
 * token read it from UserPrefs when the trigger fires, not when the view model is built, so a
 * token stored later is still used. A result only reacts to its trigger while it has an active
 * observer.
 */
package com.qualador.ace.module.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.UserAccountEntiry;
import com.qualador.ace.entiry.UserIdCardInfo;
import com.qualador.ace.entiry.WithdrawDetailInfo;
import com.qualador.ace.entiry.WithdrawResultInfo;
import com.qualador.ace.entiry.dto.AddBankDto;
import com.qualador.ace.entiry.dto.UserAccountDetailEntiry;
import com.qualador.ace.entiry.dto.UserIdCardDto;
import com.qualador.ace.entiry.dto.WithdrawDto;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

import androidx.arch.core.util.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel extends BaseViewModel {
    /**
     * Shared by every switchMap function below, which reach it through getRepository() each time
     * they run.
     */
    private final AppRepository repository;
    /**
     * For Boolean triggers the value itself is ignored; every setValue, even a repeated true,
     * starts a new request, because MutableLiveData dispatches each set value.
     */
    private final MutableLiveData<Boolean> accountTrigger;
    private final LiveData<Resource<UserAccountEntiry>> userAccount;
    /**
     * Carries the page number handed straight to getAccountDetails together with the current
     * token.
     */
    private final MutableLiveData<Integer> pageTrigger;
    private final LiveData<Resource<List<UserAccountDetailEntiry>>> accountDetailsByPage;
    /**
     * Feeds the unpaged detail list, which is separate from accountDetailsByPage even though both
     * hold the same element type.
     */
    private final MutableLiveData<Boolean> detailsTrigger;
    private final LiveData<Resource<List<UserAccountDetailEntiry>>> accountDetails;
    private final MutableLiveData<Boolean> idCardTrigger;
    private final LiveData<Resource<UserIdCardInfo>> idCardInfo;
    /**
     * Carries the DTO passed unchanged to saveUserIdCard; no token is added here, so the DTO must
     * already hold what the server needs.
     */
    private final MutableLiveData<UserIdCardDto> idCardSubmitTrigger;
    private final LiveData<Resource<UserIdCardInfo>> idCardResult;
    private final MutableLiveData<WithdrawDto> withdrawTrigger;
    private final LiveData<Resource<WithdrawResultInfo>> withdrawResult;
    /**
     * Firing this runs isTokenValid with the current token, and the Boolean resource lands in
     * cardBindResult.
     */
    private final MutableLiveData<Boolean> cardBindTrigger;
    private final LiveData<Resource<Boolean>> cardBindResult;
    private final MutableLiveData<AddBankDto> addBankTrigger;
    private final LiveData<Resource<String>> addBankResult;
    /**
     * Carries the withdrawal id passed to getWithdrawDetail, again without adding a token.
     */
    private final MutableLiveData<String> detailIdTrigger;
    private final LiveData<Resource<WithdrawDetailInfo>> withdrawDetail;
    /**
     * Firing this fetches the message count for the current token into statusResult.
     */
    private final MutableLiveData<Boolean> statusTrigger;
    private final LiveData<Resource<Integer>> statusResult;

    public AccountViewModel(AppRepository userRepo) {
        // The application instance comes from the AhsApplication companion singleton rather than
        // from the injected arguments.
        super(AhsApplication.Companion.getInstance());
        // Fails fast with an exception on a null repository before any trigger or stream is
        // created.
        Intrinsics.checkParameterIsNotNull(userRepo, "userRepo");
        this.repository = userRepo;
        this.accountTrigger = new MutableLiveData<>();
        // Example: getAccountTrigger().setValue(true) calls getUserAccount(token); a second
        // setValue(true) while the first is still loading switches to a fresh LiveData, and
        // updates from the first no longer reach observers.
        this.userAccount = Transformations.switchMap(this.accountTrigger, new Function<Boolean, LiveData<Resource<UserAccountEntiry>>>() {
            public final LiveData<Resource<UserAccountEntiry>> apply(Boolean it) {
                return AccountViewModel.this.getRepository().getUserAccount(UserPrefs.getInstance().getToken());
            }
        });
        this.pageTrigger = new MutableLiveData<>();
        this.accountDetailsByPage = Transformations.switchMap(this.pageTrigger, new Function<Integer, LiveData<Resource<List<UserAccountDetailEntiry>>>>() {
            public final LiveData<Resource<List<UserAccountDetailEntiry>>> apply(Integer it) {
                AppRepository repo = AccountViewModel.this.getRepository();
                String token2 = UserPrefs.getInstance().getToken();
                // A null page throws here, before the intValue() call below could dereference it.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Example: pageTrigger.setValue(2) requests page 2 with whatever token UserPrefs
                // holds at that moment.
                return repo.getAccountDetails(token2, it.intValue());
            }
        });
        this.detailsTrigger = new MutableLiveData<>();
        this.accountDetails = Transformations.switchMap(this.detailsTrigger, new Function<Boolean, LiveData<Resource<List<UserAccountDetailEntiry>>>>() {
            public final LiveData<Resource<List<UserAccountDetailEntiry>>> apply(Boolean it) {
                return AccountViewModel.this.getRepository().getAccountDetailList(UserPrefs.getInstance().getToken());
            }
        });
        this.idCardTrigger = new MutableLiveData<>();
        this.idCardInfo = Transformations.switchMap(this.idCardTrigger, new Function<Boolean, LiveData<Resource<UserIdCardInfo>>>() {
            public final LiveData<Resource<UserIdCardInfo>> apply(Boolean it) {
                return AccountViewModel.this.getRepository().getUserIdCard(UserPrefs.getInstance().getToken());
            }
        });
        this.idCardSubmitTrigger = new MutableLiveData<>();
        this.idCardResult = Transformations.switchMap(this.idCardSubmitTrigger, new Function<UserIdCardDto, LiveData<Resource<UserIdCardInfo>>>() {
            public final LiveData<Resource<UserIdCardInfo>> apply(UserIdCardDto it) {
                AppRepository repo = AccountViewModel.this.getRepository();
                // Posting null to idCardSubmitTrigger throws here instead of reaching the
                // repository.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return repo.saveUserIdCard(it);
            }
        });
        this.withdrawTrigger = new MutableLiveData<>();
        this.withdrawResult = Transformations.switchMap(this.withdrawTrigger, new Function<WithdrawDto, LiveData<Resource<WithdrawResultInfo>>>() {
            public final LiveData<Resource<WithdrawResultInfo>> apply(WithdrawDto it) {
                AppRepository repo = AccountViewModel.this.getRepository();
                // A null WithdrawDto is rejected here with an exception.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return repo.withdraw(it);
            }
        });
        this.cardBindTrigger = new MutableLiveData<>();
        this.cardBindResult = Transformations.switchMap(this.cardBindTrigger, new Function<Boolean, LiveData<Resource<Boolean>>>() {
            public final LiveData<Resource<Boolean>> apply(Boolean it) {
                return AccountViewModel.this.getRepository().isTokenValid(UserPrefs.getInstance().getToken());
            }
        });
        this.addBankTrigger = new MutableLiveData<>();
        this.addBankResult = Transformations.switchMap(this.addBankTrigger, new Function<AddBankDto, LiveData<Resource<String>>>() {
            public final LiveData<Resource<String>> apply(AddBankDto it) {
                AppRepository repo = AccountViewModel.this.getRepository();
                // A null AddBankDto is rejected here with an exception.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return repo.addBank(it);
            }
        });
        this.detailIdTrigger = new MutableLiveData<>();
        this.withdrawDetail = Transformations.switchMap(this.detailIdTrigger, new Function<String, LiveData<Resource<WithdrawDetailInfo>>>() {
            public final LiveData<Resource<WithdrawDetailInfo>> apply(String it) {
                AppRepository repo = AccountViewModel.this.getRepository();
                // A null withdrawal id is rejected here with an exception.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return repo.getWithdrawDetail(it);
            }
        });
        this.statusTrigger = new MutableLiveData<>();
        this.statusResult = Transformations.switchMap(this.statusTrigger, new Function<Boolean, LiveData<Resource<Integer>>>() {
            public final LiveData<Resource<Integer>> apply(Boolean it) {
                return AccountViewModel.this.getRepository().getMessageCount(UserPrefs.getInstance().getToken());
            }
        });

    }

    /**
     * The trigger getters return the MutableLiveData itself so the UI can write to it; the result
     * getters further down return read-only LiveData.
     */
    public final MutableLiveData<Boolean> getCardBindTrigger() {
        return this.cardBindTrigger;
    }

    public final MutableLiveData<AddBankDto> getAddBankTrigger() {
        return this.addBankTrigger;
    }

    public final MutableLiveData<Boolean> getAccountTrigger() {
        return this.accountTrigger;
    }

    public final MutableLiveData<Integer> getPageTrigger() {
        return this.pageTrigger;
    }

    public final MutableLiveData<Boolean> getDetailsTrigger() {
        return this.detailsTrigger;
    }

    public final MutableLiveData<UserIdCardDto> getIdCardSubmitTrigger() {
        return this.idCardSubmitTrigger;
    }

    public final MutableLiveData<Boolean> getIdCardTrigger() {
        return this.idCardTrigger;
    }

    public final MutableLiveData<Boolean> getStatusTrigger() {
        return this.statusTrigger;
    }

    public final MutableLiveData<WithdrawDto> getWithdrawTrigger() {
        return this.withdrawTrigger;
    }

    public final MutableLiveData<String> getDetailIdTrigger() {
        return this.detailIdTrigger;
    }

    public final LiveData<Resource<Boolean>> getCardBindResult() {
        return this.cardBindResult;
    }

    public final LiveData<Resource<String>> getAddBankResult() {
        return this.addBankResult;
    }

    public final LiveData<Resource<List<UserAccountDetailEntiry>>> getAccountDetailsByPage() {
        return this.accountDetailsByPage;
    }

    public final LiveData<Resource<UserAccountEntiry>> getUserAccount() {
        return this.userAccount;
    }

    public final LiveData<Resource<List<UserAccountDetailEntiry>>> getAccountDetails() {
        return this.accountDetails;
    }

    public final LiveData<Resource<UserIdCardInfo>> getIdCardResult() {
        return this.idCardResult;
    }

    public final LiveData<Resource<UserIdCardInfo>> getIdCardInfo() {
        return this.idCardInfo;
    }

    public final LiveData<Resource<Integer>> getStatusResult() {
        return this.statusResult;
    }

    public final LiveData<Resource<WithdrawResultInfo>> getWithdrawResult() {
        return this.withdrawResult;
    }

    public final LiveData<Resource<WithdrawDetailInfo>> getWithdrawDetail() {
        return this.withdrawDetail;
    }

    /**
     * This is the single path through which every switchMap function gets its repository.
     */
    public final AppRepository getRepository() {
        return this.repository;
    }
}
