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

import c.b.b_2;
import c.b.c_2;

import com.eldetix.selvolor.R;
import com.waynell.videorangeslider.RangeSlider;

/**
 * Binds MusicActivity's view fields and click handlers from the given root view by resource id;
 * every id used here must exist in that layout.
 */
public class MusicActivity_ViewBinding implements Unbinder {
    public MusicActivity_ViewBinding(final MusicActivity musicActivity, View view) {
        musicActivity.clMusicCategory = c_2.b(view, R.id.cl_music_category, "field 'clMusicCategory'", ConstraintLayout.class);
        musicActivity.clMusicCutter = c_2.b(view, R.id.cl_music_cutter, "field 'clMusicCutter'", ConstraintLayout.class);
        musicActivity.clMusicSubCategory = c_2.b(view, R.id.cl_music_sub_category, "field 'clMusicSubCategory'", ConstraintLayout.class);
        musicActivity.clPbTrimming = c_2.b(view, R.id.cl_progress_bar, "field 'clPbTrimming'", ConstraintLayout.class);
        // The play icon is looked up once and serves both as the ivPlayMusic field and as the
        // click target for playPauseMusic.
        View playView = c_2.a(view, R.id.iv_playAudio, "field 'ivPlayMusic' and method 'playPauseMusic'");
        musicActivity.ivPlayMusic = c_2.a(playView, R.id.iv_playAudio, "field 'ivPlayMusic'", ImageView.class);
        playView.setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.playPauseMusic();
            }
        });
        musicActivity.loopMusic = c_2.b(view, R.id.switchButton, "field 'loopMusic'", SwitchCompat.class);
        musicActivity.pbTrimming = c_2.b(view, R.id.pb_trimming, "field 'pbTrimming'", ProgressBar.class);
        musicActivity.rvMusicCategory = c_2.b(view, R.id.rv_music_category, "field 'rvMusicCategory'", RecyclerView.class);
        musicActivity.rvMusicSubCategory = c_2.b(view, R.id.rv_music_sub_category, "field 'rvMusicSubCategory'", RecyclerView.class);
        musicActivity.sbMusicVolume = c_2.b(view, R.id.sb_music_volume, "field 'sbMusicVolume'", SeekBar.class);
        musicActivity.sbplayAudio = c_2.b(view, R.id.sb_play_audio, "field 'sbplayAudio'", SeekBar.class);
        musicActivity.slider = c_2.b(view, R.id.range_slider, "field 'slider'", RangeSlider.class);
        musicActivity.subCatTittle = c_2.b(view, R.id.tv_sub_cat_tittle, "field 'subCatTittle'", TextView.class);
        musicActivity.tvCurrentAudioTime = c_2.b(view, R.id.tv_current_audio_time, "field 'tvCurrentAudioTime'", TextView.class);
        musicActivity.tvEndAudio = c_2.b(view, R.id.tv_end_audio, "field 'tvEndAudio'", TextView.class);
        musicActivity.tvSongName = c_2.b(view, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
        musicActivity.tvStartAudio = c_2.b(view, R.id.tv_start_audio, "field 'tvStartAudio'", TextView.class);
        musicActivity.tvTotalAudioTime = c_2.b(view, R.id.tv_total_audio_time, "field 'tvTotalAudioTime'", TextView.class);
        // The views from here on are bound only for their clicks; the activity keeps no field for
        // them.
        c_2.a(view, R.id.tv_skip, "method 'onClickSkip'").setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.onClickSkip();
            }
        });
        c_2.a(view, R.id.iv_back_music_sub_cat, "method 'onClickBackSubCategory'").setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.onClickBackSubCategory();
            }
        });
        // Cancel, mute and unmute all go to one handler, which gets the clicked view as its
        // argument.
        c_2.a(view, R.id.tv_cancel_music_cutter, "method 'onClickMusicCutterViews'").setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.onClickMusicCutterViews(view2);
            }
        });
        c_2.a(view, R.id.iv_speaker_mute, "method 'onClickMusicCutterViews'").setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.onClickMusicCutterViews(view2);
            }
        });
        c_2.a(view, R.id.iv_speaker_unmute, "method 'onClickMusicCutterViews'").setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.onClickMusicCutterViews(view2);
            }
        });
        c_2.a(view, R.id.tv_done_music_cutter, "method 'onClickDone'").setOnClickListener(new b_2() {
            @Override
            public void a(View view2) {
                musicActivity.onClickDone();
            }
        });
    }
}
