/*
 * Shows the text stroke width and stroke colour controls for the hosting activity's style
 * settings. onAttach casts the activity to StyleSettings, then onCreateView inflates the layout
 * and lets ButterKnife fill the view fields through the binding class. It then primes the label
 * and seek bar from the current stroke width and hands seek bar changes to a TextStrokeListener
 * built on this fragment. Taps on the stroke colour icon arrive at onClickStrokeMenuItem through
 * the binding.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.GradientView;

import app.text.StyleSettings;
import app.selvolor.util.ViewHelper;
import ui.text.menu.TextStrokeListener;

public class MenuTextStrokeSubFragment extends Fragment {

    /**
     * The host activity seen as its style settings; null until onAttach runs.
     */
    public StyleSettings strokeSettings;

    /**
     * The view fields are assigned directly by MenuTextStrokeSubFragment_ViewBinding, so they
     * cannot be private.
     */
    public GradientView mBottom;

    public GradientView mTop;

    public SeekBar sbTextStroke;

    public ConstraintLayout strokeColorLayout;

    public TextView tvTextStrokeOutput;

    public ImageView ivStrokeColor;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.subfragment_text_stroke_layout, container, false);
        ButterKnife.bind(this, rootView);

        // strokeSettings is set in onAttach, which runs before onCreateView. The same string is
        // shown as the label and parsed as the progress, so it must be a decimal integer or
        // parseInt throws NumberFormatException.
        tvTextStrokeOutput.setText(strokeSettings.getStrokeWidthLabel());
        // For a label of "5" the text reads 5 and the bar starts at 5; SeekBar clamps values below
        // 0 or above its max.
        sbTextStroke.setProgress(Integer.parseInt(strokeSettings.getStrokeWidthLabel()));

        AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);

        // Registered after setProgress, so priming the bar does not notify the listener.
        sbTextStroke.setOnSeekBarChangeListener(new TextStrokeListener(this));
        return rootView;
    }

    /**
     * Shows the colour layout, then passes both gradient views, the constant 2 and the settings to
     * the shared ViewHelper instance.
     */
    public void onClickStrokeMenuItem(View view) {
        switch (view.getId()) {
            case R.id.iv_text_stroke_color:
                strokeColorLayout.setVisibility(View.VISIBLE);
                ViewHelper.getInstance().bindGradient(mTop, mBottom, 2, strokeSettings);
                break;

            default:
                // Only ivStrokeColor is wired to this method by the binding, so any other id only
                // logs.
                Log.e("default", "default");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts getActivity rather than the context argument; an activity that does not implement
        // StyleSettings makes this throw ClassCastException during attach.
        strokeSettings = (StyleSettings) getActivity();
    }

}
