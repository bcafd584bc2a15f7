/*
 * Binds each CommunityListEntry to a list cell: title, praise count, a like or unlike icon, a play
 * button, and a cover image sized to its column. Like taps pass the cell's adapter position to the
 * listener. setOnLikeClickListener must be called before any tap, because the lateinit field
 * throws if it is read unset. LoadMoreModule adds the library's paging support.
 */
package com.qualador.ace.module.community

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sellalin.ahslib.util.DensityUtils
import com.qualador.ace.R
import com.qualador.ace.entiry.CommunityListEntry
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommunityAdapter(layoutResid: Int) : BaseQuickAdapter<CommunityListEntry, BaseViewHolder>(layoutResid), LoadMoreModule {

    lateinit var onLikeListener :  OnLikeClickListener

    fun setOnLikeClickListener(onLikeClickListener: OnLikeClickListener) {
        onLikeListener = onLikeClickListener
    }

    override fun convert(helper: BaseViewHolder, item: CommunityListEntry) {
        helper.setText(R.id.title,item.title)
            ?.setText(R.id.likeNumber,item.praiseCount)

        if (item.hasPraise){
            helper.getView<ImageView>(R.id.like_image).setImageResource(R.drawable.like)
        }else{
            helper.getView<ImageView>(R.id.like_image).setImageResource(R.drawable.unlike)
        }

        //点赞
        helper.getView<ImageView>(R.id.like_image).setOnClickListener {
            onLikeListener.onLikeClick(helper.adapterPosition)
        }

        //播放按钮
        if (item.attachmentType == "1"){
            helper.getView<ImageView>(R.id.iv_playVideo).visibility = View.GONE
        }else{
            helper.getView<ImageView>(R.id.iv_playVideo).visibility = View.VISIBLE
        }

        //动态设置图片大小
        val layoutparams : RelativeLayout.LayoutParams = helper.getView<ImageView>(R.id.iv_Community).layoutParams as RelativeLayout.LayoutParams
        // The width is half of the screen minus 40dp. For example, a 1080px screen at density 3
        // gives (1080-120)/2 = 480px.
        layoutparams.width = (DensityUtils.getScreenWidth(context)-DensityUtils.dpToPx(context,40f))/2
        // Height keeps the entry's length-to-width ratio. For example, length 800 and width 600 at
        // a 480px width gives 640px.
        layoutparams.height = (layoutparams.width*(item.length.toDouble()/item.width.toDouble())).toInt()
        helper.getView<ImageView>(R.id.iv_Community).layoutParams = layoutparams

        Glide.with(context).load(item.coverUrl).into(helper.getView<ImageView>(R.id.iv_Community))

    }

    interface OnLikeClickListener {
        fun onLikeClick(position : Int)
    }


}
