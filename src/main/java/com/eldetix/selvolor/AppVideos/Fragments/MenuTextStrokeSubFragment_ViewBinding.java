/*
 * Binds the stroke menu views into a MenuTextStrokeSubFragment when ButterKnife.bind runs from
 * onCreateView. The constructor finds each required view in the inflated layout and stores it in
 * the fragment's fields. It also gives the stroke colour icon a debounced click listener that
 * forwards to onClickStrokeMenuItem.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.GradientView;

public class MenuTextStrokeSubFragment_ViewBinding implements Unbinder {

    public MenuTextStrokeSubFragment_ViewBinding(final MenuTextStrokeSubFragment target, View source) {
        // A missing id or wrong view class throws here with this description in the message,
        // before the fragment reads any field.
        View view = Utils.findRequiredView(source, R.id.iv_text_stroke_color, "field 'ivStrokeColor' and method 'onClickStrokeMenuItem'");
        target.ivStrokeColor = Utils.castView(view, R.id.iv_text_stroke_color, "field 'ivStrokeColor'", ImageView.class);
        // Debouncing drops repeat taps that arrive before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStrokeMenuItem(v);
            }
        });
        // These views get no listeners; mTop and mBottom are later handed to ViewHelper when the
        // colour icon is tapped, and sbTextStroke gets its listener in onCreateView.
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", GradientView.class);
        target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", GradientView.class);
        target.sbTextStroke = Utils.findRequiredViewAsType(source, R.id.sb_text_stroke, "field 'sbTextStroke'", SeekBar.class);
        target.strokeColorLayout = Utils.findRequiredViewAsType(source, R.id.layout_stroke_color, "field 'strokeColorLayout'", ConstraintLayout.class);
        target.tvTextStrokeOutput = Utils.findRequiredViewAsType(source, R.id.tv_text_stroke_output, "field 'tvTextStrokeOutput'", TextView.class);
    }

    @Override
    public void unbind() {
        // No references to the target are kept, so there is nothing to release.
    }
}
