/*
 * Binds a list of ChannelEntity items to RecyclerView rows, each showing an icon loaded with Glide
 * and a title. The adapter owns its own ArrayList; setChannels fills it and triggers a full
 * rebind. The row layout depends only on how many items there are: getItemViewType picks it and
 * onCreateViewHolder inflates it. Each bound row sends clicks to the listener set through
 * setOnItemClickListener, if there is one, and reports every click to the Sensors Data tracking
 * helper.
 */
package com.sellalin.ahslib.ui.widget.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.entiry.ChannelEntity;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
  /**
   * Never null. It is created in the constructor and afterwards only cleared and refilled, so the
   * caller's list object is not kept.
   */
  private ArrayList<ChannelEntity> channelList;
  /**
   * Stays null until setOnItemClickListener is called. Clicks made before then are only tracked.
   */
  private ItemClickListener<ChannelEntity> itemClickListener;

  private final Context context;

  static {
    new Companion(null);
  }

  /**
   * Finds the title and icon views once per row, so binding does no lookups. The inflated layout
   * must contain tv_channel and iv_icon, or the not-null checks throw.
   */
  public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final TextView titleView;

    public ChannelViewHolder(final View itemView) {
      super(itemView);
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      View view = itemView.findViewById(R.id.tv_channel);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.tv_channel)");
      this.titleView = (TextView) view;
      View view2 = itemView.findViewById(R.id.iv_icon);
      Intrinsics.checkExpressionValueIsNotNull(view2, "itemView.findViewById(R.id.iv_icon)");
      this.iconView = (ImageView) view2;
    }

    public final ImageView getIconView() {
      return this.iconView;
    }

    public final TextView getTitleView() {
      return this.titleView;
    }
  }

  public ChannelAdapter(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
    this.channelList = new ArrayList<>();
  }

  /**
   * The row click handler reads the listener through this accessor at click time, so a listener
   * set after binding still receives clicks.
   */
  public static final ItemClickListener access$getItemClickListener$p(ChannelAdapter channelAdapter) {
    return channelAdapter.itemClickListener;
  }

  @Override
  public void onBindViewHolder(ChannelViewHolder channelViewHolder, final int position) {
    Intrinsics.checkParameterIsNotNull(channelViewHolder, "holder");
    Object obj = this.channelList.get(position);
    Intrinsics.checkExpressionValueIsNotNull(obj, "mChannelList[position]");
    final ChannelEntity channel = (ChannelEntity) obj;
    Glide.with(this.context).load(channel.getImage()).into(channelViewHolder.getIconView());
    channelViewHolder.getTitleView().setText(channel.getTitle());
    // The handler captures position and channel at bind time. setChannels calls
    // notifyDataSetChanged, which rebinds the rows so the captured values match the new list.
    channelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public final void onClick(View view) {
        ItemClickListener clickListener = ChannelAdapter.access$getItemClickListener$p(ChannelAdapter.this);
        if (clickListener != null) {
          Intrinsics.checkExpressionValueIsNotNull(view, "it");
          clickListener.onItemClick(view, position, channel);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  public final void setOnItemClickListener(ItemClickListener<ChannelEntity> channelItemClickListener) {
    Intrinsics.checkParameterIsNotNull(channelItemClickListener, "listener");
    this.itemClickListener = channelItemClickListener;
  }

  /**
   * Clears the list and then copies the new one in. For example, setting 3 items after 5 leaves
   * exactly 3, and an empty list leaves no rows.
   */
  public final void setChannels(List<ChannelEntity> list) {
    Intrinsics.checkParameterIsNotNull(list, "channels");
    this.channelList.clear();
    this.channelList.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.channelList.size();
  }

  @Override
  public int getItemViewType(int i) {
    if (this.channelList.size() == 2) {
      return 1;
    }
    if (this.channelList.size() == 3) {
      return 2;
    }
    return 3;
  }

  @Override
  public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
    View.inflate(viewGroup.getContext(), R.layout.item_home_channel_normal, null);
    View view;
    // Maps the view type back to a layout file. Any type other than 1 or 2 falls through to the
    // multiple layout.
    if (viewType != 1) {
      if (viewType != 2) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_channel_multiple, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…_multiple, parent, false)");
      } else {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_channel_medium, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…el_medium, parent, false)");
      }
    } else {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_channel_normal, viewGroup, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…el_normal, parent, false)");
    }
    return new ChannelViewHolder(view);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Receives the clicked row view, the position captured when the row was bound, and the item.
   */
  public interface ItemClickListener<T> {
    void onItemClick(View view, int i, T t);
  }
}
