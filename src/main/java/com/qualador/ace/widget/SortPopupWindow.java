/*
 * A full-screen drop-down with two tabs that serves two modes: sort (latest/hot) and scope (my
 * community/within 2 km). selectTab sets the tab labels, colors and arrow for a mode and
 * selection. It also rebinds both tab clicks to report onSortSelected or onScopeSelected, with "0"
 * for the left tab and "1" for the right. Tapping the root layout dismisses the popup; the tab
 * clicks do not.
 */
package com.qualador.ace.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualador.ace.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SortPopupWindow extends PopupWindow {

    private Context context;
    private View root;
    private OnSortSelectListener selectListener;

    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView leftTab;
    private TextView rightTab;

    /**
     * initView must run first, because initPopup installs the root it inflates as the content
     * view.
     */
    public SortPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView(context);
        initPopup();
    }

    private void initPopup() {
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive back presses. With a transparent background and outside
        // touches off, it closes through the back key or the root layout's click handler.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
    }

    private void initView(Context context) {
        root = LayoutInflater.from(context).inflate(2131558565, null);
        root.findViewById(R.id.rootLayout).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rightTab = root.findViewById(R.id.rightTab);
        leftTab = root.findViewById(R.id.leftTab);
        leftArrow = root.findViewById(R.id.leftArrow);
        rightArrow = root.findViewById(R.id.rightArrow);
    }

    /**
     * 选中tab
     *
     * @param type 0、1：最新/热门，2、3：我的小区/2公里内；0、2 选中左侧，1、3 选中右侧
     */
    public void selectTab(int type) {
        // Types outside 0 to 3 leave labels, colors and arrows unchanged, but the final else below
        // still binds the scope handlers.
        switch (type) {
            case 0:
            case 1:
                leftTab.setText("最新");
                rightTab.setText("热门");
                break;
            case 2:
            case 3:
                leftTab.setText("我的小区");
                rightTab.setText("2公里内");
                break;
        }

        // Even types select the left tab: it gets the resource color and the right tab turns grey.
        // The arrow shown is on the opposite side, so type 2 shows rightArrow.
        if (type == 0 || type == 2) {
            leftTab.setTextColor(context.getResources().getColor(2131099829));
            rightTab.setTextColor(Color.parseColor("#8B8B9B"));
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.GONE);
        } else if (type == 1 || type == 3) {
            leftTab.setTextColor(Color.parseColor("#8B8B9B"));
            rightTab.setTextColor(context.getResources().getColor(2131099829));
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.VISIBLE);
        }

        // Handlers are replaced on every call, so the callback kind follows the latest type.
        // selectListener is read at tap time.
        if (type == 0 || type == 1) {
            leftTab.setOnClickListener(view -> {
                selectListener.onSortSelected("0");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            rightTab.setOnClickListener(view -> {
                selectListener.onSortSelected("1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            leftTab.setOnClickListener(view -> {
                selectListener.onScopeSelected("0");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            rightTab.setOnClickListener(view -> {
                selectListener.onScopeSelected("1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public void setSelectListener(OnSortSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        //适配 android 7.0
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On API 24 and up, the height becomes the distance from the anchor's visible bottom
            // to the display bottom; for example, a 2340 px display with the anchor ending at 300
            // px gives 2040. Below API 24 the MATCH_PARENT height from initPopup stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels
                    - rect.bottom;
            setHeight(h);
        }
        showAsDropDown(anchor, 0, 0);
    }

    public interface OnSortSelectListener {
        void onSortSelected(String sort);

        void onScopeSelected(String scope);
    }
}
