/*
 * Wraps a horizontal RecyclerView, inflated from ahs_channel_view, that shows ChannelEntity items
 * through ChannelAdapter. The attribute-set constructor inflates the layout and then sets up the
 * layout manager, adapter, click handler and item spacing. setData later replaces the adapter's
 * items. Tapping an item opens the common web page through Router, with the channel's route and
 * title passed as query parameters.
 */
package com.sellalin.ahslib.ui.widget.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.entiry.ChannelEntity;
import com.sellalin.ahslib.router.Router;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 首页功能栏封装类
 *
 */
public final class AhsChannelView extends ConstraintLayout {
  private ChannelAdapter channelAdapter;

  private final Context context;
  private HashMap _$_findViewCache;

  public AhsChannelView(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }

  /**
   * Only this constructor inflates the layout and creates channelAdapter, and setData depends on
   * both.
   */
  public AhsChannelView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    this.context = context;
    // The layout must be inflated before setupRecyclerView runs, because that method looks for
    // recycler_view among the inflated children.
    LayoutInflater.from(context).inflate(R.layout.ahs_channel_view, this, true);
    setupRecyclerView();
  }

  /**
   * 列表初始化
   */
  private final void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
    recyclerView.setLayoutManager(linearLayoutManager);
    channelAdapter = new ChannelAdapter(context);
    if (channelAdapter != null) {
      channelAdapter.setOnItemClickListener(new ChannelAdapter.ItemClickListener<ChannelEntity>() {
        @Override
        public void onItemClick(View view, int pos, ChannelEntity channelEntity) {
          Intrinsics.checkParameterIsNotNull(view, "view");
          Intrinsics.checkParameterIsNotNull(channelEntity, "data");
          // 以频道的路由和标题打开通用页面
          Router router = Router.INSTANCE;
          Context context = AhsChannelView.this.getContext();
          Intrinsics.checkExpressionValueIsNotNull(context, "context");
          // The query is built by plain concatenation. For example, route "/x" and title "News"
          // give "?url=/x&title=News".
          router.openPage(context, Router.INSTANCE.getCommonWebPath(), "?url=" + channelEntity.getRoute() + "&title=" + channelEntity.getTitle());
        }
      });
      RecyclerView recyclerView_ = (RecyclerView) findCachedView(R.id.recycler_view);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView_, "recycler_view");
      ChannelAdapter channelAdapter_;
      channelAdapter_ = channelAdapter;
      if (channelAdapter_ == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      }
      recyclerView_.setAdapter(channelAdapter_);
      RecyclerView rv_ = (RecyclerView) findCachedView(R.id.recycler_view);
      // The spacing of 12 is in dp; ChannelItemDecoration converts it to pixels.
      rv_.addItemDecoration(new ChannelItemDecoration(12));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
  }

  /**
   * Finds a view by id on the first request and stores it in _$_findViewCache. A null result is
   * stored too, but get returns null in either case, so a missing view is searched for again on
   * the next call.
   */
  public View findCachedView(int i) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      _$_findViewCache.put(i, view);
    }
    return view;
  }

  /**
   * 设置数据
   */
  public final void setData(List<ChannelEntity> channels) {
    Intrinsics.checkParameterIsNotNull(channels, "channels");
    // This needs channelAdapter, so the view must have been built with the attribute-set
    // constructor. The adapter copies the list into its own storage.
    channelAdapter.setChannels(channels);
  }
}
