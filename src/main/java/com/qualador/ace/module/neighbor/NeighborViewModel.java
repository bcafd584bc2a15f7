package com.qualador.ace.module.neighbor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.lifecycle.y;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CommentInfo;
import com.qualador.ace.entiry.GoodsTipsInfo;
import com.qualador.ace.entiry.MyPublishGoodsInfo;
import com.qualador.ace.entiry.NeighborGoodsDetailInfo;
import com.qualador.ace.entiry.NeighborGoodsInfo;
import com.qualador.ace.entiry.RecentlyCommunityInfo;
import com.qualador.ace.entiry.dto.CommentDto;
import com.qualador.ace.entiry.dto.CommentReplyDto;
import com.qualador.ace.entiry.dto.GoodsInfoDto;
import com.qualador.ace.entiry.dto.MyPublishGoodsDto;
import com.qualador.ace.entiry.dto.PublicGoodsDto;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

/**
 * Each trigger value posted to one of the input LiveData starts the matching repository request.
 */
public final class NeighborViewModel extends BaseViewModel {

    private final CommunityRepository homeRepository;

    /**
     * Every output LiveData is final and wired exactly once here, so adding a request means
     * declaring both a trigger and an output field and mapping them below.
     */
    public NeighborViewModel(CommunityRepository homeRepository) {
        super(AhsApplication.Companion.getInstance());
        this.homeRepository = homeRepository;
        // The trigger fields are declared further down, but their initializers run before this
        // constructor body, so none of them is null when it is mapped here.
        neighborGoods = y.a(goodsInfoQuery, goodsInfoDto -> homeRepository.getNeighborGoods(goodsInfoDto));
        goodsDetail = y.a(goodsDetailId, s -> homeRepository.getGoodsDetail(s));
        // The posted Boolean is never passed to the repository, so true and false trigger the same
        // request.
        recentCommunities = y.a(recentCommunityRefresh, s -> homeRepository.getRecentCommunities());
        comments = y.a(commentQuery, s -> homeRepository.getComments(s));
        commentReply = y.a(commentReplyQuery, s -> homeRepository.replyComment(s));
        reportResult = y.a(reportId, s -> homeRepository.report(s));
        // As with recentCommunityRefresh, the Boolean value is ignored; only the act of posting
        // matters.
        tips = y.a(tipsRefresh, s -> homeRepository.getGoodsTips());
        // publishGoodsQuery and editGoodsQuery carry the same PublicGoodsDto type but lead to
        // different repository calls. Post to the one that matches the action.
        publishGoodsResult = y.a(publishGoodsQuery, s -> homeRepository.publishGoods(s));
        myPublishGoods = y.a(myPublishQuery, s -> homeRepository.getMyPublishGoods(s));
        editGoodsResult = y.a(editGoodsQuery, s -> homeRepository.editGoods(s));
        cancelResult = y.a(goodsIdForCancel, s -> homeRepository.cancelGoods(s));
        offShelfResult = y.a(offShelfId, s -> homeRepository.offShelfGoods(s));
    }


    private final s<GoodsInfoDto> goodsInfoQuery = new s<>();

    private final LiveData<Resource<List<NeighborGoodsInfo>>> neighborGoods;


    /**
     * Trigger getters expose the writable input so screens can post queries. Result getters return
     * the plain LiveData type, so callers cannot write results.
     */
    public final s<GoodsInfoDto> getGoodsInfoQuery() {
        return goodsInfoQuery;
    }

    public final LiveData<Resource<List<NeighborGoodsInfo>>> getNeighborGoods() {
        return neighborGoods;
    }

    private final s<String> goodsDetailId = new s<>();

    private final LiveData<Resource<NeighborGoodsDetailInfo>> goodsDetail;


    public final LiveData<Resource<NeighborGoodsDetailInfo>> getGoodsDetail() {
        return goodsDetail;
    }

    public final s<String> getGoodsDetailId() {
        return goodsDetailId;
    }


    private final s<Boolean> recentCommunityRefresh = new s<>();

    private final LiveData<Resource<List<RecentlyCommunityInfo>>> recentCommunities;

    public final s<Boolean> getRecentCommunityRefresh() {
        return recentCommunityRefresh;
    }

    public final LiveData<Resource<List<RecentlyCommunityInfo>>> getRecentCommunities() {
        return recentCommunities;
    }


    private final s<CommentDto> commentQuery = new s<>();

    private final LiveData<Resource<List<CommentInfo>>> comments;

    public final s<CommentDto> getCommentQuery() {
        return commentQuery;
    }

    public final LiveData<Resource<List<CommentInfo>>> getComments() {
        return comments;
    }


    private final s<CommentReplyDto> commentReplyQuery = new s<>();

    private final LiveData<Resource<String>> commentReply;

    public final s<CommentReplyDto> getCommentReplyQuery() {
        return commentReplyQuery;
    }

    public final LiveData<Resource<String>> getCommentReply() {
        return commentReply;
    }


    private final s<String> reportId = new s<>();

    private final LiveData<Resource<String>> reportResult;

    public final s<String> getReportId() {
        return reportId;
    }

    public final LiveData<Resource<String>> getReportResult() {
        return reportResult;
    }


    private final s<Boolean> tipsRefresh = new s<>();
    private final LiveData<Resource<List<GoodsTipsInfo>>> tips;


    public final s<Boolean> getTipsRefresh() {
        return tipsRefresh;
    }

    public final LiveData<Resource<List<GoodsTipsInfo>>> getTips() {
        return tips;
    }



    private final s<PublicGoodsDto> publishGoodsQuery = new s<>();
    private final LiveData<Resource<String>> publishGoodsResult;

    public final s<PublicGoodsDto> getPublishGoodsQuery() {
        return publishGoodsQuery;
    }

    public final LiveData<Resource<String>> getPublishGoodsResult() {
        return publishGoodsResult;
    }


    private final s<MyPublishGoodsDto> myPublishQuery = new s<>();
    private final LiveData<Resource<List<MyPublishGoodsInfo>>> myPublishGoods;

    public final s<MyPublishGoodsDto> getMyPublishQuery() {
        return myPublishQuery;
    }

    public final LiveData<Resource<List<MyPublishGoodsInfo>>> getMyPublishGoods() {
        return myPublishGoods;
    }


    private final s<PublicGoodsDto> editGoodsQuery = new s<>();
    private final LiveData<Resource<String>> editGoodsResult;


    public final LiveData<Resource<String>> getEditGoodsResult() {
        return editGoodsResult;
    }

    public final s<PublicGoodsDto> getEditGoodsQuery() {
        return editGoodsQuery;
    }


    private final s<String> goodsIdForCancel = new s<>();
    private final LiveData<Resource<String>> cancelResult;

    public final s<String> getGoodsIdForCancel() {
        return goodsIdForCancel;
    }

    public final LiveData<Resource<String>> getCancelResult() {
        return cancelResult;
    }


    private final s<String> offShelfId = new s<>();
    private final LiveData<Resource<String>> offShelfResult;

    public final s<String> getOffShelfId() {
        return offShelfId;
    }

    public final LiveData<Resource<String>> getOffShelfResult() {
        return offShelfResult;
    }

}
