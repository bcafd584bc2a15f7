/*
 * Binds each UserMessagesEntry to a row of the layout whose id is passed in, filling the title,
 * the formatted time and the digest views.
 */
package com.qualador.ace.module.msgcenter;

import kotlin.jvm.internal.Intrinsics;
import com.qualador.ace.R;
import com.qualador.ace.entiry.UserMessagesEntry;
import com.qualador.ace.util.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


public final class MessageAdapter extends BaseQuickAdapter<UserMessagesEntry, BaseViewHolder> {
    public MessageAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessagesEntry item) {
        // A null holder or item throws before any view is touched. The time goes through the
        // shared DateFormatter instance.
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        Intrinsics.checkParameterIsNotNull(item, "item");
        helper.setText(R.id.msg_title, item.getMsgTitle())
                .setText(R.id.msg_time, DateFormatter.instance.formatDate(item.getMsgTime()))
                .setText(R.id.msg_digest, item.getMsgDigest());
    }
}
