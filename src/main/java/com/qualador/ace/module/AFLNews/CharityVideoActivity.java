/*
 * Plays a list of videos, fetched through a view model, in one ExoPlayer, with a horizontal list
 * for picking a clip. onCreate asks the view model for videos keyed by the intent's "pointCode"
 * extra. showVideos fills the list, and a tap on the start button or on a list item runs
 * videoChange, which loads and plays the clip at currentIndex. The tap handlers, the player
 * listener and startVideo/stopVideo share isPlaying, hasEnded and currentIndex to choose between
 * resuming and reloading. mHandler hides the controls and the cover five seconds after they are
 * shown.
 */
package com.qualador.ace.module.AFLNews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.VideoInfo;
import com.qualador.core.ui.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CharityVideoActivity extends BaseActivity {
   /**
    * Backs _$_findCachedViewById; created on its first call.
    */
   private HashMap _$_findViewCache;
   private VideoAdapter videoAdapter;
   /**
    * Taps on the video surface in the current 300 ms window; the delayed runnable resets it to 0.
    */
   private int clickCount;
   /**
    * Position in videoInfoList of the clip that videoChange plays; starts at 0, the first video.
    */
   private int currentIndex;
   /**
    * Set when the player reports the ended state, so that startVideo reloads the clip through
    * videoChange instead of resuming it.
    */
   private boolean hasEnded;
   /**
    * Play state chosen by videoChange/startVideo and cleared by stopVideo; it picks the control
    * icon and what a toggle does.
    */
   private boolean isPlaying;
   private SimpleExoPlayer player;
   private List<VideoInfo> videoInfoList;
   /**
    * Injected by AndroidInjection in onCreate and read lazily by the view model delegate, so it
    * has to be set before the view model is first requested.
    */
   public ViewModelProvider.Factory viewModelFactory;
   // Hides the player controls and the cover once a delayed message arrives.
   private final Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         ((PlayerView)CharityVideoActivity.this._$_findCachedViewById(R.id.player_view)).hideController();
         ConstraintLayout videoCover = (ConstraintLayout)CharityVideoActivity.this._$_findCachedViewById(R.id.cl_VideoCover);
         videoCover.setVisibility(View.GONE);
      }
   };
   /**
    * Resolves CharityViewModel on the first getValue from this activity's ViewModelStore, using
    * whatever factory getViewModelFactory returns at that moment.
    */
   private final Lazy charityAmbassadorModel$delegate;

   public CharityVideoActivity() {
      // Defers reading viewModelFactory until the view model is first needed, because the field is
      // still null while the constructor runs.
      final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
         FactoryProducer() {
            super(0);
         }

         @Override
         public final ViewModelProvider.Factory invoke() {
            return CharityVideoActivity.this.getViewModelFactory();
         }
      }
      FactoryProducer factoryProducer = new FactoryProducer();
      this.charityAmbassadorModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CharityViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
   }

   private final CharityViewModel getCharityAmbassadorModel() {
      Lazy delegate = this.charityAmbassadorModel$delegate;
      return (CharityViewModel)delegate.getValue();
   }

   /**
    * Only a 200 code with a non-empty list changes anything; other codes and empty lists leave the
    * screen as it is. New items are appended, so the count shows the running total: three videos
    * give "1" and "/3". Only the first item's cover is shown, and playback waits for a tap on the
    * start button or on an item.
    */
   public final void showVideos(Resource<? extends List<VideoInfo>> resource) {
      if(resource.getCode() == 200) {
         List<VideoInfo> list = resource.getData();
         if(!list.isEmpty()) {
            this.videoInfoList.addAll(list);
            Glide.with(this).load(list.get(0).getVideoCoverUrl()).into((ImageView)this._$_findCachedViewById(R.id.iv_VideoCover));
            // Marks the first item as the one playing so the adapter can highlight it, matching
            // currentIndex 0.
            list.get(0).setPlay(true);
            this.videoAdapter.setNewInstance(this.videoInfoList);
            this.videoAdapter.notifyDataSetChanged();
            TextView titleView = (TextView)this._$_findCachedViewById(R.id.tv_VideoTitle);
            titleView.setText(list.get(0).getVideoTitle());
            TextView positionView = (TextView)this._$_findCachedViewById(R.id.tv_Position);
            positionView.setText("1");
            TextView countView = (TextView)this._$_findCachedViewById(R.id.tv_Count);
            StringBuilder builder = new StringBuilder().append("/");
            countView.setText(builder.append(this.videoInfoList.size()).toString());
         }
      }
   }

   public final ViewModelProvider.Factory getViewModelFactory() {
      return this.viewModelFactory;
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131558433);
      // Injection has to run before getCharityAmbassadorModel below, because the lazy delegate
      // reads viewModelFactory at that point.
      AndroidInjection.inject(this);
      this.videoInfoList = new ArrayList<>();
      LiveData videos = this.getCharityAmbassadorModel().getVideoList();
      // LiveData delivers only while the activity is started, so showVideos runs after
      // videoAdapter is created further down.
      videos.observe(this, new Observer() {
         @Override
         public final void onChanged(Object value) {
            Resource resource = (Resource)value;
            CharityVideoActivity.this.showVideos(resource);
         }
      });
      // Setting the trigger makes the view model load videos for the intent's pointCode; the
      // result returns through the observer above.
      this.getCharityAmbassadorModel().getVideoTrigger().setValue(this.getIntent().getStringExtra("pointCode"));
      this.player = new SimpleExoPlayer.Builder(this).build();
      PlayerView playerView = (PlayerView)this._$_findCachedViewById(R.id.player_view);
      playerView.setPlayer(this.player);
      this.videoAdapter = new VideoAdapter(2131558660);
      ((AhsCommonNavigationBar)this._$_findCachedViewById(R.id.acn_title)).getLeftIcon().setImageResource(2131623989);
      ((AhsCommonNavigationBar)this._$_findCachedViewById(R.id.acn_title)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View it) {
            CharityVideoActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
         }
      });
      ((AhsCommonNavigationBar)this._$_findCachedViewById(R.id.acn_title)).getTitleView().setBackgroundResource(2131099712);
      ((AhsCommonNavigationBar)this._$_findCachedViewById(R.id.acn_title)).getTitle().setText("");
      this.setStatusBarColor(2131099712);
      // States 1 to 4 are ExoPlayer's idle, buffering, ready and ended states.
      this.player.addListener(new Player.EventListener() {
         @Override
         public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String message = "playWhenReady: " + playWhenReady + "  +" + playbackState;
            Log.e("ExoPlayer", message);
            switch(playbackState) {
            case 1:
               Log.d("onPlayerStateChanged==", "暂停");
               return;
            case 2:
               Log.d("onPlayerStateChanged==", "加载中");
               return;
            case 3:
               Log.d("onPlayerStateChanged==", "开始播放");
               // In the ready state the icon follows isPlaying, because the player is also ready
               // while paused.
               if(CharityVideoActivity.this.isPlaying) {
                  ((ImageView)CharityVideoActivity.this._$_findCachedViewById(R.id.iv_VideoControl)).setImageResource(2131231090);
                  return;
               }

               ((ImageView)CharityVideoActivity.this._$_findCachedViewById(R.id.iv_VideoControl)).setImageResource(2131231089);
               return;
            case 4:
               ((ImageView)CharityVideoActivity.this._$_findCachedViewById(R.id.iv_VideoControl)).setImageResource(2131231089);
               // The clip is flagged so that the next startVideo reloads it from the start, and
               // the cover is shown again.
               CharityVideoActivity.this.hasEnded = true;
               ConstraintLayout videoCover = (ConstraintLayout)CharityVideoActivity.this._$_findCachedViewById(R.id.cl_VideoCover);
               videoCover.setVisibility(View.VISIBLE);
               Log.d("onPlayerStateChanged==", "结束");
            default:
            }
         }
      });
      ((PlayerView)this._$_findCachedViewById(R.id.player_view)).setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
         @Override
         public final void onVisibilityChange(int visibility) {
            // 0 is View.VISIBLE: each time the controls appear, any pending hide is dropped and a
            // new 5 s hide is scheduled.
            if(visibility == 0) {
               CharityVideoActivity.this.mHandler.removeMessages(1);
               CharityVideoActivity.this.mHandler.sendEmptyMessageDelayed(1, 5000L);
            }

         }
      });
      ((LinearLayout)this._$_findCachedViewById(R.id.ll_Check)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View it) {
            Intent intent = new Intent(CharityVideoActivity.this, CharityAmbassadorActivity.class);
            CharityVideoActivity.this.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
         }
      });
      PlayerView controlledView = (PlayerView)this._$_findCachedViewById(R.id.player_view);
      // Hide-on-touch and auto-show are turned off so that the surface tap handler below alone
      // decides when the controls appear.
      controlledView.setControllerHideOnTouch(false);
      controlledView = (PlayerView)this._$_findCachedViewById(R.id.player_view);
      controlledView.setControllerAutoShow(false);
      controlledView = (PlayerView)this._$_findCachedViewById(R.id.player_view);
      View videoSurfaceView = controlledView.getVideoSurfaceView();
      videoSurfaceView.setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View it) {
            // Each tap schedules its own runnable, and the first one to fire reads the count and
            // resets it. With two taps within 300 ms, the first runnable sees 2 and toggles
            // playback, and the second sees 0 and only resets. Three or more taps match neither
            // branch and are dropped.
            CharityVideoActivity.this.clickCount = CharityVideoActivity.this.clickCount + 1;
            // Taps are counted for 300 ms: one tap toggles the controls, two taps toggle playback.
            (new Handler()).postDelayed(new Runnable() {
               @Override
               public final void run() {
                  Log.d("player_view", "clickCount==" + CharityVideoActivity.this.clickCount);
                  if(CharityVideoActivity.this.clickCount == 1) {
                     ConstraintLayout videoCover = (ConstraintLayout)CharityVideoActivity.this._$_findCachedViewById(R.id.cl_VideoCover);
                     // Same hide as mHandler, applied only when the cover and the controller are
                     // visible; otherwise the cover is shown and the 5 s hide restarts.
                     if(videoCover.getVisibility() != 8) {
                        PlayerView view = (PlayerView)CharityVideoActivity.this._$_findCachedViewById(R.id.player_view);
                        if(view.isControllerVisible()) {
                           ((PlayerView)CharityVideoActivity.this._$_findCachedViewById(R.id.player_view)).hideController();
                           videoCover = (ConstraintLayout)CharityVideoActivity.this._$_findCachedViewById(R.id.cl_VideoCover);
                           videoCover.setVisibility(View.GONE);
                           CharityVideoActivity.this.clickCount = 0;
                           return;
                        }
                     }

                     videoCover = (ConstraintLayout)CharityVideoActivity.this._$_findCachedViewById(R.id.cl_VideoCover);
                     videoCover.setVisibility(View.VISIBLE);
                     ((PlayerView)CharityVideoActivity.this._$_findCachedViewById(R.id.player_view)).showController();
                     // Restarting the timer keeps the controls up for a full 5 s after this tap.
                     CharityVideoActivity.this.mHandler.removeMessages(1);
                     CharityVideoActivity.this.mHandler.sendEmptyMessageDelayed(1, 5000L);
                  } else if(CharityVideoActivity.this.clickCount == 2) {
                     if(CharityVideoActivity.this.isPlaying) {
                        CharityVideoActivity.this.stopVideo();
                     } else {
                        CharityVideoActivity.this.startVideo();
                     }
                  }

                  CharityVideoActivity.this.clickCount = 0;
               }
            }, 300L);
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
         }
      });
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      // 0 is horizontal orientation, for the strip of videos.
      layoutManager.setOrientation(0);
      RecyclerView videoList = (RecyclerView)this._$_findCachedViewById(R.id.rv_VideoList);
      videoList.setLayoutManager(layoutManager);
      ((ImageView)this._$_findCachedViewById(R.id.iv_VideoControl)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View it) {
            if(CharityVideoActivity.this.isPlaying) {
               CharityVideoActivity.this.stopVideo();
            } else {
               CharityVideoActivity.this.startVideo();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it);
         }
      });
      ((ImageView)this._$_findCachedViewById(R.id.iv_Start)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View it) {
            // Plays the clip at currentIndex, which is the first video until an item is picked.
            CharityVideoActivity.this.videoChange();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
         }
      });
      videoList = (RecyclerView)this._$_findCachedViewById(R.id.rv_VideoList);
      videoList.setAdapter(this.videoAdapter);
      this.videoAdapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Tapping the clip that is already selected does nothing, so it is not restarted.
            if(CharityVideoActivity.this.currentIndex == position) {
               return;
            }

            CharityVideoActivity.this.currentIndex = position;
            TextView titleView = (TextView)CharityVideoActivity.this._$_findCachedViewById(R.id.tv_VideoTitle);
            titleView.setText(CharityVideoActivity.this.videoInfoList.get(position).getVideoTitle());
            CharityVideoActivity.this.videoChange();
         }
      });
   }

   /**
    * Looks up each view once and keeps it in the map keyed by id. A null result is stored but
    * looked up again on the next call, because a null entry reads as missing.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Clearing hasEnded, unless the clip has finished, means a later startVideo resumes instead of
    * reloading. Also called from onPause, so leaving the screen stops playback and keeps the ended
    * state only for a finished clip.
    */
   public final void stopVideo() {
      this.isPlaying = false;
      this.hasEnded = this.player.getPlaybackState() == Player.STATE_ENDED;
      this.player.pause();
      ((ImageView)this._$_findCachedViewById(R.id.iv_VideoControl)).setImageResource(2131231089);
   }

   /**
    * Makes currentIndex the playing clip: it flags only that item, refreshes the list, shows its
    * cover and its position (index 2 shows "3"), then loads its URL and plays from the start.
    * videoInfoList has to hold that index, or List.get throws, as it does when this runs before
    * any videos have arrived.
    */
   public final void videoChange() {
      int size = this.videoInfoList.size();
      for(int index = 0; index < size; index++) {
         this.videoInfoList.get(index).setPlay(index == this.currentIndex);
      }

      this.videoAdapter.setNewInstance(this.videoInfoList);
      this.videoAdapter.notifyDataSetChanged();
      RequestManager requestManager = Glide.with(this);
      requestManager.load(this.videoInfoList.get(this.currentIndex).getVideoCoverUrl()).into((ImageView)this._$_findCachedViewById(R.id.iv_VideoCover));
      this.isPlaying = true;
      TextView positionView = (TextView)this._$_findCachedViewById(R.id.tv_Position);
      positionView.setText(String.valueOf(this.currentIndex + 1));
      MediaItem mediaItem = MediaItem.fromUri(this.videoInfoList.get(this.currentIndex).getVideoUrl());
      // Setting the media item replaces whatever was loaded; prepare then starts loading it, and
      // without prepare the player stays idle and play has no effect.
      this.player.setMediaItem(mediaItem);
      this.player.prepare();
      this.player.play();
      ImageView imageView = (ImageView)this._$_findCachedViewById(R.id.iv_Start);
      imageView.setVisibility(View.GONE);
      imageView = (ImageView)this._$_findCachedViewById(R.id.iv_VideoCover);
      imageView.setVisibility(View.GONE);
      ((ImageView)this._$_findCachedViewById(R.id.iv_VideoControl)).setImageResource(2131231090);
   }

   /**
    * The icon shows playing before either branch runs; resuming keeps the position, while
    * reloading through videoChange starts over.
    */
   public final void startVideo() {
      this.isPlaying = true;
      ((ImageView)this._$_findCachedViewById(R.id.iv_VideoControl)).setImageResource(2131231090);
      // A finished video is started again from the beginning.
      if(this.hasEnded) {
         this.videoChange();
      } else {
         this.player.play();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Frees the player's resources, after which it can't be used; onPause has already paused it
      // by this point.
      this.player.release();
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.stopVideo();
   }
}
