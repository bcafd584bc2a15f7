/*
 * Shows one community post: onCreate registers observers on three CommunityViewModel results, then
 * sets the detail-id trigger from the "communityId" intent extra and posts a read record. Each
 * successful detail result fills the title, content, praise counts, heart icons and praise-user
 * avatars. It then shows either an image pager (type "1") or a looping ExoPlayer video, and type,
 * read from the intent in onCreate, must be set before any detail result is handled. Praise taps
 * go through LikeClickListener to praise(), and each praise result reloads the detail. Playback
 * state is held in isPlaying, player and clickCount, shared by the tap handlers, the control
 * button and the lifecycle callbacks.
 */
package com.qualador.ace.module.community;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.ahslib.ui.widget.CircleImageView;
import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CommunityDetailEntry;
import com.qualador.ace.entiry.dto.PraiseUpdateDto;
import com.qualador.ace.entiry.dto.ReadComitDto;
import com.qualador.ace.event.EmptyState;
import com.qualador.ace.react.module.ReactRouter;
import com.sellalin.ahslib.util.GetDeviceId;
import com.qualador.ace.util.VideoThumbnailUtil;
import com.qualador.ace.widget.PointViewPage;
import com.qualador.core.ui.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.greenrobot.eventbus.EventBus;

public final class CommunityDetailActivity extends BaseActivity {
    /**
     * Starts true and records whether the user wants playback; pauseVideo and resumeVideo flip it,
     * and onResume reads it to decide whether to restart the player.
     */
    private boolean isPlaying = true;
    /**
     * Makes playVideo run its setup once, so the detail reload after each praise does not build a
     * second player.
     */
    private boolean videoLoaded;
    /**
     * Null until playVideo builds it, which is why onPause, onResume, onDestroy and the double-tap
     * branch check for null.
     */
    private SimpleExoPlayer player;
    /**
     * Counts taps on the video surface inside one 300 ms window; the delayed check always resets
     * it to 0.
     */
    private int clickCount;
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    private HashMap viewCache;
    // Hides the controller and the video cover after a delay.
    private final Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message hides, whatever its what value; callers only post what 1, so
            // removeMessages(1) followed by a new post restarts the 5-second timer.
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            super.handleMessage(msg);
            ((PlayerView) CommunityDetailActivity.this.findCachedView(R.id.player_view)).hideController();
            ConstraintLayout cl_VideoCover = (ConstraintLayout) CommunityDetailActivity.this.findCachedView(R.id.cl_VideoCover);
            Intrinsics.checkExpressionValueIsNotNull(cl_VideoCover, "cl_VideoCover");
            cl_VideoCover.setVisibility(View.GONE);
        }
    };
    /**
     * Set from the detail title; the share click does nothing until this is non-null, so sharing
     * waits for the first detail result.
     */
    private String shareTitle;
    /**
     * Taken from the "communityType" extra; "1" selects the image pager, any other value selects
     * the video.
     */
    public String type;

    /**
     * ViewModelLazy builds CommunityViewModel on the first getValue, keyed in this activity's
     * ViewModelStore and made by the injected factory.
     */
    private final Lazy communityModelLazy;

    public CommunityDetailActivity() {
        // Defers reading viewModelFactory until the lazy is first used, because the field is
        // injected in onCreate, after construction; calling getCommunityModel before
        // AndroidInjection.inject would throw.
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return CommunityDetailActivity.this.getViewModelFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        communityModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CommunityViewModel.class), new ViewModelStoreSupplier(this), factoryProducer);
    }

    private final CommunityViewModel getCommunityModel() {
        return (CommunityViewModel) this.communityModelLazy.getValue();
    }

    /**
     * The read-record result is accepted and ignored; only its non-null check runs.
     */
    public final void handleReadCommitResult(Resource<String> resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
    }

    /**
     * Does nothing after the first call. It sizes cl_Video to the first frame's aspect ratio: full
     * screen width, unless that makes it taller than the screen height minus 74 dp, in which case
     * it fits that height. For example, a 1080x1920 frame on a 1080x2000 screen at density 3 gives
     * maxHeight 2000 - 222 = 1778; 1080 * 1.777 = 1920 exceeds it, so the height is 1778 and the
     * width is (int) (0.5625 * 1778) = 1000.
     */
    public final void playVideo(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (!videoLoaded) {
            videoLoaded = true;
            ((ImageView) this.findCachedView(R.id.iv_VideoControl)).setImageResource(2131231090);
            isPlaying = true;
            // The frame is used only for its width and height, which give ratio1 (height/width)
            // and ratio2 (width/height).
            Bitmap bitmap = VideoThumbnailUtil.extractFrame(url);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            double ratio1 = (double) bitmap.getHeight() / (double) bitmap.getWidth();
            double bitmapWidth = (double) bitmap.getWidth();
            double bitmapHeight = (double) bitmap.getHeight();
            double ratio2 = bitmapWidth / bitmapHeight;
            ConstraintLayout cl_Video = (ConstraintLayout) this.findCachedView(R.id.cl_Video);
            Intrinsics.checkExpressionValueIsNotNull(cl_Video, "cl_Video");
            ViewGroup.LayoutParams layoutParams = cl_Video.getLayoutParams();
            int screenWidth = DensityUtils.getScreenWidth(this);
            DensityUtils.getScreenHeight(this);
            int maxHeight = DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(this, 74.0F);
            double screenWidthValue = (double) screenWidth;
            if (screenWidthValue * ratio1 > (double) maxHeight) {
                double maxHeightValue = (double) maxHeight;
                layoutParams.width = (int) (ratio2 * maxHeightValue);
                layoutParams.height = maxHeight;
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidthValue * ratio1);
            }

            cl_Video = (ConstraintLayout) this.findCachedView(R.id.cl_Video);
            Intrinsics.checkExpressionValueIsNotNull(cl_Video, "cl_Video");
            cl_Video.setLayoutParams(layoutParams);
            ((ConstraintLayout) this.findCachedView(R.id.cl_Pager)).setBackgroundColor(this.getResources().getColor(2131099825));
            // The new player is attached to player_view, given the URL, prepared and started, then
            // set to repeat mode 1, ExoPlayer's repeat-one mode, so the clip loops.
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
            Intrinsics.checkExpressionValueIsNotNull(player, "SimpleExoPlayer.Builder(\u2026tyDetailActivity).build()");
            this.player = player;
            PlayerView player_view = (PlayerView) this.findCachedView(R.id.player_view);
            Intrinsics.checkExpressionValueIsNotNull(player_view, "player_view");
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            player_view.setPlayer(currentPlayer);
            MediaItem mediaItem = MediaItem.fromUri(url);
            Intrinsics.checkExpressionValueIsNotNull(mediaItem, "MediaItem.fromUri(url)");
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            currentPlayer.setMediaItem(mediaItem);
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            currentPlayer.prepare();
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            currentPlayer.play();
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            currentPlayer.setRepeatMode(1);
            currentPlayer = this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            // The listener only logs state changes.
            currentPlayer.addListener(new PlayerEventListener());
            ((ImageView) this.findCachedView(R.id.iv_VideoControl)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    if (isPlaying(CommunityDetailActivity.this)) {
                        pauseVideo();
                    } else {
                        resumeVideo();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        }
    }

    /**
     * Sends the entry's current praise state as "1" or "0" with object type "2". It posts an
     * EmptyState event on the default EventBus before the request, and setting the trigger starts
     * the request, whose result arrives in handlePraiseResult.
     */
    public final void praise(String code, boolean hasPraise) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        PraiseUpdateDto dto = new PraiseUpdateDto();
        dto.setCode(code);
        dto.setObjectType("2");
        dto.setType(hasPraise ? "1" : "0");
        EventBus.getDefault().post(new EmptyState());
        this.getCommunityModel().getPraiseTrigger().setValue(dto);
    }

    /**
     * Static accessors let the anonymous listeners and the handler read and write private state
     * through the activity they receive.
     */
    public static final boolean isPlaying(CommunityDetailActivity activity) {
        return activity.isPlaying;
    }

    public static final int getClickCount(CommunityDetailActivity activity) {
        return activity.clickCount;
    }

    public static final void setClickCount(CommunityDetailActivity activity, int count) {
        activity.clickCount = count;
    }

    public static final Handler getHideHandler(CommunityDetailActivity activity) {
        return activity.hideHandler;
    }

    /**
     * Filled by AndroidInjection.inject in onCreate; getViewModelFactory throws while it is still
     * null.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Acts only on code 200 with non-null data; anything else is ignored and leaves the screen as
     * it was.
     */
    public final void handleCommunityDetail(Resource<CommunityDetailEntry> resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        if (resources.getCode() == 200) {
            CommunityDetailEntry entry = resources.getData();
            if (entry != null) {
                this.shareTitle = entry.getTitle();
                TextView textView = (TextView) this.findCachedView(R.id.tv_Title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_Title");
                textView.setText(entry.getTitle());
                textView = (TextView) this.findCachedView(R.id.tv_Content);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_Content");
                textView.setText(entry.getContent());
                textView = (TextView) this.findCachedView(R.id.tv_PublishTime);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_PublishTime");
                // Prefixes the creation date with a fixed label.
                textView.setText("发布于" + entry.getCreateDt());
                textView = (TextView) this.findCachedView(R.id.tv_LickCount);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_LickCount");
                textView.setText(String.valueOf(entry.getPraiseCount()));
                TextView bottomCountView;
                String countText;
                // The top count always shows the number, while the bottom one shows the number
                // only when it is above 0 and a fixed label otherwise, so 0 and negative counts
                // both show the label.
                if (entry.getPraiseCount() > 0) {
                    bottomCountView = (TextView) this.findCachedView(R.id.tv_BottomLickCount);
                    Intrinsics.checkExpressionValueIsNotNull(bottomCountView, "tv_BottomLickCount");
                    countText = String.valueOf(entry.getPraiseCount());
                } else {
                    bottomCountView = (TextView) this.findCachedView(R.id.tv_BottomLickCount);
                    Intrinsics.checkExpressionValueIsNotNull(bottomCountView, "tv_BottomLickCount");
                    countText = "点赞";
                }

                bottomCountView.setText(countText);
                int heartRes;
                // Both heart icons get the same image, chosen by hasPraise.
                if (entry.getHasPraise()) {
                    ((ImageView) this.findCachedView(R.id.iv_Heart)).setImageResource(2131231024);
                    heartRes = 2131231024;
                } else {
                    ((ImageView) this.findCachedView(R.id.iv_Heart)).setImageResource(2131231018);
                    heartRes = 2131231018;
                }

                ((ImageView) this.findCachedView(R.id.iv_BottomHeart)).setImageResource(heartRes);
                ((ConstraintLayout) this.findCachedView(R.id.cl_Like)).setOnClickListener(new LikeClickListener(entry, this));
                ((ConstraintLayout) this.findCachedView(R.id.cl_Praise)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View it) {
                        ((ConstraintLayout) findCachedView(R.id.cl_Like)).performClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                });
                String currentType = this.type;
                if (currentType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                }

                // Image posts size the pager to screen width with height length/width *
                // screenWidth; for example, length 1600, width 1200 and a 1080 px screen give a
                // height of 1440.
                if (Intrinsics.areEqual((Object) currentType, (Object) "1")) {
                    double length = entry.getLength();
                    double width = entry.getWidth();
                    PointViewPage pager = (PointViewPage) this.findCachedView(R.id.pv_Pager);
                    Intrinsics.checkExpressionValueIsNotNull(pager, "pv_Pager");
                    ViewGroup viewPager = pager.getViewPager();
                    Intrinsics.checkExpressionValueIsNotNull(viewPager, "pv_Pager.viewPager");
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.width = DensityUtils.getScreenWidth(this);
                    double screenWidth = (double) DensityUtils.getScreenWidth(this);
                    layoutParams.height = (int) (length / width * screenWidth);
                    pager = (PointViewPage) this.findCachedView(R.id.pv_Pager);
                    Intrinsics.checkExpressionValueIsNotNull(pager, "pv_Pager");
                    viewPager = pager.getViewPager();
                    Intrinsics.checkExpressionValueIsNotNull(viewPager, "pv_Pager.viewPager");
                    viewPager.setLayoutParams(layoutParams);
                    ArrayList<String> list = new ArrayList<>();
                    // Collects each attachment URL in list order; the indicator count below equals
                    // the number of images.
                    int attachmentCount = entry.getAttachments().size();

                    for (int i = 0; i < attachmentCount; ++i) {
                        list.add(((CommunityDetailEntry.Attachment) entry.getAttachments().get(i)).getAttachmentUrl());
                    }

                    ((PointViewPage) this.findCachedView(R.id.pv_Pager)).setLayoutResource(2131558504);
                    ((PointViewPage) this.findCachedView(R.id.pv_Pager)).setVpPagerAdapterData(list);
                    ((PointViewPage) this.findCachedView(R.id.pv_Pager)).setIndicators(list.size(), DensityUtils.dp2px(this, 4.0F), PointViewPage.ALIGN_LEFT, false);
                } else {
                    // Other types play the first attachment; get(0) throws on an empty list. On
                    // reloads, playVideo returns at once, so playback continues uninterrupted.
                    this.playVideo(((CommunityDetailEntry.Attachment) entry.getAttachments().get(0)).getAttachmentUrl());
                }

                // Avatars are removed before being rebuilt, so reloads don't duplicate them. Each
                // is 24 dp with a 1 dp border, and every one after the first gets a -8 dp left
                // margin so they overlap; images load through Glide.
                if (entry.getPraiseUsers() != null) {
                    ((LinearLayout) this.findCachedView(R.id.ll_UserHead)).removeAllViews();
                    int userCount = entry.getPraiseUsers().size();

                    for (int i = 0; i < userCount; ++i) {
                        CircleImageView civItem = new CircleImageView(this);
                        civItem.setBorderWidth(DensityUtils.dp2px(this, 1.0F));
                        civItem.setBorderColor(this.getResources().getColor(2131099832));
                        int headSize = DensityUtils.dp2px(this, 24.0F);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headSize, headSize);
                        if (i != 0) {
                            params.leftMargin = DensityUtils.dp2px(this, -8.0F);
                        }

                        civItem.setLayoutParams(params);
                        Glide.with(this).load(((CommunityDetailEntry.User) entry.getPraiseUsers().get(i)).getHeadUrl()).into(civItem);
                        ((LinearLayout) this.findCachedView(R.id.ll_UserHead)).addView(civItem);
                    }
                }
            }
        }
    }

    /**
     * Reloads the detail whatever the praise result was, and the new detail result refreshes the
     * counts and hearts.
     */
    public final void handlePraiseResult(Resource<String> resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.getCommunityModel().getDetailIdTrigger().setValue(this.getIntent().getStringExtra("communityId"));
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }

        return factory;
    }

    /**
     * Throws if the player does not exist; its callers reach it only after playVideo has built
     * one.
     */
    public final void pauseVideo() {
        this.isPlaying = false;
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        currentPlayer.pause();
        ((ImageView) this.findCachedView(R.id.iv_VideoControl)).setImageResource(2131231089);
    }

    /**
     * Like pauseVideo, this requires the player built by playVideo.
     */
    public final void resumeVideo() {
        this.isPlaying = true;
        ((ImageView) this.findCachedView(R.id.iv_VideoControl)).setImageResource(2131231090);
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        currentPlayer.play();
    }

    /**
     * Throws if the title is not loaded yet; the share click checks shareTitle first.
     */
    public static final String getShareTitle(CommunityDetailActivity activity) {
        String title = activity.shareTitle;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shareTitle");
        }

        return title;
    }

    /**
     * The order matters: the layout must be set before views are looked up, and injection must
     * come before getCommunityModel. Observers are registered before the triggers are set, so the
     * results reach the handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558435);
        AndroidInjection.inject(this);
        LiveData detailResult = this.getCommunityModel().getCommunityDetailResult();
        Intrinsics.checkExpressionValueIsNotNull(detailResult, "communityModel.requestCommunityDetail");
        detailResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                handleCommunityDetail((Resource<CommunityDetailEntry>) value);
            }
        });
        LiveData praiseResult = this.getCommunityModel().getPraiseResult();
        Intrinsics.checkExpressionValueIsNotNull(praiseResult, "communityModel.requestUpdatePraise");
        praiseResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                handlePraiseResult((Resource<String>) value);
            }
        });
        LiveData readCommitResult = this.getCommunityModel().getReadCommitResult();
        Intrinsics.checkExpressionValueIsNotNull(readCommitResult, "communityModel.requestReadCommit");
        readCommitResult.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                handleReadCommitResult((Resource<String>) value);
            }
        });
        // Starts the detail load; the same trigger is set again after each praise.
        this.getCommunityModel().getDetailIdTrigger().setValue(this.getIntent().getStringExtra("communityId"));
        String communityType = this.getIntent().getStringExtra("communityType");
        Intrinsics.checkExpressionValueIsNotNull(communityType, "intent.getStringExtra(\"communityType\")");
        // The "communityType" extra must be present, or the non-null check above throws.
        this.type = communityType;
        ((ImageView) this.findCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        String currentType = this.type;
        if (currentType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
        }

        // The visibility chosen here also gates onPause, which pauses only while cl_Video is
        // visible.
        if (Intrinsics.areEqual((Object) currentType, (Object) "1")) {
            ConstraintLayout clVideo = (ConstraintLayout) this.findCachedView(R.id.cl_Video);
            Intrinsics.checkExpressionValueIsNotNull(clVideo, "cl_Video");
            clVideo.setVisibility(View.GONE);
            PointViewPage pager = (PointViewPage) this.findCachedView(R.id.pv_Pager);
            Intrinsics.checkExpressionValueIsNotNull(pager, "pv_Pager");
            pager.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout clVideo = (ConstraintLayout) this.findCachedView(R.id.cl_Video);
            Intrinsics.checkExpressionValueIsNotNull(clVideo, "cl_Video");
            clVideo.setVisibility(View.VISIBLE);
            PointViewPage pager = (PointViewPage) this.findCachedView(R.id.pv_Pager);
            Intrinsics.checkExpressionValueIsNotNull(pager, "pv_Pager");
            pager.setVisibility(View.GONE);
        }

        ((ConstraintLayout) this.findCachedView(R.id.cl_Share)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View it) {
                // The link carries the community id; with no title loaded yet, the tap is only
                // tracked.
                String redirectUrl = "/pages/news/community-content-detail?id=" + getIntent().getStringExtra("communityId");
                ReactRouter router = ReactRouter.INSTANCE;
                // The "communityCover" extra must be present, or this click throws.
                String coverUrl = CommunityDetailActivity.this.getIntent().getStringExtra("communityCover");
                Intrinsics.checkExpressionValueIsNotNull(coverUrl, "intent.getStringExtra(\"communityCover\")");
                if (shareTitle != null) {
                    router.share(CommunityDetailActivity.this, redirectUrl, coverUrl, getShareTitle(CommunityDetailActivity.this));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        this.setStatusBarColor(2131099837);
        PlayerView playerView = (PlayerView) this.findCachedView(R.id.player_view);
        // Each time the controller becomes visible (0 is View.VISIBLE), any pending hide is
        // cancelled and a new one is posted 5000 ms later.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public final void onVisibilityChange(int visibility) {
                if (visibility == 0) {
                    getHideHandler(CommunityDetailActivity.this).removeMessages(1);
                    getHideHandler(CommunityDetailActivity.this).sendEmptyMessageDelayed(1, 5000L);
                }

            }
        });
        // The controller neither hides on touch nor appears on its own; the surface tap handler
        // below decides when it shows.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(false);
        // The listener below needs the surface view, and throwNpe throws if there is none.
        View surfaceView = playerView.getVideoSurfaceView();
        if (surfaceView == null) {
            Intrinsics.throwNpe();
        }

        // A single tap toggles the controls, a double tap toggles playback.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View it) {
                // Each tap increments the count and schedules a check 300 ms later. For two taps
                // 100 ms apart, the first check sees 2 and toggles playback, resetting to 0, and
                // the second sees 0 and only resets. One tap gives 1 and toggles the overlay;
                // three quick taps give 3, which matches neither branch.
                CommunityDetailActivity activity = CommunityDetailActivity.this;
                setClickCount(activity, getClickCount(activity) + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        CommunityDetailActivity activity = CommunityDetailActivity.this;
                        Log.d("player_view", "clickCount==" + getClickCount(activity));
                        if (getClickCount(activity) == 1) {
                            ConstraintLayout videoCover = (ConstraintLayout) activity.findCachedView(R.id.cl_VideoCover);
                            Intrinsics.checkExpressionValueIsNotNull(videoCover, "cl_VideoCover");
                            // If the cover and the controller are showing, this tap hides
                            // the cover and returns without restarting the hide timer.
                            if (videoCover.getVisibility() != View.GONE) {
                                PlayerView player_view = (PlayerView) activity.findCachedView(R.id.player_view);
                                Intrinsics.checkExpressionValueIsNotNull(player_view, "player_view");
                                if (player_view.isControllerVisible()) {
                                    ((PlayerView) activity.findCachedView(R.id.player_view)).hideController();
                                    videoCover = (ConstraintLayout) activity.findCachedView(R.id.cl_VideoCover);
                                    Intrinsics.checkExpressionValueIsNotNull(videoCover, "cl_VideoCover");
                                    videoCover.setVisibility(View.GONE);
                                    setClickCount(activity, 0);
                                    return;
                                }
                            }

                            // Otherwise the cover and controller are shown and the 5-second hide
                            // timer restarts.
                            videoCover = (ConstraintLayout) activity.findCachedView(R.id.cl_VideoCover);
                            Intrinsics.checkExpressionValueIsNotNull(videoCover, "cl_VideoCover");
                            videoCover.setVisibility(View.VISIBLE);
                            ((PlayerView) activity.findCachedView(R.id.player_view)).showController();
                            getHideHandler(activity).removeMessages(1);
                            getHideHandler(activity).sendEmptyMessageDelayed(1, 5000L);
                        } else if (getClickCount(activity) == 2 && activity.player != null) {
                            if (isPlaying(activity)) {
                                activity.pauseVideo();
                            } else {
                                activity.resumeVideo();
                            }
                        }

                        setClickCount(activity, 0);
                    }
                }, 300L);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        // Records one read per onCreate, with object type "2", the community id as object key and
        // the device id as user key; handleReadCommitResult ignores the result.
        ReadComitDto dto = new ReadComitDto();
        dto.setObjectType("2");
        String communityId = this.getIntent().getStringExtra("communityId");
        Intrinsics.checkExpressionValueIsNotNull(communityId, "intent.getStringExtra(\"communityId\")");
        dto.setObjectKey(communityId);
        String deviceId = GetDeviceId.getDeviceId(this);
        Intrinsics.checkExpressionValueIsNotNull(deviceId, "DeviceUtils.getIMEIDevic\u2026@CommunityDetailActivity)");
        dto.setUserKey(deviceId);
        this.getCommunityModel().getReadCommitTrigger().setValue(dto);
    }

    /**
     * Pauses without touching isPlaying, so onResume restarts a video the user had not paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ConstraintLayout clVideo = (ConstraintLayout) this.findCachedView(R.id.cl_Video);
        Intrinsics.checkExpressionValueIsNotNull(clVideo, "cl_Video");
        if (clVideo.getVisibility() == View.VISIBLE) {
            // The player only exists once the video has been loaded.
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.pause();
            }
        }

    }

    /**
     * Runs after onCreate too, when the player is still null, so nothing plays yet; later it
     * resumes only if the user had not paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.player != null && this.isPlaying) {
            this.player.play();
        }
    }

    /**
     * Frees the player's resources once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    /**
     * Looks up a view id once and caches it; a missing view is stored as null, so it is looked up
     * again on the next call.
     */
    public View findCachedView(int viewById) {
        HashMap viewCache = this.viewCache;
        if (viewCache == null) {
            this.viewCache = new HashMap();
            viewCache = this.viewCache;
        }

        View view = (View) viewCache.get(viewById);
        if (view == null) {
            view = this.findViewById(viewById);
            viewCache.put(viewById, view);
        }
        return view;
    }
}
