/*
 * A list adapter that renders one trade order detail per row as an inspection report. It fills in
 * the bar code, name, money values (stored in hundredths and divided by 100) and quality level. It
 * then rebuilds the views inside a recycled row: an adjustment row, dynamically inflated
 * inspection field rows, a weight line, inspection time and unit price. It also builds a thumbnail
 * strip of attachments ordered by source type. Tapping a thumbnail opens an ImagePagerDialog over
 * the same ordered list at that index. Containers are emptied with removeAllViews before
 * refilling, so views from a previously bound item are not kept.
 */
package com.qualador.ace.module.order.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.util.FormatUtil;
import com.qualador.ace.widget.ImagePagerDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * Shows the inspection report of a trade order detail.
 */
public final class InspectionReportAdapter extends BaseQuickAdapter<TradeOrderListInfo.OrderDetail, BaseViewHolder> {
    public InspectionReportAdapter(int layoutResId) {
        // Passing null data starts the adapter without items. The list is set later through the
        // base adapter.
        super(layoutResId, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, TradeOrderListInfo.OrderDetail item) {
        // Total points are parsed as a double and divided by 100, so "1999" shows "19.99".
        // Double.parseDouble requires a numeric string.
        helper.setText(R.id.tv_OrderNo, item.getBarCode())
                .setText(R.id.tv_RecyclePName, item.getResourceName())
                .setText(R.id.tv_RecyclePrice, String.format("%.2f", Double.parseDouble(item.getTotalPoint()) / 100));
        // The level falls back to "B" when the report, result items or level is missing or empty.
        helper.setText(R.id.tv_RecycleLevel, null != item.getQualityInspectionReport() && null != item.getQualityInspectionReport().getResultItems() &&
                !TextUtils.isEmpty(item.getQualityInspectionReport().getResultItems().getLevel()) ? item.getQualityInspectionReport().getResultItems().getLevel() : "B");


        ((LinearLayout) helper.getView(R.id.ll_Sub)).setVisibility(View.VISIBLE);
        // The adjustment row is first made visible because a recycled row may have been hidden.
        // Added points take precedence, so if both are positive only the added amount shows, in
        // Red. Otherwise positive consumed points show in RedRuby. If neither is positive the row
        // is hidden. For example, addPoints "250" shows "2.50".
        if (!TextUtils.isEmpty(item.getAddPoints()) && Double.parseDouble(item.getAddPoints()) > 0) {
            ((TextView) helper.getView(R.id.tv_SubName)).setTextColor(getContext().getResources().getColor(R.color.Red));
            ((TextView) helper.getView(R.id.tv_SubValue)).setTextColor(getContext().getResources().getColor(R.color.Red));
            ((TextView) helper.getView(R.id.tv_SubAmount)).setTextColor(getContext().getResources().getColor(R.color.Red));
            ((TextView) helper.getView(R.id.tv_SubAmount)).setText(String.format("%.2f", Double.parseDouble(item.getAddPoints()) / 100));
            ((TextView) helper.getView(R.id.tv_SubName)).setText("升级奖励");
        } else if (!TextUtils.isEmpty(item.getConsumePoints()) && Double.parseDouble(item.getConsumePoints()) > 0) {
            ((TextView) helper.getView(R.id.tv_SubName)).setTextColor(getContext().getResources().getColor(R.color.RedRuby));
            ((TextView) helper.getView(R.id.tv_SubValue)).setTextColor(getContext().getResources().getColor(R.color.RedRuby));
            ((TextView) helper.getView(R.id.tv_SubAmount)).setTextColor(getContext().getResources().getColor(R.color.RedRuby));
            ((TextView) helper.getView(R.id.tv_SubAmount)).setText(String.format("%.2f", Double.parseDouble(item.getConsumePoints()) / 100));
            ((TextView) helper.getView(R.id.tv_SubName)).setText("扣除金额");
        } else {
            ((LinearLayout) helper.getView(R.id.ll_Sub)).setVisibility(View.GONE);
        }


        // A single LayoutParams instance with a 9 dp top margin is shared by every field row added
        // below.
        LinearLayout.LayoutParams layoutParamsRecycleNote = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRecycleNote.topMargin = DensityUtils.dp2px(getContext(), 9.0F);
        ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).removeAllViews();

        // Without a report or its items, no field rows are added and ll_FinishInfo stays empty
        // after the clear above.
        if (null != item.getQualityInspectionReport() && null != item.getQualityInspectionReport().getItems()) {
            // This and the next three ratio fields each add a label/value row only when their
            // string is non-empty, and show the string as given.
            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getImpurity())) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("杂纸比例");
                ((TextView) view.findViewById(R.id.tv_FinishValue)).setText(item.getQualityInspectionReport().getItems().getImpurity());
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
            }

            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getMixedBoard())) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("花纸板比例");
                ((TextView) view.findViewById(R.id.tv_FinishValue)).setText(item.getQualityInspectionReport().getItems().getMixedBoard());
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
            }

            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getWatery())) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("含水比例");
                ((TextView) view.findViewById(R.id.tv_FinishValue)).setText(item.getQualityInspectionReport().getItems().getWatery());
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
            }

            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getOther())) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("劣质品比例");
                ((TextView) view.findViewById(R.id.tv_FinishValue)).setText(item.getQualityInspectionReport().getItems().getOther());
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);

            }

            // Flag fields add a label-only row when the value is non-empty and not exactly "0".
            // The value view keeps its layout default. For example, "0" adds nothing and "1" adds
            // the row.
            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getUncleanliness()) && !item.getQualityInspectionReport().getItems().getUncleanliness().equals("0")) {

                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("杂纸>5个");
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
            }

            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getSoakedCardboard()) && !item.getQualityInspectionReport().getItems().getSoakedCardboard().equals("0")) {

                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("湿透纸板");
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
            }

            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getBooksNewspapers()) && !item.getQualityInspectionReport().getItems().getBooksNewspapers().equals("0")) {

                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
                ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("书本报纸>5张");
                view.setLayoutParams(layoutParamsRecycleNote);
                ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
            }

            // The violation row is always added when items exist. Any non-empty value other than
            // "0" selects the first of the two value texts, and an empty or "0" value selects the
            // second.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finishinfo_field, null);
            ((TextView) view.findViewById(R.id.tv_FinishTypeName)).setText("违规违禁物");
            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getViolation()) && !item.getQualityInspectionReport().getItems().getViolation().equals("0")) {
                ((TextView) view.findViewById(R.id.tv_FinishValue)).setText("有");
            } else {
                ((TextView) view.findViewById(R.id.tv_FinishValue)).setText("无");
            }
            view.setLayoutParams(layoutParamsRecycleNote);
            ((LinearLayout) helper.getView(R.id.ll_FinishInfo)).addView(view);
        }

        // With inspection items present, the line shows the formatted final weight. A positive
        // impurity weight appends the deducted weight, so impurityWeight "1.5" adds a
        // parenthetical with the formatted 1.5. Without items the receive weight is written but
        // the row is hidden.
        if (null != item.getQualityInspectionReport() && null != item.getQualityInspectionReport().getItems()) {
            if (!TextUtils.isEmpty(item.getQualityInspectionReport().getItems().getImpurityWeight()) &&
                    Double.parseDouble(item.getQualityInspectionReport().getItems().getImpurityWeight()) > 0) {
                ((TextView) helper.getView(R.id.tv_RealWeightValue)).setText(FormatUtil.formatWeight(item.getFinalWeight()) + "千克(已扣除" + FormatUtil.formatWeight(item.getQualityInspectionReport().getItems().getImpurityWeight()) + "千克)");
            } else {
                ((TextView) helper.getView(R.id.tv_RealWeightValue)).setText(FormatUtil.formatWeight(item.getFinalWeight()) + "千克");
            }
            ((LinearLayout) helper.getView(R.id.ll_RealWeight)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.tv_RealWeightValue)).setText(FormatUtil.formatWeight(item.getReceiveWeight()) + "千克");
            ((LinearLayout) helper.getView(R.id.ll_RealWeight)).setVisibility(View.GONE);
        }

        // The inspection time is only written when a report exists.
        if (null != item.getQualityInspectionReport()) {
            ((TextView) helper.getView(R.id.tv_InspectionTimeValue)).setText(item.getQualityInspectionReport().getCreateDt());
        }
        ((TextView) helper.getView(R.id.tv_UnitPriceValue)).setText(String.format("%.2f", Double.parseDouble(item.getFinalPoint()) / 100) + "元/千克");


        final LinearLayout ll_ImageLayout = helper.getView(R.id.ll_ImageLayout);
        // Clearing removes thumbnails left from the item previously bound to this recycled row.
        ll_ImageLayout.removeAllViews();
        // Every thumbnail shares these params: 120 × 90 dp with a 12 dp left margin, converted to
        // pixels for the current density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 120.0F), DensityUtils.dp2px(getContext(), 90.0F));
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 12.0F);


        if (null != item.getQualityInspectionReport() && !item.getQualityInspectionReport().getAttachmentDTOList().isEmpty()) {
            // This ordered list is shared with each click listener, so the index passed to the
            // dialog matches the on-screen order.
            final ArrayList<TradeOrderListInfo.AttachmentDTOList> attachmentList = new ArrayList<TradeOrderListInfo.AttachmentDTOList>();

            // Order the pictures: before inspection ("3"), contraband frame ("2"), after inspection ("1")
            for (int j = 0; j < 3; j++) {
                // Pass j selects one source type and appends matches in their original order.
                // Attachments of any other type are never added. For types [1, 3, 2, 3] the result
                // is the items at indices 1, 3, 2, 0.
                for (int i = 0; i < item.getQualityInspectionReport().getAttachmentDTOList().size(); i++) {
                    if (j == 0 && "3".equals(item.getQualityInspectionReport().getAttachmentDTOList().get(i).getSourceType())) {
                        attachmentList.add(item.getQualityInspectionReport().getAttachmentDTOList().get(i));
                    }
                    if (j == 1 && "2".equals(item.getQualityInspectionReport().getAttachmentDTOList().get(i).getSourceType())) {
                        attachmentList.add(item.getQualityInspectionReport().getAttachmentDTOList().get(i));
                    }
                    if (j == 2 && "1".equals(item.getQualityInspectionReport().getAttachmentDTOList().get(i).getSourceType())) {
                        attachmentList.add(item.getQualityInspectionReport().getAttachmentDTOList().get(i));
                    }
                }
            }

            for (int position = 0; position < attachmentList.size(); position++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image_ll, null);
                // The caption is chosen from the source type. Since only types "1" to "3" reach
                // this list, exactly one branch applies.
                if ("1".equals(attachmentList.get(position).getSourceType())) {
                    ((TextView) view.findViewById(R.id.tv_Sub)).setText("质检后");
                }
                if ("2".equals(attachmentList.get(position).getSourceType())) {
                    ((TextView) view.findViewById(R.id.tv_Sub)).setText("违禁物框");
                }
                if ("3".equals(attachmentList.get(position).getSourceType())) {
                    ((TextView) view.findViewById(R.id.tv_Sub)).setText("质检前");
                }
                // RoundedCorners(20) rounds the corners by 20 pixels in the decoded bitmap.
                Glide.with(getContext()).load(attachmentList.get(position).getAttachmentUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) view.findViewById(R.id.iv_Picture));
                // A fixed copy of the loop index is needed because the lambda can only capture
                // effectively final variables.
                final int clickedPosition = position;
                ((ImageView) view.findViewById(R.id.iv_Picture)).setOnClickListener(v -> {
                    // The dialog receives the whole ordered list and opens at the tapped picture.
                    final ImagePagerDialog dialog = new ImagePagerDialog(getContext(), attachmentList, clickedPosition);
                    // The dialog is shown 100 ms after the click through a Handler on the clicking
                    // thread's looper, not immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    }, 100);
                    // The click is reported to the Sensors Data SDK's view-click tracking.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Thumbnails are appended in list order, so the strip reads before inspection,
                // contraband frame, after inspection from left to right.
                view.setLayoutParams(layoutParams);
                ll_ImageLayout.addView(view);
            }
        }

    }
}
