/*
 * Holds the fashion screen's inputs and results. The caller sets a page number, a boolean trigger
 * or a banner DTO and observes the paired result, which reruns the CommunityRepository fetch
 * whenever its input is set. The boolean's value is ignored: setting it at all requests the show
 * status. The banner request unpacks the DTO's area, city, province and app location into separate
 * arguments.
 */
package com.qualador.ace.module.fashion;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CommunityIsShowInfo;
import com.qualador.ace.entiry.GoodsListEntry;
import com.qualador.ace.entiry.HomeBannerEntiry;
import com.qualador.ace.entiry.dto.HomeBannerDto;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

/**
 * The goods and banner results come from their inputs through switchMap, and each lambda calls
 * CommunityRepository.
 */
public final class FashionViewModel extends BaseViewModel {

  /**
   * The anonymous Functions below capture the final constructor parameter of the same name rather
   * than this field; both hold the same repository.
   */
  private final CommunityRepository homeRepository;
  private final MutableLiveData<Integer> pageInput;
  private final MutableLiveData<Boolean> showStatusInput;
  private final MutableLiveData<HomeBannerDto> bannerInput;
  // 商品列表
  private final LiveData<Resource<List<GoodsListEntry>>> goodsListResult;
  // banner列表
  private final LiveData<Resource<List<HomeBannerEntiry>>> bannerResult;
  /**
   * Show-status result, fed by showStatusInput.
   */
  private final LiveData<Resource<CommunityIsShowInfo>> showStatusResult;

  public FashionViewModel(final CommunityRepository homeRepository) {
    super(AhsApplication.Companion.getInstance());
    this.homeRepository = homeRepository;

    pageInput = new MutableLiveData<>();
    goodsListResult = Transformations.switchMap(pageInput, new Function<Integer, LiveData<Resource<List<GoodsListEntry>>>>() {
      @Override
      public final LiveData<Resource<List<GoodsListEntry>>> apply(Integer it) {
        // switchMap moves to the LiveData for the newest page and stops forwarding the previous
        // page's result.
        return homeRepository.fetchGoodsList(it);
      }
    });

    showStatusInput = new MutableLiveData<>();
    showStatusResult = Transformations.switchMap(showStatusInput, new Function<Boolean, LiveData<Resource<CommunityIsShowInfo>>>() {
      @Override
      public final LiveData<Resource<CommunityIsShowInfo>> apply(Boolean it) {
        // The Boolean is not read: true and false both trigger the same fetchShowStatus call.
        return homeRepository.fetchShowStatus();
      }
    });

    bannerInput = new MutableLiveData<>();
    bannerResult = Transformations.switchMap(bannerInput, new Function<HomeBannerDto, LiveData<Resource<List<HomeBannerEntiry>>>>() {
      @Override
      public final LiveData<Resource<List<HomeBannerEntiry>>> apply(HomeBannerDto it) {
        // The DTO set on bannerInput must not be null, because its four getters are called on it
        // directly.
        return homeRepository.fetchHomeBanners(it.getAreaCode(), it.getCityCode(), it.getProvinceCode(), it.getAppLocation());
      }
    });
  }

  //页面列表
  public MutableLiveData<Integer> getPageInput() {
    return pageInput;
  }

  /**
   * Setting any value here, true or false, requests a fresh show status.
   */
  public MutableLiveData<Boolean> getShowStatusInput() {
    return showStatusInput;
  }

  public LiveData<Resource<CommunityIsShowInfo>> getShowStatusResult() {
    return showStatusResult;
  }

  /**
   * Set a HomeBannerDto here to fetch banners for that location; the list arrives on
   * getBannerResult.
   */
  public MutableLiveData<HomeBannerDto> getBannerInput() {
    return bannerInput;
  }

  public LiveData<Resource<List<HomeBannerEntiry>>> getBannerResult() {
    return bannerResult;
  }

  //商品列表
  public LiveData<Resource<List<GoodsListEntry>>> getGoodsListResult() {
    return goodsListResult;
  }

}
