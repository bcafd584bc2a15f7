/*
 * Binds each DonateListInfo to a list row. The row shows the name and image, a progress bar sized
 * after layout from the raise-progress percentage, and a status label, icon and rich-text support
 * summary chosen by the activity status string. Each known status sets both the progress
 * container's visibility and the summary text. An unknown status returns before either is set.
 * LoadMoreModule lets the list take further pages of items.
 */
package com.qualador.ace.module.donate;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.DonateListInfo;
import com.sellalin.ahslib.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Ref;

public final class DonateListAdapter extends BaseQuickAdapter<DonateListInfo, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * layoutResId is the row layout; the data list given to the base adapter is null, so items are
     * supplied to the adapter later.
     */
    public DonateListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DonateListInfo item) {
        helper.setText(R.id.tv_name, item.getActivityName());
        Glide.with(this.getContext())
                .load(item.getActivityImage())
                .into((ImageView) helper.getView(R.id.iv_bg));

        // The container and progress views are boxed in Ref.ObjectRef so the posted lambda can
        // reach them through element when it runs.
        Ref.ObjectRef<LinearLayout> containerRef = new Ref.ObjectRef<>();
        containerRef.element = helper.getView(R.id.ll_container);
        Ref.ObjectRef<View> progressRef = new Ref.ObjectRef<>();
        progressRef.element = helper.getView(R.id.view_progress);
        // 按募集进度设置进度条宽度，最小 10dp
        containerRef.element.post(() -> {
            ViewGroup.LayoutParams layoutParams = progressRef.element.getLayoutParams();
            // The raise progress is a percentage string; a null or non-numeric value throws inside
            // the posted runnable, after convert has returned.
            float progress = Float.parseFloat(item.getRaiseProgress());
            // The cast applies to the product before the integer division, so a 300 px container
            // at 42.5 gives 12750.0, then 12750, then 127 px.
            int width = (int) (containerRef.element.getWidth() * progress) / 100;
            Log.d("ll_Progress", String.valueOf(width));
            // The width is raised to at least 10 dp in pixels, so 0 or a tiny percentage still
            // shows a visible stub.
            if (width < DensityUtils.dp2px(this.getContext(), 10.0F)) {
                width = DensityUtils.dp2px(this.getContext(), 10.0F);
            }
            layoutParams.width = width;
            // The layout params must be set back so the view relayouts with the new width; editing
            // the field alone does not request layout.
            progressRef.element.setLayoutParams(layoutParams);
        });
        Spanned style;
        // Status 1 shows the container and three bold counts; statuses 2 and 3 hide the container
        // and show only the user's own count.
        switch (item.getActivityStatus()) {
            case "1":  //进行中
                helper.setText(R.id.tv_status, "募集中");
                ((ImageView)helper.getView(R.id.iv_status)).setImageResource(R.drawable.ic_ongoing);
                containerRef.element.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the strong tags into bold spans, so the counts render bold
                // inside the sentence.
                style = Html.fromHtml(
                        "<strong>" +
                                item.getDonateUserCount() +
                                "</strong>" +
                                " 位邻居支持了 " +
                                "<strong>" +
                                item.getDonateUserTimes() +
                                "</strong>" +
                                " 次，你支持了 " +
                                "<strong>" +
                                item.getMineDonateTimes() +
                                "</strong>" +
                                " 次"
                );
                break;
            case "2": // 全力实施
                helper.setText(R.id.tv_status, "实施中");
                ((ImageView)helper.getView(R.id.iv_status)).setImageResource(R.drawable.ic_going);
                containerRef.element.setVisibility(View.GONE);
                style = Html.fromHtml(
                        "正在全力实施，你支持了 " +
                                "<strong>" +
                                item.getMineDonateTimes() +
                                "</strong>" +
                                " 次"
                );
                break;
            case "3": // 已完结
                helper.setText(R.id.tv_status, "已完成");
                ((ImageView)helper.getView(R.id.iv_status)).setImageResource(R.drawable.ic_end);
                containerRef.element.setVisibility(View.GONE);
                style = Html.fromHtml(
                        "项目圆满结束，你支持过 " +
                                "<strong>" +
                                item.getMineDonateTimes() +
                                "</strong>" +
                                " 次"
                );
                break;
            default:
                // Returning here keeps style definitely assigned below; rows with an unknown
                // status keep whatever status and summary the view already held.
                return;
        }
        ((TextView)helper.getView(R.id.tv_donate_times)).setText(style);
    }
}
