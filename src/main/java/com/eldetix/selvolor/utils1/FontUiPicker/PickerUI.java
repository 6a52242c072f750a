package com.eldetix.selvolor.utils1.FontUiPicker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.blur.BlurTarget;
import app.util.picker.PickerAdapter;
import app.util.picker.PickerHideListener;
import app.util.picker.PickerListView;
import app.util.picker.PickerShowListener;
import app.util.picker.PickerState;

import com.eldetix.selvolor.R;

import java.util.List;

/**
 * Wheel-style list of names in a panel. setItems fills the list and slides the panel in with the
 * selected row in the middle; a tap on a row (when items are clickable) selects it and reports it,
 * and with auto dismiss slides the panel out again.
 */
public class PickerUI extends FrameLayout {

    public interface OnItemClickListener {
        /**
         * position is the index in the list passed to setItems, valueResult the name there.
         */
        void onItemClickPickerUI(int position, String valueResult);
    }

    public View panel;
    public PickerListView listView;
    public BlurTarget blurTarget;
    public int selectedPosition = 0;
    public List<String> items;
    /**
     * Colour values (already resolved from the resource ids); -1 keeps the row style's colour.
     */
    public int colorTextCenter = -1;
    public int colorTextNoCenter = -1;
    public boolean itemsClickables = true;
    public boolean autoDismiss = true;
    public OnItemClickListener listener;

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new PickerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter rows include two leading padding rows.
                selectedPosition = position - 2;
                PickerAdapter adapter = listView.getPickerUIAdapter();
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPositionFromTop(selectedPosition, 0);
                if (listener != null) {
                    listener.onItemClickPickerUI(selectedPosition, items.get(selectedPosition));
                }
                if (autoDismiss) {
                    slide(false);
                }
            }
        });
        panel = listView;
        panel.setVisibility(View.GONE);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blurTarget = new BlurTarget((Activity) context);
    }

    /**
     * Takes the items, the centre and side text colours (resource ids) and the blur flag (dim).
     */
    public void setSettings(PickerState settings) {
        items = settings.items;
        setColorTextCenter(settings.textCenterColor);
        setColorTextNoCenter(settings.textNoCenterColor);
        blurTarget.active = settings.dim;
    }

    /**
     * Goes back to the first item.
     */
    public void resetPosition() {
        selectedPosition = 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setItems(Context context, List<String> items) {
        this.items = items;
        PickerAdapter adapter = new PickerAdapter(context, R.layout.pickerui_item, items, selectedPosition, itemsClickables, false);
        adapter.centerColor = colorTextCenter;
        adapter.sideColor = colorTextNoCenter;
        listView.setAdapter(adapter);
        slide(true);
    }

    public void setColorTextCenter(int colorRes) {
        colorTextCenter = ContextCompat.getColor(getContext(), colorRes);
        if (listView.getPickerUIAdapter() != null) {
            listView.getPickerUIAdapter().centerColor = colorTextCenter;
            listView.getPickerUIAdapter().notifyDataSetChanged();
        }
    }

    public void setColorTextNoCenter(int colorRes) {
        colorTextNoCenter = ContextCompat.getColor(getContext(), colorRes);
        if (listView.getPickerUIAdapter() != null) {
            listView.getPickerUIAdapter().sideColor = colorTextNoCenter;
            listView.getPickerUIAdapter().notifyDataSetChanged();
        }
    }

    public void setItemsClickables(boolean clickables) {
        itemsClickables = clickables;
        if (listView.getPickerUIAdapter() != null) {
            listView.getPickerUIAdapter().enabled = clickables;
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnClickItemPickerUIListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the panel up into view (the show listener scrolls to the selection), or down out of
     * view (the hide listener hides it and drops the blur).
     */
    public void slide(boolean show) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : 1f);
        animation.setDuration(200);
        if (show) {
            animation.setAnimationListener(new PickerShowListener(this));
            panel.setVisibility(View.VISIBLE);
            if (blurTarget.active) {
                blurTarget.blur();
            }
        } else {
            animation.setAnimationListener(new PickerHideListener(this));
        }
        panel.startAnimation(animation);
    }
}
