/*
 * Wires EditActivity's views and click handlers to a layout tree. The constructor looks up each
 * required view under source by id, casts it to the field's type and assigns it onto target.
 * Clickable views also get a DebouncingOnClickListener that forwards to a handler method on
 * target. Three menu-bar icons (animation, audio and text) share onClickMenubarItem and pass the
 * tapped view, while pause, photos, back and save each have their own handler with no arguments.
 * The constructor must run once a layout holding all these ids exists under source.
 */
package com.eldetix.selvolor.AppVideos.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.eldetix.selvolor.utils1.MySeekBar;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * If any id is absent under source or has the wrong type, Butterknife's Utils throws
   * IllegalStateException, and the quoted description string is what names the field and method in
   * that message; fields bound before the failing one stay set.
   */
  public EditActivity_ViewBinding(EditActivity target, View source) {
    // view and clickTarget are reused for every clickable item, and clickTarget always equals view when its
    // listener is set.
    View view;
    View clickTarget;
    target.viVideo = Utils.findRequiredViewAsType(source, R.id.vi_video, "field 'viVideo'", VideoView.class);
    target.tvVideoCurrentDur = Utils.findRequiredViewAsType(source, R.id.tv_currentDuration, "field 'tvVideoCurrentDur'", TextView.class);
    // Clickable views are found once as a plain View and then cast for the field, so the uncast
    // reference can carry the listener.
    view = Utils.findRequiredView(source, R.id.iv_menubar_animation, "field 'ivMenuBarAnimation' and method 'onClickMenubarItem'");
    target.ivMenuBarAnimation = Utils.castView(view, R.id.iv_menubar_animation, "field 'ivMenuBarAnimation'", ImageView.class);
    clickTarget = view;
    // The debouncing listener ignores further clicks until the main thread's next frame after one
    // it handled, so a quick double tap reaches doClick once.
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so onClickMenubarItem can tell this icon apart from
        // the audio and text icons that call it too.
        target.onClickMenubarItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menubar_pause, "field 'ivMenuBarPause' and method 'onClickPause'");
    target.ivMenuBarPause = Utils.castView(view, R.id.iv_menubar_pause, "field 'ivMenuBarPause'", ImageView.class);
    clickTarget = view;
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menubar_audio, "field 'ivMenubarAudio' and method 'onClickMenubarItem'");
    target.ivMenubarAudio = Utils.castView(view, R.id.iv_menubar_audio, "field 'ivMenubarAudio'", ImageView.class);
    clickTarget = view;
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenubarItem(v);
      }
    });
    // The photos icon binds to the field ivMenubarMedia, so the id and the field names differ
    // here.
    view = Utils.findRequiredView(source, R.id.iv_menubar_photos, "field 'ivMenubarMedia' and method 'onClickPhotos'");
    target.ivMenubarMedia = Utils.castView(view, R.id.iv_menubar_photos, "field 'ivMenubarMedia'", ImageView.class);
    clickTarget = view;
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menubar_text, "field 'ivMenubarText' and method 'onClickMenubarItem'");
    target.ivMenubarText = Utils.castView(view, R.id.iv_menubar_text, "field 'ivMenubarText'", ImageView.class);
    clickTarget = view;
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenubarItem(v);
      }
    });
    target.rvSliderItems = Utils.findRequiredViewAsType(source, R.id.rv_slider_items, "field 'rvSliderItems'", RecyclerView.class);
    target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'ivOverlay'", ImageView.class);
    // Six MagicTextview fields are bound, one per id, from tv_text_one through tv_text_six.
    target.tv_text_one = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tv_text_one'", MagicTextview.class);
    target.tv_text_two = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tv_text_two'", MagicTextview.class);
    target.tv_text_three = Utils.findRequiredViewAsType(source, R.id.tv_text_three, "field 'tv_text_three'", MagicTextview.class);
    target.tv_text_four = Utils.findRequiredViewAsType(source, R.id.tv_text_four, "field 'tv_text_four'", MagicTextview.class);
    target.tv_text_five = Utils.findRequiredViewAsType(source, R.id.tv_text_five, "field 'tv_text_five'", MagicTextview.class);
    target.tv_text_six = Utils.findRequiredViewAsType(source, R.id.tv_text_six, "field 'tv_text_six'", MagicTextview.class);
    target.rv_video_seek = Utils.findRequiredViewAsType(source, R.id.rv_video_seek, "field 'rv_video_seek'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickTarget = view;
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickSaveVideo'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    clickTarget = view;
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSaveVideo();
      }
    });
    target.clFrameProgress = Utils.findRequiredViewAsType(source, R.id.cl_frame_progress, "field 'clFrameProgress'", ConstraintLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mainContainer'", ConstraintLayout.class);
    // These are two separate seek bars: sb_music_play must be a MySeekBar, while
    // sb_music_play_show only needs to be a plain SeekBar.
    target.seekbarPlay = Utils.findRequiredViewAsType(source, R.id.sb_music_play, "field 'seekbarPlay'", MySeekBar.class);
    target.seekbarPlayShow = Utils.findRequiredViewAsType(source, R.id.sb_music_play_show, "field 'seekbarPlayShow'", SeekBar.class);
  }

  /**
   * The body is empty, so calling unbind leaves every target field and click listener in place.
   */
  @Override
  public void unbind() {
  }
}
