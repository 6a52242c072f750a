package com.eldetix.selvolor.AppVideos.Activities;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;
import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.eldetix.selvolor.utils1.MySeekBar;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import app.common.logging.helpers.DebugLog;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.dialog.ErrorDialog;
import app.media.IntroSampleCreator;
import app.media.VideoScaler;
import app.music.ui.RangeSliderAdapter;
import app.animation.effects.AnimationHelper;
import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.ViewHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to edit video
 */
@SuppressLint("ResourceType")
public class EditActivity extends l implements StyleSettings, MoveCallback, NudgeCallback {


    //-------------------Activity Elements--------------//
    public float scaleL = 1.0F;
    public float scaleI = 1.0F;
    public float scaleG = 1.0F;
    public float scaleH = 1.0F;
    public float scaleQ = 1.0F;
    public float scaleK = 1.0F;
    public MagicTextview tv_text_one, tv_text_two, tv_text_three, tv_text_four, tv_text_five, tv_text_six;
    public LinearLayoutManager layoutManager;
    public RecyclerView rvSliderItems;
    public VideoView viVideo;
    public SeekBar seekbarPlayShow;
    public MySeekBar seekbarPlay;
    public ImageView ivMenuBarPause;

    //-------------------Playback State---------------//
    public float videoDuration;
    public int durationMs;
    public int seekPosition;
    public MediaPlayer mediaPlayer;
    public RangeSliderAdapter sliderAdapter;
    public ArrayList<String> fontNames;
    public AnimationHelper.AnimationController seekCallback;
    public AnimationHelper.AnimationController pauseCallback;
    public AnimationHelper.AnimationController eighthAnimator;
    public AnimationHelper.AnimationController firstAnimator;
    public AnimationHelper.AnimationController cropCallback;


    //-------------------Booleans---------------//
    public boolean audioPrepared;
    public boolean stopProgressUpdates;          //Stops the progress update thread
    public boolean firstStart;
    public boolean pendingReset;
    public boolean resumeAudio;
    public boolean reloadAfterFailure;

    //-----------------Variables---------------//
    public float endOffset;
    public CharSequence appName = "Intro Maker";
    public String audioPath = "";    //Path of the selected audio
    /**
     * Horizontal centering: the left edge sits at half the space left beside the text.
     */
    public String centerXExpression = "((w-text_w)/2)";
    public String audioDelay = "+3";
    public int videoHeight = 720;
    public int videoWidth = 1280;
    public int selectedIndex;

    public int clickedPosition;
    public String videoPath;
    public int textCount;
    public int audioSeekPosition; //Position the audio resumes from
    public List<TextStyleConfig> textItems;

    //==================================================================
    public void refreshVideoViews() {
        viVideo.g();
        // Hides the overlay texts before re-layout; the fourth to sixth views are touched only for
        // matching text counts.
        tv_text_one.setVisibility(View.INVISIBLE);
        tv_text_two.setVisibility(View.INVISIBLE);
        tv_text_three.setVisibility(View.INVISIBLE);
        if (textCount == 4) {
            tv_text_four.setVisibility(View.INVISIBLE);
        }
        if (textCount == 5) {
            tv_text_four.setVisibility(View.INVISIBLE);
            tv_text_five.setVisibility(View.INVISIBLE);
        }
        if (textCount == 6) {
            tv_text_four.setVisibility(View.INVISIBLE);
            tv_text_five.setVisibility(View.INVISIBLE);
            tv_text_six.setVisibility(View.INVISIBLE);
        }
        // Only on the first start: adds three default labels and attaches the adapter, sized to
        // the display.
        if (firstStart) {
            fontNames.add("T1");
            fontNames.add("T2");
            fontNames.add("T3");
            rvSliderItems.setLayoutManager(layoutManager);
            rvSliderItems.setItemAnimator(new DefaultItemAnimator());
            int displayDimension = ViewHelper.getInstance().getDisplayDimension(this, "height");
            sliderAdapter = new RangeSliderAdapter(this, fontNames, ViewHelper.getInstance().getDisplayDimension(this, "width"), displayDimension, textItems);
            rvSliderItems.setAdapter(sliderAdapter);
        }
        pendingReset = true;
        // The int cast drops fractional milliseconds before the value is stored back as a float.
        videoDuration = (int) viVideo.getDuration();
        Log.e("OriginalVideoDuration", "" + videoDuration);
        // Durations over 20000 ms go to trimming. Durations between 5000 and 20000 ms, or exactly
        // 0, go to the resolution check. Anything else, meaning 5000 ms or less including
        // negatives, shows the error dialog.
        if (videoDuration > 20000.0f) {
            textItems.get(0).setGravity(20);
            IntroSampleCreator.getInstance().trimVideo(this, videoPath, videoDuration);
         } else {
            if (videoDuration > 5000.0f || videoDuration == 0) {
                // Stores whole seconds, so 12500 ms becomes 12 and a zero duration stores 0.
                textItems.get(0).setGravity((int) videoDuration / 1000);
                // Scaling runs only when the size is none of 854x480, 852x480, 1280x720, 1920x1080
                // or 720x1296. 0x0 is also excluded, so unknown dimensions never trigger scaling.
                if ((videoWidth != 854 || videoHeight != 480) && (videoWidth != 852 || videoHeight != 480) && (videoWidth != 1280 || videoHeight != 720)
                        && (videoWidth != 1920 || videoHeight != 1080) && (videoWidth != 720 || videoHeight != 1296) && (videoWidth != 0 || videoHeight != 0)) {
                    Log.e("downloadedVideoWidth=", "" + videoWidth);
                    Log.e("downloadedVideoHeight=", "" + videoHeight);
                    viVideo.c();
                    // Music is paused while scaling, and resumeAudio records that it should
                    // continue afterwards.
                    if (mediaPlayer != null && audioPrepared && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        resumeAudio = true;
                    }
                    // A zero duration reaches this point but is never passed to the scaler.
                    if (videoDuration != 0) {
                        VideoScaler.getInstance().scaleVideo(this, videoPath, videoWidth, videoHeight, videoDuration);
                     }
                }
             } else {
                viVideo.c();
                a(true);
                ErrorDialog.getInstance().showErrorDialog(this, "ALERT", "Please choose video whose duration is greater than 5 sec");
                // Marks the last action as a back press after the video is rejected.
                AppPaths.lastAction = "BackPressed";
             }
        }
        if (videoDuration != 0) {
            if (firstStart) {
                videoDuration = (int) viVideo.getDuration();
                loadVideoDimensions();
                String.valueOf(videoDuration);
                resetTextLayout(clickedPosition);
                Log.e("entering", "startVideo_1stTime");
                buildTextAnimations();
                firstStart = false;
             } else if (reloadAfterFailure) {
                Log.e("update", "Video From Failure");
                setProgressVisible(true);
                videoDuration = (int) viVideo.getDuration();
                loadVideoDimensions();
                Rect rect = new Rect();
                float[] fArr = new float[9];
                tv_text_one.getGlobalVisibleRect(rect);
                tv_text_one.getMatrix().getValues(fArr);
                double height = (float) rect.height();
                String.valueOf(height * 0.253d);
                tv_text_two.getGlobalVisibleRect(rect);
                tv_text_two.getMatrix().getValues(fArr);
                double height2 = (float) rect.height();
                String.valueOf(height2 * 0.729d);
                tv_text_three.getGlobalVisibleRect(rect);
                tv_text_three.getMatrix().getValues(fArr);
                double height3 = (float) rect.height();
                String.valueOf(height3 * 1.504d);
                viVideo.getGlobalVisibleRect(rect);
                viVideo.getMatrix().getValues(fArr);
                // Reapplies each text item's stored style to its view: colour, font asset, size,
                // stroke, text, and a shadow at full alpha.
                tv_text_one.setTextColor(textItems.get(0).width);
                tv_text_one.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(0).defaultFont));
                tv_text_one.setTextSize(textItems.get(0).yPosition);
                tv_text_one.setStroke(textItems.get(0).defaultLineHeight, textItems.get(0).defaultColor);
                tv_text_one.setText(textItems.get(0).hint);
                tv_text_one.setShadowLayer(1.5f, textItems.get(0).scale, textItems.get(0).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(0).offsetX, 1.0f));
                tv_text_two.setTextColor(textItems.get(1).width);
                tv_text_two.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(1).defaultFont));
                tv_text_two.setTextSize(textItems.get(1).yPosition);
                tv_text_two.setStroke(textItems.get(1).defaultLineHeight, textItems.get(1).defaultColor);
                tv_text_two.setText(textItems.get(1).hint);
                tv_text_two.setShadowLayer(1.5f, textItems.get(1).scale, textItems.get(1).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(1).offsetX, 1.0f));
                tv_text_three.setTextColor(textItems.get(2).width);
                tv_text_three.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(2).defaultFont));
                tv_text_three.setTextSize(textItems.get(2).yPosition);
                tv_text_three.setStroke(textItems.get(2).defaultLineHeight, textItems.get(2).defaultColor);
                tv_text_three.setText(textItems.get(2).hint);
                tv_text_three.setShadowLayer(1.5f, textItems.get(2).scale, textItems.get(2).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(2).offsetX, 1.0f));
                // These extra views are styled according to textItems.size(), while the hiding at
                // the top follows textCount.
                if (textItems.size() == 4) {
                    styleTextFour();
                } else if (textItems.size() == 5) {
                    styleTextFour();
                    styleTextFive();
                } else if (textItems.size() == 6) {
                    styleTextFour();
                    styleTextFive();
                    tv_text_six.setVisibility(View.VISIBLE);
                    tv_text_six.setTextColor(textItems.get(5).width);
                    tv_text_six.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(5).defaultFont));
                    tv_text_six.setTextSize(textItems.get(5).yPosition);
                    tv_text_six.setStroke(textItems.get(5).defaultLineHeight, textItems.get(5).defaultColor);
                    tv_text_six.setText(textItems.get(5).hint);
                    tv_text_six.setShadowLayer(1.5f, textItems.get(5).scale, textItems.get(5).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(5).offsetX, 1.0f));
                }
                buildTextAnimations();
                // pendingReset was set at the start of this method. Clearing it here also makes
                // the progress loop below end after its first pass unless it is set again.
                if (pendingReset) {
                    restartVideo();
                    pendingReset = false;
                }
                reloadAfterFailure = false;
                // Waits one second after the text is restyled and the animations are rebuilt, then
                // hides progress and exports.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                        EditActivity editActivity = EditActivity.this;
                        editActivity.textItems.size();
                        editActivity.exportVideo();
                     }
                }, 1000);
             } else {
                Log.e("update", "Video Restarted");
             }
          }
        long currentPosition = viVideo.getCurrentPosition();
        SeekBar seekBar = seekbarPlay;
        // The 20000 cap is chosen from the current playback position; otherwise both bars span
        // videoDuration.
        if (currentPosition >= 20000) {
            seekBar.setMax(20000);
            seekbarPlayShow.setMax(20000);
            float f = 20000.0f;
            videoDuration = f;
         } else {
            seekBar.setMax((int) videoDuration);
            seekbarPlayShow.setMax((int) videoDuration);
         }
        // Polls every 10 ms and mirrors the playback position into both seek bars. It exits when
        // stopProgressUpdates is set, when pendingReset is false after a pass, or once the
        // position reaches videoDuration.
        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        if (!stopProgressUpdates) {
                            // Past 20000 ms, playback restarts from 0 so it stays inside the seek
                            // bar range.
                            if (viVideo.getCurrentPosition() > 20000) {
                                initVideo(0);
                             }
                            int currentPosition = (int) viVideo.getCurrentPosition();
                            seekbarPlay.setProgress(currentPosition);
                            seekbarPlayShow.setProgress(currentPosition);
                            Thread.sleep(10);
                         } else {
                             return;
                        }
                     } catch (InterruptedException e) {
                        Log.e("startVideo_Exception", "" + e);
                        continue;
                     }
                    try {
                        if (!pendingReset) {
                            return;
                        }
                     } catch (Exception e2) {
                        Log.e("do-whileException", "" + e2);
                        return;
                     }
                } while (viVideo.getCurrentPosition() < videoDuration);
             }
        }).start();
     }

    //===============================================================

    public void playAudio(String str) {
        audioPath = str;
        Log.e("PlayAudio=", audioPath);
        // The first text item keeps the chosen audio path.
        textItems.get(0).note = audioPath;
        MediaPlayer mediaPlayer2 = mediaPlayer;
        if (mediaPlayer2 != null) {
            // An existing player is reset so it can take a new data source; otherwise one is
            // created.
            mediaPlayer2.reset();
        } else {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(this, Uri.parse("file:///" + str));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer = player;
                    // Audio starts only when viVideo.a() is true, then jumps to audioSeekPosition.
                    // Otherwise it stays prepared and audioPrepared is left unchanged.
                    if (viVideo.a()) {
                        mediaPlayer.start();
                        audioPrepared = true;
                        mediaPlayer.seekTo(audioSeekPosition);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mediaPlayer = player;
                }
            });
        } catch (Exception e) {
            // Failures while setting the source or preparing are only logged.
            DebugLog.log(e, "", "error");
        }
    }

    //========================================================
    public void loadGalleryVideo(String str) {
        try {
            Uri parse = Uri.parse(str);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, parse);
            // The metadata value is parsed as milliseconds. A missing or non-numeric value throws
            // and is only logged, which skips the rest of the method, including release().
            double parseDouble = Double.parseDouble(mediaMetadataRetriever.extractMetadata(9));
            textItems.get(0).sourceType = "gallery";
            // Longer videos are clamped to 20000 ms.
            if (parseDouble >= 20000.0d) {
                videoDuration = 20000.0f;
                seekbarPlay.setMax(20000);
                seekbarPlay.setProgress(0);
                seekbarPlayShow.setMax(20000);
                seekbarPlayShow.setProgress(0);
             } else if (parseDouble <= 5000.0d) {
                ErrorDialog.getInstance().showErrorDialog(this, "ALERT", "Please choose video whose duration is greater than 5 sec");
             } else {
                videoDuration = (float) parseDouble;
                seekbarPlay.setMax((int) videoDuration);
                seekbarPlay.setProgress(0);
                seekbarPlayShow.setMax((int) videoDuration);
                seekbarPlayShow.setProgress(0);
             }
            viVideo.setVideoURI(parse);
            ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            a(true);
            textItems.get(0).locked = false;
            loadVideoDimensions();
            initVideo(0);
            // After loadVideoDimensions, durationMs and seekPosition are copied into videoWidth
            // and videoHeight. A 720 by 1280 source gets fixed offsets for the first three items.
            if (durationMs == 720 && seekPosition == 1280) {
                textItems.get(0).yPosition = 30.0f;
                textItems.get(1).yPosition = 20.0f;
                textItems.get(2).yPosition = 40.0f;
                textItems.get(0).rotation = 40.0f;
                textItems.get(1).rotation = 30.0f;
                textItems.get(2).rotation = 50.0f;
             }
            videoWidth = durationMs;
            videoHeight = seekPosition;
            prepareTextDefaults();
            List<TextStyleConfig> list = textItems;
            float f = videoDuration;
            float f3 = 2.0f;
            // These timing values are in seconds, derived from videoDuration. For 10000 ms,
            // letterSpacing = (10000/2/1000 - 1)/2 = 2.0.
            list.get(0).letterSpacing = (((f / f3) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(1).letterSpacing = (((videoDuration / f3) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(2).letterSpacing = (((videoDuration / f3) / 1000.0f) - 1.0f) / 2.0f;
            // For 10000 ms, endOffset = 9, f5 = 6 and f6 = (9 - 6)/2 + 6 = 7.5. That is the
            // midpoint between half the duration plus one second and one second before the end.
            endOffset = (videoDuration / 1000.0f) - 1.0f;
            float f4 = 2.0f;
            float f5 = (videoDuration / f4) / 1000.0f + 1.0f;
            float f6 = ((endOffset - f5) / f4) + f5;
            textItems.get(0).strokeAlpha = f6;
            textItems.get(1).strokeAlpha = f6;
            textItems.get(2).strokeAlpha = f6;
            // Items four to six are timed only when textCount equals exactly their count, so each
            // block touches a single extra item.
            if (textCount == 4) {
                textItems.get(3).letterSpacing = (((videoDuration / f3) / 1000.0f) - 1.0f) / 2.0f;
                textItems.get(3).strokeAlpha = f6;
             }
            if (textCount == 5) {
                List<TextStyleConfig> list2 = textItems;
                float f7 = videoDuration;
                list2.get(4).letterSpacing = (((f7 / f3) / 1000.0f) - 1.0f) / 2.0f;
                textItems.get(4).strokeAlpha = f6;
             }
            if (textCount == 6) {
                List<TextStyleConfig> list3 = textItems;
                float f8 = videoDuration;
                list3.get(5).letterSpacing = (((f8 / f3) / 1000.0f) - 1.0f) / 2.0f;
                textItems.get(5).strokeAlpha = f6;
             }
            mediaMetadataRetriever.release();
         } catch (Exception e) {
            Log.e("Exception", "RunSuccForGallery" +
                    e);
         }
     }

    //===================================================
    public void addSliderLabel(String str) {
        fontNames.add(str);
        RangeSliderAdapter fontsAdapter = sliderAdapter;
        ArrayList<String> fontNames2 = fontNames;
        fontsAdapter.notifyItemRangeInserted(fontNames2.size(), 1);
     }

    //===================================================
    @Override
    public int scaleFor(int i) {
        // selectedIndex is 1-based, so 0 would throw. An argument of 1 selects outlineIndex;
        // anything else selects alignIndex.
        return i == 1 ? textItems.get(selectedIndex - 1).outlineIndex : textItems.get(selectedIndex - 1).alignIndex;
     }

    //===================================================
    public void loadVideoFromUri(String str) {
        try {
            textItems.get(0).fontPath = "0002";
            textItems.get(0).fontName = "0002";
            videoPath = str;
            Uri parse = Uri.parse(videoPath);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, parse);
            // Sources of 15000 ms or more are capped at 15000 ms. Shorter ones keep the previous
            // videoDuration and seek bar range.
            if (Double.parseDouble(mediaMetadataRetriever.extractMetadata(9)) >= 15000.0d) {
                videoDuration = 15000.0f;
                seekbarPlay.setMax(15000);
                seekbarPlay.setProgress(0);
                seekbarPlayShow.setMax(15000);
                seekbarPlayShow.setProgress(0);
             }
            viVideo.setVideoURI(parse);
            ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            initVideo(0);
            mediaMetadataRetriever.release();
            List<TextStyleConfig> list = textItems;
            float f = videoDuration;
            float f3 = 2.0f;
            // Same derivation as for gallery videos. For 15000 ms, letterSpacing is 3.25,
            // endOffset is 14, f5 is 8.5 and strokeAlpha is 11.25.
            list.get(0).letterSpacing = (((f / f3) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(1).letterSpacing = (((videoDuration / f3) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(2).letterSpacing = (((videoDuration / f3) / 1000.0f) - 1.0f) / 2.0f;
            endOffset = (videoDuration / 1000.0f) - 1.0f;
            float f4 = 2.0f;
            float f5 = (videoDuration / f4) / 1000.0f + 1.0f;
            float f6 = ((endOffset - f5) / f4) + f5;
            textItems.get(0).strokeAlpha = f6;
            textItems.get(1).strokeAlpha = f6;
            textItems.get(2).strokeAlpha = f6;
         } catch (Exception e) {
            DebugLog.log(e, "", "TrimCmd_Excp=");
         }
     }

}
