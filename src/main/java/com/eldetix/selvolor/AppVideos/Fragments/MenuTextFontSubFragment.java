/*
 * Shows a picker of names taken from a string array resource and applies the tapped name as a font
 * through the hosting activity. onAttach captures the activity as StyleSettings before
 * onCreateView runs. onCreateView binds the picker, configures it and wires the tap callback that
 * calls applyFont.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.FontUiPicker.PickerUI;

import app.text.StyleSettings;
import app.util.picker.PickerState;

import java.util.Arrays;
import java.util.List;

public class MenuTextFontSubFragment extends Fragment {

    public PickerUI mPickerUI;
    public StyleSettings styleSettings;
    public List<String> fontNameList;
    public PickerState pickerState;
    /**
     * Position preselected in the picker. The default 0 selects the first name, and -1 resets the
     * picker to its default position instead.
     */
    public int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.subfragment_text_font, container, false);
        ButterKnife.bind(this, inflate);
        this.fontNameList =
                Arrays.asList(getResources().getStringArray(R.array.countries_array));
        List<String> list = this.fontNameList;
        // With an empty array the picker gets no settings object, but setItems below still
        // receives the list.
        if (list != null && list.size() > 0) {
            PickerState.PickerStateBuilder pickerStateBuilder = new PickerState.PickerStateBuilder();
            pickerStateBuilder.items = this.fontNameList;
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            pickerStateBuilder.backgroundColor = -1;
            pickerStateBuilder.cyclic = false;
            pickerStateBuilder.showLines = false;
            pickerStateBuilder.alignCenter = false;
            this.pickerState = new PickerState(pickerStateBuilder);
            this.mPickerUI.setSettings(this.pickerState);
        }
        int i = this.selectedIndex;
        if (i == -1) {
            this.mPickerUI.resetPosition();
        } else {
            this.mPickerUI.setSelectedPosition(i);
        }
        this.mPickerUI.setItems(getContext(), this.fontNameList);
        // These calls pass color resource ids, not resolved color values.
        this.mPickerUI.setColorTextCenter(R.color.app_orange);
        this.mPickerUI.setColorTextNoCenter(R.color.app_view_grey);
        this.mPickerUI.setItemsClickables(true);
        this.mPickerUI.setAutoDismiss(false);
        this.mPickerUI.setOnClickItemPickerUIListener(new PickerUI.OnItemClickListener() {
            @Override
            public void onItemClickPickerUI(int position, String valueResult) {
                // valueResult is the tapped item's text and goes to applyFont unchanged. The
                // position is not used.
                styleSettings.applyFont(valueResult);
            }
        });
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The object returned by getActivity() must implement StyleSettings, or this cast throws
        // ClassCastException.
        this.styleSettings = (StyleSettings) getActivity();
    }
}
