/*
 * View model for the news list: posting any Boolean to refreshTrigger makes newsLiveData switch to
 * a new fetchNews result from the repository. The value posted is ignored, so true and false both
 * refresh; the fetch only runs while newsLiveData has an active observer.
 */
package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.arch.core.util.Function;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.AFLNews;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

public final class NewsViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> refreshTrigger;
    private final LiveData<Resource<AFLNews>> newsLiveData;
    private final CommunityRepository repository;

    public final MutableLiveData<Boolean> getRefreshTrigger() {
        return this.refreshTrigger;
    }

    public final LiveData<Resource<AFLNews>> getNewsLiveData() {
        return this.newsLiveData;
    }

    public NewsViewModel(CommunityRepository homeRepository) {
        super(AhsApplication.Companion.getInstance());
        this.repository = homeRepository;
        this.refreshTrigger = new MutableLiveData<>();
        // switchMap keeps only the latest fetch as its source, so a refresh posted while an
        // earlier one is still loading drops that earlier LiveData.
        this.newsLiveData = Transformations.switchMap(this.refreshTrigger, new Function() {
            public final LiveData<Resource<AFLNews>> apply(Boolean it) {
                return NewsViewModel.getRepository(NewsViewModel.this).fetchNews();
            }

            @Override
            public Object apply(Object o) {
                return apply((Boolean) o);
            }
        });
    }

    public static final CommunityRepository getRepository(NewsViewModel viewModel) {
        return viewModel.repository;
    }
}
