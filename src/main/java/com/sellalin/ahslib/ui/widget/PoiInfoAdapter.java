/*
 * Holds its own copy of the candidate list and one selected index. Each bind checks the row whose
 * position equals that index, and a tap calls setSelectedPosition, which rebinds every row so the
 * earlier choice unchecks.
 */
package com.sellalin.ahslib.ui.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.entiry.AhsPoiInfoEntiry;

import java.util.ArrayList;
import java.util.List;

/**
 * Candidate addresses, one checkable row each; a tap makes that row the only selected one. -1
 * means none is selected.
 */
public class PoiInfoAdapter extends RecyclerView.Adapter<PoiInfoAdapter.ViewHolder> {
    private final List<AhsPoiInfoEntiry> data = new ArrayList<>();
    private int selectedPosition = -1;

    public void setData(List<AhsPoiInfoEntiry> list) {
        // The caller's list is copied, so later changes to it don't reach the adapter.
        // selectedPosition is not reset here, so the same index stays checked against the new
        // data.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public AhsPoiInfoEntiry getItem(int position) {
        return data.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((CheckedTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.ahs_poi_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(data.get(position).getName());
        holder.textView.setChecked(position == selectedPosition);
        // The position is read when the tap happens rather than captured at bind time, since the
        // holder may have been rebound or moved in the meantime.
        holder.textView.setOnClickListener(v -> setSelectedPosition(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView textView;

        ViewHolder(CheckedTextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
