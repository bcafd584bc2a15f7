/*
 * Loads a page of the user's messages and runs a read-all call through AppRepository, each started
 * by setting a Boolean trigger. The current page is a mutable field read when the message
 * switchMap runs, so callers set it with setPage before firing refreshTrigger. The page size is
 * fixed at 20. Both requests read the token from UserPrefs at the moment they run.
 */
package com.qualador.ace.module.msgcenter;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.UserMessagesEntry;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.viewmodel.BaseViewModel;
import androidx.arch.core.util.Function;

import java.util.ArrayList;

import javax.inject.Inject;


public final class MessageCenterViewModel extends BaseViewModel {
    private final AppRepository userRepository;

    private int page;
    private final int pageSize;
    /**
     * Any value set, true or false, starts a new message request; the Boolean itself is not used.
     */
    private final MutableLiveData<Boolean> refreshTrigger;
    private final MutableLiveData<Boolean> readAllTrigger;
    private final LiveData<Resource<ArrayList<UserMessagesEntry>>> messagesResult;
    private final LiveData<Resource<Object>> readAllResult;

    @Inject
    public MessageCenterViewModel(AppRepository userRepo) {
        super(AhsApplication.Companion.getInstance());
        Intrinsics.checkParameterIsNotNull(userRepo, "userRepo");
        this.userRepository = userRepo;
        this.page = 1;
        this.pageSize = 20;
        this.refreshTrigger = new MutableLiveData<>();
        this.messagesResult = Transformations.switchMap(refreshTrigger, new Function<Boolean, LiveData<Resource<ArrayList<UserMessagesEntry>>>>() {
            public LiveData<Resource<ArrayList<UserMessagesEntry>>> apply(Boolean input) {
                // page is read when the trigger value arrives, not when the switchMap is built.
                // For example, setPage(2) followed by a trigger asks for page 2 with 20 entries.
                return userRepository.getUserMessages(UserPrefs.Companion.getInstance().getToken(), page, pageSize);
            }
        });
        this.readAllTrigger = new MutableLiveData<>();
        this.readAllResult = Transformations.switchMap(readAllTrigger, new Function<Boolean, LiveData<Resource<Object>>>() {
            public LiveData<Resource<Object>> apply(Boolean input) {
                // The read-all trigger issues getUserExtra with the token current at that moment.
                return userRepository.getUserExtra(UserPrefs.Companion.getInstance().getToken());
            }
        });
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final MutableLiveData<Boolean> getRefreshTrigger() {
        return refreshTrigger;
    }

    public final MutableLiveData<Boolean> getReadAllTrigger() {
        return readAllTrigger;
    }

    public final LiveData<Resource<ArrayList<UserMessagesEntry>>> getMessages() {
        return messagesResult;
    }

    public final LiveData<Resource<Object>> getReadAllResult() {
        return readAllResult;
    }
}
