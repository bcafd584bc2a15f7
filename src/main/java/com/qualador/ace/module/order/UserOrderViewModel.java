package com.qualador.ace.module.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.lifecycle.y;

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
 * Each request type pairs a trigger with a result LiveData built from it by y.a. The trigger's
 * apply method turns the request value into one repository call. Callers set values on a trigger
 * and observe the matching result.
 */
public final class UserOrderViewModel extends BaseViewModel {

    private final AppRepository userRepo;
    private final s<Integer> machineOrderPageTrigger = new s<>();
    /**
     * The apply bodies read userRepo only when they run, not when the field is built. Field
     * initializers run before the constructor assigns userRepo, so no apply may run before
     * construction finishes.
     */
    private final LiveData<Resource<List<MachineOrderListInfo>>> machineOrderPages =
            y.a(this.machineOrderPageTrigger, new g.a.a.c.a_2<Integer, LiveData<Resource<List<MachineOrderListInfo>>>>() {
                public LiveData<Resource<List<MachineOrderListInfo>>> apply(Integer pageIndex) {
                    return userRepo.getMachineOrders(pageIndex);
                }

            });
    private final s<String> machineOrderIdTrigger = new s<>();
    private final LiveData<Resource<MachineOrderListInfo>> machineOrderById =
            y.a(this.machineOrderIdTrigger, new g.a.a.c.a_2<String, LiveData<Resource<MachineOrderListInfo>>>() {
                public LiveData<Resource<MachineOrderListInfo>> apply(String orderCode) {
                    return userRepo.getMachineOrderDetail(orderCode);
                }
            });
    private final s<Integer> tradeOrderPageTrigger = new s<>();
    private final LiveData<Resource<List<TradeOrderListInfo>>> tradeOrderPages =
            y.a(this.tradeOrderPageTrigger, new g.a.a.c.a_2<Integer, LiveData<Resource<List<TradeOrderListInfo>>>>() {
                public LiveData<Resource<List<TradeOrderListInfo>>> apply(Integer pageIndex) {
                    return userRepo.getTradeOrders(pageIndex);
                }
            });
    private final s<String> tradeOrderIdTrigger = new s<>();
    private final LiveData<Resource<TradeOrderListInfo>> tradeOrderById =
            y.a(this.tradeOrderIdTrigger, new g.a.a.c.a_2<String, LiveData<Resource<TradeOrderListInfo>>>() {
                public LiveData<Resource<TradeOrderListInfo>> apply(String orderCode) {
                    return userRepo.getTradeOrderByCode(orderCode);
                }
            });
    /**
     * The value carries both a page index and a history year. apply dereferences it, so a null
     * value would throw.
     */
    private final s<HistoryOrderDto> machineHistoryTrigger = new s<>();
    private final LiveData<Resource<List<MachineOrderListInfo>>> machineHistoryOrders =
            y.a(this.machineHistoryTrigger, new g.a.a.c.a_2<HistoryOrderDto, LiveData<Resource<List<MachineOrderListInfo>>>>() {
                @Override
                public LiveData<Resource<List<MachineOrderListInfo>>> apply(HistoryOrderDto dto) {
                    return userRepo.getMachineOrdersByYear(dto.getPageIndex(), dto.getHistoryYear());
                }
            });

    private final s<HistoryOrderDto> tradeHistoryTrigger = new s<>();
    private final LiveData<Resource<List<TradeOrderListInfo>>> tradeHistoryOrders =
            y.a(this.tradeHistoryTrigger, new g.a.a.c.a_2<HistoryOrderDto, LiveData<Resource<List<TradeOrderListInfo>>>>() {
                @Override
                public LiveData<Resource<List<TradeOrderListInfo>>> apply(HistoryOrderDto dto) {
                    return userRepo.getTradeOrdersByYear(dto.getPageIndex(), dto.getHistoryYear());
                }
            });

    private final s<Boolean> deliverTrigger = new s<>();
    private final LiveData<Resource<UserHasDeliverEntry>> userHasDeliver =
            y.a(this.deliverTrigger, new g.a.a.c.a_2<Boolean, LiveData<Resource<UserHasDeliverEntry>>>() {
                // The Boolean value itself is ignored; any value starts the check. The token is
                // read each time apply runs, so each check uses the session's current token.
                @Override
                public LiveData<Resource<UserHasDeliverEntry>> apply(Boolean dto) {
                    String token = UserPrefs.getInstance().getToken();
                    return userRepo.hasDeliverRecord(token);
                }
            });

    public UserOrderViewModel(AppRepository userRepo) {
        // The application instance is taken from AhsApplication.Companion rather than injected, so
        // it must exist before this view model is created.
        super(AhsApplication.Companion.getInstance());
        this.userRepo = userRepo;
    }

    public final s<Boolean> getDeliverTrigger() {
        return deliverTrigger;
    }

    public final LiveData<Resource<UserHasDeliverEntry>> getUserHasDeliver() {
        return userHasDeliver;
    }

    public final s<String> getTradeOrderIdTrigger() {
        return tradeOrderIdTrigger;
    }

    public final LiveData<Resource<TradeOrderListInfo>> getTradeOrderById() {
        return tradeOrderById;
    }

    public final s<HistoryOrderDto> getTradeHistoryTrigger() {
        return tradeHistoryTrigger;
    }

    public final LiveData<Resource<List<TradeOrderListInfo>>> getTradeHistoryOrders() {
        return tradeHistoryOrders;
    }

    public final s<Integer> getTradeOrderPageTrigger() {
        return tradeOrderPageTrigger;
    }

    public final LiveData<Resource<List<TradeOrderListInfo>>> getTradeOrderPages() {
        return tradeOrderPages;
    }

    public final s<HistoryOrderDto> getMachineHistoryTrigger() {
        return machineHistoryTrigger;
    }

    public final LiveData<Resource<List<MachineOrderListInfo>>> getMachineHistoryOrders() {
        return machineHistoryOrders;
    }

    public final s<String> getMachineOrderIdTrigger() {
        return machineOrderIdTrigger;
    }

    public final LiveData<Resource<MachineOrderListInfo>> getMachineOrderById() {
        return machineOrderById;
    }

    public final s<Integer> getMachineOrderPageTrigger() {
        return machineOrderPageTrigger;
    }

    public final LiveData<Resource<List<MachineOrderListInfo>>> getMachineOrderPages() {
        return machineOrderPages;
    }

}
