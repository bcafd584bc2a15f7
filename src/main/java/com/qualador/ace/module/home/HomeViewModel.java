/*
 * Holds the home screen's server requests as pairs of a MutableLiveData trigger and a LiveData
 * result built with Transformations.switchMap. The view sets a trigger value; switchMap then calls
 * the matching MachineRepository or CommunityRepository method and forwards that call's Resource
 * stream to the result, dropping the stream from any earlier trigger value. A result reacts to its
 * trigger only while it has an active observer. Calls that need a token read it from UserPrefs at
 * the moment the trigger fires.
 */
package com.qualador.ace.module.home;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.viewmodel.BaseViewModel;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.AFLNews;
import com.qualador.ace.entiry.CommunityIsShowInfo;
import com.qualador.ace.entiry.DeliverLimitInfo;
import com.qualador.ace.entiry.HomeBannerEntiry;
import com.qualador.ace.entiry.MineCurrentBillMsg;
import com.qualador.ace.entiry.MyBillSummaryEntry;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.UserHasDeliverEntry;
import com.qualador.ace.entiry.dto.HomeBannerDto;
import com.qualador.ace.entiry.dto.SubscribeDto;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.repository.MachineRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModel extends BaseViewModel {
   /**
    * Serves the subscribe and nearby-machine requests; every other request goes through
    * homeRepository.
    */
   private final MachineRepository deviceRepository;
   private final LiveData<Resource<List<HomeBannerEntiry>>> bannersResult;
   /**
    * Its value is not just a signal: the location codes it carries are passed on to the banner
    * fetch.
    */
   private final MutableLiveData<HomeBannerDto> bannerTrigger;
   private final LiveData<Resource<DeliverLimitInfo>> deliverLimitResult;
   /**
    * Boolean triggers carry no data; the value is ignored, and every set, even of the same value,
    * calls the repository again.
    */
   private final MutableLiveData<Boolean> deliverLimitTrigger;
   private final LiveData<Resource<CommunityIsShowInfo>> communityResult;
   private final MutableLiveData<Boolean> communityTrigger;
   private final LiveData<Resource<Integer>> countResult;
   /**
    * The String value is ignored as well; any set refetches the unread count.
    */
   private final MutableLiveData<String> countTrigger;
   private final LiveData<Resource<AFLNews>> newsResult;
   private final MutableLiveData<Boolean> newsTrigger;
   private final LiveData<Resource<MyBillSummaryEntry>> billSummaryResult;
   private final MutableLiveData<Boolean> billSummaryTrigger;
   private final CommunityRepository homeRepository;
   private final LiveData<Resource<List<RecentlyUsedPointsEntry>>> recentPointsPageResult;
   private final MutableLiveData<Boolean> recentPointsPageTrigger;
   private final LiveData<Resource<MineCurrentBillMsg>> currentBillResult;
   private final MutableLiveData<Boolean> currentBillTrigger;
   private final LiveData<Resource<List<RecentlyUsedPointsEntry>>> recentPointsResult;
   private final MutableLiveData<Boolean> recentPointsTrigger;
   private final LiveData<Resource<SubscribeEntiry>> subscribeResult;
   private final MutableLiveData<SubscribeDto> subscribeTrigger;
   private final LiveData<Resource<UserHasDeliverEntry>> hasDeliverResult;
   private final MutableLiveData<Boolean> hasDeliverTrigger;
   private final MutableLiveData<String> subredditTrigger;

   /**
    * Sets subredditTrigger only when the text differs, so observers are not notified for a repeat,
    * and returns whether it changed. Example: current value null, then "news" gives true; "news"
    * again gives false and no emission. setValue requires the main thread.
    */
   public final boolean updateSubreddit(String subreddit) {
      Intrinsics.checkParameterIsNotNull(subreddit, "subreddit");
      if (Intrinsics.areEqual(this.subredditTrigger.getValue(), subreddit)) {
         return false;
      } else {
         this.subredditTrigger.setValue(subreddit);
         return true;
      }
   }

   /**
    * Getters hand out the mutable triggers so callers can start requests, while results are
    * exposed only as read-only LiveData.
    */
   public final MutableLiveData<Boolean> getDeliverLimitTrigger() {
      return this.deliverLimitTrigger;
   }

   public final MutableLiveData<Boolean> getCommunityTrigger() {
      return this.communityTrigger;
   }

   public final MutableLiveData<String> getCountTrigger() {
      return this.countTrigger;
   }

   public final MutableLiveData<Boolean> getBillSummaryTrigger() {
      return this.billSummaryTrigger;
   }

   public final MutableLiveData<HomeBannerDto> getBannerTrigger() {
      return this.bannerTrigger;
   }

   public final MutableLiveData<Boolean> getRecentPointsPageTrigger() {
      return this.recentPointsPageTrigger;
   }

   public final MutableLiveData<Boolean> getCurrentBillTrigger() {
      return this.currentBillTrigger;
   }

   public final MutableLiveData<Boolean> getRecentPointsTrigger() {
      return this.recentPointsTrigger;
   }

   public final MutableLiveData<SubscribeDto> getSubscribeTrigger() {
      return this.subscribeTrigger;
   }

   public final MutableLiveData<Boolean> getHasDeliverTrigger() {
      return this.hasDeliverTrigger;
   }

   public final MutableLiveData<Boolean> getNewsTrigger() {
      return this.newsTrigger;
   }

   public final LiveData<Resource<List<HomeBannerEntiry>>> getBannersResult() {
      return this.bannersResult;
   }

   public final LiveData<Resource<AFLNews>> getNewsResult() {
      return this.newsResult;
   }

   public final LiveData<Resource<MineCurrentBillMsg>> getCurrentBillResult() {
      return this.currentBillResult;
   }

   public final LiveData<Resource<DeliverLimitInfo>> getDeliverLimitResult() {
      return this.deliverLimitResult;
   }

   public final LiveData<Resource<CommunityIsShowInfo>> getCommunityResult() {
      return this.communityResult;
   }

   public final LiveData<Resource<Integer>> getCountResult() {
      return this.countResult;
   }

   public final LiveData<Resource<MyBillSummaryEntry>> getBillSummaryResult() {
      return this.billSummaryResult;
   }

   public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> getRecentPointsResult() {
      return this.recentPointsResult;
   }

   public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> getRecentPointsPageResult() {
      return this.recentPointsPageResult;
   }

   public final LiveData<Resource<SubscribeEntiry>> getSubscribeResult() {
      return this.subscribeResult;
   }

   public final LiveData<Resource<UserHasDeliverEntry>> getHasDeliverResult() {
      return this.hasDeliverResult;
   }

   /**
    * Each trigger is created just before its switchMap, because switchMap registers the trigger as
    * its source; moving a switchMap above its trigger's assignment would hand it a null source.
    */
   public HomeViewModel(MachineRepository deviceRepository, CommunityRepository homeRepository) {
      // The application comes from AhsApplication's singleton, so that must be set up before any
      // HomeViewModel is built.
      super(AhsApplication.Companion.getInstance());
      Intrinsics.checkParameterIsNotNull(deviceRepository, "deviceRepository");
      Intrinsics.checkParameterIsNotNull(homeRepository, "homeRepository");
      this.deviceRepository = deviceRepository;
      this.homeRepository = homeRepository;
      this.subredditTrigger = new MutableLiveData();
      this.subscribeTrigger = new MutableLiveData();
      // The SubscribeDto value is passed unchanged to subscribe; a null value fails the not-null
      // check inside apply.
      LiveData result = Transformations.switchMap((LiveData)this.subscribeTrigger, (Function)(new Function() {
         // Untyped bridge for the Function interface; it casts the input and delegates to the
         // typed apply below. Each switchMap in this constructor uses the same shape.
         public Object apply(Object input) {
            return this.apply((SubscribeDto)input);
         }

         public final LiveData apply(SubscribeDto it) {
            MachineRepository repository = HomeViewModel.this.deviceRepository;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            return repository.subscribe(it);
         }
      }));
      this.subscribeResult = result;
      this.recentPointsTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.recentPointsTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            // Nearby machines are requested with every filter argument null.
            return MachineRepository.nearbyMachines(HomeViewModel.this.deviceRepository, (String)null, (String)null, (Integer)null, (String)null, (String)null, 31, (Object)null);
         }
      }));
      this.recentPointsResult = result;
      this.currentBillTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.currentBillTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            // The token is read when the trigger fires, so a login or logout affects the next
            // request, not one already running.
            return HomeViewModel.this.homeRepository.fetchBillMsg(com.qualador.ace.UserPrefs.Companion.getInstance().getToken());
         }
      }));
      this.currentBillResult = result;
      this.hasDeliverTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.hasDeliverTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            return HomeViewModel.this.homeRepository.fetchUserHasDeliver(com.qualador.ace.UserPrefs.Companion.getInstance().getToken());
         }
      }));
      this.hasDeliverResult = result;
      this.recentPointsPageTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.recentPointsPageTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            // A second list of RecentlyUsedPointsEntry, this one from homeRepository rather than
            // deviceRepository, again with every filter argument null.
            return CommunityRepository.fetchRecentMachines(HomeViewModel.this.homeRepository, (String)null, (String)null, (Integer)null, (String)null, 15, (Object)null);
         }
      }));
      this.recentPointsPageResult = result;
      this.billSummaryTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.billSummaryTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            return HomeViewModel.this.homeRepository.fetchBillSummary(com.qualador.ace.UserPrefs.Companion.getInstance().getToken());
         }
      }));
      this.billSummaryResult = result;
      this.newsTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.newsTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            return HomeViewModel.this.homeRepository.fetchNews();
         }
      }));
      this.newsResult = result;
      this.communityTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.communityTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            // Whether the community section is shown comes from the server on each trigger.
            return HomeViewModel.this.homeRepository.fetchShowStatus();
         }
      }));
      this.communityResult = result;
      this.countTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.countTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((String)input);
         }

         public final LiveData apply(String it) {
            return HomeViewModel.this.homeRepository.fetchUnreadCount();
         }
      }));
      this.countResult = result;
      this.deliverLimitTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.deliverLimitTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((Boolean)input);
         }

         public final LiveData apply(Boolean it) {
            // The deliver limit is fetched without a token, unlike the bill and deliver-status
            // calls.
            return HomeViewModel.this.homeRepository.fetchDeliverLimit();
         }
      }));
      this.deliverLimitResult = result;
      this.bannerTrigger = new MutableLiveData();
      result = Transformations.switchMap((LiveData)this.bannerTrigger, (Function)(new Function() {
         public Object apply(Object input) {
            return this.apply((HomeBannerDto)input);
         }

         public final LiveData apply(HomeBannerDto it) {
            CommunityRepository repository = HomeViewModel.this.homeRepository;
            // Reads four fields from the DTO, so setting bannerTrigger to null throws a
            // NullPointerException here.
            return repository.fetchHomeBanners(it.getAreaCode(), it.getCityCode(), it.getProvinceCode(), it.getAppLocation());
         }
      }));
      this.bannersResult = result;
   }

   /**
    * Static accessors that return the private repositories to callers outside the class body.
    */
   public static final MachineRepository access$getDeviceRepository$p(HomeViewModel viewModel) {
      return viewModel.deviceRepository;
   }

   public static final CommunityRepository access$getHomeRepository$p(HomeViewModel viewModel) {
      return viewModel.homeRepository;
   }
}
