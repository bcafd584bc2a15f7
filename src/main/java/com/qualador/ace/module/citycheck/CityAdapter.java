/*
 * Shows a list of cities in a RecyclerView, with an optional header view before them and an
 * optional footer view after them. The adapter keeps its own copy of the cities, and setCities
 * replaces that copy and redraws the whole list. getItemCount, getItemViewType and getCity all
 * shift positions by one when a header is present. CityViewHolder builds the city rows using the
 * shared Glide request manager, while header and footer rows wrap the stored views as they are.
 */
package com.qualador.ace.module.citycheck;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.adapter.OffsetAdapterDataObserver;
import com.sellalin.ahslib.glide.GlideRequests;
import com.qualador.ace.entiry.CityEntiry;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final GlideRequests glide;
    /**
     * The three distinct view type values route onCreateViewHolder to the matching holder.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_ITEM = 2;
    private final int TYPE_FOOTER = 3;
    /**
     * Owned by the adapter and never null; setCities refills it in place.
     */
    private final ArrayList<CityEntiry> cities = new ArrayList();
    private View headerView;
    private View footerView;

    /**
     * Setting the header does not notify observers, so counts and positions change only on the
     * next refresh, for example setCities.
     */
    public final void setHeaderView(View header) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        this.headerView = header;
    }

    // observers are wrapped so that positions are shifted by one
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // The offset is always 1, whether or not a header view is set.
        super.registerAdapterDataObserver(new OffsetAdapterDataObserver(observer, 1));
    }

    public final void setCities(List<CityEntiry> list) {
        // A null list leaves the adapter empty; addAll copies the references, so later changes to
        // the caller's list are not seen.
        this.cities.clear();
        if (list != null) {
            this.cities.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    // item count: cities plus the header and footer views when present
    @Override
    public int getItemCount() {
        // Example: 5 cities with a header and no footer give 6 rows.
        int size = this.cities.size();

        if (headerView != null) {
            ++size;
        }

        if (footerView != null) {
            ++size;
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 cities and a header, position 0 is the header, positions 1 to 5 are
        // cities, and a footer would sit at position 6.
        return position == 0 && this.headerView != null ? this.TYPE_HEADER : (position == this.cities.size() + 1 && this.footerView != null ? this.TYPE_FOOTER : this.TYPE_ITEM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        if (viewType == this.TYPE_ITEM) {
            viewHolder = CityViewHolder.FACTORY.create(parent, this.glide);
        } else if (viewType == this.TYPE_HEADER) {
            View header = this.headerView;
            // The header type is only returned while headerView is set, so reaching this branch
            // without one throws.
            if (header == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            viewHolder = new CityAdapter.HeaderFooterViewHolder(header);
        } else {
            if (viewType != this.TYPE_FOOTER) {
                // Any value other than the three type constants is rejected.
                throw new IllegalArgumentException("unknown view type " + viewType);
            }

            View footer = this.footerView;
            if (footer == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            viewHolder = new CityAdapter.HeaderFooterViewHolder(footer);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Only city rows need binding; header and footer rows show their views as supplied.
        if (this.getItemViewType(position) == this.TYPE_ITEM) {
            ((CityViewHolder) holder).bind(this.getCity(position));
        } else {
            int footerType = this.TYPE_FOOTER;
        }

    }

    public CityAdapter(GlideRequests glide) {
        super();
        Intrinsics.checkParameterIsNotNull(glide, "glide");
        this.glide = glide;
    }

    public final View getHeaderView() {
        return this.headerView;
    }

    public final CityEntiry getCity(int position) {
        CityEntiry city;
        if (this.headerView != null) {
            // Example: with a header, position 3 maps to index 2; an index outside the list throws
            // IndexOutOfBoundsException.
            city = this.cities.get(position - 1);
        } else {
            city = this.cities.get(position);
        }
        Intrinsics.checkExpressionValueIsNotNull(city, "if (mHeaderView != null)\u2026a.get(position)\n        }");

        return city;
    }

    /**
     * Holds a caller-supplied header or footer view with no binding logic of its own.
     */
    public static final class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
