/*
 * Serves order screens through seven trigger and result pairs: machine and trade order pages, a
 * single machine or trade order by code, machine and trade history by year, and whether the user
 * has a delivery record. switchMap calls apply only while its result LiveData has an active
 * observer. Each new trigger value drops the previous source, so observers get Resources only from
 * the latest request. Setting a value again, even an equal one, makes a new repository call.
 */
package com.qualador.ace.module.order;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.MachineOrderListInfo;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.entiry.UserHasDeliverEntry;
import com.qualador.ace.entiry.dto.HistoryOrderDto;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

/**
 * Each request type pairs a trigger with a result LiveData built from it by switchMap. The trigger's
 * apply method turns the request value into one repository call. Callers set values on a trigger
 * and observe the matching result.
 */
public final class UserOrderViewModel extends BaseViewModel {

    /**
     * Every apply reads this field. It is assigned in the constructor after the field initializers
     * have built the switchMaps. apply runs only later, once a trigger gets a value under an
     * observer, so userRepo is set by then.
     */
    private final AppRepository userRepo;
    private final MutableLiveData<Integer> machineOrderPageTrigger = new MutableLiveData<>();
    /**
     * Setting page 1 and then page 2 makes the result switch to page 2's LiveData, and any late
     * emission from page 1 no longer reaches observers.
     */
    private final LiveData<Resource<List<MachineOrderListInfo>>> machineOrderPages =
            Transformations.switchMap(this.machineOrderPageTrigger, new Function<Integer, LiveData<Resource<List<MachineOrderListInfo>>>>() {
                public LiveData<Resource<List<MachineOrderListInfo>>> apply(Integer pageIndex) {
                    return userRepo.getMachineOrders(pageIndex);
                }

            });
    private final MutableLiveData<String> machineOrderIdTrigger = new MutableLiveData<>();
    /**
     * The order code goes to the repository unchanged, and each new code replaces the previous
     * detail source.
     */
    private final LiveData<Resource<MachineOrderListInfo>> machineOrderById =
            Transformations.switchMap(this.machineOrderIdTrigger, new Function<String, LiveData<Resource<MachineOrderListInfo>>>() {
                public LiveData<Resource<MachineOrderListInfo>> apply(String orderCode) {
                    return userRepo.getMachineOrderDetail(orderCode);
                }
            });
    private final MutableLiveData<Integer> tradeOrderPageTrigger = new MutableLiveData<>();
    /**
     * Same paging rule as the machine list, but through getTradeOrders, so trade and machine
     * paging never affect each other.
     */
    private final LiveData<Resource<List<TradeOrderListInfo>>> tradeOrderPages =
            Transformations.switchMap(this.tradeOrderPageTrigger, new Function<Integer, LiveData<Resource<List<TradeOrderListInfo>>>>() {
                public LiveData<Resource<List<TradeOrderListInfo>>> apply(Integer pageIndex) {
                    return userRepo.getTradeOrders(pageIndex);
                }
            });
    private final MutableLiveData<String> tradeOrderIdTrigger = new MutableLiveData<>();
    /**
     * Looks up a trade order by its code, and only the latest code's result is forwarded.
     */
    private final LiveData<Resource<TradeOrderListInfo>> tradeOrderById =
            Transformations.switchMap(this.tradeOrderIdTrigger, new Function<String, LiveData<Resource<TradeOrderListInfo>>>() {
                public LiveData<Resource<TradeOrderListInfo>> apply(String orderCode) {
                    return userRepo.getTradeOrderByCode(orderCode);
                }
            });
    private final MutableLiveData<HistoryOrderDto> machineHistoryTrigger = new MutableLiveData<>();
    /**
     * The dto carries both the page index and the year, so changing either one means posting a new
     * dto. A null value would make apply call getPageIndex on null, so callers must post a
     * non-null dto.
     */
    private final LiveData<Resource<List<MachineOrderListInfo>>> machineHistoryOrders =
            Transformations.switchMap(this.machineHistoryTrigger, new Function<HistoryOrderDto, LiveData<Resource<List<MachineOrderListInfo>>>>() {
                @Override
                public LiveData<Resource<List<MachineOrderListInfo>>> apply(HistoryOrderDto dto) {
                    return userRepo.getMachineOrdersByYear(dto.getPageIndex(), dto.getHistoryYear());
                }
            });

    private final MutableLiveData<HistoryOrderDto> tradeHistoryTrigger = new MutableLiveData<>();
    /**
     * Mirrors the machine history pair, with the same non-null dto rule.
     */
    private final LiveData<Resource<List<TradeOrderListInfo>>> tradeHistoryOrders =
            Transformations.switchMap(this.tradeHistoryTrigger, new Function<HistoryOrderDto, LiveData<Resource<List<TradeOrderListInfo>>>>() {
                @Override
                public LiveData<Resource<List<TradeOrderListInfo>>> apply(HistoryOrderDto dto) {
                    return userRepo.getTradeOrdersByYear(dto.getPageIndex(), dto.getHistoryYear());
                }
            });

    private final MutableLiveData<Boolean> deliverTrigger = new MutableLiveData<>();
    /**
     * The Boolean is never read, so any value, false included, starts a fresh delivery-record
     * lookup.
     */
    private final LiveData<Resource<UserHasDeliverEntry>> userHasDeliver =
            Transformations.switchMap(this.deliverTrigger, new Function<Boolean, LiveData<Resource<UserHasDeliverEntry>>>() {
                @Override
                public LiveData<Resource<UserHasDeliverEntry>> apply(Boolean dto) {
                    // The token is read at each trigger, not once at construction, so a token
                    // changed between triggers is used by the next call.
                    String token = UserPrefs.getInstance().getToken();
                    return userRepo.hasDeliverRecord(token);
                }
            });

    public UserOrderViewModel(AppRepository userRepo) {
        // The base class receives the application singleton from AhsApplication rather than an
        // injected instance.
        super(AhsApplication.Companion.getInstance());
        this.userRepo = userRepo;
    }

    /**
     * The trigger getters return MutableLiveData so callers can set request values, while the
     * result getters return read-only LiveData to observe.
     */
    public final MutableLiveData<Boolean> getDeliverTrigger() {
        return deliverTrigger;
    }

    public final LiveData<Resource<UserHasDeliverEntry>> getUserHasDeliver() {
        return userHasDeliver;
    }

    public final MutableLiveData<String> getTradeOrderIdTrigger() {
        return tradeOrderIdTrigger;
    }

    public final LiveData<Resource<TradeOrderListInfo>> getTradeOrderById() {
        return tradeOrderById;
    }

    public final MutableLiveData<HistoryOrderDto> getTradeHistoryTrigger() {
        return tradeHistoryTrigger;
    }

    public final LiveData<Resource<List<TradeOrderListInfo>>> getTradeHistoryOrders() {
        return tradeHistoryOrders;
    }

    public final MutableLiveData<Integer> getTradeOrderPageTrigger() {
        return tradeOrderPageTrigger;
    }

    public final LiveData<Resource<List<TradeOrderListInfo>>> getTradeOrderPages() {
        return tradeOrderPages;
    }

    public final MutableLiveData<HistoryOrderDto> getMachineHistoryTrigger() {
        return machineHistoryTrigger;
    }

    public final LiveData<Resource<List<MachineOrderListInfo>>> getMachineHistoryOrders() {
        return machineHistoryOrders;
    }

    public final MutableLiveData<String> getMachineOrderIdTrigger() {
        return machineOrderIdTrigger;
    }

    public final LiveData<Resource<MachineOrderListInfo>> getMachineOrderById() {
        return machineOrderById;
    }

    public final MutableLiveData<Integer> getMachineOrderPageTrigger() {
        return machineOrderPageTrigger;
    }

    public final LiveData<Resource<List<MachineOrderListInfo>>> getMachineOrderPages() {
        return machineOrderPages;
    }

}
