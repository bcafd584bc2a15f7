/*
 * A constraint layout that inflates apply_open_dialog, sets its navigation bar title and binds a
 * PoiInfoAdapter to the recycler, so callers can show candidate addresses and read back the chosen
 * one. Callers fill it with setData, read the pick with getCheckData and attach their own handler
 * to the button from getSubmit. Every child is resolved through findCachedView.
 */
package com.sellalin.ahslib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.ahslib.R;
import com.sellalin.ahslib.entiry.AhsPoiInfoEntiry;
import com.sellalin.ahslib.router.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Dialog view listing candidate addresses, with a submit button.
 */
public final class AhsApplyOpenView extends ConstraintLayout {
    /**
     * Created on first lookup; the map is raw-typed, so int ids become boxed Integer keys and
     * values are cast back to View.
     */
    private HashMap viewCache;

    public AhsApplyOpenView(@NonNull Context context) {
        this(context, null);
    }

    public AhsApplyOpenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.apply_open_dialog,this);
        // Must follow the inflate call, because setupViews looks up children of the inflated
        // layout by id.
        setupViews();
    }

    public final void setupViews() {
        ((AhsCommonNavigationBar)(this.findCachedView(R.id.apply_dialog_title))).getTitle().setText("请仔细核对地址");

        adapter = new PoiInfoAdapter();
        // more 按钮
        Context context = getContext();
        if(context == null){
            throw new NullPointerException();
        }
        AhsMore ahsMore = new AhsMore(context);

        ahsMore.setOnClickListener(v -> {
            Context viewContext = getContext();
            if (viewContext == null) {
                throw new NullPointerException();
            }
            // Reads the context again at click time and opens the router's station view path, then
            // reports the click to the analytics helper.
            Router.INSTANCE.open(viewContext, Router.INSTANCE.getStationViewPath());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.apply_open_recycler);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        if(viewCache == null){
            viewCache = new HashMap();
        }

        // A missing id stores null, and since get then returns null again, the lookup is repeated
        // on the next call instead of being skipped.
        View view = (View)viewCache.get(id) ;
        if(view == null){
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public PoiInfoAdapter adapter;

    public final PoiInfoAdapter getAdapter(){
        return adapter;
    }

    public final void setAdapter(@NonNull PoiInfoAdapter poiInfoAdapter){
        this.adapter = poiInfoAdapter;
    }

    /**
     * Get the selected address data
     *
     * @return the selected address entity - {@link AhsPoiInfoEntiry}, or null if none is selected
     */
    @Nullable
    public final AhsPoiInfoEntiry getCheckData() {
        // -1 is the no-selection marker that setData writes; any other position is passed straight
        // to getItem.
        if (adapter.getSelectedPosition() != -1) {
            return adapter.getItem(adapter.getSelectedPosition());
        } else {
            return null;
        }
    }

    @NonNull
    public final View getSubmit() {
        AppCompatButton submitButton = (AppCompatButton)findCachedView(R.id.submit_apply);
        return submitButton;
    }

    public final void setData(@NonNull List<AhsPoiInfoEntiry> poiInfoData) {
        // Clearing the selection before swapping the list keeps getCheckData from reading an index
        // that was chosen in the old list.
        adapter.setSelectedPosition(-1);
        adapter.setData(poiInfoData);
    }

}
