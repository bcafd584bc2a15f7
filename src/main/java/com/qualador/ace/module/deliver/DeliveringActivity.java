/*
 * Runs the delivery session screen for one machine, driven by the session ID, hardware code,
 * expiry and sign passed in as intent extras. onCreate reads the extras, observes the DeliverModel
 * result streams and feeds the hardware code to the banner and donation lookups. It then sends the
 * first handler message that starts a status poll. Each handler tick posts the session ID through
 * postDeliverSession, and onUserDeliverStatus schedules the next tick one second later until a
 * terminal status or the tick limit ends the screen. Button clicks push session data into other
 * DeliverModel inputs, and findCachedView memoizes view lookups shared by all these paths.
 */
package com.qualador.ace.module.deliver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.ahslib.dialog.AlertDialog;
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.entiry.DeliverWaitingBannerInfo;
import com.qualador.ace.entiry.DonateListInfo;
import com.qualador.ace.entiry.dto.CloseUpperDoorDto;
import com.qualador.ace.module.donate.DonateActivityActivity;
import com.qualador.ace.repository.ResourceStatus;
import com.qualador.ace.util.SimpleToast;
import com.qualador.core.ui.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.android.AndroidInjection;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DeliveringActivity extends BaseActivity {
    static final KProperty[] delegatedProperties;
    public static final Navigator Companion;

    /**
     * These four strings are filled only in onCreate. Their getters throw an
     * uninitialized-property exception if read while the field is still null.
     */
    public String machineDeliverSessionId;
    public String handwareCode;
    public String expireAt;
    public String sign;
    /**
     * Counts handler ticks, starting at 0. The handler finishes the activity once this passes 180.
     */
    private int countdownSeconds;
    /**
     * Stays null until a donate lookup returns code 200. It then decides which screen status "20"
     * opens.
     */
    private DonateListInfo donateListInfo;

    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Value 2 starts with only the finish button visible. Any other value, including the default
     * 0, shows the button row instead.
     */
    private int jumpPageType;
    private HashMap<Integer, View> viewCache;
    /**
     * A ViewModelLazy built in the constructor. The model is created or fetched from the
     * activity's store on first access.
     */
    private final Lazy deliverViewModel;
    private final CountdownHandler countdownHandler;

    /**
     * The first call resolves the lazy and through it getViewModelFactory. It throws if Dagger has
     * not yet injected viewModelFactory.
     */
    private final DeliverModel getDeliverModel() {
        Lazy lazy = this.deliverViewModel;
        return (DeliverModel) lazy.getValue();
    }

    public final String getMachineDeliverSessionId() {
        String value = this.machineDeliverSessionId;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("machineDeliverSessionId");
        }
        return value;
    }

    public final String getHandwareCode() {
        String value = this.handwareCode;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handwareCode");
        }
        return value;
    }

    public final String getExpireAt() {
        String value = this.expireAt;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("expireAt");
        }
        return value;
    }

    public final String getSign() {
        String value = this.sign;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sign");
        }
        return value;
    }

    public final int getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public final void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the first getDeliverModel call below. The lazy's factory
        // producer reads the injected viewModelFactory field.
        AndroidInjection.inject(this);
        this.setContentView(2131558437);
        // A missing required extra makes the not-null check throw, so the screen should be started
        // through Navigator.start, which puts every key.
        String extra = this.getIntent().getStringExtra("machineDeliverSessionId");
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(\"machineDeliverSessionId\")");
        this.machineDeliverSessionId = extra;
        extra = this.getIntent().getStringExtra("handwareCode");
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(\"handwareCode\")");
        this.handwareCode = extra;
        this.jumpPageType = this.getIntent().getIntExtra("jumpPageType", 0);
        extra = this.getIntent().getStringExtra("expireAt");
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(\"expireAt\")");
        this.expireAt = extra;
        extra = this.getIntent().getStringExtra("sign");
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(\"sign\")");
        this.sign = extra;
        LiveData summary = this.getDeliverModel().getMachineConfigSummary();
        Intrinsics.checkExpressionValueIsNotNull(summary, "deliverModel.machineConfigSummary");
        summary.observe(this, new Observer<Resource<DeliverWaitingBannerInfo>>() {
            @Override
            public void onChanged(Resource<DeliverWaitingBannerInfo> resource) {
                DeliveringActivity.this.onMachineConfigResult(resource);
            }
        });
        summary = this.getDeliverModel().getUserDeliverStatueSummary();
        Intrinsics.checkExpressionValueIsNotNull(summary, "deliverModel.userDeliverStatueSummary");
        summary.observe(this, new Observer<Resource<DeliverOrderResultInfo>>() {
            @Override
            public void onChanged(Resource<DeliverOrderResultInfo> resource) {
                DeliveringActivity.this.onUserDeliverStatus(resource);
            }
        });
        // The agree, reject and close-door results share handleRulesResult, so any of them failing
        // shows the same toast.
        summary = this.getDeliverModel().getAgreeProhibitedRulesSummary();
        Intrinsics.checkExpressionValueIsNotNull(summary, "deliverModel.agreeProhibitedRulesSummary");
        summary.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                DeliveringActivity.this.handleRulesResult(resource);
            }
        });
        summary = this.getDeliverModel().getRejectProhibitedRulesSummary();
        Intrinsics.checkExpressionValueIsNotNull(summary, "deliverModel.rejectProhibitedRulesSummary");
        summary.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                DeliveringActivity.this.handleRulesResult(resource);
            }
        });
        summary = this.getDeliverModel().getCloseUpperDoorSummary();
        Intrinsics.checkExpressionValueIsNotNull(summary, "deliverModel.closeUpperDoorSummary");
        summary.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                DeliveringActivity.this.handleRulesResult(resource);
            }
        });
        summary = this.getDeliverModel().getDonateActivitySummary();
        Intrinsics.checkExpressionValueIsNotNull(summary, "deliverModel.donateActivitySummary");
        summary.observe(this, new Observer<Resource<DonateListInfo>>() {
            @Override
            public void onChanged(Resource<DonateListInfo> resource) {
                DeliveringActivity.this.onDonateActivityResult(resource);
            }
        });
        // The banner and donate lookups are both keyed by the hardware code. The explicit null
        // check repeats the getter's guard.
        MutableLiveData<String> input = this.getDeliverModel().getBannerInput();
        String code = this.handwareCode;
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handwareCode");
        }
        input.setValue(code);
        input = this.getDeliverModel().getDonateInput();
        code = this.handwareCode;
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handwareCode");
        }
        input.setValue(code);
        // The first message is sent with no delay and starts the poll loop. The handler increments
        // countdownSeconds and calls postDeliverSession.
        this.countdownHandler.sendEmptyMessage(1);
        // jumpPageType 2 puts the screen straight into the finish state. Other values show the
        // open-door and cancel buttons first.
        if (this.jumpPageType == 2) {
            LinearLayout buttonLayout = (LinearLayout) this.findCachedView(R.id.ll_BtnSelect);
            Intrinsics.checkExpressionValueIsNotNull(buttonLayout, "ll_BtnSelect");
            buttonLayout.setVisibility(View.GONE);
            TextView finishView = (TextView) this.findCachedView(R.id.tv_DeliverFinish);
            Intrinsics.checkExpressionValueIsNotNull(finishView, "tv_DeliverFinish");
            finishView.setVisibility(View.VISIBLE);
        } else {
            LinearLayout buttonLayout = (LinearLayout) this.findCachedView(R.id.ll_BtnSelect);
            Intrinsics.checkExpressionValueIsNotNull(buttonLayout, "ll_BtnSelect");
            buttonLayout.setVisibility(View.VISIBLE);
            TextView finishView = (TextView) this.findCachedView(R.id.tv_DeliverFinish);
            Intrinsics.checkExpressionValueIsNotNull(finishView, "tv_DeliverFinish");
            finishView.setVisibility(View.GONE);
        }

        // Opening the door posts the session ID to shipmentInput and switches to the finish
        // button. The toast is shown right away, without waiting for that request's result.
        TextView textView = (TextView) this.findCachedView(R.id.tv_OpenDoor);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                getDeliverModel().getShipmentInput().setValue(getMachineDeliverSessionId());
                LinearLayout buttonLayout = (LinearLayout) findCachedView(R.id.ll_BtnSelect);
                Intrinsics.checkExpressionValueIsNotNull(buttonLayout, "ll_BtnSelect");
                buttonLayout.setVisibility(View.GONE);
                TextView finishView = (TextView) findCachedView(R.id.tv_DeliverFinish);
                Intrinsics.checkExpressionValueIsNotNull(finishView, "tv_DeliverFinish");
                finishView.setVisibility(View.VISIBLE);
                SimpleToast.instance.showCenterToast("开门成功");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Cancelling posts the session ID to tradeInput and closes the screen at once.
        textView = (TextView) this.findCachedView(R.id.tv_BackLogin);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                getDeliverModel().getTradeInput().setValue(getMachineDeliverSessionId());
                SimpleToast.instance.showToastAt("已取消投递", Gravity.CENTER);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The DTO is built at click time from the hardware code, expiry and sign. Only the confirm
        // button sends it, while the cancel button just records the click.
        textView = (TextView) this.findCachedView(R.id.tv_DeliverFinish);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                final CloseUpperDoorDto closeUpperDoorDto = new CloseUpperDoorDto(getHandwareCode(), getExpireAt(), getSign());
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveringActivity.this);
                builder.setNegativeButton("取消", new CancelClickListener());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        getDeliverModel().getCloseDoorInput().setValue(closeUpperDoorDto);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                });
                builder.setMessage("确定是否结束投递");
                AlertDialog dialog = builder.create();
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((AhsCommonNavigationBar) this.findCachedView(R.id.acn_title)).getTitle().setText("");
        ((AhsCommonNavigationBar) this.findCachedView(R.id.acn_title)).getLeftIcon().setImageResource(2131623989);
        ((AhsCommonNavigationBar) this.findCachedView(R.id.acn_title)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.setStatusBarColor(2131099837);
    }

    /**
     * Called on every handler tick. It pushes the session ID into orderCodeInput.
     */
    public final void postDeliverSession() {
        MutableLiveData<String> input = this.getDeliverModel().getOrderCodeInput();
        String sessionId = this.machineDeliverSessionId;
        if (sessionId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("machineDeliverSessionId");
        }
        input.setValue(sessionId);
    }

    /**
     * Only code 200 with a non-empty banner list changes the UI, and only the first banner's URL
     * is loaded into iv_Violation. Other codes and empty data are ignored.
     */
    public final void onMachineConfigResult(Resource<DeliverWaitingBannerInfo> resource) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        Log.d("getMachineConfig", resource.toString());
        if (resource.getCode() == 200) {
            DeliverWaitingBannerInfo deliverWaitingBannerInfo = resource.getData();
            if (deliverWaitingBannerInfo != null) {
                if (deliverWaitingBannerInfo.getAppOrderWaitingBanner() != null && !deliverWaitingBannerInfo.getAppOrderWaitingBanner().isEmpty()) {
                    String url = ((DeliverWaitingBannerInfo.AppOrderWaitingBanner) deliverWaitingBannerInfo.getAppOrderWaitingBanner().get(0)).getUrl();
                    ImageView bannerView = (ImageView) this.findCachedView(R.id.iv_Violation);
                    Glide.with(this).load(url).into(bannerView);
                }
            }
        }
    }

    /**
     * "0" and "10" schedule the next poll one second later. "20" opens a result screen and
     * finishes. "30" and "40" just finish. A non-200 code or a missing status also schedules the
     * next poll. An unknown status sends no further message, so polling stops.
     */
    public final void onUserDeliverStatus(Resource<DeliverOrderResultInfo> resource) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        // A loading emission schedules nothing, so only a final result can queue the next tick.
        if (resource.getStatus() == ResourceStatus.LOADING) {
            return;
        }
        if (resource.getCode() == 200) {
            DeliverOrderResultInfo deliverOrderResultInfo = resource.getData();
            Log.d("getMachineConfig===", String.valueOf(deliverOrderResultInfo != null ? deliverOrderResultInfo.getNewVersionStatus() : null));
            String status;
            if (deliverOrderResultInfo != null) {
                status = deliverOrderResultInfo.getNewVersionStatus();
            } else {
                status = null;
            }
            if (status != null) {
                // Status "10" also swaps to the finish button, as the open-door click does. It
                // then falls through to the delayed poll.
                switch (status) {
                    case "0":
                        break;
                    case "10":
                        LinearLayout buttonLayout = (LinearLayout) this.findCachedView(R.id.ll_BtnSelect);
                        Intrinsics.checkExpressionValueIsNotNull(buttonLayout, "ll_BtnSelect");
                        buttonLayout.setVisibility(View.GONE);
                        TextView finishView = (TextView) this.findCachedView(R.id.tv_DeliverFinish);
                        Intrinsics.checkExpressionValueIsNotNull(finishView, "tv_DeliverFinish");
                        finishView.setVisibility(View.VISIBLE);
                        break;
                    // Status "20" opens the donation screen if donation info was loaded, otherwise
                    // the result screen. Both receive this delivery result, and the method returns
                    // without rescheduling.
                    case "20":
                        if (this.donateListInfo == null) {
                            DeliverResultActivity.Companion.launch(this, deliverOrderResultInfo);
                        } else {
                            DonateActivityActivity.Navigator navigator = DonateActivityActivity.Navigator;
                            navigator.start(this, deliverOrderResultInfo, this.donateListInfo);
                        }
                        this.finish();
                        return;
                    case "30":
                    case "40":
                        this.finish();
                        return;
                    default:
                        return;
                }
            }
        }

        // Statuses "0" and "10", a failed request or an empty body: poll again in a second.
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    /**
     * Loading emissions and code 200 are silent. Any other final code shows the failure toast.
     */
    public final void handleRulesResult(Resource<String> resource) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        if (resource.getStatus() != ResourceStatus.LOADING && resource.getCode() != 200) {
            SimpleToast.instance.showCenterToast("操作失败");
        }
    }

    /**
     * Code 200 with null data throws a NullPointerException. Other codes keep any earlier
     * donateListInfo.
     */
    public final void onDonateActivityResult(Resource<DonateListInfo> resource) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        if (resource.getCode() == 200) {
            DonateListInfo data = resource.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }

            this.donateListInfo = data;
        }
    }

    /**
     * Caches lookups by view ID. A null lookup is stored, but get returns null again, so a missing
     * view is searched for on every call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public DeliveringActivity() {
        // The factory producer reads the injected field only when the lazy first resolves, not
        // here, where injection has not happened yet.
        Function0<ViewModelProvider.Factory> factoryProducer = new ViewModelFactoryProvider();
        this.deliverViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeliverModel.class), new ViewModelStoreOwnerProvider(this), factoryProducer);
        // Handler() binds to the looper of the thread building the activity. handleMessage ignores
        // msg.what, so any message counts as a tick.
        this.countdownHandler = new CountdownHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                super.handleMessage(msg);
                // The limit check comes before the increment, so values 0 through 180 each lead to
                // one more postDeliverSession call.
                if (DeliveringActivity.this.getCountdownSeconds() <= 180) {
                    DeliveringActivity.this.setCountdownSeconds(DeliveringActivity.this.getCountdownSeconds() + 1);
                    DeliveringActivity.this.postDeliverSession();
                } else {
                    DeliveringActivity.this.finish();
                }
            }
        };
    }

    static {
        // Registers a Kotlin property reference for the deliverModel delegate and creates the
        // Navigator singleton exposed as Companion.
        PropertyReference1Impl deliverModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeliveringActivity.class), "deliverModel", "getDeliverModel()Lcom/qualador/ace/module/deliver/DeliverModel;");
        Reflection.property1(deliverModelProperty);
        delegatedProperties = new KProperty[]{deliverModelProperty};
        Companion = new DeliveringActivity.Navigator(null);
    }

    public static final class Navigator {
        /**
         * Puts every extra under the exact keys onCreate reads. The four string arguments are
         * checked for null here, and jumpPageType may be any int.
         */
        public final void start(Context context, String machineDeliverSessionId, String handwareCode, int jumpPageType, String expireAt, String sign) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(machineDeliverSessionId, "machineDeliverSessionId");
            Intrinsics.checkParameterIsNotNull(handwareCode, "handwareCode");
            Intrinsics.checkParameterIsNotNull(expireAt, "expireAt");
            Intrinsics.checkParameterIsNotNull(sign, "sign");
            Intent intent = new Intent(context, DeliveringActivity.class);
            intent.putExtra("machineDeliverSessionId", machineDeliverSessionId);
            intent.putExtra("handwareCode", handwareCode);
            intent.putExtra("jumpPageType", jumpPageType);
            intent.putExtra("expireAt", expireAt);
            intent.putExtra("sign", sign);
            context.startActivity(intent);
        }

        private Navigator() {
        }

        /**
         * The public constructor taking a marker only forwards to the private one. It lets the
         * static block create the Companion instance.
         */
        public Navigator(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static class CountdownHandler extends Handler {
        /**
         * Adds only a non-null check on the activity over a plain Handler. The polling logic lives
         * in the anonymous subclass built in the constructor.
         */
        public CountdownHandler(DeliveringActivity activity) {
            super();
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // The weak reference is created but not kept.
            new WeakReference<>(activity);
        }
    }

    /**
     * Supplies the injected factory to the lazily created view model.
     */
    private final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        /**
         * Arity 0 matches Function0, because invoke takes no arguments.
         */
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return DeliveringActivity.this.getViewModelFactory();
        }
    }
}
