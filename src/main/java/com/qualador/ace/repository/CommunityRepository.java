/*
 * Turns community, neighbor-goods, comment, banner, bill and recent-machine requests into LiveData
 * streams of Resource results. Each instance method except fetchRecentMachines rejects null
 * reference arguments. Each one builds a request DTO where the endpoint needs one and makes the
 * matching AhsService call. It hands that call's result, with the shared AppExecutors, to a new
 * ApiBackedResource and returns the resource's asLiveData(). The two constructor-set fields are
 * the only state, so nothing is cached and every call yields a separate LiveData. The static
 * fetchRecentMachines fills masked arguments from UserPrefs or fixed values before delegating to
 * the instance overload.
 */
package com.qualador.ace.repository;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.api.Resource;
import com.qualador.ace.api.NetworkBoundResource.ApiBackedResource;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.entiry.AFLNews;
import com.qualador.ace.entiry.CommentInfo;
import com.qualador.ace.entiry.CommunityDetailEntry;
import com.qualador.ace.entiry.CommunityInfo;
import com.qualador.ace.entiry.CommunityIsShowInfo;
import com.qualador.ace.entiry.CommunityListEntry;
import com.qualador.ace.entiry.DeliverLimitInfo;
import com.qualador.ace.entiry.GoodsListEntry;
import com.qualador.ace.entiry.GoodsTipsInfo;
import com.qualador.ace.entiry.HomeBannerEntiry;
import com.qualador.ace.entiry.MineCurrentBillMsg;
import com.qualador.ace.entiry.MyBillSummaryEntry;
import com.qualador.ace.entiry.MyPublishGoodsInfo;
import com.qualador.ace.entiry.NeighborGoodsDetailInfo;
import com.qualador.ace.entiry.NeighborGoodsInfo;
import com.qualador.ace.entiry.RecentlyCommunityInfo;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.UserHasDeliverEntry;
import com.qualador.ace.entiry.VideoInfo;
import com.qualador.ace.entiry.dto.ClearUnReadDto;
import com.qualador.ace.entiry.dto.CommentDto;
import com.qualador.ace.entiry.dto.CommentReplyDto;
import com.qualador.ace.entiry.dto.CommunityInfoDto;
import com.qualador.ace.entiry.dto.GoodsInfoDto;
import com.qualador.ace.entiry.dto.MyPublishGoodsDto;
import com.qualador.ace.entiry.dto.PraiseUpdateDto;
import com.qualador.ace.entiry.dto.PublicGoodsDto;
import com.qualador.ace.entiry.dto.ReadComitDto;
import com.qualador.ace.entiry.dto.RecentUsedMachineDto;

import java.util.List;

public final class CommunityRepository {
    /**
     * Shared AppExecutors passed into every ApiBackedResource this class creates; set once in the
     * constructor.
     */
    private final AppExecutors executors;
    /**
     * Source of every request: each public method makes exactly one call on it per invocation.
     */
    private final AhsService service;

    public CommunityRepository(AppExecutors executors, AhsService service) {
        super();
        // Null arguments throw here before either field is set; the messages name "ahsExcecutors"
        // and "ahsService", not the parameter names.
        Intrinsics.checkParameterIsNotNull(executors, "ahsExcecutors");
        Intrinsics.checkParameterIsNotNull(service, "ahsService");
        this.executors = executors;
        this.service = service;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public static LiveData fetchRecentMachines(CommunityRepository repository, String lat, String lng, Integer pageSize, String cityCode, int mask, Object marker) {
        // Bits: 1 lat, 2 lng, 4 pageSize, 8 cityCode; there is no range bit. Mask 3 swaps both
        // coordinates for the stored lat and lng values.
        if ((mask & 1) != 0) {
            // Bit 1 discards the passed lat and reads the stored value from UserPrefs at the
            // moment of this call.
            lat = UserPrefs.getInstance().getLat();
        }

        if ((mask & 2) != 0) {
            // Same for lng under bit 2, read independently of lat.
            lng = UserPrefs.getInstance().getLng();
        }

        if ((mask & 4) != 0) {
            // Bit 4 forces a page size of 10, the same size fetchCommunityList requests.
            pageSize = 10;
        }

        if ((mask & 8) != 0) {
            // Bit 8 takes the city code stored in UserPrefs; no other bit is consulted.
            cityCode = UserPrefs.getInstance().getCityCode();
        }

        // Example: mask 12 (4+8) keeps the caller's lat and lng, sets pageSize to 10 and cityCode
        // from UserPrefs, then calls the four-argument instance overload with those values.
        return repository.fetchRecentMachines(lat, lng, pageSize, cityCode);
    }

    public final LiveData<Resource<AFLNews>> fetchNews() {
        // getAflNews() runs right here, as the constructor argument, so the service call starts
        // when fetchNews is called; each call returns a fresh LiveData.
        return (new ApiBackedResource<>(this.executors, this.service.getAflNews())).asLiveData();
    }

    public final LiveData<Resource<List<GoodsListEntry>>> fetchGoodsList(int page) {
        // Page size is fixed at 9 for this list; page is passed through with no bounds check.
        return (new ApiBackedResource<>(this.executors, this.service.listOnlineShows(page, 9))).asLiveData();
    }

    public final LiveData<Resource<String>> clearUnread(ClearUnReadDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.clearUnread(dto))).asLiveData();
    }

    public final LiveData<Resource<List<CommentInfo>>> getComments(CommentDto commentDto) {
        // As in the other DTO methods, the DTO is forwarded untouched; only its non-nullness is
        // checked.
        Intrinsics.checkParameterIsNotNull(commentDto, "commentDto");
        return (new ApiBackedResource<>(this.executors, this.service.listNeighborComments(commentDto))).asLiveData();
    }

    public final LiveData<Resource<String>> replyComment(CommentReplyDto commentDto) {
        Intrinsics.checkParameterIsNotNull(commentDto, "commentDto");
        return (new ApiBackedResource<>(this.executors, this.service.submitNeighborComment(commentDto))).asLiveData();
    }

    public final LiveData<Resource<String>> saveCommunityInfo(CommunityInfoDto communityInfoDto) {
        Intrinsics.checkParameterIsNotNull(communityInfoDto, "communityInfoDto");
        return (new ApiBackedResource<>(this.executors, this.service.submitAmbassadorApply(communityInfoDto))).asLiveData();
    }

    public final LiveData<Resource<List<NeighborGoodsInfo>>> getNeighborGoods(GoodsInfoDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.listNeighborGoods(dto))).asLiveData();
    }

    public final LiveData<Resource<List<MyPublishGoodsInfo>>> getMyPublishGoods(MyPublishGoodsDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.listMyPublishGoods(dto))).asLiveData();
    }

    public final LiveData<Resource<String>> editGoods(PublicGoodsDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        // dto.getCode() is read here and sent as its own argument alongside the whole dto, so the
        // code must be set before calling.
        return (new ApiBackedResource<>(this.executors, this.service.editNeighborGoods(dto.getCode(), dto))).asLiveData();
    }

    public final LiveData<Resource<MyBillSummaryEntry>> fetchBillSummary(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return (new ApiBackedResource<>(this.executors, this.service.getMyBillSummary(token))).asLiveData();
    }

    public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> fetchRecentMachines(String lat, String lng, Integer pageSize, String cityCode) {
        // Every value, the Integer pageSize included, goes through String.valueOf, so a null
        // becomes the text "null" instead of failing; pageSize 10 becomes "10". The DTO takes them
        // in the order lat, lng, cityCode, pageSize, which differs from the parameter order.
        return (new ApiBackedResource<>(this.executors, this.service.listRecentlyUsedPoints(new RecentUsedMachineDto(String.valueOf(lat), String.valueOf(lng), String.valueOf(cityCode), String.valueOf(pageSize))))).asLiveData();
    }

    public final LiveData<Resource<String>> markRead(String code, String objectType, String userKey) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(objectType, "objectType");
        Intrinsics.checkParameterIsNotNull(userKey, "userKey");
        // Only objectType and userKey go into the DTO; code travels as a separate argument to
        // markObjectRead.
        ReadComitDto dto = new ReadComitDto();
        dto.setObjectType(objectType);
        dto.setUserKey(userKey);
        return (new ApiBackedResource<>(this.executors, this.service.markObjectRead(code, dto))).asLiveData();
    }

    public final LiveData<Resource<List<HomeBannerEntiry>>> fetchHomeBanners(String areaCode, String city, String provinceCode, String appLocation) {
        Intrinsics.checkParameterIsNotNull(areaCode, "areaCode");
        Intrinsics.checkParameterIsNotNull(city, "city");
        Intrinsics.checkParameterIsNotNull(provinceCode, "provinceCode");
        Intrinsics.checkParameterIsNotNull(appLocation, "appLocation");
        // All four location arguments must be non-null and are sent unchanged in the same order.
        return (new ApiBackedResource<>(this.executors, this.service.getHomeBanners(areaCode, city, provinceCode, appLocation))).asLiveData();
    }

    public final LiveData<Resource<CommunityInfo>> fetchCommunity() {
        return (new ApiBackedResource<>(this.executors, this.service.getAmbassadorApplyForm())).asLiveData();
    }

    public final LiveData<Resource<List<CommunityListEntry>>> fetchCommunityList(int page) {
        // Page size is fixed at 10 here, unlike the 9 used by fetchGoodsList.
        return (new ApiBackedResource<>(this.executors, this.service.listCommunityContent(page, 10))).asLiveData();
    }

    public final LiveData<Resource<String>> publishGoods(PublicGoodsDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.publishNeighborGoods(dto))).asLiveData();
    }

    public final LiveData<Resource<String>> report(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // Sends only the code to the service's deleteNeighborComment call and wraps its result
        // like the others.
        return (new ApiBackedResource<>(this.executors, this.service.deleteNeighborComment(code))).asLiveData();
    }

    public final LiveData<Resource<String>> praise(String code, String page, String type) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // The page argument becomes the DTO's objectType and type its type; code is sent
        // separately to updatePraise.
        PraiseUpdateDto dto = new PraiseUpdateDto();
        dto.setType(type);
        dto.setObjectType(page);
        return (new ApiBackedResource<>(this.executors, this.service.updatePraise(code, dto))).asLiveData();
    }

    public final LiveData<Resource<DeliverLimitInfo>> fetchDeliverLimit() {
        return (new ApiBackedResource<>(this.executors, this.service.getRemainingDeliveryLimit())).asLiveData();
    }

    public final LiveData<Resource<String>> cancelGoods(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.deleteNeighborGoods(code))).asLiveData();
    }

    public final LiveData<Resource<List<GoodsTipsInfo>>> getGoodsTips() {
        return (new ApiBackedResource<>(this.executors, this.service.getGoodsTips())).asLiveData();
    }

    public final LiveData<Resource<List<VideoInfo>>> fetchVideos(String pointCode) {
        Intrinsics.checkParameterIsNotNull(pointCode, "pointCode");
        return (new ApiBackedResource<>(this.executors, this.service.getAmbassadorVideos(pointCode))).asLiveData();
    }

    public final LiveData<Resource<Integer>> fetchUnreadCount() {
        // Takes no parameters: the city code comes from UserPrefs at call time and is the only
        // input to getCityDeviceCount, whose result is exposed as an Integer Resource.
        return (new ApiBackedResource<>(this.executors, this.service.getCityDeviceCount(UserPrefs.getInstance().getCityCode()))).asLiveData();
    }

    public final LiveData<Resource<CommunityDetailEntry>> fetchCommunityDetail(String communityId) {
        // The null-check message names "code", not communityId.
        Intrinsics.checkParameterIsNotNull(communityId, "code");
        return (new ApiBackedResource<>(this.executors, this.service.getCommunityDetail(communityId))).asLiveData();
    }

    public final LiveData<Resource<List<RecentlyCommunityInfo>>> getRecentCommunities() {
        return (new ApiBackedResource<>(this.executors, this.service.getRecentlyCommunities())).asLiveData();
    }

    public final LiveData<Resource<MineCurrentBillMsg>> fetchBillMsg(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return (new ApiBackedResource<>(this.executors, this.service.getCurrentBillMsg(token))).asLiveData();
    }

    public final LiveData<Resource<CommunityIsShowInfo>> fetchShowStatus() {
        return (new ApiBackedResource<>(this.executors, this.service.getAmbassadorHomeEntrance())).asLiveData();
    }

    public final LiveData<Resource<NeighborGoodsDetailInfo>> getGoodsDetail(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.getNeighborGoodsDetail(code))).asLiveData();
    }

    public final LiveData<Resource<String>> offShelfGoods(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.offProduct(code))).asLiveData();
    }

    public final LiveData<Resource<UserHasDeliverEntry>> fetchUserHasDeliver(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return (new ApiBackedResource<>(this.executors, this.service.getUserHasDelivered(token))).asLiveData();
    }
}
