/*
 * Adapter for the account transaction list, with the library's load-more support. For each entry,
 * convert shows a label for the transaction mode, the time, and an optional marker. It then styles
 * the title colour and an icon by mode, and shows the points as a signed amount. transModeLabel
 * turns the mode code into display text, falling back to the code itself when the code is not in
 * its table.
 */
package com.qualador.ace.module.account;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.dto.UserAccountDetailEntiry;
import com.qualador.ace.util.FormatUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class UserAccountAdapter extends BaseQuickAdapter<UserAccountDetailEntiry, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Looks the mode up in a fixed table of string keys. Unknown codes come back unchanged, and
     * mode 0521 shows the entry's own remark. A null mode throws NullPointerException, because
     * Java's switch on a String does not accept null.
     */
    public final String transModeLabel(UserAccountDetailEntiry item) {
        switch (item.getTransMode()) {
            // The only key that is not a four-digit code; it returns the same text as 0101 and
            // 0520.
            case "\u8c03\u62e8\u8fd0\u8d39\u8865\u8d34":
                return "\u81ea\u52a9\u673a";
            case "0101":
                return "\u81ea\u52a9\u673a";
            case "0102":
                return "\u4ea4\u6613\u67dc";
            case "0201":
                return "\u5fae\u4fe1\u63d0\u73b0";
            case "0202":
                return "\u5fae\u4fe1\u9884\u7ea6\u8ba2\u5355";
            case "0204":
                return "\u94f6\u884c\u5361\u63d0\u73b0";
            case "0205":
                return "\u94f6\u884c\u5361\u63d0\u73b0\u5931\u8d25\uff0c\u79ef\u5206\u56de\u9000";
            case "0301":
                return "\u5151\u6362";
            case "0302":
                return "\u56de\u6536\u5458APP\u63d0\u73b0";
            case "0303":
                return "\u56de\u6536\u5458APP\u5151\u6362";
            case "0304":
                return "\u56de\u6536\u5458\u521b\u5efa\u8ba2\u5355";
            case "0401":
                return "\u5ba2\u670d\u8c03\u6574";
            case "0500":
                return "\u6d3b\u52a8-\u516c\u76ca\u52a9\u529b";
            case "0501":
                return "\u6d3b\u52a8-\u4ee3\u6295\u9012";
            case "0502":
                return "\u6d3b\u52a8-\u5206\u4eab";
            case "0503":
                return "\u6d3b\u52a8-\u6e38\u620f\u673a";
            case "0505":
                return "\u6d3b\u52a8-\u7b54\u9898";
            case "0506":
                return "\u6d3b\u52a8\u7ea2\u5305";
            case "0507":
                return "\u6d3b\u52a8\u5956\u52b1\uff1a\u547c\u5524\u90bb\u91cc";
            case "0508":
                return "\u5730\u63a8\u9996\u6b21\u63d0\u73b0\u9884\u652f\u6b3e";
            case "0509":
                return "\u65b0\u4eba\u7ea2\u5305";
            case "0510":
                return "\u8001\u53cb\u7ea2\u5305";
            case "0511":
                return "\u7231\u5fc3\u6350\u8d60";
            case "0512":
                return "\u6d3b\u52a8\u79ef\u5206\u8865\u5dee";
            case "0513":
                return "\u8d28\u68c0\u8865\u5dee\u4ef7";
            case "0514":
                return "\u8d28\u68c0\u5dee\u5f02\u624b\u52a8\u8865\u79ef\u5206";
            case "0515":
                return "\u5927\u5ba2\u6237\u5dee\u4ef7";
            case "0516":
                return "\u5ba2\u6237/\u65b0\u5ba2\u5956\u52b1";
            case "0517":
                return "\u5ba2\u6237\u5bb9\u5fcd\u8865\u79ef\u5206";
            case "0518":
                return "\u9519\u6f0f\u8865\u6b3e";
            case "0519":
                return "\u7f5a\u6b3e\u62a5\u9500";
            case "0520":
                return "\u81ea\u52a9\u673a";
            // The only case that takes its text from the entry, so a missing remark gives a null
            // label.
            case "0521":
                return item.getRemark();
            case "0601":
                return "\u8fdd\u89c4\u6263\u9664";
            case "0602":
                return "\u7528\u6237\u7533\u8bc9\u8fd4\u8fd8";
            case "0701":
                return "\u8fd4\u5229";
            case "0702":
                return "\u8fdd\u6295\u8fd4\u8fd8";
            case "0703":
                return "\u4e70\u8d27";
            case "0704":
                return "\u8d85\u65f6\u60e9\u7f5a";
            case "0705":
                return "\u5145\u503c";
            case "0706":
                return "\u8d85\u65f6\u60e9\u7f5a\u53d8\u52a8";
            case "0707":
                return "\u6709\u6548\u91cd\u91cf\u53d8\u52a8";
            case "0708":
                return "\u5356\u8d27";
            case "0801":
                return "\u624b\u673a\u56de\u6536";
            case "0802":
                return "\u5bb6\u7535\u56de\u6536";
            case "0901":
                return "\u8d26\u6237\u5408\u5e76";
            case "0902":
                return "\u4f59\u989d\u8fc1\u79fb\uff08\u524d\u5f80\u661f\u4e91\u5c0f\u7a0b\u5e8f\u63d0\u73b0\uff09";
            case "1001":
                return "\u56de\u6536\u5408\u4f5c\u5546\u5145\u503c";
            case "1002":
                return "\u56de\u6536\u5408\u4f5c\u5546\u6263\u4f63\u91d1";
            case "1003":
                return "\u56de\u6536\u5408\u4f5c\u5546\u79ef\u5206\u8c03\u6574";
            // Both 1003 and 1004 return the same text.
            case "1004":
                return "\u56de\u6536\u5408\u4f5c\u5546\u79ef\u5206\u8c03\u6574";
            case "9999":
                return "\u672a\u77e5";
            default:
                break;
        }
        // Reached for any code without a case; for example, a mode "0999" is shown as "0999".
        return item.getTransMode();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccountDetailEntiry item) {
        // The label comes from transModeLabel, so styling below is keyed on the raw code, not on
        // the label text.
        helper.setText(R.id._adapter_tvTitle, this.transModeLabel(item));
        helper.setText(R.id.tv_UserAccountTime, item.getTransTime());
        // Rows are recycled, so the marker is set to visible or gone on every bind.
        if (item.isHaveNo()) {
            ((TextView)helper.getView(R.id.tv_SpecialTrans)).setVisibility(View.VISIBLE);
        } else {
            ((TextView)helper.getView(R.id.tv_SpecialTrans)).setVisibility(View.GONE);
        }

        String transMode = item.getTransMode();
        // Both title colour and icon are set in every branch, so recycled rows never keep a
        // previous row's style. Mode 0204 and the default share a colour but differ in the icon:
        // 0204 shows it, the default hides it.
        switch (transMode) {
            case "0204":
                ((TextView)helper.getView(R.id._adapter_tvTitle)).setTextColor(this.getContext().getColor(2131099829));
                ((ImageView)helper.getView(R.id.iv_UserAIcon)).setImageResource(2131230975);
                ((ImageView)helper.getView(R.id.iv_UserAIcon)).setVisibility(View.VISIBLE);
                break;
            // The only branch with a literal hex colour instead of a colour resource; it also
            // shows its own icon.
            case "0205":
                ((TextView)helper.getView(R.id._adapter_tvTitle)).setTextColor(Color.parseColor("#EF9B09"));
                ((ImageView)helper.getView(R.id.iv_UserAIcon)).setImageResource(2131230976);
                ((ImageView)helper.getView(R.id.iv_UserAIcon)).setVisibility(View.VISIBLE);
                break;
            // Same icon-hiding as the default branch, with a different text colour.
            case "0601":
                ((TextView)helper.getView(R.id._adapter_tvTitle)).setTextColor(this.getContext().getColor(2131099750));
                ((ImageView)helper.getView(R.id.iv_UserAIcon)).setVisibility(View.GONE);
                break;
            default:
                ((TextView)helper.getView(R.id._adapter_tvTitle)).setTextColor(this.getContext().getColor(2131099829));
                ((ImageView)helper.getView(R.id.iv_UserAIcon)).setVisibility(View.GONE);
                break;
        }

        // transType "1" gives "+" and any other value, null included, gives "-", since areEqual
        // compares null-safely.
        String sign = item.getTransType();
        // For example, transType "1" with transPoints 1250 gives 12.5, so the formatter gets
        // "12.5" and the text starts with "+".
        String flag = Intrinsics.areEqual((Object)sign, (Object)"1") ? "+" : "-";
        // points are stored in hundredths
        helper.setText(R.id.tv_UserAccountPrice, flag + FormatUtil.formatPriceFixed(String.valueOf((double)item.getTransPoints() / (double)100)));
    }

    public UserAccountAdapter(int layout) {
        super(layout);
    }
}
