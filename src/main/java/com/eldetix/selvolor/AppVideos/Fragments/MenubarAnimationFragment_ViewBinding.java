/*
 * Connects the fragment's fields and click handling to its inflated layout through ButterKnife
 * view binding. The constructor looks up each id in the source view, casts it to the field's type
 * and stores it on the target fragment. Utils.findRequiredView and castView throw if an id is
 * missing or has another type, quoting the description string in the message. Ten views get a
 * DebouncingOnClickListener that forwards to onClickAnimationInOut, which branches on the view id,
 * so the fragment's switch must handle every id wired here. ButterKnife.bind in onCreateView runs
 * this before the fragment touches any field.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.selvolor.R;
import com.warkiz.widget.IndicatorSeekBar;

public class MenubarAnimationFragment_ViewBinding implements Unbinder {
  /**
   * target is the fragment and source is the root view inflated in onCreateView; every field is
   * assigned before that method goes on.
   */
  public MenubarAnimationFragment_ViewBinding(final MenubarAnimationFragment target, View source) {
    // Required lookup: a missing rv_animation_item or a view of another type throws, naming
    // animationItemScrollView.
    target.animationItemScrollView = Utils.findRequiredViewAsType(source, R.id.rv_animation_item, "field 'animationItemScrollView'", RecyclerView.class);
    View view;
    // The description string appears only in error messages; this view serves both as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'ivAdd' and method 'onClickAnimationInOut'");
    target.ivAdd = Utils.castView(view, R.id.iv_add_text, "field 'ivAdd'", ImageView.class);
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // handling has finished, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    // This view and the next two get fields only, with no click listener.
    target.ivSliderToolTip = Utils.findRequiredViewAsType(source, R.id.iv_slider, "field 'ivSliderToolTip'", ImageView.class);
    target.sbAnimationDuration_Speed = Utils.findRequiredViewAsType(source, R.id.sb_animation_duration_indicator, "field 'sbAnimationDuration_Speed'", IndicatorSeekBar.class);
    target.tvAnimationDurationOutput = Utils.findRequiredViewAsType(source, R.id.tv_duration_output, "field 'tvAnimationDurationOutput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_animation_in, "field 'tvAnimationIN' and method 'onClickAnimationInOut'");
    target.tvAnimationIN = Utils.castView(view, R.id.tv_animation_in, "field 'tvAnimationIN'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_animation_out, "field 'tvAnimationOut' and method 'onClickAnimationInOut'");
    target.tvAnimationOut = Utils.castView(view, R.id.tv_animation_out, "field 'tvAnimationOut'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    target.tvSpeedOutput = Utils.findRequiredViewAsType(source, R.id.tv_speed_output, "field 'tvSpeedOutput'", TextView.class);
    // Each text tab is bound the same way; clicks reach the matching selectText method through the
    // id switch in onClickAnimationInOut.
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_five, "field 'tvTextFive' and method 'onClickAnimationInOut'");
    target.tvTextFive = Utils.castView(view, R.id.tv_textbar_text_five, "field 'tvTextFive'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_four, "field 'tvTextFour' and method 'onClickAnimationInOut'");
    target.tvTextFour = Utils.castView(view, R.id.tv_textbar_text_four, "field 'tvTextFour'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_one, "field 'tvTextOne' and method 'onClickAnimationInOut'");
    target.tvTextOne = Utils.castView(view, R.id.tv_textbar_text_one, "field 'tvTextOne'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_six, "field 'tvTextSix' and method 'onClickAnimationInOut'");
    target.tvTextSix = Utils.castView(view, R.id.tv_textbar_text_six, "field 'tvTextSix'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_three, "field 'tvTextThree' and method 'onClickAnimationInOut'");
    target.tvTextThree = Utils.castView(view, R.id.tv_textbar_text_three, "field 'tvTextThree'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_two, "field 'tvTextTwo' and method 'onClickAnimationInOut'");
    target.tvTextTwo = Utils.castView(view, R.id.tv_textbar_text_two, "field 'tvTextTwo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
    // tv_cancel gets no field, only a click listener, which the fragment turns into a
    // removeFragment call on EditActivity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickAnimationInOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAnimationInOut(clickedView);
      }
    });
  }

  /**
   * Does nothing, so fields and click listeners stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
