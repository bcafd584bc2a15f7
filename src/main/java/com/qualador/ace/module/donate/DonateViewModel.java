package com.qualador.ace.module.donate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.lifecycle.y;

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
 * Each input holder is turned into its result with y.a and a lambda that passes the input's value
 * to the matching AppRepository call.
 */
public final class DonateViewModel extends BaseViewModel {

  private final AppRepository userRepository;
  private final s<Integer> pageInput;
  private final s<String> detailIdInput;
  private final s<DonateOrderDto> donateOrderInput;
  private final s<String> machineIdInput;
  private final s<DonateOrderDto> cancelOrderInput;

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

  public DonateViewModel(final AppRepository userRepo) {
    // The application comes from AhsApplication.Companion, not from a constructor argument.
    super(AhsApplication.Companion.getInstance());
    this.userRepository = userRepo;

    // 列表
    pageInput = new s<>();
    // Each input is created before its y.a call; reading the blank final field earlier would not
    // compile.
    donateListResult = y.a(pageInput, integer -> userRepository.fetchDonateList(integer));

    // 详情
    detailIdInput = new s<>();
    // The lambda's nodeId is the value set on detailIdInput, passed to fetchDonateDetail
    // unchanged.
    detailResult = y.a(detailIdInput, nodeId -> userRepository.fetchDonateDetail(nodeId));

    // 支持捐赠
    donateOrderInput = new s<>();
    donateOrderResult = y.a(donateOrderInput, it -> userRepository.donateOrder(it));

    // 机器监控
    machineIdInput = new s<>();
    machineControlResult = y.a(machineIdInput, machineId -> userRepository.fetchMachineControl(machineId));

    // 取消订单
    cancelOrderInput = new s<>();
    // Donate and cancel both take a DonateOrderDto but use separate inputs, so their results never
    // mix.
    cancelOrderResult = y.a(cancelOrderInput, it -> userRepository.cancelDonateOrder(it));

  }

  //详细页面
  public s<String> getDetailIdInput() {
    return detailIdInput;
  }

  //页面列表
  public s<Integer> getPageInput() {
    return pageInput;
  }

  //捐赠
  public s<DonateOrderDto> getDonateOrderInput() {
    return donateOrderInput;
  }
  //捐赠后的机器信息
  public s<String> getMachineIdInput() {
    return machineIdInput;
  }

  //取消捐赠
  public s<DonateOrderDto> getCancelOrderInput() { return cancelOrderInput; }

  //捐赠列表
  public LiveData<Resource<List<DonateListInfo>>> getDonateListResult() {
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
