/*
 * Binds each CommentInfo into a load-more list row: nickname, comment text, rounded avatar and
 * date. A reply is shown as HTML, a fixed label, then the replied-to nickname in a grey font, then
 * the comment. A plain comment is set as ordinary text.
 */
package com.qualador.ace.module.neighbor.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.CommentInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        helper.setText(R.id.tvUser, item.getUserNickName());
        // A non-empty reply user code selects the HTML form, while null or "" falls through to the
        // plain text. String.valueOf turns a null nickname or comment into the word null instead
        // of throwing.
        if (!TextUtils.isEmpty(item.getReplyUserCode())) {
            // user text is escaped so it cannot add its own markup
            helper.setText(R.id.tvComment, Html.fromHtml("\u56de\u590d<font color= '#8B8B9B'>" + TextUtils.htmlEncode(String.valueOf(item.getReplyUserNickName())) + "</font>\uff1a" + TextUtils.htmlEncode(String.valueOf(item.getComment()))));
        } else {
            helper.setText(R.id.tvComment, item.getComment());
        }
        // RoundedCorners(8) rounds the avatar by a radius of 8 pixels, applied as a bitmap
        // transform before Glide places the image in ivAvatar.
        Glide.with(getContext()).load(item.getUserHead()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvTime, item.getCommentDate());
    }
}
