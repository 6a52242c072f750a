/*
 * Connects MusicActivity to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it on the activity. It then attaches click listeners that forward
 * taps to the activity's handler methods. unbind undoes the field assignments and drops the stored
 * activity, so a binding can be released once. The constructor needs the activity's views to exist
 * already, because every lookup is required and a missing or wrongly typed view ends binding with
 * an exception.
 */
package com.eldetix.selvolor.AppVideos.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.selvolor.R;
import com.waynell.videorangeslider.RangeSlider;

public class MusicActivity_ViewBinding implements Unbinder {
    /**
     * Target activity. It is kept so unbind can clear its fields, and unbind sets it to null to
     * mark the binding as released.
     */
    public MusicActivity musicActivity;

    public MusicActivity_ViewBinding(final MusicActivity musicActivity, View view) {
        this.musicActivity = musicActivity;
        // Each description string appears only in the exception message thrown when the id is
        // missing from the view tree or the view has a different type.
        musicActivity.clMusicCategory = Utils.findRequiredViewAsType(view, R.id.cl_music_category, "field 'clMusicCategory'", ConstraintLayout.class);
        musicActivity.clMusicCutter = Utils.findRequiredViewAsType(view, R.id.cl_music_cutter, "field 'clMusicCutter'", ConstraintLayout.class);
        musicActivity.clMusicSubCategory = Utils.findRequiredViewAsType(view, R.id.cl_music_sub_category, "field 'clMusicSubCategory'", ConstraintLayout.class);
        musicActivity.clPbTrimming = Utils.findRequiredViewAsType(view, R.id.cl_progress_bar, "field 'clPbTrimming'", ConstraintLayout.class);
        // The play button is fetched once as a plain View, so the same instance fills ivPlayMusic
        // and also carries the click listener.
        View playView = Utils.findRequiredView(view, R.id.iv_playAudio, "field 'ivPlayMusic' and method 'playPauseMusic'");
        musicActivity.ivPlayMusic = Utils.castView(playView, R.id.iv_playAudio, "field 'ivPlayMusic'", ImageView.class);
        // A debouncing listener swallows a repeat click that arrives before the main thread has
        // handled the previous one, so a fast double tap calls playPauseMusic once.
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.playPauseMusic();
            }
        });
        musicActivity.loopMusic = Utils.findRequiredViewAsType(view, R.id.switchButton, "field 'loopMusic'", SwitchCompat.class);
        musicActivity.pbTrimming = Utils.findRequiredViewAsType(view, R.id.pb_trimming, "field 'pbTrimming'", ProgressBar.class);
        musicActivity.rvMusicCategory = Utils.findRequiredViewAsType(view, R.id.rv_music_category, "field 'rvMusicCategory'", RecyclerView.class);
        musicActivity.rvMusicSubCategory = Utils.findRequiredViewAsType(view, R.id.rv_music_sub_category, "field 'rvMusicSubCategory'", RecyclerView.class);
        musicActivity.sbMusicVolume = Utils.findRequiredViewAsType(view, R.id.sb_music_volume, "field 'sbMusicVolume'", SeekBar.class);
        musicActivity.sbplayAudio = Utils.findRequiredViewAsType(view, R.id.sb_play_audio, "field 'sbplayAudio'", SeekBar.class);
        musicActivity.slider = Utils.findRequiredViewAsType(view, R.id.range_slider, "field 'slider'", RangeSlider.class);
        musicActivity.subCatTittle = Utils.findRequiredViewAsType(view, R.id.tv_sub_cat_tittle, "field 'subCatTittle'", TextView.class);
        musicActivity.tvCurrentAudioTime = Utils.findRequiredViewAsType(view, R.id.tv_current_audio_time, "field 'tvCurrentAudioTime'", TextView.class);
        musicActivity.tvEndAudio = Utils.findRequiredViewAsType(view, R.id.tv_end_audio, "field 'tvEndAudio'", TextView.class);
        musicActivity.tvSongName = Utils.findRequiredViewAsType(view, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
        musicActivity.tvStartAudio = Utils.findRequiredViewAsType(view, R.id.tv_start_audio, "field 'tvStartAudio'", TextView.class);
        musicActivity.tvTotalAudioTime = Utils.findRequiredViewAsType(view, R.id.tv_total_audio_time, "field 'tvTotalAudioTime'", TextView.class);
        // The skip button and the sub-category back arrow bind no field. They only get listeners,
        // which forward to no-argument handlers.
        Utils.findRequiredView(view, R.id.tv_skip, "method 'onClickSkip'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.onClickSkip();
            }
        });
        Utils.findRequiredView(view, R.id.iv_back_music_sub_cat, "method 'onClickBackSubCategory'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.onClickBackSubCategory();
            }
        });
        // Cancel, mute and unmute all route to onClickMusicCutterViews with the clicked view, so
        // that handler must tell them apart by the view's id.
        Utils.findRequiredView(view, R.id.tv_cancel_music_cutter, "method 'onClickMusicCutterViews'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.onClickMusicCutterViews(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.iv_speaker_mute, "method 'onClickMusicCutterViews'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.onClickMusicCutterViews(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.iv_speaker_unmute, "method 'onClickMusicCutterViews'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.onClickMusicCutterViews(clickedView);
            }
        });
        // Done has its own handler, separate from the shared cutter handler used by cancel and
        // mute.
        Utils.findRequiredView(view, R.id.tv_done_music_cutter, "method 'onClickDone'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                musicActivity.onClickDone();
            }
        });
    }

    /**
     * Clears the bound view fields.
     */
    @Override
    public void unbind() {
        // Reading the field into a local lets the check and the clearing work on the same
        // reference after the field is nulled.
        MusicActivity target = this.musicActivity;
        // A second unbind finds the field already null and fails here, so each binding object can
        // be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.musicActivity = null;
        // Only the fields set in the constructor are nulled. The click listeners stay on the views
        // and still reach the activity through the reference they captured.
        target.clMusicCategory = null;
        target.clMusicCutter = null;
        target.clMusicSubCategory = null;
        target.clPbTrimming = null;
        target.ivPlayMusic = null;
        target.loopMusic = null;
        target.pbTrimming = null;
        target.rvMusicCategory = null;
        target.rvMusicSubCategory = null;
        target.sbMusicVolume = null;
        target.sbplayAudio = null;
        target.slider = null;
        target.subCatTittle = null;
        target.tvCurrentAudioTime = null;
        target.tvEndAudio = null;
        target.tvSongName = null;
        target.tvStartAudio = null;
        target.tvTotalAudioTime = null;
    }
}
