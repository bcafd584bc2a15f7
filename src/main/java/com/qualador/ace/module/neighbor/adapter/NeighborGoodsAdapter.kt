/*
 * Binds each NeighborGoodsInfo into one cell of a two-column list. The cover is resized from the
 * screen width and the cover's own dimensions, and the cover and avatar load through Glide. The
 * text fields are filled, and the message box gets one of four backgrounds by position.
 */
package com.qualador.ace.module.neighbor.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sellalin.ahslib.util.DensityUtils
import com.qualador.ace.R
import com.qualador.ace.entiry.NeighborGoodsInfo
import com.qualador.ace.util.FormatUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NeighborGoodsAdapter(layoutResId: Int) : BaseQuickAdapter<NeighborGoodsInfo, BaseViewHolder>(layoutResId), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: NeighborGoodsInfo) {
        // The cast requires the cover's parent to be a RelativeLayout; this params object is
        // edited and then assigned back below.
        val param = helper.getView<ImageView>(R.id.iv_GoodsCover).layoutParams as RelativeLayout.LayoutParams
        // Two columns, 64dp of horizontal spacing in total
        val width = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 64f)) / 2
        param.width = width

        // Keeps the cover's aspect ratio: a 300x400 cover at 444px wide gets 592px tall. A
        // coverWidth of 0 means the size is unknown, so the cover wraps its content instead.
        val height = item.coverHeight.toDouble() / item.coverWidth.toDouble()
        // The ratio is computed in doubles, so a zero width yields Infinity or NaN instead of
        // throwing, and that ratio is applied only when the width is positive.
        param.height = if (item.coverWidth.toDouble() > 0) (height * width.toDouble()).toInt() else RelativeLayout.LayoutParams.WRAP_CONTENT
        // Assigning the params again forces a new layout, which matters because recycled cells
        // still carry the previous item's size.
        helper.getView<ImageView>(R.id.iv_GoodsCover).layoutParams = param
        Glide.with(context)
            .load(item.coverUrl)
            .into(helper.getView<ImageView>(R.id.iv_GoodsCover))

        helper.getView<TextView>(R.id.tv_GoodsName).text = item.desc
        helper.getView<TextView>(R.id.tv_GoodsPrice).text = FormatUtil.formatPrice(item.price)
        helper.getView<TextView>(R.id.tv_MsgCount).text = "${item.commentCount}条留言"
        helper.getView<TextView>(R.id.tv_UserName).text = item.userNickName
        Glide.with(context)
            .load(item.userHead)
            .into(helper.getView<ImageView>(R.id.iv_Head))
        // This is the holder's position in the RecyclerView. A detached holder reports -1, and -1
        // % 4 is -1, which matches no branch below, so the old background stays.
        val position = helper.adapterPosition
        // Position 6 gives 6 % 4 = 2 and message_bg_05; the cycle order is 01, 02, 05, 03.
        when (position % 4) {
            0 -> {
                helper.getView<LinearLayout>(R.id.ll_Message).setBackgroundResource(R.drawable.message_bg_01)
            }
            1 -> {
                helper.getView<LinearLayout>(R.id.ll_Message).setBackgroundResource(R.drawable.message_bg_02)
            }
            2 -> {
                helper.getView<LinearLayout>(R.id.ll_Message).setBackgroundResource(R.drawable.message_bg_05)
            }
            3 -> {
                helper.getView<LinearLayout>(R.id.ll_Message).setBackgroundResource(R.drawable.message_bg_03)
            }
        }
    }
}
