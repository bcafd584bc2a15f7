/*
 * Turns each backend request the app makes into a LiveData of Resource. Every public method
 * null-checks its reference arguments, gets a call object from the injected AhsService, wraps it
 * with the injected AppExecutors in a new ApiBackedResource and returns that wrapper's
 * asLiveData(). The two final fields are the only state, and every method shares them. Nothing is
 * cached here, so each invocation creates a fresh wrapper and a fresh LiveData. Some methods take
 * the token or user code as an argument, while others read it from the UserPrefs singleton at call
 * time, so that singleton must already hold those values when they run.
 */
package com.qualador.ace.repository;

import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.api.NetworkBoundResource.ApiBackedResource;
import com.qualador.ace.api.Resource;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.entiry.AmbassadorInfo;
import com.qualador.ace.entiry.ApkInfo;
import com.qualador.ace.entiry.DeliverLimitInfo;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.entiry.DeliverWaitingBannerInfo;
import com.qualador.ace.entiry.DeviceConfig;
import com.qualador.ace.entiry.DonateDetailInfo;
import com.qualador.ace.entiry.DonateListInfo;
import com.qualador.ace.entiry.DonateMachineControlInfo;
import com.qualador.ace.entiry.GoodsPilot;
import com.qualador.ace.entiry.HomeBannerEntiry;
import com.qualador.ace.entiry.MachineOrderListInfo;
import com.qualador.ace.entiry.MineCurrentBillMsg;
import com.qualador.ace.entiry.ThreeCParamsInfo;
import com.qualador.ace.entiry.TicketModel;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.entiry.UserAccountEntiry;
import com.qualador.ace.entiry.UserAccountPurseTransferModel;
import com.qualador.ace.entiry.UserHasDeliverEntry;
import com.qualador.ace.entiry.UserIdCardInfo;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.entiry.UserMessagesEntry;
import com.qualador.ace.entiry.UserStatusEntiry;
import com.qualador.ace.entiry.WithdrawDetailInfo;
import com.qualador.ace.entiry.WithdrawResultInfo;
import com.qualador.ace.entiry.dto.AddBankDto;
import com.qualador.ace.entiry.dto.CloseUpperDoorDto;
import com.qualador.ace.entiry.dto.ControlDoorDto;
import com.qualador.ace.entiry.dto.DeliverId;
import com.qualador.ace.entiry.dto.DeviceDto;
import com.qualador.ace.entiry.dto.DonateOrderDto;
import com.qualador.ace.entiry.dto.TokenDto;
import com.qualador.ace.entiry.dto.UserAccountDetailEntiry;
import com.qualador.ace.entiry.dto.UserIdCardDto;
import com.qualador.ace.entiry.dto.WithdrawDto;
import com.qualador.ace.entiry.dto.WxMiniScanDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppRepository {
    /**
     * Passed into every ApiBackedResource this class creates; it is never used directly here.
     */
    private final AppExecutors executors;
    /**
     * Supplies the call object each method wraps; the methods only choose which service method to
     * invoke and with which arguments.
     */
    private final AhsService service;

    /**
     * Both arguments go through Intrinsics, which throws on null, so the fields are non-null for
     * the object's whole lifetime.
     */
    public AppRepository(AppExecutors ahsExecutors, AhsService ahsService) {
        Intrinsics.checkParameterIsNotNull(ahsExecutors, "ahsExecutors");
        Intrinsics.checkParameterIsNotNull(ahsService, "ahsService");
        this.executors = ahsExecutors;
        this.service = ahsService;
    }

    /**
     * Wraps getResidentUser for the given token; UserRepository.fetchUserInfo builds the same
     * request with the same payload type.
     */
    public final LiveData<Resource<UserInfo>> getUserInfo(String token) {
        // Null checks run before the service is touched, so a null argument throws without any
        // request being built; the same holds in every method below.
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getResidentUser(token)).asLiveData();
    }

    /**
     * Backed by service.markAllMessagesRead with the token; the payload is typed Object, so
     * callers get nothing typed back.
     */
    public final LiveData<Resource<Object>> getUserExtra(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.markAllMessagesRead(token)).asLiveData();
    }

    public final LiveData<Resource<UserAccountEntiry>> getIntegral(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getIntegralAccount(token)).asLiveData();
    }

    /**
     * The token goes to getUserHasDelivered unchanged; the entry type is UserHasDeliverEntry.
     */
    public final LiveData<Resource<UserHasDeliverEntry>> hasDeliverRecord(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getUserHasDelivered(token)).asLiveData();
    }

    /**
     * Backed by service.getPurseTransferStatus; its Integer payload is what callers of this method
     * receive.
     */
    public final LiveData<Resource<Integer>> getMessageCount(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getPurseTransferStatus(token)).asLiveData();
    }

    public final LiveData<Resource<WithdrawDetailInfo>> getWithdrawDetail(String withdrawOrderNo) {
        Intrinsics.checkParameterIsNotNull(withdrawOrderNo, "withdrawOrderNo");
        // The token is not a parameter: it is read from UserPrefs when this method runs, and only
        // the order number comes from the caller, passed second.
        return new ApiBackedResource<>(executors, service.getWithdrawOrder(UserPrefs.getInstance().getToken(), withdrawOrderNo)).asLiveData();
    }

    /**
     * switchType is forwarded unchanged to getAccountPointSerial; no range is checked here.
     */
    public final LiveData<Resource<List<UserAccountDetailEntiry>>> getAccountDetails(String token, int switchType) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getAccountPointSerial(token, switchType)).asLiveData();
    }

    /**
     * type and page are forwarded unchanged, and this class keeps no page cursor, so the caller
     * must track and advance page itself.
     */
    public final LiveData<Resource<ArrayList<UserMessagesEntry>>> getUserMessages(String token, int type, int page) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getUserMessages(token, type, page)).asLiveData();
    }

    /**
     * Same element type as getAccountDetails, but fetched from getPendingAccountPointSerial with
     * no switch argument.
     */
    public final LiveData<Resource<List<UserAccountDetailEntiry>>> getAccountDetailList(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getPendingAccountPointSerial(token)).asLiveData();
    }

    public final LiveData<Resource<DeliverOrderResultInfo>> getDeliverResult(String machineDeliverSessionId) {
        Intrinsics.checkParameterIsNotNull(machineDeliverSessionId, "machineDeliverSessionId");
        // Pairs the caller's session id with the user code read from UserPrefs at call time, in
        // that argument order.
        return new ApiBackedResource<>(executors, service.getDeliveryStatus(machineDeliverSessionId, UserPrefs.getInstance().getUserCode())).asLiveData();
    }

    public final LiveData<Resource<DeliverWaitingBannerInfo>> getDeliverWaitingBanner(String handwareCode) {
        Intrinsics.checkParameterIsNotNull(handwareCode, "handwareCode");
        return new ApiBackedResource<>(executors, service.getDeliverWaitingConfig(handwareCode)).asLiveData();
    }

    /**
     * Takes no arguments, so there is nothing to null-check; the String payload comes from
     * getNeighborGoods.
     */
    public final LiveData<Resource<String>> getDeliverNotice() {
        return new ApiBackedResource<>(executors, service.getNeighborGoods()).asLiveData();
    }

    /**
     * Backed by getUnreadMessageCount with the token, and the payload is typed Object rather than
     * a number.
     */
    public final LiveData<Resource<Object>> getStatus(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getUnreadMessageCount(token)).asLiveData();
    }

    /**
     * lon and lat stay strings and go to getNeighborPilot in that order; nothing is parsed or
     * range-checked here.
     */
    public final LiveData<Resource<GoodsPilot>> getGoodsPilot(String lon, String lat) {
        Intrinsics.checkParameterIsNotNull(lon, "lon");
        Intrinsics.checkParameterIsNotNull(lat, "lat");
        return new ApiBackedResource<>(executors, service.getNeighborPilot(lon, lat)).asLiveData();
    }

    public final LiveData<Resource<ThreeCParamsInfo>> getThreeCParams() {
        return new ApiBackedResource<>(executors, service.getThreeCParams()).asLiveData();
    }

    public final LiveData<Resource<MachineOrderListInfo>> getMachineOrderDetail(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        return new ApiBackedResource<>(executors, service.getDeliverOrderDetail(orderCode)).asLiveData();
    }

    public final LiveData<Resource<DeliverId>> scanWxMiniCode(WxMiniScanDto wxMiniScanDto) {
        Intrinsics.checkParameterIsNotNull(wxMiniScanDto, "wxMiniScanDto");
        // The whole DTO is forwarded to scanMiniProgram, and its result is typed DeliverId.
        return new ApiBackedResource<>(executors, service.scanMiniProgram(wxMiniScanDto)).asLiveData();
    }

    public final LiveData<Resource<String>> openDeliverDoor(String machineDeliverSessionId) {
        Intrinsics.checkParameterIsNotNull(machineDeliverSessionId, "machineDeliverSessionId");
        // Builds a ControlDoorDto from the session id and the UserPrefs token, in that order, and
        // sends it to agreeProhibitedRules.
        return new ApiBackedResource<>(executors, service.agreeProhibitedRules(new ControlDoorDto(machineDeliverSessionId, UserPrefs.getInstance().getToken()))).asLiveData();
    }

    /**
     * Builds exactly the same DTO as openDeliverDoor; the only difference is that it is sent to
     * rejectProhibitedRules.
     */
    public final LiveData<Resource<String>> openDeliverDoorWithSession(String machineDeliverSessionId) {
        Intrinsics.checkParameterIsNotNull(machineDeliverSessionId, "machineDeliverSessionId");
        return new ApiBackedResource<>(executors, service.rejectProhibitedRules(new ControlDoorDto(machineDeliverSessionId, UserPrefs.getInstance().getToken()))).asLiveData();
    }

    /**
     * orderStatus is passed with the constant 10 and no other argument, so repeated calls with the
     * same status build identical requests.
     */
    public final LiveData<Resource<List<TradeOrderListInfo>>> getTradeOrders(int orderStatus) {
        // The literal 10 is also passed by getTradeOrdersByYear, fetchDonateList, getMachineOrders
        // and getMachineOrdersByYear. Change them together if these lists must stay in step.
        return new ApiBackedResource<>(executors, service.getCollectorOrders(orderStatus, 10)).asLiveData();
    }

    public final LiveData<Resource<List<TradeOrderListInfo>>> getTradeOrdersByYear(int orderStatus, String year) {
        Intrinsics.checkParameterIsNotNull(year, "year");
        // Same shape as getTradeOrders, with year appended after the constant, but sent to
        // getCollectorOrderHistory.
        return new ApiBackedResource<>(executors, service.getCollectorOrderHistory(orderStatus, 10, year)).asLiveData();
    }

    public final LiveData<Resource<MineCurrentBillMsg>> getCurrentBill(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getCurrentBillMsg(token)).asLiveData();
    }

    /**
     * Only an int is taken, so no null check is needed; orderStatus is paired with the constant 10
     * as in getTradeOrders.
     */
    public final LiveData<Resource<List<DonateListInfo>>> fetchDonateList(int orderStatus) {
        return new ApiBackedResource<>(executors, service.listMyDonateActivities(orderStatus, 10)).asLiveData();
    }

    /**
     * No arguments; the AmbassadorInfo payload comes from isAmbassador.
     */
    public final LiveData<Resource<AmbassadorInfo>> getAmbassadorInfo() {
        return new ApiBackedResource<>(executors, service.isAmbassador()).asLiveData();
    }

    public final LiveData<Resource<DonateDetailInfo>> fetchDonateDetail(String activityCode) {
        Intrinsics.checkParameterIsNotNull(activityCode, "activityCode");
        return new ApiBackedResource<>(executors, service.getDonateDetail(activityCode)).asLiveData();
    }

    public final LiveData<Resource<List<MachineOrderListInfo>>> getMachineOrders(int orderStatus) {
        // Mirrors getTradeOrders, but calls getDeliverOrders and returns MachineOrderListInfo
        // elements.
        return new ApiBackedResource<>(executors, service.getDeliverOrders(orderStatus, 10)).asLiveData();
    }

    public final LiveData<Resource<List<MachineOrderListInfo>>> getMachineOrdersByYear(int orderStatus, String year) {
        Intrinsics.checkParameterIsNotNull(year, "year");
        // Mirrors getTradeOrdersByYear, but calls getDeliverOrderHistory; year is null-checked
        // before use.
        return new ApiBackedResource<>(executors, service.getDeliverOrderHistory(orderStatus, 10, year)).asLiveData();
    }

    /**
     * Returns the same UserAccountEntiry type as getIntegral but from a different service method,
     * getUserAccountPoint instead of getIntegralAccount.
     */
    public final LiveData<Resource<UserAccountEntiry>> getUserAccount(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new ApiBackedResource<>(executors, service.getUserAccountPoint(token)).asLiveData();
    }

    public final LiveData<Resource<ApkInfo>> getApkInfo() {
        return new ApiBackedResource<>(executors, service.getApkUpdateInfo()).asLiveData();
    }

    public final LiveData<Resource<DeviceConfig>> getDeviceConfig() {
        // Both keys are fixed literals, so every call requests the same configuration; fetching
        // anything else needs a new parameter or different literals.
        return new ApiBackedResource<>(executors, service.getDeviceParamData("RESIDENT_USER_APP_CONFIG", "ENVIRONMENT_BILL")).asLiveData();
    }

    public final LiveData<Resource<String>> closeUpperDoor(CloseUpperDoorDto closeUpperDoorDto) {
        Intrinsics.checkParameterIsNotNull(closeUpperDoorDto, "closeUpperDoorDto");
        // The code is read from the DTO and passed separately as well as inside the DTO, so the
        // two values always match; a null code is not rejected here.
        return new ApiBackedResource<>(executors, service.closeUpperDoor(closeUpperDoorDto.getCode(), closeUpperDoorDto)).asLiveData();
    }

    public final LiveData<Resource<TradeOrderListInfo>> getTradeOrderByHardwareCode(String handwareCode) {
        Intrinsics.checkParameterIsNotNull(handwareCode, "handwareCode");
        // Returns a single TradeOrderListInfo for the hardware code rather than a list.
        return new ApiBackedResource<>(executors, service.getRecentActivityByMachine(handwareCode)).asLiveData();
    }

    public final LiveData<Resource<DonateListInfo>> getDonateByHardwareCode(String handwareCode) {
        Intrinsics.checkParameterIsNotNull(handwareCode, "handwareCode");
        // Counterpart of getTradeOrderByHardwareCode that asks getRecentDonateActivityByMachine
        // and returns a single DonateListInfo.
        return new ApiBackedResource<>(executors, service.getRecentDonateActivityByMachine(handwareCode)).asLiveData();
    }

    public final LiveData<Resource<String>> donateOrder(DonateOrderDto donateOrderDto) {
        Intrinsics.checkParameterIsNotNull(donateOrderDto, "donateOrderDto");
        // donateOrder and cancelDonateOrder take the same DTO type and differ only in the service
        // method they call.
        return new ApiBackedResource<>(executors, service.donateOrder(donateOrderDto)).asLiveData();
    }

    public final LiveData<Resource<String>> cancelDonateOrder(DonateOrderDto donateOrderDto) {
        Intrinsics.checkParameterIsNotNull(donateOrderDto, "donateOrderDto");
        return new ApiBackedResource<>(executors, service.cancelDonate(donateOrderDto)).asLiveData();
    }

    public final LiveData<Resource<DonateMachineControlInfo>> fetchMachineControl(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        // orderCode goes to getDonateStatus unchanged.
        return new ApiBackedResource<>(executors, service.getDonateStatus(orderCode)).asLiveData();
    }

    public final LiveData<Resource<DeliverLimitInfo>> getDeliverLimit() {
        // No arguments; the limit comes from getRemainingDeliveryLimit.
        return new ApiBackedResource<>(executors, service.getRemainingDeliveryLimit()).asLiveData();
    }

    public final LiveData<Resource<DeviceDto>> saveDevice(DeviceDto deviceDto) {
        Intrinsics.checkParameterIsNotNull(deviceDto, "deviceDto");
        // The payload is a DeviceDto, the same type as the argument sent to saveResidentDevice.
        return new ApiBackedResource<>(executors, service.saveResidentDevice(deviceDto)).asLiveData();
    }

    public final LiveData<Resource<TradeOrderListInfo>> getTradeOrderByCode(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        return new ApiBackedResource<>(executors, service.getCollectorOrderDetail(orderCode)).asLiveData();
    }

    public final LiveData<Resource<Boolean>> isTokenValid(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // Backed by checkWithdraw with the token; the Boolean payload is the service's answer.
        return new ApiBackedResource<>(executors, service.checkWithdraw(token)).asLiveData();
    }

    public final LiveData<Resource<WithdrawResultInfo>> withdraw(WithdrawDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        // The DTO goes unchanged to selfWithdraw, and the result is typed WithdrawResultInfo.
        return new ApiBackedResource<>(executors, service.selfWithdraw(dto)).asLiveData();
    }

    public final LiveData<Resource<String>> addBank(AddBankDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        // Sends the DTO to updateBankCard; the payload is a String.
        return new ApiBackedResource<>(executors, service.updateBankCard(dto)).asLiveData();
    }

    public final LiveData<Resource<UserIdCardInfo>> saveUserIdCard(UserIdCardDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        // Sends the DTO to validateOrCreateIdCard, and the result has the same UserIdCardInfo type
        // that getUserIdCard returns.
        return new ApiBackedResource<>(executors, service.validateOrCreateIdCard(dto)).asLiveData();
    }

    public final LiveData<Resource<UserIdCardInfo>> getUserIdCard(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // Unlike most token methods here, the token is wrapped in a TokenDto before it is passed.
        return new ApiBackedResource<>(executors, service.getIdCardInfo(new TokenDto(token))).asLiveData();
    }

    /**
     * The four strings are checked in declared order, so the first null one is the one named in
     * the exception; they reach the service in the same order.
     */
    public final LiveData<Resource<List<HomeBannerEntiry>>> getHomeBanners(String areaCode, String city, String provinceCode, String appLocation) {
        Intrinsics.checkParameterIsNotNull(areaCode, "areaCode");
        Intrinsics.checkParameterIsNotNull(city, "city");
        Intrinsics.checkParameterIsNotNull(provinceCode, "provinceCode");
        Intrinsics.checkParameterIsNotNull(appLocation, "appLocation");
        return new ApiBackedResource<>(executors, service.getHomeBanners(areaCode, city, provinceCode, appLocation)).asLiveData();
    }

    public final LiveData<Resource<UserStatusEntiry>> getUserStatus(String token, String cityCode) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(cityCode, "cityCode");
        // Both token and cityCode must be non-null; they are forwarded in that order to
        // getResidentStatus.
        return new ApiBackedResource<>(executors, service.getResidentStatus(token, cityCode)).asLiveData();
    }

    public final LiveData<Resource<UserAccountPurseTransferModel>> getPurseTransfer(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // Calls getPurseTransferInfo; getMessageCount uses the separate getPurseTransferStatus
        // call.
        return new ApiBackedResource<>(executors, service.getPurseTransferInfo(token)).asLiveData();
    }

    public final LiveData<Resource<TicketModel>> getTransferTicket(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        // Wraps getAhsTicket for the token, and the payload is a TicketModel.
        return new ApiBackedResource<>(executors, service.getAhsTicket(token)).asLiveData();
    }
}
