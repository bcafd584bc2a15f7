/*
 * Exposes the community screens' network calls as LiveData pairs of input and result. Each
 * MutableLiveData trigger is wired by Transformations.switchMap to a repository call, and the
 * matching result LiveData mirrors whatever that call returns. Callers post a value to a trigger
 * and observe the paired result. Each new trigger value replaces the source from the previous
 * value, so only the latest request's emissions reach observers. The repository is the only state
 * shared by the five pipelines.
 */
package com.qualador.ace.module.community;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CommunityDetailEntry;
import com.qualador.ace.entiry.CommunityListEntry;
import com.qualador.ace.entiry.dto.ClearUnReadDto;
import com.qualador.ace.entiry.dto.PraiseUpdateDto;
import com.qualador.ace.entiry.dto.ReadComitDto;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

public final class CommunityViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> pageNumberTrigger;
    private final MutableLiveData<String> detailIdTrigger;
    private final MutableLiveData<PraiseUpdateDto> praiseTrigger;
    private final MutableLiveData<ReadComitDto> readCommitTrigger;
    private final MutableLiveData<ClearUnReadDto> clearUnReadTrigger;

    private final CommunityRepository repository;

    private final LiveData<Resource<List<CommunityListEntry>>> communityListResult;
    private final LiveData<Resource<CommunityDetailEntry>> communityDetailResult;
    private final LiveData<Resource<String>> praiseResult;
    private final LiveData<Resource<String>> readCommitResult;
    private final LiveData<Resource<String>> clearUnReadResult;

    /**
     * The application instance goes to BaseViewModel, and the injected repository is stored under
     * the name repository for all five mapping functions.
     */
    public CommunityViewModel(CommunityRepository homeRepository) {
        super(AhsApplication.Companion.getInstance());
        this.repository = homeRepository;

        pageNumberTrigger = new MutableLiveData<>();
        // Example: setting pageNumberTrigger to 2 calls fetchCommunityList(2) and the result
        // follows that LiveData. Setting 3 afterwards detaches the page-2 source, so late page-2
        // emissions are dropped. switchMap only listens to the trigger while the result has an
        // active observer.
        communityListResult  = Transformations.switchMap(pageNumberTrigger, new Function<Integer, LiveData<Resource<List<CommunityListEntry>>>>() {
            @Override
            public LiveData<Resource<List<CommunityListEntry>>> apply(Integer input) {
                return repository.fetchCommunityList(input);
            }
        });

        detailIdTrigger = new MutableLiveData<>();
        // The detail ID string is passed unchanged to fetchCommunityDetail. A new ID cancels
        // delivery from the previous detail load.
        communityDetailResult  = Transformations.switchMap(detailIdTrigger, new Function<String, LiveData<Resource<CommunityDetailEntry>>>() {
            @Override
            public LiveData<Resource<CommunityDetailEntry>> apply(String input) {
                return repository.fetchCommunityDetail(input);
            }
        });

        praiseTrigger = new MutableLiveData<>();
        // The DTO is split into code, object type and type before the call. A null value set on
        // the trigger would throw when getCode is called.
        praiseResult  = Transformations.switchMap(praiseTrigger, new Function<PraiseUpdateDto, LiveData<Resource<String>>>() {
            @Override
            public LiveData<Resource<String>> apply(PraiseUpdateDto input) {
                return repository.praise(input.getCode(), input.getObjectType(), input.getType());
            }
        });

        readCommitTrigger = new MutableLiveData<>();
        // markRead receives the object key, object type and user key taken from the DTO. A null
        // trigger value would throw here as well.
        readCommitResult  = Transformations.switchMap(readCommitTrigger, new Function<ReadComitDto, LiveData<Resource<String>>>() {
            @Override
            public LiveData<Resource<String>> apply(ReadComitDto input) {
                return repository.markRead(input.getObjectKey(), input.getObjectType(), input.getUserKey());
            }
        });

        clearUnReadTrigger = new MutableLiveData<>();
        // Unlike the other pipelines, the whole DTO is handed to the repository.
        clearUnReadResult  = Transformations.switchMap(clearUnReadTrigger, new Function<ClearUnReadDto, LiveData<Resource<String>>>() {
            @Override
            public LiveData<Resource<String>> apply(ClearUnReadDto input) {
                return repository.clearUnread(input);
            }
        });
    }

    /**
     * The triggers are returned as mutable so screens can push requests. Setting a value must
     * happen on the main thread, or postValue can be used instead.
     */
    public final MutableLiveData<Integer> getPageNumberTrigger() {
        return this.pageNumberTrigger;
    }

    public final MutableLiveData<String> getDetailIdTrigger() {
        return this.detailIdTrigger;
    }

    public final MutableLiveData<PraiseUpdateDto> getPraiseTrigger() {
        return this.praiseTrigger;
    }

    public final MutableLiveData<ReadComitDto> getReadCommitTrigger() {
        return this.readCommitTrigger;
    }

    public final MutableLiveData<ClearUnReadDto> getClearUnReadTrigger() {
        return this.clearUnReadTrigger;
    }

    /**
     * The results are exposed read-only. Each stays empty until its trigger has a value and the
     * result is observed.
     */
    public final LiveData<Resource<List<CommunityListEntry>>> getCommunityListResult() {
        return this.communityListResult;
    }

    public final LiveData<Resource<CommunityDetailEntry>> getCommunityDetailResult() {
        return this.communityDetailResult;
    }

    public final LiveData<Resource<String>> getPraiseResult() {
        return this.praiseResult;
    }

    public final LiveData<Resource<String>> getReadCommitResult() {
        return this.readCommitResult;
    }

    public final LiveData<Resource<String>> getClearUnReadResult() {
        return this.clearUnReadResult;
    }
}
