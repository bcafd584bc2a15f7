/*
 * Binds a video item to its row: title text, cover image loaded by Glide, and a play icon.
 */
package com.qualador.ace.module.AFLNews;

import android.widget.ImageView;

import com.qualador.ace.R;
import com.qualador.ace.entiry.VideoInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class VideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        helper.setText(R.id.tv_VideoTitle, item.getVideoTitle());
        Glide.with(this.getContext()).load(item.getVideoCoverUrl()).into((ImageView)helper.getView(R.id.iv_VideoCover));
        boolean isPlay = item.isPlay();
        ImageView playIcon = helper.getView(R.id.iv_PlayIcon);
        // The values are View.VISIBLE (0) and View.GONE (8); setting it on every bind stops a
        // recycled row from keeping the previous item's state.
        playIcon.setVisibility(isPlay ? 0 : 8);
    }

    public VideoAdapter(int layout) {
        super(layout);
    }
}
