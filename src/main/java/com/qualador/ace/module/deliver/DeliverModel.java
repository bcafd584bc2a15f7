/*
 * A screen writes a value to one of six inputs and observes the matching summary; each summary is
 * a switchMap over its own input alone. Because of switchMap, a new input value detaches the
 * previous repository LiveData, so only the latest request's result reaches observers. Nothing is
 * requested until a summary has an active observer and its input holds a value; at that point the
 * latest value is used.
 */
package com.qualador.ace.module.deliver;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.entiry.DeliverWaitingBannerInfo;
import com.qualador.ace.entiry.DonateListInfo;
import com.qualador.ace.entiry.dto.CloseUpperDoorDto;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

/**
 * The delivery screen's requests: each input is turned into its result with switchMap and the
 * matching AppRepository call; the hardware code drives the banner and donate lookups, the
 * delivery session id the status poll and the two rule answers.
 */
public final class DeliverModel extends BaseViewModel {

  /**
   * Read by every switchMap lambda when the lambda runs, which is after the constructor has
   * assigned it.
   */
  private final AppRepository userRepository;
  /**
   * Inputs are handed out mutable so screens can set them; each one drives exactly one summary
   * below.
   */
  private final MutableLiveData<String> bannerInput;
  private final MutableLiveData<String> donateInput;
  private final MutableLiveData<String> orderCodeInput;
  private final MutableLiveData<String> shipmentInput;
  private final MutableLiveData<String> tradeInput;
  private final MutableLiveData<CloseUpperDoorDto> closeDoorInput;

  // 等待投递的配置图
  private final LiveData<Resource<DeliverWaitingBannerInfo>> machineConfigSummary;
  // 机器上最近的捐赠活动
  private final LiveData<Resource<DonateListInfo>> donateActivitySummary;
  // 投递状态
  private final LiveData<Resource<DeliverOrderResultInfo>> userDeliverStatueSummary;
  // 同意违禁品规则（开门）
  private final LiveData<Resource<String>> agreeProhibitedRulesSummary;
  // 拒绝违禁品规则（取消投递）
  private final LiveData<Resource<String>> rejectProhibitedRulesSummary;
  // 关闭上门
  private final LiveData<Resource<String>> closeUpperDoorSummary;

  public DeliverModel(final AppRepository userRepo) {
    // The base class takes the application from AhsApplication's singleton, not from a parameter.
    super(AhsApplication.Companion.getInstance());
    this.userRepository = userRepo;

    bannerInput = new MutableLiveData<>();
    machineConfigSummary = Transformations.switchMap(bannerInput, code -> userRepository.getDeliverWaitingBanner(code));

    donateInput = new MutableLiveData<>();
    donateActivitySummary = Transformations.switchMap(donateInput, code -> userRepository.getDonateByHardwareCode(code));

    orderCodeInput = new MutableLiveData<>();
    // If getDeliverResult returns a new LiveData on each call, setting the same session id again
    // starts a fresh lookup, which is how a status poll can repeat.
    userDeliverStatueSummary = Transformations.switchMap(orderCodeInput, sessionId -> userRepository.getDeliverResult(sessionId));

    shipmentInput = new MutableLiveData<>();
    // Agreeing to the prohibited-goods rules goes through shipmentInput to openDeliverDoor.
    agreeProhibitedRulesSummary = Transformations.switchMap(shipmentInput, sessionId -> userRepository.openDeliverDoor(sessionId));

    tradeInput = new MutableLiveData<>();
    // Declining goes through tradeInput to openDeliverDoorWithSession; match inputs to actions by
    // this code, not by their names.
    rejectProhibitedRulesSummary = Transformations.switchMap(tradeInput, sessionId -> userRepository.openDeliverDoorWithSession(sessionId));

    closeDoorInput = new MutableLiveData<>();
    // The only input that is not a string: the whole CloseUpperDoorDto is passed to the
    // repository.
    closeUpperDoorSummary = Transformations.switchMap(closeDoorInput, dto -> userRepository.closeUpperDoor(dto));
  }

  /**
   * Returns the live input itself; setValue on it must run on the main thread, and postValue from
   * other threads.
   */
  public MutableLiveData<String> getBannerInput() {
    return bannerInput;
  }

  public MutableLiveData<String> getDonateInput() {
    return donateInput;
  }

  public MutableLiveData<String> getOrderCodeInput() {
    return orderCodeInput;
  }

  public MutableLiveData<String> getShipmentInput() {
    return shipmentInput;
  }

  public MutableLiveData<String> getTradeInput() {
    return tradeInput;
  }

  public MutableLiveData<CloseUpperDoorDto> getCloseDoorInput() {
    return closeDoorInput;
  }

  public LiveData<Resource<DeliverWaitingBannerInfo>> getMachineConfigSummary() {
    return machineConfigSummary;
  }

  public LiveData<Resource<DonateListInfo>> getDonateActivitySummary() {
    return donateActivitySummary;
  }

  public LiveData<Resource<DeliverOrderResultInfo>> getUserDeliverStatueSummary() {
    return userDeliverStatueSummary;
  }

  public LiveData<Resource<String>> getAgreeProhibitedRulesSummary() {
    return agreeProhibitedRulesSummary;
  }

  public LiveData<Resource<String>> getRejectProhibitedRulesSummary() {
    return rejectProhibitedRulesSummary;
  }

  public LiveData<Resource<String>> getCloseUpperDoorSummary() {
    return closeUpperDoorSummary;
  }
}
