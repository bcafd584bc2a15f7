/*
 * Shows one neighbor goods listing with its comment thread, and lets the user comment, reply,
 * delete comments and manage their own listing. The activity writes request keys into
 * NeighborViewModel LiveData fields (goodsDetailId, commentQuery, commentReplyQuery, reportId,
 * goodsIdForCancel, offShelfId) and observes the matching result LiveData, each routed to one
 * handler method. The shared page counter ties paging together: refresh, sending a comment and
 * deleting a comment reset it to 1, load-more increments it, and a failed load steps it back. The
 * goods code always comes from the "code" intent extra.
 */
package com.qualador.ace.module.neighbor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sellalin.ahslib.dialog.AlertDialog
import com.sellalin.ahslib.util.DensityUtils
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.CommentInfo
import com.qualador.ace.entiry.NeighborGoodsDetailInfo
import com.qualador.ace.entiry.dto.CommentDto
import com.qualador.ace.entiry.dto.CommentReplyDto
import com.qualador.ace.module.login.LoginActivity
import com.qualador.ace.module.neighbor.adapter.CommentAdapter
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.UserPrefs
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.ConfirmDialog
import com.qualador.ace.widget.ItemActionDialog
import com.qualador.ace.widget.KeyboardUtils
import com.qualador.ace.widget.PointViewPage
import com.qualador.core.ui.activity.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_goods_detail.*

class GoodsDetailActivity : BaseActivity() {

    // Comment list adapter; its header view holds the goods details, so comment rows start after
    // the header.
    lateinit var adapter: CommentAdapter
    lateinit var headView: View
    // One-based comment page number; loadComments sends it as the page of CommentDto, with a page
    // size of 12.
    var page = 1
    // Comment code being replied to; empty means a top-level comment on the goods. It is sent as
    // the second field of CommentReplyDto.
    var replyCode = ""
    // User code of the listing's publisher, filled in by onGoodsDetailLoaded. Until the detail
    // arrives it stays empty, so only a comment's own author can delete it.
    var ownerCode = ""
        private set

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Created lazily on first access, which happens in the first observe call, so viewModelFactory
    // must already be injected by then.
    private val neighborModel: NeighborViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_detail)
        setStatusBarColor(R.color.trans)
        // Injection has to come before the observe calls below, because they are the first to
        // touch neighborModel and its factory.
        AndroidInjection.inject(this)

        neighborModel.goodsDetail.observe(this, Observer {
            onGoodsDetailLoaded(it)
        })

        neighborModel.comments.observe(this, Observer {
            onCommentsLoaded(it)
        })

        neighborModel.commentReply.observe(this, Observer {
            onCommentSent(it)
        })

        // reportResult carries the outcome of the comment deletion that is started through
        // reportId.
        neighborModel.reportResult.observe(this, Observer {
            onCommentDeleted(it)
        })

        neighborModel.cancelResult.observe(this, Observer {
            onGoodsDeleted(it)
        })

        // Taking the goods off the shelf closes the screen once the server confirms it.
        neighborModel.offShelfResult.observe(this, Observer {
            if (it.code == 200) {
                SimpleToast.instance.showDefaultToast("下架成功")
                finish()
            }
        })

        // Issues the first detail and comment requests for page 1.
        loadComments()

        // Inflated with no parent; its TextViews and ImageViews are looked up by id and filled in
        // later, in onGoodsDetailLoaded.
        headView = LayoutInflater.from(this).inflate(R.layout.goods_detail_head, null)
        adapter = CommentAdapter(R.layout.adapter_comment)
        adapter.addHeaderView(headView)

        rv_Comment.adapter = adapter

        Glide.with(this).load(UserPrefs.instance.userHead)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
            .into(iv_UserHead)

        view_Dismiss.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }

        // Tapping a comment turns the input into a reply to it: replyCode takes that comment's
        // code, and the hint names its author.
        adapter.setOnItemClickListener { adapter, view, position ->
            replyCode = (adapter.data?.get(position) as CommentInfo).commentCode
            et_Comment.hint = "回复 ${((adapter.data?.get(position))as CommentInfo).userNickName}："
            showCommentInput()
        }

        adapter.setOnItemLongClickListener { baseQuickAdapter, view, position ->
            // Only the comment's author or the owner of the goods may delete a comment
            if ((baseQuickAdapter?.data?.get(position) as CommentInfo).userCode != UserPrefs.instance.userCode
                && UserPrefs.instance.userCode != ownerCode) {
                // Returning false leaves the long click unconsumed, so no dialog appears for other
                // users' comments.
                return@setOnItemLongClickListener false
            }
            // Nothing is deleted until the user confirms. Confirming posts the comment code to
            // reportId, and the result comes back through onCommentDeleted.
            val confirmDialog = ConfirmDialog(this@GoodsDetailActivity)
            confirmDialog.setConfirmListener(object :ConfirmDialog.OnConfirmListener{
                override fun onConfirm() {
                    neighborModel.reportId.setValue((baseQuickAdapter?.data?.get(position) as CommentInfo).commentCode)
                }
            })
            confirmDialog.show()
            // This consumes the long click once the delete dialog is shown.
            return@setOnItemLongClickListener true
        }

        // The bottom comment bar starts a top-level comment, so the reply target is cleared first.
        tv_Comment.setOnClickListener {
            replyCode = ""
            et_Comment.hint = "点此留言，问问细节"
            showCommentInput()
        }

        // Hiding the keyboard swaps the input panel back to the collapsed comment bar, undoing
        // showCommentInput.
        KeyboardUtils.addKeyboardListener(this, object : KeyboardUtils.OnKeyboardListener{
            override fun onKeyboardHide(height: Int) {
                ll_Comment.visibility = View.VISIBLE
                cl_Comment.visibility = View.GONE
            }

            override fun onKeyboardShow(height: Int) {
            }
        })

        // A pull-to-refresh resets the load-more footer and reloads from page 1; onCommentsLoaded
        // then replaces the list instead of appending.
        srl_swipe.setOnRefreshListener {
            adapter.loadMoreModule?.loadMoreComplete()
            page = 1
            loadComments()
        }

        tv_SendComment.setOnClickListener {
            // Blank input only shows a toast. Otherwise the goods code, replyCode and text go to
            // commentReplyQuery, and the result is handled by onCommentSent.
            if (TextUtils.isEmpty(et_Comment.text.toString())) {
                SimpleToast.instance.showDefaultToast("请输入评论内容")
            } else {
                neighborModel.commentReplyQuery.setValue(CommentReplyDto(intent.getStringExtra("code"), replyCode, et_Comment.text.toString()))
            }

        }

        iv_Back.setOnClickListener {
            finish()
        }

        initLoadMore()
    }


    // Each call also re-requests the goods detail, so every page load, refresh or post-comment
    // reload runs onGoodsDetailLoaded again.
    fun loadComments() {
        neighborModel.goodsDetailId.setValue(intent.getStringExtra("code"))
        neighborModel.commentQuery.setValue(CommentDto(intent.getStringExtra("code"), page, 12))
    }

    // Hides the collapsed bar, shows the input panel, then focuses the field before opening the
    // keyboard so typed text goes into it.
    fun showCommentInput() {
        ll_Comment.visibility = View.GONE
        cl_Comment.visibility = View.VISIBLE
        et_Comment.requestFocus()
        KeyboardUtils.showKeyboard(this)
    }

    // Load-more fires automatically, even when the first page does not fill the screen, and each
    // trigger advances page before loading.
    private fun initLoadMore() {
        adapter.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page ++
                loadComments()
            }
        })
        adapter.loadMoreModule?.isAutoLoadMore = true
        adapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
        adapter.loadMoreModule?.isEnableLoadMore = true
    }

    // Only a code of 200 with non-null data updates the screen; other codes leave it unchanged.
    fun onGoodsDetailLoaded(resources: Resource<NeighborGoodsDetailInfo>) {
        when (resources.code) {
            200 -> {
                resources.data?.let {
                    Glide.with(this@GoodsDetailActivity).load(it.userHead)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
                        .into(iv_PublicHead)

                    // Recorded here so the long-click rule can let the listing owner delete any
                    // comment.
                    ownerCode = it.userCode
                    tv_PublicName.text = it.userNickName
                    headView.findViewById<TextView>(R.id.tv_GoodsMoney).text = it.price
                    headView.findViewById<TextView>(R.id.tv_Message).text = "${it.commentCount}条留言｜${it.clickCount}次浏览"
                    headView.findViewById<TextView>(R.id.tv_MessageCount).text = "留言${it.commentCount}"
                    headView.findViewById<TextView>(R.id.tv_DetailDesc).text = it.desc
                    headView.findViewById<TextView>(R.id.tv_PublishTime).text = "发布于${it.publishDate}"

                    val builder = StringBuilder()
                    // With no labels the tips icon is hidden. Otherwise labels are joined with "·"
                    // and none after the last, so ["a","b","c"] gives "a·b·c".
                    if (it.labelList == null || it.labelList.isEmpty()) {
                        headView.findViewById<ImageView>(R.id.iv_GoodsTips).visibility = View.GONE
                    } else {
                        for (i in 0 until it.labelList.size) {
                            builder.append(if (i == it.labelList.size - 1) it.labelList[i].labelDesc else "${it.labelList[i].labelDesc}·")
                        }
                        headView.findViewById<TextView>(R.id.tv_GoodsTips).text = builder
                    }

                    // The pager spans the screen width and keeps the cover's aspect ratio: for a
                    // 1080 px screen and an 800x600 cover, height = 1080 * (600 / 800) = 810. A
                    // cover width of 0 or less keeps the existing height.
                    val height = it.coverHeight.toDouble()
                    val width = it.coverWidth.toDouble()
                    val layoutParams = pv_GoodsPager.viewPager.layoutParams
                    layoutParams.width = DensityUtils.getScreenWidth(this)
                    if (width > 0) layoutParams.height = (DensityUtils.getScreenWidth(this) * (height / width)).toInt()
                    pv_GoodsPager.viewPager.layoutParams = layoutParams
                    pv_GoodsPager.setLayoutResource(R.layout.action_point_view_page)
                    pv_GoodsPager.setVpPagerAdapterData(it.attachmentList)
                    // Indicator dots are set only when there is at least one attachment, one dot
                    // per attachment.
                    if (it.attachmentList != null && !it.attachmentList.isEmpty()) {
                        pv_GoodsPager.setIndicators(it.attachmentList.size, DensityUtils.dp2px(this, 4f), PointViewPage.ALIGN_RIGHT, false)
                    }

                    // The management bar appears only when the "isMy" extra is true. The status
                    // codes "0" to "3" each get their own label, with "2" also shown in red; any
                    // other value leaves the text unchanged.
                    if (intent.getBooleanExtra("isMy", false)) {
                        ll_Manager.visibility = View.VISIBLE
                        when (it.status) {
                            "0" -> tv_Statues.text = "审核中"
                            "1" -> tv_Statues.text = "已发布"
                            "2" -> {
                                tv_Statues.setTextColor(Color.parseColor("#FF354D"))
                                tv_Statues.text = "审核不通过"
                            }
                            "3" -> tv_Statues.text = "已下架"
                        }

                        // The listener is set again on every detail reload, so the dialog always
                        // uses the latest detail's status and product code.
                        tv_Manager.setOnClickListener { _ ->
                            val q1 = ItemActionDialog(this@GoodsDetailActivity, 2, it.status)
                            q1.setActionListener(object : ItemActionDialog.ActionListener {
                                // This callback asks for confirmation and then posts the product
                                // code to offShelfId; the result is handled by the offShelfResult
                                // observer in onCreate.
                                override fun onShare() {
                                    val builder = AlertDialog.AhsAlertDialogBuilder(this@GoodsDetailActivity)
                                    builder.setNegativeButton("取消") { dialog, which -> }
                                    builder.setPositiveButton(" 确定") { dialog, which ->
                                        neighborModel.offShelfId.setValue(it.productCode)
                                    }
                                    builder.setMessage("确定要下架此商品？")
                                    builder.create().showDialog()

                                }

                                // Opens the publish screen for this product, keyed by the
                                // "productCode" extra.
                                override fun onEdit() {
                                    val intent = Intent(this@GoodsDetailActivity, PublicGoodsActivity::class.java)
                                    intent.putExtra("productCode", it.productCode)
                                    startActivity(intent)
                                }

                                // After confirmation the product code goes to goodsIdForCancel,
                                // and onGoodsDeleted closes the screen once the delete succeeds.
                                override fun onDelete() {
                                    val builder = AlertDialog.AhsAlertDialogBuilder(this@GoodsDetailActivity)
                                    builder.setNegativeButton("取消") { dialog, which -> }
                                    builder.setPositiveButton(" 确定") { dialog, which ->
                                        neighborModel.goodsIdForCancel.setValue(it.productCode)
                                    }
                                    builder.setMessage("确定要删除此商品？")
                                    builder.create().showDialog()
                                }
                            })
                            q1.show()
                        }
                    }
                }
            }
        }
    }

    // Page 1 replaces the list and stops the refresh spinner. Later pages are appended to it.
    fun onCommentsLoaded(resources: Resource<List<CommentInfo>>) {
        when (resources.code) {
            200 -> {
                resources.data?.let {
                    if (!it.isEmpty()) {
                        if (page == 1) {
                            srl_swipe.isRefreshing = false
                            adapter.setNewData(it as MutableList<CommentInfo>)
                        } else if (!it.isEmpty()) {
                            // A later page with fewer than 10 items marks the end so no more loads
                            // fire. For example, 7 items on page 3 ends paging.
                            if (it.size < 10) {
                                adapter.loadMoreModule?.loadMoreEnd(false)
                            } else {
                                adapter.loadMoreModule?.loadMoreComplete()
                            }
                            adapter.addData(it)
                        } else {
                            adapter.loadMoreModule?.loadMoreEnd(false)
                        }
                        adapter.notifyDataSetChanged()
                    } else if (page == 1){
                        srl_swipe.isRefreshing = false
                        adapter.setNewData(it as MutableList<CommentInfo>)
                    } else {
                        adapter.loadMoreModule?.loadMoreEnd(false)
                    }
                }
            }
            else -> if (resources.status != ResourceStatus.LOADING) {
                srl_swipe.isRefreshing = false
                if (page > 1) page--
                adapter.loadMoreModule?.loadMoreFail()
            }
        }
    }

    // On success the keyboard closes, the input is cleared and comments reload from page 1 so the
    // new comment appears. replyCode is left as it is.
    fun onCommentSent(resources: Resource<String>) {
        when (resources.code) {
            200 -> {
                KeyboardUtils.hideKeyboard(this)
                et_Comment.setText("")
                page = 1
                loadComments()
            }

            // This code opens the login screen, passing LoginActivity's own extra key and value.
            // Any other non-200 code shows the server message only if it is non-empty.
            10405012 -> {
                val intent = Intent(this@GoodsDetailActivity, LoginActivity::class.java)
                intent.putExtra(LoginActivity.extraKey(), LoginActivity.extraValue())
                startActivity(intent)
            }

            else -> {
                if (!resources.message.isNullOrEmpty()) {
                    SimpleToast.instance.showDefaultToast(resources.message)
                }
            }
        }
    }

    // A successful delete reloads from page 1 so the removed comment disappears; failures are
    // ignored.
    fun onCommentDeleted(resources: Resource<String>) {
        when (resources.code) {
            200 -> {
                page = 1
                loadComments()
            }
        }
    }

    // Closes the detail screen after a confirmed delete, since the listing no longer exists.
    fun onGoodsDeleted(resources: Resource<String>) {
        when (resources.code) {
            200 -> {
                SimpleToast.instance.showDefaultToast("删除成功")
                finish()
            }
        }
    }
}
