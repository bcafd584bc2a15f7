/*
 * Turns apply-open requests into repository calls. Each new value in applyOpenRequest makes
 * switchMap call deviceRepository.applyOpen and switch requestApplyOpenResult to the returned
 * LiveData, dropping the previous one. Nothing runs until the result is observed, which the
 * activity does in initViews.
 */
package com.qualador.ace.module.station;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

public final class ApplyOpenViewModel extends BaseViewModel {
  private final MutableLiveData<ApplyOpenDto> applyOpenRequest;
  private final LiveData<Resource<Object>> requestApplyOpenResult;
  private final MachineRepository deviceRepository;

  public ApplyOpenViewModel(MachineRepository deviceRepository) {
    // The base class gets the application instance from the AhsApplication companion, not from a
    // constructor argument.
    super(AhsApplication.Companion.getInstance());
    this.deviceRepository = deviceRepository;
    this.applyOpenRequest = new MutableLiveData<ApplyOpenDto>();
    this.requestApplyOpenResult = Transformations.switchMap(applyOpenRequest,
            new Function<ApplyOpenDto, LiveData<Resource<Object>>>() {
              @Override
              public final LiveData<Resource<Object>> apply(ApplyOpenDto dto) {
                // Reads the request back through getValue instead of using dto; when switchMap
                // calls apply they hold the same value.
                return ApplyOpenViewModel.this.deviceRepository.applyOpen(getApplyOpenRequest().getValue());
              }
            });
  }

  public final MutableLiveData<ApplyOpenDto> getApplyOpenRequest() {
    return applyOpenRequest;
  }

  public final LiveData<Resource<Object>> getRequestApplyOpenResult() {
    return requestApplyOpenResult;
  }

  public static final class Companion {
    private Companion() { super(); }
  }
}
