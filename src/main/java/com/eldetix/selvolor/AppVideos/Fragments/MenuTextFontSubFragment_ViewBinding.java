package com.eldetix.selvolor.AppVideos.Fragments;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.FontUiPicker.PickerUI;

/**
 * Binds the picker view into mPickerUI; R.id.picker_ui_view must exist in the inflated view.
 */
public class MenuTextFontSubFragment_ViewBinding implements Unbinder {
    public MenuTextFontSubFragment_ViewBinding(MenuTextFontSubFragment menuTextFontSubFragment, View view) {
        menuTextFontSubFragment.mPickerUI = Utils.findRequiredViewAsType(view, R.id.picker_ui_view, "field 'mPickerUI'", PickerUI.class);
    }

    @Override
    public void unbind() {
        // No references to the target are kept, so there is nothing to release.
    }
}
