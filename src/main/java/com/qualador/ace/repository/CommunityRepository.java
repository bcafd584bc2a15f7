package com.qualador.ace.repository;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.api.Resource;
import com.qualador.ace.api.ApiBackedResource;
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

/**
 * Each method issues one AhsService call wrapped in its own new ApiBackedResource, so calls share
 * no result.
 */
public final class CommunityRepository {
    private final AppExecutors executors;
    private final AhsService service;

    public CommunityRepository(AppExecutors executors, AhsService service) {
        super();
        Intrinsics.checkParameterIsNotNull(executors, "ahsExcecutors");
        Intrinsics.checkParameterIsNotNull(service, "ahsService");
        this.executors = executors;
        this.service = service;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public static LiveData fetchRecentMachines(CommunityRepository repository, String lat, String lng, Integer pageSize, String cityCode, int mask, Object marker) {
        // Bits: 1 lat, 2 lng, 4 pageSize, 8 cityCode; there is no range bit. Mask 3 swaps both
        // coordinates for the stored lat2 and lng2 values.
        if ((mask & 1) != 0) {
            lat = UserPrefs.getInstance().getLat2();
        }

        if ((mask & 2) != 0) {
            lng = UserPrefs.getInstance().getLng2();
        }

        if ((mask & 4) != 0) {
            pageSize = 10;
        }

        if ((mask & 8) != 0) {
            cityCode = UserPrefs.getInstance().getCityCode2();
        }

        return repository.fetchRecentMachines(lat, lng, pageSize, cityCode);
    }

    public final LiveData<Resource<AFLNews>> fetchNews() {
        return (new ApiBackedResource<>(this.executors, this.service.getAflNews())).getCode();
    }

    /**
     * Page size is fixed at 9 items; page goes to the server as given.
     */
    public final LiveData<Resource<List<GoodsListEntry>>> fetchGoodsList(int page) {
        return (new ApiBackedResource<>(this.executors, this.service.listOnlineShows(page, 9))).getCode();
    }

    public final LiveData<Resource<String>> fetchComments_clearUnread(ClearUnReadDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.clearUnread(dto))).getCode();
    }

    public final LiveData<Resource<List<CommentInfo>>> fetchComments(CommentDto commentDto) {
        Intrinsics.checkParameterIsNotNull(commentDto, "commentDto");
        return (new ApiBackedResource<>(this.executors, this.service.listNeighborComments(commentDto))).getCode();
    }

    /**
     * The reply goes through submitNeighborComment; the result is a plain String resource.
     */
    public final LiveData<Resource<String>> replyComment(CommentReplyDto commentDto) {
        Intrinsics.checkParameterIsNotNull(commentDto, "commentDto");
        return (new ApiBackedResource<>(this.executors, this.service.submitNeighborComment(commentDto))).getCode();
    }

    public final LiveData<Resource<String>> saveCommunityInfo(CommunityInfoDto communityInfoDto) {
        Intrinsics.checkParameterIsNotNull(communityInfoDto, "communityInfoDto");
        return (new ApiBackedResource<>(this.executors, this.service.submitAmbassadorApply(communityInfoDto))).getCode();
    }

    /**
     * dto carries the query filters; nothing is added or altered here.
     */
    public final LiveData<Resource<List<NeighborGoodsInfo>>> fetchNeighborGoods(GoodsInfoDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.listNeighborGoods(dto))).getCode();
    }

    public final LiveData<Resource<List<MyPublishGoodsInfo>>> fetchMyPublishGoods(MyPublishGoodsDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.listMyPublishGoods(dto))).getCode();
    }

    public final LiveData<Resource<String>> publishGoods(PublicGoodsDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        // dto.getCode() picks the item to edit, and the same dto carries the new fields.
        return (new ApiBackedResource<>(this.executors, this.service.editNeighborGoods(dto.getCode(), dto))).getCode();
    }

    /**
     * token is forwarded unchanged; its format is not checked here.
     */
    public final LiveData<Resource<MyBillSummaryEntry>> fetchBillSummary(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return (new ApiBackedResource<>(this.executors, this.service.getMyBillSummary(token))).getCode();
    }

    /**
     * Nulls become the text "null" through String.valueOf before reaching the DTO.
     */
    public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> fetchRecentMachines(String lat, String lng, Integer pageSize, String cityCode) {
        return (new ApiBackedResource<>(this.executors, this.service.listRecentlyUsedPoints(new RecentUsedMachineDto(String.valueOf(lat), String.valueOf(lng), String.valueOf(cityCode), "10")))).getCode();
    }

    public final LiveData<Resource<String>> markRead(String code, String objectType, String userKey) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(objectType, "objectType");
        Intrinsics.checkParameterIsNotNull(userKey, "userKey");
        // code is a separate service argument; only objectType and userKey are set on the dto.
        ReadComitDto dto = new ReadComitDto();
        dto.setObjectType(objectType);
        dto.setUserKey(userKey);
        return (new ApiBackedResource<>(this.executors, this.service.markObjectRead(code, dto))).getCode();
    }

    /**
     * All four values reach getHomeBanners in parameter order.
     */
    public final LiveData<Resource<List<HomeBannerEntiry>>> fetchHomeBanners(String areaCode, String city, String provinceCode, String appLocation) {
        Intrinsics.checkParameterIsNotNull(areaCode, "areaCode");
        Intrinsics.checkParameterIsNotNull(city, "city");
        Intrinsics.checkParameterIsNotNull(provinceCode, "provinceCode");
        Intrinsics.checkParameterIsNotNull(appLocation, "appLocation");
        return (new ApiBackedResource<>(this.executors, this.service.getHomeBanners(areaCode, city, provinceCode, appLocation))).getCode();
    }

    public final LiveData<Resource<CommunityInfo>> fetchCommunity() {
        return (new ApiBackedResource<>(this.executors, this.service.getAmbassadorApplyForm())).getCode();
    }

    /**
     * Page size is fixed at 10, unlike the 9 used by fetchGoodsList.
     */
    public final LiveData<Resource<List<CommunityListEntry>>> fetchCommunityList(int page) {
        return (new ApiBackedResource<>(this.executors, this.service.listCommunityContent(page, 10))).getCode();
    }

    /**
     * A new item goes through publishNeighborGoods; the dto's code is not read here.
     */
    public final LiveData<Resource<String>> submitGoods(PublicGoodsDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.publishNeighborGoods(dto))).getCode();
    }

    public final LiveData<Resource<String>> fetchGoodsDetail(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.deleteNeighborComment(code))).getCode();
    }

    public final LiveData<Resource<String>> praise(String code, String page, String type) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(page, "page");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // page is stored as the dto's objectType and type as its type; code is passed separately.
        PraiseUpdateDto dto = new PraiseUpdateDto();
        dto.setType(type);
        dto.setObjectType(page);
        return (new ApiBackedResource<>(this.executors, this.service.updatePraise(code, dto))).getCode();
    }

    public final LiveData<Resource<DeliverLimitInfo>> fetchDeliverLimit() {
        return (new ApiBackedResource<>(this.executors, this.service.getRemainingDeliveryLimit())).getCode();
    }

    public final LiveData<Resource<String>> fetchSomeCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.deleteNeighborGoods(code))).getCode();
    }

    public final LiveData<Resource<List<GoodsTipsInfo>>> fetchGoodsTips() {
        return (new ApiBackedResource<>(this.executors, this.service.getGoodsTips())).getCode();
    }

    public final LiveData<Resource<List<VideoInfo>>> fetchVideos(String pointCode) {
        Intrinsics.checkParameterIsNotNull(pointCode, "pointCode");
        return (new ApiBackedResource<>(this.executors, this.service.getAmbassadorVideos(pointCode))).getCode();
    }

    public final LiveData<Resource<Integer>> fetchUnreadCount() {
        // City code is read from UserPrefs on each call, so it follows the latest stored city.
        return (new ApiBackedResource<>(this.executors, this.service.getCityDeviceCount(UserPrefs.getInstance().getCityCode2()))).getCode();
    }

    public final LiveData<Resource<CommunityDetailEntry>> fetchCommunityDetail(String communityId) {
        Intrinsics.checkParameterIsNotNull(communityId, "code");
        return (new ApiBackedResource<>(this.executors, this.service.getCommunityDetail(communityId))).getCode();
    }

    public final LiveData<Resource<List<RecentlyCommunityInfo>>> fetchRecentCommunities() {
        return (new ApiBackedResource<>(this.executors, this.service.getRecentlyCommunities())).getCode();
    }

    public final LiveData<Resource<MineCurrentBillMsg>> fetchBillMsg(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return (new ApiBackedResource<>(this.executors, this.service.getCurrentBillMsg(token))).getCode();
    }

    public final LiveData<Resource<CommunityIsShowInfo>> fetchShowStatus() {
        return (new ApiBackedResource<>(this.executors, this.service.getAmbassadorHomeEntrance())).getCode();
    }

    public final LiveData<Resource<NeighborGoodsDetailInfo>> fetchNeighborGoodsDetail(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.getNeighborGoodsDetail(code))).getCode();
    }

    public final LiveData<Resource<String>> fetchStatus(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return (new ApiBackedResource<>(this.executors, this.service.offProduct(code))).getCode();
    }

    public final LiveData<Resource<UserHasDeliverEntry>> fetchUserHasDeliver(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return (new ApiBackedResource<>(this.executors, this.service.getUserHasDelivered(token))).getCode();
    }
}
