/*
 * Turns requests from the neighbor goods screens into CommunityRepository calls and exposes their
 * outcomes as LiveData of Resource. Each operation is a pair: a MutableLiveData that the view
 * writes a query object or id into, and a result LiveData built with Transformations.switchMap
 * that calls the matching repository method with that value. switchMap only follows its trigger
 * while the result has an active observer. A value set before anyone observes is held, and it
 * fires the request as soon as an observer attaches.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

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
     * The trigger fields' initializers run after super() and before this body, so every trigger
     * already exists here even though it is declared further down. Each final result field is
     * assigned exactly once below.
     */
    public NeighborViewModel(CommunityRepository homeRepository) {
        super(AhsApplication.Companion.getInstance());
        this.homeRepository = homeRepository;
        // switchMap runs the lambda for every value set on the trigger, including a repeated or
        // null one. Once a different LiveData comes back, it stops following the previous one, so
        // only the latest request's result reaches observers.
        neighborGoods = Transformations.switchMap(goodsInfoQuery, goodsInfoDto -> homeRepository.getNeighborGoods(goodsInfoDto));
        goodsDetail = Transformations.switchMap(goodsDetailId, s -> homeRepository.getGoodsDetail(s));
        // The Boolean itself is ignored, so setting true, false or even null all start a new fetch
        // of recent communities.
        recentCommunities = Transformations.switchMap(recentCommunityRefresh, s -> homeRepository.getRecentCommunities());
        comments = Transformations.switchMap(commentQuery, s -> homeRepository.getComments(s));
        commentReply = Transformations.switchMap(commentReplyQuery, s -> homeRepository.replyComment(s));
        reportResult = Transformations.switchMap(reportId, s -> homeRepository.report(s));
        tips = Transformations.switchMap(tipsRefresh, s -> homeRepository.getGoodsTips());
        publishGoodsResult = Transformations.switchMap(publishGoodsQuery, s -> homeRepository.publishGoods(s));
        myPublishGoods = Transformations.switchMap(myPublishQuery, s -> homeRepository.getMyPublishGoods(s));
        editGoodsResult = Transformations.switchMap(editGoodsQuery, s -> homeRepository.editGoods(s));
        cancelResult = Transformations.switchMap(goodsIdForCancel, s -> homeRepository.cancelGoods(s));
        offShelfResult = Transformations.switchMap(offShelfId, s -> homeRepository.offShelfGoods(s));
    }


    /**
     * This holds the query object for the neighbor goods list, and each new value replaces the
     * list request in flight.
     */
    private final MutableLiveData<GoodsInfoDto> goodsInfoQuery = new MutableLiveData<>();

    private final LiveData<Resource<List<NeighborGoodsInfo>>> neighborGoods;


    /**
     * It is returned as MutableLiveData so the view can call setValue or postValue, while the
     * matching result getter hands out read-only LiveData.
     */
    public final MutableLiveData<GoodsInfoDto> getGoodsInfoQuery() {
        return goodsInfoQuery;
    }

    public final LiveData<Resource<List<NeighborGoodsInfo>>> getNeighborGoods() {
        return neighborGoods;
    }

    /**
     * The id String is passed unchanged to getGoodsDetail, and writing the same id again reloads
     * the detail.
     */
    private final MutableLiveData<String> goodsDetailId = new MutableLiveData<>();

    private final LiveData<Resource<NeighborGoodsDetailInfo>> goodsDetail;


    public final LiveData<Resource<NeighborGoodsDetailInfo>> getGoodsDetail() {
        return goodsDetail;
    }

    public final MutableLiveData<String> getGoodsDetailId() {
        return goodsDetailId;
    }


    private final MutableLiveData<Boolean> recentCommunityRefresh = new MutableLiveData<>();

    private final LiveData<Resource<List<RecentlyCommunityInfo>>> recentCommunities;

    public final MutableLiveData<Boolean> getRecentCommunityRefresh() {
        return recentCommunityRefresh;
    }

    public final LiveData<Resource<List<RecentlyCommunityInfo>>> getRecentCommunities() {
        return recentCommunities;
    }


    private final MutableLiveData<CommentDto> commentQuery = new MutableLiveData<>();

    private final LiveData<Resource<List<CommentInfo>>> comments;

    public final MutableLiveData<CommentDto> getCommentQuery() {
        return commentQuery;
    }

    public final LiveData<Resource<List<CommentInfo>>> getComments() {
        return comments;
    }


    private final MutableLiveData<CommentReplyDto> commentReplyQuery = new MutableLiveData<>();

    private final LiveData<Resource<String>> commentReply;

    public final MutableLiveData<CommentReplyDto> getCommentReplyQuery() {
        return commentReplyQuery;
    }

    public final LiveData<Resource<String>> getCommentReply() {
        return commentReply;
    }


    /**
     * This holds the id sent to report, so each write issues one report call whose outcome appears
     * on reportResult.
     */
    private final MutableLiveData<String> reportId = new MutableLiveData<>();

    private final LiveData<Resource<String>> reportResult;

    public final MutableLiveData<String> getReportId() {
        return reportId;
    }

    public final LiveData<Resource<String>> getReportResult() {
        return reportResult;
    }


    /**
     * As with recentCommunityRefresh, only the act of setting a value matters here; tips are
     * fetched without reading it.
     */
    private final MutableLiveData<Boolean> tipsRefresh = new MutableLiveData<>();
    private final LiveData<Resource<List<GoodsTipsInfo>>> tips;


    public final MutableLiveData<Boolean> getTipsRefresh() {
        return tipsRefresh;
    }

    public final LiveData<Resource<List<GoodsTipsInfo>>> getTips() {
        return tips;
    }



    private final MutableLiveData<PublicGoodsDto> publishGoodsQuery = new MutableLiveData<>();
    private final LiveData<Resource<String>> publishGoodsResult;

    public final MutableLiveData<PublicGoodsDto> getPublishGoodsQuery() {
        return publishGoodsQuery;
    }

    public final LiveData<Resource<String>> getPublishGoodsResult() {
        return publishGoodsResult;
    }


    private final MutableLiveData<MyPublishGoodsDto> myPublishQuery = new MutableLiveData<>();
    private final LiveData<Resource<List<MyPublishGoodsInfo>>> myPublishGoods;

    public final MutableLiveData<MyPublishGoodsDto> getMyPublishQuery() {
        return myPublishQuery;
    }

    public final LiveData<Resource<List<MyPublishGoodsInfo>>> getMyPublishGoods() {
        return myPublishGoods;
    }


    /**
     * It shares PublicGoodsDto with publishGoodsQuery but is a separate trigger, so an edit never
     * fires publishGoods and a publish never fires editGoods.
     */
    private final MutableLiveData<PublicGoodsDto> editGoodsQuery = new MutableLiveData<>();
    private final LiveData<Resource<String>> editGoodsResult;


    public final LiveData<Resource<String>> getEditGoodsResult() {
        return editGoodsResult;
    }

    public final MutableLiveData<PublicGoodsDto> getEditGoodsQuery() {
        return editGoodsQuery;
    }


    /**
     * Cancel and off-shelf both take a goods id String but route to different repository calls, so
     * writing an id to the wrong trigger runs the other operation.
     */
    private final MutableLiveData<String> goodsIdForCancel = new MutableLiveData<>();
    private final LiveData<Resource<String>> cancelResult;

    public final MutableLiveData<String> getGoodsIdForCancel() {
        return goodsIdForCancel;
    }

    public final LiveData<Resource<String>> getCancelResult() {
        return cancelResult;
    }


    private final MutableLiveData<String> offShelfId = new MutableLiveData<>();
    private final LiveData<Resource<String>> offShelfResult;

    public final MutableLiveData<String> getOffShelfId() {
        return offShelfId;
    }

    public final LiveData<Resource<String>> getOffShelfResult() {
        return offShelfResult;
    }

}
