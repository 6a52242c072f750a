package com.eldetix.selvolor.AppVideos.Fragments;

import android.view.View;

import butterknife.Unbinder;

import c.b.c_2;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.FontUiPicker.PickerUI;

/**
 * Binds the picker view into mPickerUI; R.id.picker_ui_view must exist in the inflated view.
 */
public class MenuTextFontSubFragment_ViewBinding implements Unbinder {
    public MenuTextFontSubFragment_ViewBinding(MenuTextFontSubFragment menuTextFontSubFragment, View view) {
        menuTextFontSubFragment.mPickerUI = c_2.b(view, R.id.picker_ui_view, "field 'mPickerUI'", PickerUI.class);
    }
}
