/*
 * Holds the donation screens' request inputs and their results. The UI sets a page number, detail
 * id, order DTO, machine id or cancel DTO on the matching input and observes the paired result.
 * That result reruns the repository call each time its input is set. Results forward nothing until
 * observed, since switchMap only listens to its input while the result has an active observer.
 */
package com.qualador.ace.module.donate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.DonateDetailInfo;
import com.qualador.ace.entiry.DonateListInfo;
import com.qualador.ace.entiry.DonateMachineControlInfo;
import com.qualador.ace.entiry.dto.DonateOrderDto;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

/**
 * Each input holder is turned into its result with switchMap and a lambda that passes the input's value
 * to the matching AppRepository call.
 */
public final class DonateViewModel extends BaseViewModel {

  /**
   * Assigned before any switchMap is built, and read by each lambda only when its input emits.
   */
  private final AppRepository userRepository;
  private final MutableLiveData<Integer> pageInput;
  private final MutableLiveData<String> detailIdInput;
  private final MutableLiveData<DonateOrderDto> donateOrderInput;
  private final MutableLiveData<String> machineIdInput;
  private final MutableLiveData<DonateOrderDto> cancelOrderInput;

  // 捐赠列表
  private final LiveData<Resource<List<DonateListInfo>>> donateListResult;
  // 捐赠详情
  private final LiveData<Resource<DonateDetailInfo>> detailResult;
  // 捐赠
  private final LiveData<Resource<String>> donateOrderResult;
  // 捐赠后的机器状态监控
  private final LiveData<Resource<DonateMachineControlInfo>> machineControlResult;
  // 取消订单
  private final LiveData<Resource<String>> cancelOrderResult;

  /**
   * The application instance from AhsApplication's companion goes to BaseViewModel; userRepo is
   * the only injected dependency.
   */
  public DonateViewModel(final AppRepository userRepo) {
    super(AhsApplication.Companion.getInstance());
    this.userRepository = userRepo;

    // 列表
    pageInput = new MutableLiveData<>();
    // Each input is created before its switchMap call; reading the blank final field earlier would not
    // compile.
    donateListResult = Transformations.switchMap(pageInput, integer -> userRepository.fetchDonateList(integer));

    // 详情
    detailIdInput = new MutableLiveData<>();
    // A new detail id drops the previous detail LiveData and switches to the new one, so a late
    // response for an older id is not forwarded.
    detailResult = Transformations.switchMap(detailIdInput, nodeId -> userRepository.fetchDonateDetail(nodeId));

    // 支持捐赠
    donateOrderInput = new MutableLiveData<>();
    // Setting even the same DonateOrderDto again fires a new donateOrder call, because every
    // setValue dispatches and the repository returns a new LiveData.
    donateOrderResult = Transformations.switchMap(donateOrderInput, it -> userRepository.donateOrder(it));

    // 机器监控
    machineIdInput = new MutableLiveData<>();
    // fetchMachineControl runs once per value set on machineIdInput; observers see only the
    // LiveData for the latest id.
    machineControlResult = Transformations.switchMap(machineIdInput, machineId -> userRepository.fetchMachineControl(machineId));

    // 取消订单
    cancelOrderInput = new MutableLiveData<>();
    // This input has the same DTO type as donateOrderInput but feeds cancelDonateOrder, so callers
    // must pick the input that matches the action.
    cancelOrderResult = Transformations.switchMap(cancelOrderInput, it -> userRepository.cancelDonateOrder(it));

  }

  //详细页面
  public MutableLiveData<String> getDetailIdInput() {
    // Inputs are exposed as MutableLiveData because setting a value is what starts the matching
    // repository call.
    return detailIdInput;
  }

  //页面列表
  public MutableLiveData<Integer> getPageInput() {
    return pageInput;
  }

  //捐赠
  public MutableLiveData<DonateOrderDto> getDonateOrderInput() {
    return donateOrderInput;
  }
  //捐赠后的机器信息
  public MutableLiveData<String> getMachineIdInput() {
    return machineIdInput;
  }

  //取消捐赠
  public MutableLiveData<DonateOrderDto> getCancelOrderInput() { return cancelOrderInput; }

  //捐赠列表
  public LiveData<Resource<List<DonateListInfo>>> getDonateListResult() {
    // Results are exposed read-only; observing one is what lets its switchMap start forwarding.
    return donateListResult;
  }

  //详细页面
  public LiveData<Resource<DonateDetailInfo>> getDetailResult() {
    return detailResult;
  }

  //捐赠结果
  public LiveData<Resource<String>> getDonateOrderResult() {
    return donateOrderResult;
  }

  //机器状态
  public LiveData<Resource<DonateMachineControlInfo>> getMachineControlResult() {
    return machineControlResult;
  }

  //取消捐赠结果
  public LiveData<Resource<String>> getCancelOrderResult() {
    return cancelOrderResult;
  }

}
