package com.qualador.ace.module.neighbor.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.CommentInfo;
import com.bumptech.glide.q.q.c.t;
import com.bumptech.glide.u.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds one comment row. A reply puts the replied-to nickname before the comment text; a plain
 * comment shows its text unchanged.
 */
public final class CommentAdapter extends com.chad.library.a.a.a_2<CommentInfo, BaseViewHolder> implements com.chad.library.a.a.f.d {

    public CommentAdapter(int layoutResId) {
        super(layoutResId, null, 2, null);
    }

    @Override
    protected void a(BaseViewHolder helper, CommentInfo item) {
        helper.setText(R.id.tvUser, item.getUserNickName());
        // String.valueOf turns a null nickname or comment into the text "null", so the encode
        // calls never receive null.
        if (!TextUtils.isEmpty(item.getReplyUserCode())) {
            // user text is escaped so it cannot add its own markup
            helper.setText(R.id.tvComment, Html.fromHtml("\u56de\u590d<font color= '#8B8B9B'>" + TextUtils.htmlEncode(String.valueOf(item.getReplyUserNickName())) + "</font>\uff1a" + TextUtils.htmlEncode(String.valueOf(item.getComment()))));
        } else {
            helper.setText(R.id.tvComment, item.getComment());
        }
        com.bumptech.glide.e_2.e(g()).a(item.getUserHead()).a(e_2.b(new t(8))).a((ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvTime, item.getCommentDate());
    }
}
