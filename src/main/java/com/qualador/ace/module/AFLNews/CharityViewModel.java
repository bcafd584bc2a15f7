/*
 * View model for the charity screens that turns three input LiveData triggers into three
 * repository-backed results: a video list keyed by a string, community info, and the outcome of
 * saving community info. A screen posts a value to a trigger and observes the matching result;
 * each result is built with Transformations.switchMap, so the repository call only runs while that
 * result is observed, and a new trigger value replaces the previous source.
 */
package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.arch.core.util.Function;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CommunityInfo;
import com.qualador.ace.entiry.VideoInfo;
import com.qualador.ace.entiry.dto.CommunityInfoDto;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

public final class CharityViewModel extends BaseViewModel {
    /**
     * The value posted here is passed straight to fetchVideos, so posting "abc" leads to
     * fetchVideos("abc").
     */
    private final MutableLiveData<String> videoTrigger;
    /**
     * Only the arrival of a value matters: fetchCommunity takes no argument, so posting true or
     * false both start the same fetch.
     */
    private final MutableLiveData<Boolean> infoTrigger;
    /**
     * Posting a dto here sends exactly that object to saveCommunityInfo; posting the same dto
     * twice saves twice, because MutableLiveData dispatches even equal values.
     */
    private final MutableLiveData<CommunityInfoDto> communityDtoTrigger;
    private final LiveData<Resource<List<VideoInfo>>> videoListLiveData;
    private final LiveData<Resource<CommunityInfo>> communityInfoLiveData;
    private final LiveData<Resource<String>> communityLiveData;
    private final CommunityRepository repository;

    public final MutableLiveData<String> getVideoTrigger() {
        return this.videoTrigger;
    }

    public final MutableLiveData<Boolean> getInfoTrigger() {
        return this.infoTrigger;
    }

    public final MutableLiveData<CommunityInfoDto> getCommunityDtoTrigger() {
        return this.communityDtoTrigger;
    }

    public final LiveData<Resource<List<VideoInfo>>> getVideoList() {
        return this.videoListLiveData;
    }

    public final LiveData<Resource<CommunityInfo>> getCommunityInfo() {
        return this.communityInfoLiveData;
    }

    public final LiveData<Resource<String>> getCommunityLiveData() {
        return this.communityLiveData;
    }

    public CharityViewModel(CommunityRepository homeRepository) {
        super(AhsApplication.Companion.getInstance());
        this.repository = homeRepository;
        this.videoTrigger = new MutableLiveData<>();
        this.infoTrigger = new MutableLiveData<>();
        this.communityDtoTrigger = new MutableLiveData<>();
        // The typed apply does the repository call; the raw-typed Function also needs the Object
        // bridge below, which casts and delegates.
        this.videoListLiveData = Transformations.switchMap(this.videoTrigger, new Function() {
            public final LiveData<Resource<List<VideoInfo>>> apply(String it) {
                CommunityRepository communityRepository = CharityViewModel.getRepository(CharityViewModel.this);
                return communityRepository.fetchVideos(it);
            }

            // Receives whatever the trigger emits; anything other than a String would throw
            // ClassCastException here.
            @Override
            public Object apply(Object o) {
                return apply((String) o);
            }
        });
        // Each new value makes switchMap drop the previous source and observe the LiveData
        // returned by this call.
        this.communityInfoLiveData = Transformations.switchMap(this.infoTrigger, new Function() {
            public final LiveData<Resource<CommunityInfo>> apply(Boolean it) {
                return CharityViewModel.getRepository(CharityViewModel.this).fetchCommunity();
            }

            @Override
            public Object apply(Object o) {
                return apply((Boolean) o);
            }
        });
        // The save result reaches observers of communityLiveData; nothing runs until that LiveData
        // has an active observer.
        this.communityLiveData = Transformations.switchMap(this.communityDtoTrigger, new Function() {
            public final LiveData<Resource<String>> apply(CommunityInfoDto it) {
                CommunityRepository communityRepository = CharityViewModel.getRepository(CharityViewModel.this);
                return communityRepository.saveCommunityInfo(it);
            }

            @Override
            public Object apply(Object o) {
                return apply((CommunityInfoDto) o);
            }
        });
    }

    /**
     * Static accessor the anonymous functions use to reach the private repository field.
     */
    public static final CommunityRepository getRepository(CharityViewModel viewModel) {
        return viewModel.repository;
    }
}
