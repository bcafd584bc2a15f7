/*
 * Shows the details of one order. onCreate sets up the title bar, observes the view model's order
 * LiveData and sets its trigger to the "orderCode" intent extra, and every emitted Resource goes
 * to handleDetailInfo. handleDetailInfo fills the amounts, cover image, donation, tips,
 * promotions, advance payment and violation sections, inflating one card per violation record and
 * one banner item per handle detail. Pull-to-refresh sets the trigger to the same code again, and
 * the screen is bound again from whatever the LiveData emits. All activity view lookups go through
 * findCachedViewById, and the view model is created on first use from the factory that injection
 * fills in onCreate.
 */
package com.qualador.ace.module.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.MachineOrderListInfo;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.module.order.adapter.BannerImageAdapter;
import com.qualador.ace.module.order.view.FigureIndicatorView;
import com.qualador.ace.repository.ResourceStatus;
import com.qualador.ace.util.FormatUtil;
import com.qualador.ace.util.SimpleToast;
import com.qualador.ace.widget.ImagePagerDialog;
import com.qualador.ace.widget.ImagePreviewDialog2;
import com.qualador.ace.widget.LoverTextView;
import com.qualador.ace.widget.adapter.ServiceDialog;
import com.qualador.core.ui.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.base.IIndicator;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

/**
 * Reads two intent extras: "orderCode", which selects the order to load, and "isScroll", which
 * defaults to false and asks for an automatic scroll to the violation section.
 */
public final class MachineOrderDetailActivity extends BaseActivity {
    /**
     * Must be non-null before userOrderModel is first read, because the lazy gets its factory from
     * getViewModelFactory, which throws while this field is null. onCreate calls
     * AndroidInjection.inject before that first read.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds one entry, at index 0, for userOrderModel; getUserOrderModel reads it.
     */
    static final KProperty[] kProperties;

    // Metadata of the lazily created userOrderModel property
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userOrderModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MachineOrderDetailActivity.class), "userOrderModel", "getUserOrderModel()Lcom/qualador/ace/module/order/UserOrderViewModel;");
        Reflection.property1(userOrderModelProperty);
        properties[0] = userOrderModelProperty;
        kProperties = properties;
    }

    /**
     * Maps a boxed view id to the View found for it. It is created on the first lookup and kept
     * for the activity's lifetime.
     */
    private HashMap viewCache;
    /**
     * Creates UserOrderViewModel on the first getValue, using this activity's store and the
     * factory, and returns that same instance on later calls. The factory supplier runs only at
     * creation, so the factory must be set by then.
     */
    private final Lazy userOrderModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserOrderViewModel.class), new ViewModelStoreSupplier(this), new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return MachineOrderDetailActivity.this.getViewModelFactory();
        }
    });

    // Static access to the private members
    public static final UserOrderViewModel userOrderModelOf(MachineOrderDetailActivity activity) {
        return activity.getUserOrderModel();
    }

    /**
     * Lets ImagePreviewClickListener reach the private showImagePreview.
     */
    public static final void launchImagePreview(MachineOrderDetailActivity activity, String url) {
        activity.showImagePreview(url);
    }

    /**
     * Forwards to showImagePager with the same list and start position.
     */
    public static final void launchImagePager(MachineOrderDetailActivity activity, List list, int position) {
        activity.showImagePager(list, position);
    }

    /**
     * Builds the page-number indicator for a handle-detail banner. The radius of 9 dp and text
     * size of 12 dp are converted to pixels by BannerUtils.dp2px, and the background comes from
     * the parsed ARGB string.
     */
    private final IIndicator createIndicator(Context context) {
        FigureIndicatorView figureIndicatorView = new FigureIndicatorView(context);
        figureIndicatorView.setSlideMode(4);
        figureIndicatorView.setRadius(BannerUtils.dp2px(9.0f));
        figureIndicatorView.setTextSize(BannerUtils.dp2px(12.0f));
        figureIndicatorView.setBackgroundColor(Color.parseColor("#B3666671"));
        return figureIndicatorView;
    }

    /**
     * Fills one inflated handle-detail item with a banner of its tag circle images and the remark
     * text. A null detail returns at once and leaves the item unbound, but the caller still adds
     * it to the card.
     */
    private final void bindHandleDetail(View view, MachineOrderListInfo.HandleDetail handleDetail) {
        if (handleDetail == null) {
            return;
        }
        final List<String> tagCircleImageList = handleDetail.getTagCircleImageList();
        // The banner loops and auto-plays with a scroll duration of 300, and it is tied to this
        // activity's lifecycle. A page tap opens the image pager at the tapped page.
        BannerViewPager bannerViewPager = ((BannerViewPager) view.findViewById(R.id.banner_view)).setIndicatorSliderGap(BannerUtils.dp2px(6.0f)).setLifecycleRegistry(getLifecycle()).setPageMargin(getResources().getDimensionPixelOffset(2131165342)).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public final void onPageClick(View view2, int i2) {
                List list = tagCircleImageList;
                // A null image list gives a bound of 0, so no tap opens the pager; with a list,
                // only positions inside it open the pager.
                if (i2 < (list != null ? list.size() : 0)) {
                    MachineOrderDetailActivity.this.showImagePager(tagCircleImageList, i2);
                }
            }
        }).setAdapter(new BannerImageAdapter()).setAutoPlay(true).setCanLoop(true).setScrollDuration(300).setIndicatorSlideMode(0).setIndicatorStyle(0).setIndicatorGravity(4);
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "viewItem.context");
        // create binds the image list only after every option, including the indicator, has been
        // set. The indicator is built with this item's context.
        bannerViewPager.setIndicatorView(createIndicator(context)).create(tagCircleImageList);
        View findViewById = view.findViewById(R.id.tv_GarbageItem);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "viewItem.findViewById<Te…iew>(R.id.tv_GarbageItem)");
        ((TextView) findViewById).setText(handleDetail.getTagCircleRemark());
    }

    /**
     * Wraps each URL in an AttachmentDTOList whose other three fields are empty, because
     * ImagePagerDialog takes that type, and opens the dialog at position i2. A null or empty list
     * shows the empty-data toast instead.
     */
    private final void showImagePager(final List<String> list, int i2) {
        if (list == null || list.isEmpty()) {
            SimpleToast.instance.showDefaultToast("图片地址异常,空数据");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String str : list) {
            arrayList.add(new TradeOrderListInfo.AttachmentDTOList(str, "", "", ""));
        }
        new ImagePagerDialog(this, arrayList, i2).show();
    }

    /**
     * A null or zero-length URL shows the same empty-data toast, and no dialog is opened.
     */
    private final void showImagePreview(final String str) {
        if (str == null || str.length() == 0) {
            SimpleToast.instance.showDefaultToast("图片地址异常,空数据");
        } else {
            new ImagePreviewDialog2(this, str).show();
        }
    }

    /**
     * The first call creates the view model through the lazy, and later calls return that same
     * instance.
     */
    private final UserOrderViewModel getUserOrderModel() {
        Lazy lazy = this.userOrderModelLazy;
        KProperty property = kProperties[0];
        return (UserOrderViewModel) lazy.getValue();
    }

    /**
     * Returns the cached view for the id when the entry is non-null. Otherwise it calls
     * findViewById and stores the result, even a null one. A null entry is searched again on the
     * next call, so an id that is not in the content view is looked up every time.
     */
    public View findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    /**
     * Scrolls the container to the current scroll offset plus the section's on-screen y, minus 100
     * converted by DensityUtils.dp2px. Example: no scroll and y = 1500 px at 3x density gives
     * scrollTo(0, 1200).
     */
    public final void scrollToViolation() {
        int[] iArr = new int[2];
        ((LinearLayout) findCachedViewById(R.id.ll_ViolationView)).getLocationOnScreen(iArr);
        NestedScrollView scrollView = (NestedScrollView) findCachedViewById(R.id.nsl_Contain);
        // Adding getScrollY makes the target offset absolute within the content rather than
        // relative to what is currently shown.
        scrollView.scrollTo(0, scrollView.getScrollY() + iArr[1] - DensityUtils.dp2px(this, 100.0f));
    }

    /**
     * Returns the factory once it is set. While it is null,
     * throwUninitializedPropertyAccessException throws UninitializedPropertyAccessException, so
     * the following throw null is never reached.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    /**
     * Binds a detail response with code 200. A failed or refused answer stops the refresh spinner
     * and shows its message, leaving the other views as they were. On 200 these must hold or an
     * exception is thrown: data is non-null, orderDetails has an element 0, orderImages is
     * non-null, and every points string parses as a number.
     */
    public final void handleDetailInfo(Resource<MachineOrderListInfo> resource) {
        // Throws at once on a null resource, before the code or status is read.
        Intrinsics.checkParameterIsNotNull(resource, "detailInfo");
        // Only code 200 binds data. Any other code with LOADING status does nothing, so the
        // refresh spinner keeps running until a final answer arrives.
        if (resource.getCode() == 200) {
            // isScroll is used only when violation records exist, where it posts the automatic
            // scroll.
            boolean booleanExtra = getIntent().getBooleanExtra("isScroll", false);
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.srl_swipe);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "srl_swipe");
            // The spinner is stopped before any parsing, so a parse exception further down still
            // leaves it stopped.
            swipeRefreshLayout.setRefreshing(false);
            final MachineOrderListInfo data = resource.getData();
            TextView textView = (LoverTextView) findCachedViewById(R.id.tv_OrderMoney);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_OrderMoney");
            StringCompanionObject orderMoneyCompanion = StringCompanionObject.INSTANCE;
            // Point values are hundredths of the shown amount: an actualPoints of "1234" becomes
            // 12.34 through the %.2f format. parseDouble throws on null or non-numeric text.
            double actualPoints = Double.parseDouble(data.getActualPoints());
            double hundred = 100;
            Double.isNaN(hundred);
            Double.isNaN(hundred);
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(actualPoints / hundred)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
            TextView textView2 = (LoverTextView) findCachedViewById(R.id.tv_Money);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_Money");
            StringCompanionObject moneyCompanion = StringCompanionObject.INSTANCE;
            // Only the first order detail is shown: a totalPoint of "550" displays as 5.50. An
            // empty orderDetails list throws here.
            double totalPoint = Double.parseDouble(data.getOrderDetails().get(0).getTotalPoint());
            Double.isNaN(hundred);
            Double.isNaN(hundred);
            String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(totalPoint / hundred)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
            textView2.setText(format2);
            // The last image in orderImages is the cover. When the list is empty, or its last URL
            // is null or empty, the placeholder resource is shown and no click listener is set in
            // this pass.
            if (!data.getOrderImages().isEmpty() && !TextUtils.isEmpty(data.getOrderImages().get(data.getOrderImages().size() - 1))) {
                // Glide loads the URL into the cover with corners rounded by 10 pixels.
                Glide.with(this).load(data.getOrderImages().get(data.getOrderImages().size() - 1)).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) findCachedViewById(R.id.iv_GarbageCover));
                ((ImageView) findCachedViewById(R.id.iv_GarbageCover)).setOnClickListener(new ImagePreviewClickListener(this, data, booleanExtra));
            } else {
                ((ImageView) findCachedViewById(R.id.iv_GarbageCover)).setImageResource(2131231008);
            }
            // The donation row is shown only when the activity number is non-empty. Its text puts
            // the activity name inside the quoted phrase, and tapping the row opens the donation
            // detail.
            if (!TextUtils.isEmpty(data.getDecibelPlanActivityNo())) {
                LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_Donate);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_Donate");
                linearLayout.setVisibility(View.VISIBLE);
                TextView textView3 = (TextView) findCachedViewById(R.id.tv_Donate);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_Donate");
                textView3.setText("已用于“" + data.getDecibelPlanActivityName() + "”筹建");
                ((LinearLayout) findCachedViewById(R.id.ll_Donate)).setOnClickListener(new DonateClickListener(this, data, booleanExtra));
            } else {
                LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_Donate);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "ll_Donate");
                linearLayout2.setVisibility(View.GONE);
            }
            // The tips panel and its icon are shown or hidden together, depending on whether
            // violateDeliverTips is empty.
            if (!TextUtils.isEmpty(data.getViolateDeliverTips())) {
                LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.ll_Tips);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "ll_Tips");
                linearLayout3.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) findCachedViewById(R.id.iv_Guji);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_Guji");
                imageView.setVisibility(View.VISIBLE);
                TextView textView4 = (TextView) findCachedViewById(R.id.tv_Tips);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_Tips");
                textView4.setText(data.getViolateDeliverTips());
            } else {
                LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(R.id.ll_Tips);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout4, "ll_Tips");
                linearLayout4.setVisibility(View.GONE);
                ImageView imageView2 = (ImageView) findCachedViewById(R.id.iv_Guji);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "iv_Guji");
                imageView2.setVisibility(View.GONE);
            }
            TextView textView5 = (TextView) findCachedViewById(R.id.tv_GarbageType);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_GarbageType");
            textView5.setText(data.getResourceName());
            TextView textView6 = (TextView) findCachedViewById(R.id.tv_WeightAndMoney);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "tv_WeightAndMoney");
            // Builds the weight-times-unit-price line, in kilograms and in yuan per kilogram. The
            // weight comes from FormatUtil.formatPrice, and the unit price is in hundredths, so a
            // unitPoint of "80" shows as 0.80.
            String formatPrice = FormatUtil.formatPrice(data.getOrderDetails().get(0).getCount());
            StringCompanionObject unitPriceCompanion = StringCompanionObject.INSTANCE;
            double unitPoint = Double.parseDouble(data.getOrderDetails().get(0).getUnitPoint());
            Double.isNaN(hundred);
            Double.isNaN(hundred);
            String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(unitPoint / hundred)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format3, "java.lang.String.format(format, *args)");
            textView6.setText(formatPrice + "千克 x " + format3 + "元/千克");
            // The deduction amount is set only when the consumed points are above zero. At zero or
            // below, tv_SubMoney is not touched in this pass, and non-numeric text throws.
            double parseDouble = Double.parseDouble(data.getViolateDeliverConsumePoints());
            double d3 = (double) 0;
            if (parseDouble > d3) {
                TextView textView7 = (LoverTextView) findCachedViewById(R.id.tv_SubMoney);
                Intrinsics.checkExpressionValueIsNotNull(textView7, "tv_SubMoney");
                StringCompanionObject subMoneyCompanion = StringCompanionObject.INSTANCE;
                double parseDouble2 = Double.parseDouble(data.getViolateDeliverConsumePoints());
                Double.isNaN(hundred);
                Double.isNaN(hundred);
                String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble2 / hundred)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format4, "java.lang.String.format(format, *args)");
                textView7.setText(format4);
            }
            // The violation row is shown or hidden by the isViolateDeliver flag alone, whether or
            // not any violation records are present.
            if (data.isViolateDeliver()) {
                LinearLayout linearLayout5 = (LinearLayout) findCachedViewById(R.id.ll_Violation);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout5, "ll_Violation");
                linearLayout5.setVisibility(View.VISIBLE);
            } else {
                LinearLayout linearLayout6 = (LinearLayout) findCachedViewById(R.id.ll_Violation);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout6, "ll_Violation");
                linearLayout6.setVisibility(View.GONE);
            }
            // With a null or empty promotion list, both the first-order and red-packet rows are
            // hidden. Otherwise each promotion is checked against both types, and a row whose type
            // never appears is not changed here.
            if (data.getPromotions() == null || data.getPromotions().isEmpty()) {
                LinearLayout linearLayout7 = (LinearLayout) findCachedViewById(R.id.ll_FirstOrder);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout7, "ll_FirstOrder");
                linearLayout7.setVisibility(View.GONE);
                LinearLayout linearLayout8 = (LinearLayout) findCachedViewById(R.id.ll_RedPacket);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout8, "ll_RedPacket");
                linearLayout8.setVisibility(View.GONE);
            } else {
                int size = data.getPromotions().size();
                for (int i2 = 0; i2 < size; i2++) {
                    // areEqual treats a null type as no match. Type "1" shows the first-order row
                    // with the promotion's addedPoints in hundredths, and a later type "1"
                    // overwrites that amount.
                    if (Intrinsics.areEqual((Object) data.getPromotions().get(i2).getType(), (Object) "1")) {
                        LinearLayout linearLayout9 = (LinearLayout) findCachedViewById(R.id.ll_FirstOrder);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout9, "ll_FirstOrder");
                        linearLayout9.setVisibility(View.VISIBLE);
                        TextView textView8 = (LoverTextView) findCachedViewById(R.id.tv_FirstMoney);
                        Intrinsics.checkExpressionValueIsNotNull(textView8, "tv_FirstMoney");
                        StringCompanionObject firstMoneyCompanion = StringCompanionObject.INSTANCE;
                        double parseDouble3 = Double.parseDouble(data.getPromotions().get(i2).getAddedPoints());
                        Double.isNaN(hundred);
                        Double.isNaN(hundred);
                        String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble3 / hundred)}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(format5, "java.lang.String.format(format, *args)");
                        textView8.setText(format5);
                    }
                    // Type "4" shows the red-packet row in the same way. A single promotion can
                    // match only one of the two types, since its type is one value.
                    if (Intrinsics.areEqual((Object) data.getPromotions().get(i2).getType(), (Object) "4")) {
                        LinearLayout linearLayout10 = (LinearLayout) findCachedViewById(R.id.ll_RedPacket);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout10, "ll_RedPacket");
                        linearLayout10.setVisibility(View.VISIBLE);
                        TextView textView9 = (LoverTextView) findCachedViewById(R.id.tv_RedPacketMoney);
                        Intrinsics.checkExpressionValueIsNotNull(textView9, "tv_RedPacketMoney");
                        StringCompanionObject redPacketCompanion = StringCompanionObject.INSTANCE;
                        double parseDouble4 = Double.parseDouble(data.getPromotions().get(i2).getAddedPoints());
                        Double.isNaN(hundred);
                        Double.isNaN(hundred);
                        String format6 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble4 / hundred)}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(format6, "java.lang.String.format(format, *args)");
                        textView9.setText(format6);
                    }
                }
            }
            // The advance-payment row is shown only for a non-null cost object with positive
            // backPoints. The float division turns a backPoints of 250 into 2.50, and zero or a
            // negative value hides the row.
            if (data.getOfflinePromotionCostVO() == null || data.getOfflinePromotionCostVO().getBackPoints() <= 0) {
                LinearLayout linearLayout11 = (LinearLayout) findCachedViewById(R.id.ll_advancePayment);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout11, "ll_advancePayment");
                linearLayout11.setVisibility(View.GONE);
            } else {
                LinearLayout linearLayout12 = (LinearLayout) findCachedViewById(R.id.ll_advancePayment);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout12, "ll_advancePayment");
                linearLayout12.setVisibility(View.VISIBLE);
                TextView textView10 = (LoverTextView) findCachedViewById(R.id.tv_advancePaymentMoney);
                Intrinsics.checkExpressionValueIsNotNull(textView10, "tv_advancePaymentMoney");
                StringCompanionObject advancePaymentCompanion = StringCompanionObject.INSTANCE;
                String format7 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) data.getOfflinePromotionCostVO().getBackPoints()) / ((float) 100))}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format7, "java.lang.String.format(format, *args)");
                textView10.setText(format7);
            }
            TextView textView11 = (TextView) findCachedViewById(R.id.tv_OrderCreateTime);
            Intrinsics.checkExpressionValueIsNotNull(textView11, "tv_OrderCreateTime");
            textView11.setText(data.getFinishOrderTime());
            TextView textView12 = (LoverTextView) findCachedViewById(R.id.tv_ResultMoney);
            Intrinsics.checkExpressionValueIsNotNull(textView12, "tv_ResultMoney");
            StringCompanionObject resultMoneyCompanion = StringCompanionObject.INSTANCE;
            // Shows actualPoints again with the same conversion as tv_OrderMoney, so both views
            // always show the same amount.
            double parseDouble5 = Double.parseDouble(data.getActualPoints());
            Double.isNaN(hundred);
            Double.isNaN(hundred);
            String format8 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble5 / hundred)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format8, "java.lang.String.format(format, *args)");
            textView12.setText(format8);
            TextView textView13 = (TextView) findCachedViewById(R.id.tv_OrderCode);
            Intrinsics.checkExpressionValueIsNotNull(textView13, "tv_OrderCode");
            textView13.setText(data.getOrderCode());
            TextView textView14 = (TextView) findCachedViewById(R.id.tv_OrderTime);
            Intrinsics.checkExpressionValueIsNotNull(textView14, "tv_OrderTime");
            textView14.setText(data.getFinishOrderTime());
            ((LinearLayout) findCachedViewById(R.id.ll_ViolationInfo)).removeAllViews();
            // With a null or empty record list, no cards are added, and ll_ViolationView's
            // visibility and the ll_WGTD listener are not changed here.
            if (data.getViolateDelivers() != null && !data.getViolateDelivers().isEmpty()) {
                LinearLayout linearLayout13 = (LinearLayout) findCachedViewById(R.id.ll_ViolationView);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout13, "ll_ViolationView");
                linearLayout13.setVisibility(View.VISIBLE);
                int size2 = data.getViolateDelivers().size();
                for (int i3 = 0; i3 < size2; i3++) {
                    // Each record gets its own card, titled with its 1-based position; for
                    // example, the third record shows "处理结果3". The card is inflated without a
                    // parent, and its layout params are set explicitly below.
                    View inflate = LayoutInflater.from(this).inflate(2131558631, (ViewGroup) null);
                    View findViewById = inflate.findViewById(R.id.tv_Title);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById<TextView>(R.id.tv_Title)");
                    ((TextView) findViewById).setText("处理结果" + (i3 + 1));
                    View findViewById2 = inflate.findViewById(R.id.tv_DealTime);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById<TextView>(R.id.tv_DealTime)");
                    ((TextView) findViewById2).setText(data.getViolateDelivers().get(i3).getHandleTime());
                    View findViewById3 = inflate.findViewById(R.id.tv_DealType);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById<TextView>(R.id.tv_DealType)");
                    ((TextView) findViewById3).setText(data.getViolateDelivers().get(i3).getHandleResult());
                    View findViewById4 = inflate.findViewById(R.id.tv_DealReason);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById<TextView>(R.id.tv_DealReason)");
                    ((TextView) findViewById4).setText(data.getViolateDelivers().get(i3).getHandleReason());
                    View findViewById5 = inflate.findViewById(R.id.tv_Remark);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById<TextView>(R.id.tv_Remark)");
                    ((TextView) findViewById5).setText(data.getViolateDelivers().get(i3).getRemark());
                    LinearLayout linearLayout14 = (LinearLayout) inflate.findViewById(R.id.ll_Detail);
                    // The card fills the width, wraps its height, and sits 8 dp below the item
                    // before it.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = DensityUtils.dp2px(this, 8.0f);
                    Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
                    inflate.setLayoutParams(layoutParams);
                    ((LinearLayout) findCachedViewById(R.id.ll_ViolationInfo)).addView(inflate);
                    // Each handle detail becomes an item, with its own banner, inside this card's
                    // ll_Detail. A null or empty list leaves ll_Detail empty.
                    List<MachineOrderListInfo.HandleDetail> handleDetails = data.getViolateDelivers().get(i3).getHandleDetails();
                    if (!(handleDetails == null || handleDetails.isEmpty())) {
                        int size3 = handleDetails.size();
                        for (int i4 = 0; i4 < size3; i4++) {
                            // The item is inflated without a parent, so the layout params of its
                            // XML root are dropped, and addView gives it the container's default
                            // params.
                            View inflate2 = LayoutInflater.from(this).inflate(2131558632, (ViewGroup) null);
                            Intrinsics.checkExpressionValueIsNotNull(inflate2, "viewItem");
                            bindHandleDetail(inflate2, handleDetails.get(i4));
                            linearLayout14.addView(inflate2);
                        }
                    }
                }
                TextView textView15 = (TextView) findCachedViewById(R.id.tv_DeliverStation);
                Intrinsics.checkExpressionValueIsNotNull(textView15, "tv_DeliverStation");
                // The station comes from the order, and the task number only from the first
                // record, which exists because the list was checked as non-empty.
                textView15.setText(data.getPointName());
                TextView textView16 = (TextView) findCachedViewById(R.id.tv_TaskCode);
                Intrinsics.checkExpressionValueIsNotNull(textView16, "tv_TaskCode");
                textView16.setText(data.getViolateDelivers().get(0).getRecheckTaskNo());
                // The scroll is posted to the scroll view's queue, so it runs after this bind
                // returns and the new cards can be laid out. Measuring right away could read
                // positions from before they were added.
                if (booleanExtra) {
                    ((NestedScrollView) findCachedViewById(R.id.nsl_Contain)).post(new Runnable() {
                        @Override
                        public final void run() {
                            MachineOrderDetailActivity.this.scrollToViolation();
                        }
                    });
                }
                ((LinearLayout) findCachedViewById(R.id.ll_WGTD)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        MachineOrderDetailActivity.this.scrollToViolation();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (resource.getStatus() != ResourceStatus.LOADING) {
            ((SwipeRefreshLayout) findCachedViewById(R.id.srl_swipe)).setRefreshing(false);
            SimpleToast.instance.showDefaultToast(resource.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before any findCachedViewById call, or the lookups return
        // null.
        setContentView(2131558445);
        applyStatusBarStyle(true);
        // Injection must come before the first getUserOrderModel call below, because the lazy
        // needs viewModelFactory and throws while it is null.
        AndroidInjection.inject(this);
        ((AhsCommonNavigationBar) findCachedViewById(R.id.acn_title)).getLeftIcon().setImageResource(2131623989);
        ((AhsCommonNavigationBar) findCachedViewById(R.id.acn_title)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                MachineOrderDetailActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((AhsCommonNavigationBar) findCachedViewById(R.id.acn_title)).getTitle().setText("订单详情");
        ((AhsCommonNavigationBar) findCachedViewById(R.id.acn_title)).getTitleView().setBackgroundResource(2131099713);
        setStatusBarColor(2131099713);
        setStatusBarColor(2131099836);
        // The order code is held in a Ref so the refresh listener sets the same value as the first
        // load. A missing extra gives null, which is passed to the trigger as is.
        final Ref.ObjectRef orderCodeRef = new Ref.ObjectRef();
        orderCodeRef.element = getIntent().getStringExtra("orderCode");
        LiveData machineOrderById = getUserOrderModel().getMachineOrderById();
        Intrinsics.checkExpressionValueIsNotNull(machineOrderById, "userOrderModel.userOrderDetailSummary");
        // Observing with the activity as owner delivers changes only while it is started, and the
        // observer is removed on destroy.
        machineOrderById.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Resource resource = (Resource) o;
                MachineOrderDetailActivity.this.handleDetailInfo(resource);
            }
        });
        // The trigger is set after the observer is attached, so the observer is already registered
        // for whatever this value causes the LiveData to emit.
        getUserOrderModel().getMachineOrderIdTrigger().setValue((String) orderCodeRef.element);
        ((SwipeRefreshLayout) findCachedViewById(R.id.srl_swipe)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A refresh sets the same order code again, and the spinner stops in
                // handleDetailInfo on a 200 or a non-loading failure.
                MachineOrderDetailActivity.userOrderModelOf(MachineOrderDetailActivity.this).getMachineOrderIdTrigger().setValue((String) orderCodeRef.element);
            }
        });
        ((TextView) findCachedViewById(R.id.tv_LXKF)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Opens a ServiceDialog over this activity.
                new ServiceDialog(MachineOrderDetailActivity.this).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
