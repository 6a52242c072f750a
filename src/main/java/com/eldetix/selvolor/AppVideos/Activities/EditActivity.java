package com.eldetix.selvolor.AppVideos.Activities;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.utils1.MagicTextview;
import com.eldetix.selvolor.utils1.MySeekBar;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.InterstitialAd;

import app.util.DebugLog;
import app.music.ui.RangeSliderAdapter;
import app.animation.effects.AnimationHelper;
import app.animation.effects.AnimationType;
import model.text.TextStyleConfig;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.selvolor.util.AnimationMapper;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.selvolor.util.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import com.eldetix.selvolor.R;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import app.media.ClipCache;
import app.dialog.ErrorDialog;
import app.animation.effects.AnimationHelper.AnimationBuilder;
import app.ffmpeg.EditSessionHolder;
import app.ffmpeg.FfmpegManager;
import video.text.overlay.BorderedTextFilter;
import video.text.overlay.EndAlignedTextFilter;
import video.text.overlay.LibBorderedTextFilter;
import video.text.overlay.ShadowedTextFilter;
import video.text.overlay.StartAlignedTextFilter;
import app.filter.drawtext.AnimatedTextFilter;
import app.filter.drawtext.BounceInsideTextFilter;
import app.filter.drawtext.BounceTextFilter;
import app.filter.drawtext.BounceTextFilter2;
import app.filter.drawtext.FontSizeSweepFilter;
import app.filter.drawtext.PulseTextFilter;
import app.filter.drawtext.ScrollLeftTextFilter;
import app.filter.drawtext.ScrollRightTextFilter;
import app.filter.drawtext.SlideFromLeftFilter;
import app.filter.drawtext.SlideFromRightFilter;
import app.filter.drawtext.SlideTextFilter;
import app.filter.drawtext.SlideVerticalFilter;
import app.subtitle.filter.ScaleDownFilter;
import app.subtitle.filter.ScaleUpFilter;
import app.subtitle.filter.ScaleUpTimedFilter;
import app.subtitle.filter.StaticTextFilter;
import app.video.drawtext.ScrollInFromBottom;
import app.video.drawtext.ScrollInFromLeft;
import app.video.drawtext.ScrollInFromRight;
import app.video.drawtext.ScrollInFromTop;
import app.video.drawtext.ScrollOutToBottom;
import app.video.drawtext.ScrollOutToLeft;
import app.video.drawtext.ScrollOutToRight;
import app.video.drawtext.ScrollOutToTop;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.media.IntroSampleCreator;
import app.media.VideoScaler;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import app.music.listeners.EditFragmentRunnable;
import app.selvolor.util.ConnectivityChecker;
import app.selvolor.util.TextStyler;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarAnimationFragment;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarTextFragment;
import app.media.util.VideoUtils;
import android.app.Dialog;
import app.dialog.ProgressDialog2;
import java.util.regex.Pattern;
import app.selvolor.util.TextSizeScaler;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import core.common.text.helper.StringHelper;
import core.video.editor.util.FileHelper;
import support.compat.permission.helper.PermissionHelper;
import android.os.Build;
import android.view.Window;
import butterknife.ButterKnife;
import app.intro.core.util.AppState;
import com.eldetix.selvolor.AppDashboard.Activities.DashBoardActivity;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity to edit video.
 *
 * Edits text overlays on a video. Each of the six text views pairs with one entry of
 * textItems, in order: tv_text_one with index 0 through tv_text_six with index 5.
 *
 * Editor screen for up to six text slots. selectedIndex is 1-based: slot 1 maps to textItems index
 * 0. The getters send any value other than 1 to 5 to index 5, so textItems needs six entries
 * whenever that can happen.
 *
 * Every listener callback edits only the text picked by selectedIndex. Values 1 to 5 map to
 * textItems 0 to 4 and tv_text_one to tv_text_five. Any other value falls through to index 5 and
 * tv_text_six, except in applyShadowColor, where only 6 reaches it and other values do nothing.
 * textItems must hold six entries whenever that last branch can run.
 */
@SuppressLint("ResourceType")
public class EditActivity extends AppCompatActivity implements StyleSettings, MoveCallback, NudgeCallback {
    /**
     * Assigned in onCreate. Because the field is static, it keeps the most recently created
     * EditActivity until another onCreate replaces it.
     */
    public static Activity currentActivity;
    /**
     * Replaced by a new interstitial on every onResume through loadInterstitialAd, so the field
     * holds only the latest one built.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Controllers returned by playOn in startTextAnimations. Each _anim field holds a text's first
     * animation, built with type 1 from strokeColorIndex, and each _anim_b field holds its second,
     * built with type 2 from shadowColorIndex. stopAllAnimations stops every one that is not null.
     * None is set back to null afterwards, so a later stop reaches the last controller again.
     */
    public AnimationHelper.AnimationController tv_four_anim;
    public AnimationHelper.AnimationController tv_four_anim_b;
    /**
     * On a fresh start, the text form of the picture_id extra; after a failed export, item 0's
     * fontPath. prepareEditor copies it back into item 0's fontName and fontPath.
     */
    public String pictureId;
    public AnimationHelper.AnimationController tv_five_anim;
    public AnimationHelper.AnimationController tv_five_anim_b;
    public AnimationHelper.AnimationController tv_six_anim;
    public AnimationHelper.AnimationController tv_six_anim_b;
    /**
     * Adapter for the time range rows in rvSliderItems. refreshVideoViews creates it once, on the
     * first start, from fontNames and textItems. addSliderLabel and setAnimationSpeed notify it,
     * so both need it to exist already.
     */
    public RangeSliderAdapter sliderAdapter;
    public float currentScale;
    /**
     * Set to this activity in onCreate; the activity is its own StyleSettings.
     */
    public StyleSettings callback;
    public String savedName;
    public float savedX;
    public float savedY;
    /**
     * Millisecond position the music jumps to in playAudio's prepared listener, right after it
     * starts playing. MediaPlayer.seekTo takes milliseconds.
     */
    public int audioSeekPosition;
    /**
     * Obtained in initViews and prepareEditor. prepareVideo and the completion listener read
     * stream 3, which is AudioManager.STREAM_MUSIC.
     */
    public AudioManager audioManager;
    public int seekPosition;
    /**
     * Music stream volume, read when the video completes.
     */
    public float savedVolume;
    /**
     * Template position from the position_clicked extra, 0 when the extra is absent.
     * resetTextLayout, TextStyler.applyStyle and loadGalleryVideo pass it on to choose the
     * starting style.
     */
    public int clickedPosition;
    /**
     * Video length in milliseconds, 0 until a duration is known. refreshVideoViews and
     * loadGalleryVideo cap it at 20000 and loadVideoFromUri at 15000. The timing formulas divide
     * it by 1000 to get seconds, and the progress thread stops once the position reaches it.
     */
    public float videoDuration;
    public ConstraintLayout clFrameProgress;
    /**
     * Menu bar fragment last created by onClickMenubarItem, or null after removeFragment succeeds.
     * Its class decides whether tapping the same menu item again builds a new fragment.
     */
    public Fragment activeFragment;
    public ImageView ivBack;
    public ImageView ivMenuBarAnimation;
    public ImageView ivMenuBarPause;
    public ImageView ivMenubarAudio;
    public ImageView ivMenubarMedia;
    public ImageView ivMenubarText;
    public ImageView ivOverlay;
    public ImageView iv_save;
    public ConstraintLayout mainContainer;
    public ProgressBar progressBar;
    /**
     * One TextStyleConfig per text slot, with index 0 for tv_text_one. Besides its own style, item
     * 0 stores the project-wide values read at export. The list is built in initViews or taken
     * from ClipCache after a failure, and setTextCount appends items four to six. Most methods
     * index it directly, without a size check.
     */
    public List<TextStyleConfig> textItems;
    public RecyclerView rvSliderItems;
    public RecyclerView rv_video_seek;
    /**
     * Music player. It stays null until loadVideo or playAudio creates it and is reused through
     * reset() after that. releaseMediaPlayer releases it and sets the field back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Main seek bar. Its listener seeks the video on user drags and runs the text visibility and
     * music mark checks on every progress change, including the changes the progress thread makes
     * every 10 ms.
     */
    public MySeekBar seekbarPlay;
    /**
     * Second seek bar. It gets the same max and progress as seekbarPlay, but its listener never
     * seeks the video.
     */
    public SeekBar seekbarPlayShow;
    /**
     * Current time label. Its layout params put it above seekbarPlay, with a left margin at the
     * thumb's centre, so the label moves with the thumb.
     */
    public TextView tvVideoCurrentDur;
    public MagicTextview tv_text_five;
    public MagicTextview tv_text_four;
    public MagicTextview tv_text_one;
    public MagicTextview tv_text_six;
    public MagicTextview tv_text_three;
    public MagicTextview tv_text_two;
    public AnimationHelper.AnimationController tv_one_anim;
    public AnimationHelper.AnimationController tv_one_anim_b;
    public Toast toast;
    /**
     * Preview player. Its position in milliseconds drives the seek bars, the text visibility
     * windows and the music marks, and its getDuration() feeds videoDuration.
     */
    public VideoView viVideo;
    public AnimationHelper.AnimationController tv_two_anim;
    public AnimationHelper.AnimationController tv_two_anim_b;
    public AnimationHelper.AnimationController tv_three_anim;
    /**
     * Retriever used by loadVideoDimensions, which creates a new one on each call and releases it
     * at the end of the try block.
     */
    public MediaMetadataRetriever metadataRetriever;
    public AnimationHelper.AnimationController tv_three_anim_b;
    /**
     * Path or URI text of the video being edited. loadVideoDimensions reads a frame from it, and
     * refreshVideoViews passes it to the trimming and scaling helpers.
     */
    public String videoPath;
    /**
     * Default text of the third slot; resetTextLayout sets it as both the view text and the hint.
     */
    public CharSequence appName = "Intro Maker";
    public float textOneScaleX = 1.0F;
    public float textOneScaleY = 1.0F;
    public float textTwoScaleX = 1.0F;
    public float textTwoScaleY = 1.0F;
    public float textThreeScaleX = 1.0F;
    public float textThreeScaleY = 1.0F;
    public float textFourScaleX = 1.0F;
    public float textFourScaleY = 1.0F;
    public float textFiveScaleX = 1.0F;
    public float textFiveScaleY = 1.0F;
    public float textSixScaleX = 1.0F;
    public float textSixScaleY = 1.0F;
    /**
     * Default text of the first slot, shown by initViews and resetTextLayout and stored as item
     * 0's hint.
     */
    public CharSequence welcomeText = "Welcome";
    /**
     * Starts at 1, and setAnimationMode replaces it. applyAnimation treats 1 as the first
     * animation and every other value as the second.
     */
    public int actionMode = 1;
    /**
     * Listener for seekbarPlay. Every progress change, whether from a drag or from the progress
     * thread, moves the time label and checks the music marks and every text's time window against
     * the current video time.
     */
    public SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Only user drags seek the video. Progress set by the refresh thread arrives with
            // fromUser false and just updates the label and the visibility.
            if (fromUser && EditActivity.this.viVideo != null) {
                bar.setProgress(progress);
                EditActivity.this.viVideo.seekTo(progress);
            }
            // -2 is WRAP_CONTENT and rule 2 is RelativeLayout.ABOVE, the same params initViews
            // builds, so the label sits above the bar at the thumb's current centre.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(2, bar.getId());
            params.setMargins(EditActivity.this.seekbarPlay.getSeekBarThumb().getBounds().centerX(), 0, 0, 0);
            EditActivity.this.tvVideoCurrentDur.setLayoutParams(params);
            // Unlike the check above, viVideo is used here without a null check, so it must be set
            // before any progress change. textItems must also hold at least one entry.
            EditActivity.this.tvVideoCurrentDur.setText(AppUtils.getInstance().formatTimestamp(EditActivity.this.viVideo.getCurrentPosition()));
            // Current position read as a number, with a tolerance of 0.3 on each side
            float time = Float.parseFloat(AppUtils.getInstance().formatTimestamp(EditActivity.this.viVideo.getCurrentPosition())
                    .replace(":", "."));
            // A parsed time of 4.0 gives a window from 3.7 to 4.3, so a mark at 4.2 matches. Since
            // progress changes arrive many times a second, a mark usually matches on several
            // callbacks in a row.
            float lowerBound = time - 0.3F;
            float upperBound = 0.3F + time;
            // The first text's spacing field is used as the audio start mark. Every callback
            // inside the 0.6-wide window passes this test; audio that already plays is left as it is.
            if (lowerBound <= EditActivity.this.textItems.get(0).spacing && upperBound >= EditActivity.this.textItems.get(0).spacing) {
                EditActivity activity = EditActivity.this;
                if (activity.audioPrepared && (activity.mediaPlayer == null || !activity.mediaPlayer.isPlaying())) {
                    activity.playAudio(activity.audioPath);
                }
            }
            // The first text's opacity field is used as the audio stop mark. The player stays null
            // until audio has been started, and it is stopped only while it plays.
            if (lowerBound <= EditActivity.this.textItems.get(0).opacity && upperBound >= EditActivity.this.textItems.get(0).opacity) {
                EditActivity activity = EditActivity.this;
                if (activity.audioPrepared) {
                    MediaPlayer mediaPlayer = activity.mediaPlayer;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Rewinding before stop leaves the music at 0. A stopped MediaPlayer
                        // cannot start again without being prepared, which playAudio's reset and
                        // prepareAsync provide.
                        mediaPlayer.seekTo(0);
                        EditActivity.this.mediaPlayer.stop();
                    }
                }
            }
            // Texts one, two and three are updated on every call. The other three methods act only
            // for their own textCount: four alone for 4, four and five for 5, and four to six for
            // 6.
            EditActivity.this.updateTextOneVisibility(time, lowerBound, upperBound);
            EditActivity.this.updateTextTwoVisibility(time, lowerBound, upperBound);
            EditActivity.this.updateThreeVisibility(time, lowerBound, upperBound);
            EditActivity.this.updateTextFourVisibility(time, lowerBound, upperBound);
            EditActivity.this.updateTextFiveVisibility(time, lowerBound, upperBound);
            EditActivity.this.updateTextFourToSixVisibility(time, lowerBound, upperBound);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            bar.getProgress();
            VideoView viVideo = EditActivity.this.viVideo;
            if (viVideo != null) {
                viVideo.isPlaying();
            }
        }
    };
    /**
     * Listener for seekbarPlayShow. A drag only writes the value back to this bar and does not
     * seek the video, and the next tick of the progress thread replaces it with the video
     * position.
     */
    public SeekBar.OnSeekBarChangeListener seekChangeListenerShow = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser && EditActivity.this.viVideo != null) {
                bar.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            bar.getProgress();
            VideoView viVideo = EditActivity.this.viVideo;
            if (viVideo != null) {
                viVideo.isPlaying();
            }
        }
    };
    /**
     * Music file path, empty until music is chosen. playAudio and loadVideo overwrite it, and
     * reStartVideo and the seek listener replay from it.
     */
    public String audioPath = "";
    public String xOffset = "+3";
    public String yOffset = "+4";
    /**
     * FFmpeg drawtext x expression that centres a text horizontally, where w is the frame width
     * and text_w the rendered text width. resetTextLayout and applyTextStyle store it as each
     * item's colorHex. It stays there until moveText or onClickSaveVideo replace it with a
     * screen-width ratio.
     */
    public String centerXExpression = "((w-text_w)/2)";
    /**
     * Source frame size, 720x1280 until loadVideoDimensions reads a real frame. The width picks
     * the export text sizes in resetTextLayout and applyTextStyle and is passed to TextSizeScaler
     * in applyTextSize.
     */
    public int videoWidth = 720;
    public int videoHeight = 1280;
    /**
     * True until refreshVideoViews completes its first run with a known duration; the
     * FailureCommand restore sets it false straight away. While it is true, the prepared listener
     * calls refreshVideoViews and the slider adapter can still be built.
     */
    public boolean firstStart = true;
    /**
     * After the animation ends, a Flash plays on the text chosen by selectedIndex, values 1 to 5.
     * Any other value, including 0, falls to the sixth text and textItems.get(5), so the list
     * needs six entries in that case.
     */
    public Animator.AnimatorListener flashListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            int index = EditActivity.this.selectedIndex;
            AnimationHelper.AnimationBuilder builder;
            MagicTextview target;
            if (index == 1) {
                Log.e("flash Y=", "" + EditActivity.this.textItems.get(0).shadowRadius);
                Log.e("flash X=", "" + EditActivity.this.textItems.get(0).strokeWidth);
                builder = AnimationHelper.with(AnimationType.Flash);
                // strokeWidth and shadowRadius hold the view's X and Y as last written by moveText
                // or the layout methods. Each flash therefore pivots on the text's saved position,
                // not on where an animation left it.
                float pivotX = EditActivity.this.textItems.get(0).strokeWidth;
                float pivotY = EditActivity.this.textItems.get(0).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_one;
            } else if (index == 2) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textItems.get(1).strokeWidth;
                float pivotY = EditActivity.this.textItems.get(1).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_two;
            } else if (index == 3) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textItems.get(2).strokeWidth;
                float pivotY = EditActivity.this.textItems.get(2).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_three;
            } else if (index == 4) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textItems.get(3).strokeWidth;
                float pivotY = EditActivity.this.textItems.get(3).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_four;
            } else if (index == 5) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textItems.get(4).strokeWidth;
                float pivotY = EditActivity.this.textItems.get(4).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_five;
            } else {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textItems.get(5).strokeWidth;
                float pivotY = EditActivity.this.textItems.get(5).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_six;
            }
            builder.playOn(target);
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
    };
    public boolean isVideoReady;
    public boolean isTextEdited;
    public boolean isSaving;
    public boolean isPaused;
    public boolean isMuted;
    public boolean isCompleted;
    /**
     * Set true by loadVideo once music is chosen, and by playAudio's prepared listener when music
     * starts. It gates music starts and stops in the seek listener, togglePlayPause, onPause,
     * onPostResume, loadScaledVideo and the completion listener.
     */
    public boolean audioPrepared;
    public boolean isAdLoaded;
    public LinearLayoutManager layoutManager;
    public Float lastSeekValue;
    public Float pendingSeekValue;
    /**
     * Number of text slots in use: 3 from the constructor, raised by setTextCount. The animation,
     * visibility, positioning and shadow reset code branches on 4, 5 or 6 and expects items up to
     * index textCount - 1. The failure restore branches on textItems.size() instead.
     */
    public int textCount;
    public int durationMs;
    public int maxProgress;
    public String selectedText;
    /**
     * Limits for nudgeShadow. The constructor sets vertical offsets to -8..8 and horizontal ones
     * to -12..12, and each limit is tested before a step is added.
     */
    public float maxShadowDy;
    public float minShadowDx;
    public float maxShadowDx;
    public float minShadowDy;
    /**
     * Row labels for the slider adapter. T1 to T3 are added on the first start, T4 to T6 by
     * setTextCount, and M1 when music is chosen for the first time.
     */
    public ArrayList<String> fontNames;
    /**
     * Music file name under AppPaths.appFolder, final_music.mp3 by default. prepareEditor reloads
     * it when the restored project had music.
     */
    public String musicFileName;
    /**
     * 1-based slot picked by selectTextSlot, 1 from the constructor. Most getters and setters send
     * any value outside 1 to 5 to item 5.
     */
    public int selectedIndex;
    public CharSequence previousText;

    /**
     * Visibility 0 is View.VISIBLE. textItems needs at least four entries.
     * Typeface.createFromAsset throws if fontPath names no asset. The shadow blur radius is fixed
     * at 1.5 whatever the config holds.
     */
    public final void showTextFour() {
        tv_text_four.setVisibility(0);
        // In this class width holds the text colour and defaultFont the asset font file. yPosition
        // is the preview size, defaultLineHeight and defaultColor are the stroke width and colour,
        // and hint is the text. scale and xPosition are the shadow dx and dy, and offsetX is the
        // shadow colour with its alpha.
        tv_text_four.setTextColor(textItems.get(3).width);
        tv_text_four.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(3).defaultFont));
        tv_text_four.setTextSize(textItems.get(3).yPosition);
        tv_text_four.setStroke(textItems.get(3).defaultLineHeight, textItems.get(3).defaultColor);
        tv_text_four.setText(textItems.get(3).hint);
        tv_text_four.setShadowLayer(1.5F, textItems.get(3).scale, textItems.get(3).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(3).offsetX, 1.0F));
    }

    /**
     * Same steps as showTextFour, applied to the fifth config, so textItems needs at least five
     * entries.
     */
    public final void showTextFive() {
        tv_text_five.setVisibility(0);
        tv_text_five.setTextColor(textItems.get(4).width);
        tv_text_five.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(4).defaultFont));
        tv_text_five.setTextSize(textItems.get(4).yPosition);
        tv_text_five.setStroke(textItems.get(4).defaultLineHeight, textItems.get(4).defaultColor);
        tv_text_five.setText(textItems.get(4).hint);
        tv_text_five.setShadowLayer(1.5F, textItems.get(4).scale, textItems.get(4).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(4).offsetX, 1.0F));
    }

    public final void startTextAnimations() {
        // lineSpacing is the first animation's length and letterSpacing its start, both in
        // seconds. For example, 0.5 and 2 give a 500 ms animation delayed by 2000 ms, so it plays
        // as the text's time window opens. A length of 0 or less skips the animation.
        if (textItems.get(0).lineSpacing * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(0).strokeColorIndex));
            float pivotX = textItems.get(0).strokeWidth;
            float pivotY = textItems.get(0).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textItems.get(0).lineSpacing * 1000.0F);
            builder.delay = (long) (textItems.get(0).letterSpacing * 1000.0F);
            builder.repeat(0);
            tv_one_anim = builder.playOn(tv_text_one);
        }
        // The second animation takes shadowDy as its length and strokeAlpha as its start. With the
        // template values for a 10000 ms video (shadowDy 0.5, strokeAlpha 7.5), it runs from 7.5 s
        // to 8 s.
        if (textItems.get(0).shadowDy * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(0).shadowColorIndex));
            float pivotX = textItems.get(0).strokeWidth;
            float pivotY = textItems.get(0).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textItems.get(0).shadowDy * 1000.0F);
            builder.delay = (long) (textItems.get(0).strokeAlpha * 1000.0F);
            builder.repeat(0);
            tv_one_anim_b = builder.playOn(tv_text_one);
        }
        // Texts one to three are animated whatever textCount is, so textItems must always hold
        // at least three entries.
        if (textItems.get(1).lineSpacing * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(1).strokeColorIndex));
            float pivotX = textItems.get(1).strokeWidth;
            float pivotY = textItems.get(1).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textItems.get(1).lineSpacing * 1000.0F);
            builder.delay = (long) (textItems.get(1).letterSpacing * 1000.0F);
            builder.repeat(0);
            tv_two_anim = builder.playOn(tv_text_two);
        }
        if (textItems.get(1).shadowDy * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(1).shadowColorIndex));
            float pivotX = textItems.get(1).strokeWidth;
            float pivotY = textItems.get(1).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textItems.get(1).shadowDy * 1000.0F);
            builder.delay = (long) (textItems.get(1).strokeAlpha * 1000.0F);
            builder.repeat(0);
            tv_two_anim_b = builder.playOn(tv_text_two);
        }
        if (textItems.get(2).lineSpacing * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(2).strokeColorIndex));
            float pivotX = textItems.get(2).strokeWidth;
            float pivotY = textItems.get(2).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textItems.get(2).lineSpacing * 1000.0F);
            builder.delay = (long) (textItems.get(2).letterSpacing * 1000.0F);
            builder.repeat(0);
            tv_three_anim = builder.playOn(tv_text_three);
        }
        if (textItems.get(2).shadowDy * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(2).shadowColorIndex));
            float pivotX = textItems.get(2).strokeWidth;
            float pivotY = textItems.get(2).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textItems.get(2).shadowDy * 1000.0F);
            builder.delay = (long) (textItems.get(2).strokeAlpha * 1000.0F);
            builder.repeat(0);
            tv_three_anim_b = builder.playOn(tv_text_three);
        }
        // The extra texts' animations are built without the positive-length test used for texts
        // one to three, so a zero length goes to the builder as it is. The 4 branch needs item 3,
        // the 5 branch items 3 and 4, and the 6 branch items 3 to 5.
        if (textCount == 4) {
            AnimationHelper.AnimationBuilder fourInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(3).strokeColorIndex));
            float pivotX = textItems.get(3).strokeWidth;
            float pivotY = textItems.get(3).shadowRadius;
            fourInBuilder.pivotX = pivotX;
            fourInBuilder.pivotY = pivotY;
            fourInBuilder.duration = (long) (textItems.get(3).lineSpacing * 1000.0F);
            fourInBuilder.delay = (long) (textItems.get(3).letterSpacing * 1000.0F);
            fourInBuilder.repeat(0);
            tv_four_anim = fourInBuilder.playOn(tv_text_four);
            float firstInDuration = textItems.get(0).lineSpacing;
            AnimationHelper.AnimationBuilder fourOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(3).shadowColorIndex));
            float outPivotX = textItems.get(3).strokeWidth;
            float outPivotY = textItems.get(3).shadowRadius;
            fourOutBuilder.pivotX = outPivotX;
            fourOutBuilder.pivotY = outPivotY;
            fourOutBuilder.duration = (long) (textItems.get(3).shadowDy * 1000.0F);
            fourOutBuilder.delay = (long) (textItems.get(3).strokeAlpha * 1000.0F);
            fourOutBuilder.repeat(0);
            tv_four_anim_b = fourOutBuilder.playOn(tv_text_four);
        }
        // This branch needs textItems to hold at least five entries. Text six's animators are
        // left as they were.
        if (textCount == 5) {
            AnimationHelper.AnimationBuilder fourInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(3).strokeColorIndex));
            float pivotX = textItems.get(3).strokeWidth;
            float pivotY = textItems.get(3).shadowRadius;
            fourInBuilder.pivotX = pivotX;
            fourInBuilder.pivotY = pivotY;
            fourInBuilder.duration = (long) (textItems.get(3).lineSpacing * 1000.0F);
            fourInBuilder.delay = (long) (textItems.get(3).letterSpacing * 1000.0F);
            fourInBuilder.repeat(0);
            tv_four_anim = fourInBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fourOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(3).shadowColorIndex));
            float fourOutPivotX = textItems.get(3).strokeWidth;
            float fourOutPivotY = textItems.get(3).shadowRadius;
            fourOutBuilder.pivotX = fourOutPivotX;
            fourOutBuilder.pivotY = fourOutPivotY;
            fourOutBuilder.duration = (long) (textItems.get(3).shadowDy * 1000.0F);
            fourOutBuilder.delay = (long) (textItems.get(3).strokeAlpha * 1000.0F);
            fourOutBuilder.repeat(0);
            tv_four_anim_b = fourOutBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fiveInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(4).strokeColorIndex));
            float fiveInPivotX = textItems.get(4).strokeWidth;
            float fiveInPivotY = textItems.get(4).shadowRadius;
            fiveInBuilder.pivotX = fiveInPivotX;
            fiveInBuilder.pivotY = fiveInPivotY;
            fiveInBuilder.duration = (long) (textItems.get(4).lineSpacing * 1000.0F);
            fiveInBuilder.delay = (long) (textItems.get(4).letterSpacing * 1000.0F);
            fiveInBuilder.repeat(0);
            tv_five_anim = fiveInBuilder.playOn(tv_text_five);
            AnimationHelper.AnimationBuilder fiveOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(4).shadowColorIndex));
            float fiveOutPivotX = textItems.get(4).strokeWidth;
            float fiveOutPivotY = textItems.get(4).shadowRadius;
            fiveOutBuilder.pivotX = fiveOutPivotX;
            fiveOutBuilder.pivotY = fiveOutPivotY;
            fiveOutBuilder.duration = (long) (textItems.get(4).shadowDy * 1000.0F);
            fiveOutBuilder.delay = (long) (textItems.get(4).strokeAlpha * 1000.0F);
            fiveOutBuilder.repeat(0);
            tv_five_anim_b = fiveOutBuilder.playOn(tv_text_five);
        }
        if (textCount == 6) {
            AnimationHelper.AnimationBuilder fourInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(3).strokeColorIndex));
            float pivotX = textItems.get(3).strokeWidth;
            float pivotY = textItems.get(3).shadowRadius;
            fourInBuilder.pivotX = pivotX;
            fourInBuilder.pivotY = pivotY;
            fourInBuilder.duration = (long) (textItems.get(3).lineSpacing * 1000.0F);
            fourInBuilder.delay = (long) (textItems.get(3).letterSpacing * 1000.0F);
            fourInBuilder.repeat(0);
            tv_four_anim = fourInBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fourOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(3).shadowColorIndex));
            float fourOutPivotX = textItems.get(3).strokeWidth;
            float fourOutPivotY = textItems.get(3).shadowRadius;
            fourOutBuilder.pivotX = fourOutPivotX;
            fourOutBuilder.pivotY = fourOutPivotY;
            fourOutBuilder.duration = (long) (textItems.get(3).shadowDy * 1000.0F);
            fourOutBuilder.delay = (long) (textItems.get(3).strokeAlpha * 1000.0F);
            fourOutBuilder.repeat(0);
            tv_four_anim_b = fourOutBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fiveInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(4).strokeColorIndex));
            float fiveInPivotX = textItems.get(4).strokeWidth;
            float fiveInPivotY = textItems.get(4).shadowRadius;
            fiveInBuilder.pivotX = fiveInPivotX;
            fiveInBuilder.pivotY = fiveInPivotY;
            fiveInBuilder.duration = (long) (textItems.get(4).lineSpacing * 1000.0F);
            fiveInBuilder.delay = (long) (textItems.get(4).letterSpacing * 1000.0F);
            fiveInBuilder.repeat(0);
            tv_five_anim = fiveInBuilder.playOn(tv_text_five);
            AnimationHelper.AnimationBuilder fiveOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(4).shadowColorIndex));
            float fiveOutPivotX = textItems.get(4).strokeWidth;
            float fiveOutPivotY = textItems.get(4).shadowRadius;
            fiveOutBuilder.pivotX = fiveOutPivotX;
            fiveOutBuilder.pivotY = fiveOutPivotY;
            fiveOutBuilder.duration = (long) (textItems.get(4).shadowDy * 1000.0F);
            fiveOutBuilder.delay = (long) (textItems.get(4).strokeAlpha * 1000.0F);
            fiveOutBuilder.repeat(0);
            tv_five_anim_b = fiveOutBuilder.playOn(tv_text_five);
            AnimationHelper.AnimationBuilder sixInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textItems.get(5).strokeColorIndex));
            float sixInPivotX = textItems.get(5).strokeWidth;
            float sixInPivotY = textItems.get(5).shadowRadius;
            sixInBuilder.pivotX = sixInPivotX;
            sixInBuilder.pivotY = sixInPivotY;
            sixInBuilder.duration = (long) (textItems.get(5).lineSpacing * 1000.0F);
            sixInBuilder.delay = (long) (textItems.get(5).letterSpacing * 1000.0F);
            sixInBuilder.repeat(0);
            tv_six_anim = sixInBuilder.playOn(tv_text_six);
            AnimationHelper.AnimationBuilder sixOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textItems.get(5).shadowColorIndex));
            float sixOutPivotX = textItems.get(5).strokeWidth;
            float sixOutPivotY = textItems.get(5).shadowRadius;
            sixOutBuilder.pivotX = sixOutPivotX;
            sixOutBuilder.pivotY = sixOutPivotY;
            sixOutBuilder.duration = (long) (textItems.get(5).shadowDy * 1000.0F);
            sixOutBuilder.delay = (long) (textItems.get(5).strokeAlpha * 1000.0F);
            sixOutBuilder.repeat(0);
            tv_six_anim_b = sixOutBuilder.playOn(tv_text_six);
        }
    }

    /**
     * Reloads the editor after a failed export. It points the preview at AppUtils' download path,
     * wires both seek bars and installs the prepared listener. Because reloadAfterFailure is set,
     * that listener later calls refreshVideoViews, which restores the texts and exports again.
     */
    public final void prepareEditor() {
        viVideo.setVideoPath(AppUtils.getInstance().getDownloadPathOrEmpty(this));
        videoPath = AppUtils.getInstance().getDownloadPathOrEmpty(this);
        DebugLog.log(new StringBuilder(), videoPath, "", "savedVideoPath_failure");
        seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
        seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);
        // "audio" is the value of Context.AUDIO_SERVICE.
        audioManager = (AudioManager) getSystemService("audio");
        // prepareVideo(0) rewinds and installs the prepared, completion and error listeners. This
        // method does not wait for preparation, so the music reload below runs before the video is
        // ready.
        prepareVideo(0);
        // The music comes back only when the restored project had some (item 0 is locked then).
        // The path is built by plain concatenation, so a null musicFileName becomes "null" in it.
        if (textItems.get(0).locked) {
            loadVideo(AppPaths.appFolder + File.separator + musicFileName);
        }
        // pictureId is stored as both the picture name and the picture id of the first text. This
        // needs a non-empty textItems.
        textItems.get(0).fontName = pictureId;
        textItems.get(0).fontPath = pictureId;
    }


    public float textOneScale = 1.0f;
    public float textTwoScale = 1.0f;
    public float textFourScale = 1.0f;
    public float textFiveScale = 1.0f;
    public float textSixScale = 1.0f;
    public String audioDelay = "+3";
    public String offsetFour = "+4";
    public boolean firstPlay;
    public boolean isGalleryVideo;
    public boolean pendingReset;
    public boolean reloadAfterFailure;


    /**
     * Flashes every shown text once around its saved position after a 100 ms delay;
     * stopAllAnimations calls it after stopping the controllers. Texts one to three always flash,
     * the extra ones follow textCount, and with a null list the method only logs.
     */
    public void applyFlashAnimations() {
        if(textItems!=null) {
            AnimationBuilder textOneFlash = AnimationHelper.with(AnimationType.Flash);
            textOneFlash.pivotX = textItems.get(0).strokeWidth;
            textOneFlash.pivotY = textItems.get(0).shadowRadius;
            textOneFlash.delay = 100;
            textOneFlash.repeat(0);
            textOneFlash.playOn(tv_text_one);

            AnimationBuilder textTwoFlash = AnimationHelper.with(AnimationType.Flash);
            textTwoFlash.pivotX = textItems.get(1).strokeWidth;
            textTwoFlash.pivotY = textItems.get(1).shadowRadius;
            textTwoFlash.delay = 100;
            textTwoFlash.repeat(0);
            textTwoFlash.playOn(tv_text_two);

            AnimationBuilder textThreeFlash = AnimationHelper.with(AnimationType.Flash);
            textThreeFlash.pivotX = textItems.get(2).strokeWidth;
            textThreeFlash.pivotY = textItems.get(2).shadowRadius;
            textThreeFlash.delay = 100;
            textThreeFlash.repeat(0);
            textThreeFlash.playOn(tv_text_three);


            // The branches follow textCount, so with textCount 5 items 3 and 4 must exist, and
            // with 6 items 3 to 5.
            if (textCount == 4) {
                AnimationBuilder textFourFlash = AnimationHelper.with(AnimationType.Flash);
                textFourFlash.pivotX = textItems.get(3).strokeWidth;
                textFourFlash.pivotY = textItems.get(3).shadowRadius;
                textFourFlash.delay = 100;
                textFourFlash.repeat(0);
                textFourFlash.playOn(tv_text_four);

            } else if (textCount == 5) {

                AnimationBuilder textFourFlash = AnimationHelper.with(AnimationType.Flash);
                textFourFlash.pivotX = textItems.get(3).strokeWidth;
                textFourFlash.pivotY = textItems.get(3).shadowRadius;
                textFourFlash.delay = 100;
                textFourFlash.repeat(0);
                textFourFlash.playOn(tv_text_four);

                AnimationBuilder textFiveFlash = AnimationHelper.with(AnimationType.Flash);
                textFiveFlash.pivotX = textItems.get(4).strokeWidth;
                textFiveFlash.pivotY = textItems.get(4).shadowRadius;
                textFiveFlash.delay = 100;
                textFiveFlash.repeat(0);
                textFiveFlash.playOn(tv_text_five);


            } else if (textCount == 6) {

                AnimationBuilder textFourFlash = AnimationHelper.with(AnimationType.Flash);
                textFourFlash.pivotX = textItems.get(3).strokeWidth;
                textFourFlash.pivotY = textItems.get(3).shadowRadius;
                textFourFlash.delay = 100;
                textFourFlash.repeat(0);
                textFourFlash.playOn(tv_text_four);


                AnimationBuilder textFiveFlash = AnimationHelper.with(AnimationType.Flash);
                textFiveFlash.pivotX = textItems.get(4).strokeWidth;
                textFiveFlash.pivotY = textItems.get(4).shadowRadius;
                textFiveFlash.delay = 100;
                textFiveFlash.repeat(0);
                textFiveFlash.playOn(tv_text_five);


                AnimationBuilder textSixFlash = AnimationHelper.with(AnimationType.Flash);
                textSixFlash.pivotX = textItems.get(5).strokeWidth;
                textSixFlash.pivotY = textItems.get(5).shadowRadius;
                textSixFlash.delay = 100;
                textSixFlash.repeat(0);
                textSixFlash.playOn(tv_text_six);

            }
        } else {
            Log.e("Exception_Null_Pointer=","Yes");
        }
    }

    /**
     * Reads a frame of videoPath to learn the real frame size, then copies it into item 0's
     * canvasWidth and canvasHeight, where exportVideo reads it.
     */
    public void loadVideoDimensions() {
        try {
            try {
                // If setting the source or reading the frame fails, the exception is logged and
                // videoWidth and videoHeight keep their previous values, 720x1280 at first. A null
                // frame ends up here too, because bitmap.getHeight() then throws.
                metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(videoPath);
                Bitmap bitmap = metadataRetriever.getFrameAtTime();
                videoHeight = bitmap.getHeight();
                videoWidth = bitmap.getWidth();
            }catch (Exception e){
                DebugLog.e( e, "", "getVideoHW_Exception" );
            }

            // Needs a non-null, non-empty textItems. Otherwise the error reaches the outer
            // catch and is rethrown.
            textItems.get(0).canvasWidth = videoWidth;
            textItems.get(0).canvasHeight = videoHeight;
            metadataRetriever.release();
        } catch (Throwable thrown) {
            // release() declares a checked exception; pass it on unchanged
            throw rethrowUnchecked(thrown);
        }

    }

    /**
     * Throws t as it is, checked or not, so a caller can pass on an exception it does not declare.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Sets up the seek bar label, the cache paths and textItems. Without the ActivityStartedFrom
     * extra it builds three fresh items and loads the video named by the url extra. With the value
     * FailureCommand it restores the list from ClipCache and calls prepareEditor. Any other value
     * leaves textItems null, and the final guard then skips the visible flag.
     */
    public final void initViews() {
        seekbarPlay.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_red));
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ABOVE, seekbarPlay.getId());
        labelParams.setMargins(seekbarPlay.getSeekBarThumb().getBounds().centerX(), 0, 0, 0);
        tvVideoCurrentDur.setLayoutParams(labelParams);
        AppUtils.getInstance().adjustTextSizeForScreen(this);
        AppUtils.getInstance().logScreenSize(this);
        AppPaths.cachePath = AppUtils.getInstance().getCachePath(this);
        // loadFonts copies the fonts into the cache folder, where the filters look for them.
        AppPaths.fontDir = AppPaths.fontDirPath = AppPaths.fontsDir = AppPaths.fontsPath = AppPaths.cachePath;

       if(!getIntent().hasExtra("ActivityStartedFrom")) {
        // A fresh project starts with three configs. rotationIndex 1 to 3 numbers these slots, and
        // setTextCount gives 4 to 6 to the slots it adds.
        textItems = new ArrayList<>();
        textItems.add(new TextStyleConfig());
        textItems.add(new TextStyleConfig());
        textItems.add(new TextStyleConfig());
        textItems.get(0).setRotationIndex(1);
        textItems.get(1).setRotationIndex(2);
        textItems.get(2).setRotationIndex(3);

        // Reads the video width of Downloads/myfile.mp3, the same file exportVideo later uses as
        // its input. extractMetadata returns null when that width is missing, and
        // Integer.valueOf(null) then throws a NumberFormatException that this method does not
        // catch.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/myfile.mp3");

        int widthasking=Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

        int codel=1279;
        Log.println(Log.ASSERT,"widthwidth",codel+"");
        Log.println(Log.ASSERT,"uriwidthuriwidth",widthasking+"");
        // Any width below 1279, such as 720, switches the preview to CENTER_CROP so the frame
        // fills the view. A width of 1280 or more keeps the view's default scaling.
        if(codel>widthasking){
            viVideo.setScaleType(ScaleType.CENTER_CROP);
        }


         audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        getIntent().getStringExtra("frame_filepath");

        clickedPosition = getIntent().getIntExtra("position_clicked", 0);


        // picture_id 192 selects the gallery branch (isGalleryVideo true), which reads the url
        // extra as a content URI. Every other value, including the default 0, takes the template
        // branch below, where it becomes pictureId.
        int secondMethod = getIntent().getIntExtra("picture_id", 0);


        if (secondMethod == 192) {
            isGalleryVideo = true;
            String urlAsset = getIntent().getStringExtra("url");

            Log.e("url_asset", "" + urlAsset);
            seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
            seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);

            videoPath = urlAsset;
            Log.e("savedVideoPath=Galary=", "" + urlAsset);

            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(this, Uri.parse(urlAsset));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                double timeInMillisec = Double.parseDouble(time);

                Log.e("videoHasAudio=", "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                retriever.release();

                // A gallery video of 5000 ms or less gets an error dialog and never reaches
                // setupVideo. A failure to read the length, such as a missing duration, ends in
                // the catch below with a retry message.
                if (timeInMillisec <= 5000) {
                    ErrorDialog.getInstance().showErrorDialog(EditActivity.this, "ALERT","Please choose video whose duration is greater than 5 sec");

                }
                else {

                    videoPath = urlAsset;
                    Log.e("savedVideoPath_gallery=","" + videoPath);


                    // item 0's fontName and fontPath become 999 when the path contains that text
                    // and 888 otherwise. The failure restore later reads fontPath back as
                    // pictureId.
                    if(videoPath.contains("999")) {
                        textItems.get(0).fontName = "999";
                        textItems.get(0).fontPath = "999";


                    } else {
                        textItems.get(0).fontName = "888";
                        textItems.get(0).fontPath = "888";

                    }

                    // With isGalleryVideo set, setupVideo hands the path to loadGalleryVideo. When
                    // that succeeds it has already set videoDuration, so the check below calls
                    // resetTextLayout for gallery videos.
                    setupVideo();

                }
            }
            catch (Exception e) {
                Log.e("TrimVideo_Excp==","" + e);
                ErrorDialog.getInstance().showErrorDialog(EditActivity.this,  "Error","Please try again");
            }


        }


        else {
            // Template branch: the url extra is played directly, stored as videoPath, and the
            // picture id is kept as text for item 0.
            isGalleryVideo = false;
            Bundle bundle = getIntent().getExtras();
            savedName = bundle.getString("url");

            viVideo.setVideoPath(savedName);
            videoPath = savedName;
            seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
            seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);
            int picture_id = getIntent().getIntExtra("picture_id", 0);
            pictureId = "" + picture_id;

            // This project name makes exportVideo take its first input branch; loadGalleryVideo
            // writes gallery instead.
            textItems.get(0).projectName = "selvolor";
            textItems.get(0).fontName = pictureId;
            textItems.get(0).fontPath = pictureId;

            setupVideo();

        }
        // On the template branch videoDuration is still 0 here, because refreshVideoViews reads it
        // only once the video is prepared. The first text therefore just shows Welcome, and the
        // full template waits for that first refresh.
        if(videoDuration==0f)  {

            tv_text_one.setText("Welcome");
        }
        else {

            String.valueOf(videoDuration);
            resetTextLayout(clickedPosition);
        }


   }else if(getIntent().getStringExtra("ActivityStartedFrom").equalsIgnoreCase("FailureCommand")){
           // ClipCache holds the list last stored there, for example by saveTextItems. The same
           // list object is used, so later edits here also change what ClipCache holds.
           textItems = ClipCache.getInstance().items;

           if (textItems != null) {
               // firstStart false keeps refreshVideoViews from applying the template again.
               // reloadAfterFailure makes its run at preparation time restore the saved texts and
               // export.
               firstStart = false;
               reloadAfterFailure=true;

               try {
                   pictureId = textItems.get(0).fontPath;

                   Log.e("Failure_path==", "" + pictureId);

                   // A null fontPath leaves the saved project without an id, so the activity shows
                   // a retry toast and closes.
                   if (pictureId != null)
                       prepareEditor();

                   else {
                       pictureId = textItems.get(0).fontName;
                       Log.e("send_id--else_failure", "" + pictureId);
                       Toast.makeText(EditActivity.this, "Please try again ", Toast.LENGTH_SHORT).show();
                       finish();
                   }

               } catch (Exception ignored) {
                   DebugLog.e( ignored, "", "FailureNullExcp" );
               }


           } else {
               Log.e("Failure_lost_data=","Yes");
               Toast.makeText(EditActivity.this, "Please try again ", Toast.LENGTH_SHORT).show();
               finish();

           }
       }


        // visible on item 0 is the watermark flag read by exportVideo, so both start branches
        // export without the watermark unless something sets it true later.
        if(textItems!=null&&textItems.size()>0)
        textItems.get(0).visible = false;

    }


    /**
     * pendingReset selects the direction. The pause path clears it here, while the resume path leaves
     * it unchanged.
     */
    public final void togglePlayPause() {
        // pendingReset true means playback is running. This branch pauses the video, stops the
        // text animations (which also flashes each text), pauses playing music and shows every
        // text.
        if (pendingReset) {


            viVideo.pause();
            stopAllAnimations();

            // Music is paused only if loadVideo prepared it and it is currently playing.
            if (audioPrepared) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.getCurrentPosition();
                }
            }


            ivMenuBarPause.setImageResource(R.drawable.play_s);
            pendingReset = false;
            makeTextVisible();

        } else {
            ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            // The first play after loading starts the video and animations from the start. Later
            // plays go through refreshVideoViews, which restarts the video, sets pendingReset true
            // and starts a new progress thread.
            if (firstPlay) {
                firstPlay = false;
                pendingReset = true;
                rv_video_seek.scrollToPosition(0);
                viVideo.start();
                startTextAnimations();
            }
            else {


                // With no duration yet, refreshVideoViews reads one; the cast drops fractions of a
                // millisecond.
                if (videoDuration == 0.0f) {
                    Log.e("entering", "pauseVideo_2_dur=0");
                    refreshVideoViews();
                    videoDuration = (int) viVideo.getDuration();

                } else {
                    refreshVideoViews();

                    Log.e("entering", "pauseVideo_2_dur=val");

                    // restart the text animations only near the start of the video
                    if (viVideo.getCurrentPosition() < 500L) {
                        startTextAnimations();
                    }


                }
            }

            // Music joins here only when its start mark, item 0's spacing, is 0. Any other start
            // mark is left to the seek listener, which starts the music when playback reaches it.
            if (audioPrepared) {
                if (textItems.get(0).spacing == 0.0f) {
                    playAudio(audioPath);
                }
            }
        }
    }


    /**
     * Copies font assets into the cache folder before export. onClickSaveVideo calls it only after
     * every hint has passed the special character check.
     */
    public void loadFonts() {
        // The bundled font is copied first, then every config's font. Repeated names are copied
        // again, and a null defaultFont becomes the text "null".
        AppUtils.getInstance().copyAssetFile("Android Insomnia.ttf", this);
        for (int i = 0; i < textItems.size(); i++) {
            AppUtils.getInstance().copyAssetFile("" + textItems.get(i).defaultFont, this);

        }
    }


    /**
     * Sets the selected slot's text from the text fragment's input and stores the trimmed view
     * text as that item's hint, which exportVideo and the failure restore later read.
     */
    @Override
    public void setText(CharSequence itemName) {
        // Pattern shared by the edit callbacks. When pendingReset is true, reStartVideo takes its
        // stop branch: it pauses and rewinds the video, stops the animations, shows every text and
        // clears the flag. The assignment below keeps the flag false.
        if (pendingReset) {
            reStartVideo();
            pendingReset = false;

        }

        if (selectedIndex == 1) {
            // "" + itemName turns a null name into the text null.
            tv_text_one.setText("" + itemName);
            // Every index stores the trimmed displayed string as its hint.
            textItems.get(0).hint = tv_text_one.getText().toString().trim();
        } else if (selectedIndex == 2) {

            tv_text_two.setText("" + itemName);
            textItems.get(1).hint = tv_text_two.getText().toString().trim();
        } else if (selectedIndex == 3) {
            tv_text_three.setText("" + itemName);
            textItems.get(2).hint = tv_text_three.getText().toString().trim();
        } else if (selectedIndex == 4) {

            tv_text_four.setText("" + itemName);
            textItems.get(3).hint = tv_text_four.getText().toString().trim();
        } else if (selectedIndex == 5) {
            tv_text_five.setText("" + itemName);
            textItems.get(4).hint = tv_text_five.getText().toString().trim();
        } else {
            tv_text_six.setText("" + itemName);

            textItems.get(5).hint = tv_text_six.getText().toString().trim();
        }

    }

    public int screenWidth;


    /**
     * Builds three comma-separated filter lists from textItems, with one entry per item for the
     * entry animation, the still phase and the exit animation. It then fills FfmpegManager from
     * item 0's project values and runs one of four commands chosen by the watermark and music
     * flags. In the filter graph the lists always come in the order in, pause, out.
     */
    public void exportVideo() {

        Log.e("text1Size=",textItems.get(0).yPosition+"   "+textItems.get(0).rotation);
        Log.e("text2Size=",textItems.get(1).yPosition+"   "+textItems.get(1).rotation);
        Log.e("text3Size=",textItems.get(2).yPosition+"   "+textItems.get(2).rotation);


        // EditSessionHolder receives this activity and the same list. Its three builders are
        // replaced on every export, so entries from an earlier export do not carry over.
        EditSessionHolder holder =EditSessionHolder.getInstance();
        List<TextStyleConfig> items = this.textItems;
        holder.context=this;
        holder.items=items;
        holder.animInFilters = new StringBuilder();
        holder.animOutFilters = new StringBuilder();
        holder.animPauseFilters = new StringBuilder();


        for (int i = 0; i < holder.items.size(); i++) {
            Log.e(i+" Duration=",holder.items.get(i).lineSpacing+"");
            // The in duration is 0.1 s shorter for this export only: it is set back once the
            // item's filters are built.
            float inDuration = holder.items.get(i).lineSpacing;
            holder.items.get(i).lineSpacing=inDuration-0.1f;
            Log.e(i+" Duration Updated=",holder.items.get(i).lineSpacing+"");
            // strokeColorIndex picks the entry filter. Each value from 0 to 13 maps to one
            // builder; any other value appends nothing, yet the comma below is still added, which
            // leaves an empty entry between two commas.
            switch (holder.items.get(i).strokeColorIndex) {
                case 0:
                    holder.animInFilters.append(ShadowedTextFilter.getInstance().buildShadowedFilter(holder.items.get(i)));
                    break;
                case 1:
                    holder.animInFilters.append(ScrollInFromLeft.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 2:
                    holder.animInFilters.append(ScrollInFromRight.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 3:
                    holder.animInFilters.append(ScrollInFromTop.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 4:
                    holder.animInFilters.append(ScrollInFromBottom.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 5:
                    holder.animInFilters.append(BorderedTextFilter.getInstance().buildBorderedFilter(holder.items.get(i)));
                    break;
                case 6:
                    holder.animInFilters.append(ScaleDownFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 7:
                    holder.animInFilters.append(ScaleUpFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 8:
                    holder.animInFilters.append(SlideFromLeftFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 9:
                    holder.animInFilters.append(ScrollRightTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 10:
                    holder.animInFilters.append(SlideTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 11:
                    holder.animInFilters.append(SlideVerticalFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 12:
                    holder.animInFilters.append(BounceInsideTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 13:
                    holder.animInFilters.append(FontSizeSweepFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
            }
            // Commas go only between items, so with three items each list gets two commas and no
            // trailing one.
            if (i != holder.items.size() - 1) {
                holder.animInFilters.append(",");
            }
            // animPauseFilters gets one start-aligned entry per item, whatever its style indexes are.
            holder.animPauseFilters.append(StartAlignedTextFilter.getInstance().buildStartAlignedFilter(holder.items.get(i)));
            if (i != holder.items.size() - 1) {
                holder.animPauseFilters.append(",");
            }
            // animOutFilters holds the exit or second-phase filter chosen by shadowColorIndex. It uses
            // the same 0–13 range and the same empty-entry behaviour.
            switch (holder.items.get(i).shadowColorIndex) {
                case 0:
                    holder.animOutFilters.append(EndAlignedTextFilter.getInstance().buildEndAlignedFilter(holder.items.get(i)));
                    break;
                case 1:
                    holder.animOutFilters.append(ScrollOutToRight.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 2:
                    holder.animOutFilters.append(ScrollOutToLeft.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 3:
                    holder.animOutFilters.append(ScrollOutToBottom.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 4:
                    holder.animOutFilters.append(ScrollOutToTop.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 5:
                    holder.animOutFilters.append(LibBorderedTextFilter.getInstance().buildLibBorderedFilter(holder.items.get(i)));
                    break;
                case 6:
                    holder.animOutFilters.append(StaticTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 7:
                    holder.animOutFilters.append(ScaleUpTimedFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 8:
                    holder.animOutFilters.append(SlideFromRightFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 9:
                    holder.animOutFilters.append(ScrollLeftTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 10:
                    holder.animOutFilters.append(AnimatedTextFilter.getInstance().buildAnimatedFilter(holder.items.get(i)));
                    break;
                case 11:
                    holder.animOutFilters.append(BounceTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 12:
                    holder.animOutFilters.append(PulseTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 13:
                    holder.animOutFilters.append(BounceTextFilter2.getInstance().buildFilter(holder.items.get(i)));
                    break;
            }
            if (i != holder.items.size() - 1) {
                holder.animOutFilters.append(",");
            }
            // Restores the item's duration. If a builder above throws, exportVideo exits with this
            // item still holding the shortened value.
            holder.items.get(i).lineSpacing = inDuration;
        }
        // Downloads/myfile.mp3 serves as both tempPath and videoInputPath in either branch below;
        // it is the same file initViews measures.
        String audiopath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/myfile.mp3";

        // Item 0 carries the project values. note is the music path written by playAudio and
        // resolution the -s size. gravity is the length in whole seconds, visible the watermark
        // flag and locked the music flag. spacing and opacity are the music start and stop marks
        // in seconds.
        String videoName = holder.items.get(0).note;
        String resolution = holder.items.get(0).resolution;
        String videoDurationSeconds = String.valueOf(holder.items.get(0).gravity);
        boolean waterMarkAdded = holder.items.get(0).visible;
        boolean BgmAdded = holder.items.get(0).isLocked();
        boolean audioContain= holder.items.get(0).hidden;
        int textCount = holder.items.get(0).layer;
        int watermark = holder.items.get(0).canvasWidth;
        int startTime = holder.items.get(0).canvasHeight;
        float waterMarkStart = holder.items.get(0).spacing;
        float waterMarkEnd = holder.items.get(0).opacity;

        // The project name is compared case-insensitively. Both branches point tempPath and
        // videoInputPath at the same Downloads file.
        if (holder.items.get(0).getProjectName().equalsIgnoreCase("selvolor")) {
            String itemPath= String.valueOf(holder.items.get(0));
            String selectedPath = itemPath;
            Log.println(Log.ASSERT, "videoPath1111", selectedPath+"");

            FfmpegManager ffmpeg = FfmpegManager.getInstance();
            ffmpeg.context = holder.context;
            ffmpeg.tempPath = audiopath;
            ffmpeg.resolution =  resolution;
            Log.e("cmd-video-path", "SELVOLOR "+ffmpeg.tempPath);
            ffmpeg.fileName = videoName;
            if (ffmpeg.fileName != null) {
                ffmpeg.sourcePath = ffmpeg.fileName;
            }

            ffmpeg.videoInputPath =audiopath;
            Log.e("input_selvolor=", ffmpeg.tempPath + "");
            Log.e("inputVideoPath_introM", ffmpeg.videoInputPath + "");
        }

        else{

            String selectedPath = audiopath;
            Log.println(Log.ASSERT, "videoPath222", selectedPath+"");
            FfmpegManager ffmpeg = FfmpegManager.getInstance();
            ffmpeg.context = holder.context;
            ffmpeg.tempPath = audiopath;
            ffmpeg.fileName = videoName;
            ffmpeg.resolution =  resolution;
            ffmpeg.sourcePath = ffmpeg.fileName;
            ffmpeg.videoInputPath= audiopath;
            Log.e("input_gallery=", ffmpeg.tempPath + "");
            Log.e("inputVideoPath_gallery", ffmpeg.videoInputPath + "");
        }


        FfmpegManager ffmpeg = FfmpegManager.getInstance();
        StringBuilder animIn = holder.animInFilters;
        StringBuilder animOut = holder.animOutFilters;
        StringBuilder animPause = holder.animPauseFilters;
        ffmpeg.context = holder.context;

            // The length parsed from gravity's text becomes ffmpeg.duration, which also ends the
            // watermark's enable window; for example, gravity 12 gives 12.0.
            ffmpeg.duration = Double.parseDouble(videoDurationSeconds);
        // A one-character length such as 9 becomes 00:00:09 for -t; longer text is appended to
        // 00:00: as it is. refreshVideoViews never sets gravity above 20.
        if (videoDurationSeconds.length()<2){
            videoDurationSeconds = "00:00:0"+videoDurationSeconds ;
        }else {
        videoDurationSeconds = "00:00:" + videoDurationSeconds;
    }
        Log.e("run+video_dur",videoDurationSeconds+"");


       Log.e("cachePath==",AppPaths.cachePath+"");


        try {
            // Watermark drawtext shown from 0 to the video length: 32 px white text near the
            // bottom right, with x at (w-text_w)/1.03 and y at 94 % of the frame height. The
            // trailing comma joins it to the entry filters that follow in the graph.
            String text_padding_in = "drawtext=enable='between(t,0.0,"+ffmpeg.duration+")':fontfile="+AppPaths.cachePath+"/Android Insomnia.ttf:fontsize=32.0:fontcolor=white:text='SelvoLor':x='((w-text_w)/1.03)':y=(h * 0.94),";

            // When AppPaths.status equals CmdFailure (compared case-insensitively), the input
            // switches from the Downloads file to AppUtils' download path.
            if (AppPaths.status.equalsIgnoreCase("CmdFailure")) {
                AppUtils appUtils = AppUtils.getInstance();
                ffmpeg.videoInputPath = appUtils.getDownloadPath(ffmpeg.context);

                Log.e("inputVideoPath-cmd1" , ffmpeg.videoInputPath+"");
            } else {
                Log.e("inputVideoPath-cmd2" , ffmpeg.videoInputPath+"");
            }

            // Music delay in milliseconds, taken from the start mark; spacing 2.5 gives 2500. A
            // start of 0 becomes 10 ms, so adelay always receives a positive value.
            int textDelay = (int) (waterMarkStart * 1000);
            if (textDelay == 0) {
                textDelay = 10;
            }


            // Music length between the two marks, rounded to two decimals with US symbols so the
            // text uses a dot that Float.parseFloat accepts. Marks 2.5 and 10 give 7.5; marks 0
            // and 0.333 give .33, which parses to 0.33.
            float audioDuration = Float.parseFloat(new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US)).format(waterMarkEnd - waterMarkStart));


            ffmpeg.executor =  FFmpeg.getInstance(ffmpeg.context);
            // There are four command shapes: watermark and music, watermark only, music only, and
            // text only. The music forms mix in a second input through filter_complex and map both
            // outputs; the others use a single -vf chain.
            if (waterMarkAdded) {
                Log.e("waterMarkadded:", "Yes");
                if (BgmAdded) {
                    //Watermark+Audio
                    Log.e("audioadded:", "YES...audioDuration="+audioDuration+"   delay="+textDelay);
                    // Input 0 is videoInputPath and supplies [0:v]; input 1 is sourcePath and
                    // supplies [1:a]. aud1 is a zero-length slice of input 1 passed through
                    // adelay, and aud2 is a slice starting at AppPaths.trimStart. concat places
                    // aud1 before aud2 to form [aout]. The text chain is drawn on the video as
                    // [tout].
                    String[] cmd = new String[]{
                            "-y",
                            "-i",ffmpeg.videoInputPath ,
                            "-i",
                            ffmpeg.sourcePath,
                            "-filter_complex",
                            "[1:a]atrim=end=0,asetpts=PTS-STARTPTS[aud1];[aud1]adelay="+textDelay+"[delayedaudio];[1:a]atrim="+AppPaths.trimStart+":"+(AppPaths.trimStart + audioDuration)+",asetpts=PTS-STARTPTS[aud2];[delayedaudio][aud2]concat=n=2:v=0:a=1[aout];[0:v]" +text_padding_in + animIn + "," + animPause + "," + animOut + "[tout]",
                            "-map",
                            "[tout]",
                            "-map",
                            "[aout]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds, //here pass the duration
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };
                    Log.e("Case1:animIn=watr+aud", animIn.toString());
                    Log.e("animPause=watr+aud", animPause.toString());
                    Log.e("IntroMakerut=watr+aud", animOut.toString());

                    ffmpeg.showLongLog(animIn.toString());
                    ffmpeg.showLongLog(animPause.toString());
                    ffmpeg.showLongLog(animOut.toString());

                    ffmpeg.executor =  FFmpeg.getInstance(ffmpeg.context);
                    ffmpeg.runCommand(cmd);

                } else {
                    Log.e("audioadded:", "NO");
                    // Single input with no audio mapping. The filter chain runs between the [in]
                    // and [out] labels, -t cuts the output to the padded length, and -preset
                    // ultrafast with -crf 24 set encoder speed and quality.
                    String[] cmd = new String[]{
                            "-y",
                            "-i",
                            ffmpeg.videoInputPath,
                            "-vf",
                            "[in]" +text_padding_in+ animIn + "," + animPause + "," + animOut + "[out]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds,
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };

                    Log.e("Case2:animIn_water", animIn.toString());
                    Log.e("animPause", animPause.toString());
                    Log.e("IntroMakerut", animOut.toString());
                    ffmpeg.showLongLog(animIn.toString());
                    ffmpeg.showLongLog(animPause.toString());
                    ffmpeg.showLongLog(animOut.toString());
                    ffmpeg.executor =  FFmpeg.getInstance(ffmpeg.context);
                    ffmpeg.runCommand(cmd);
                }
                }
            else {
                Log.e("waterMarkadded:", "NO");
                if (BgmAdded) {
                    Log.e("audioadded:", "YES");

                    // Same graph as the watermark and music case, but without the watermark
                    // drawtext in front of the entry filters.
                    String[] cmd = new String[]{
                            "-y",
                            "-i",ffmpeg.videoInputPath ,
                            "-i",
                            ffmpeg.sourcePath,
                            "-filter_complex",
                            "[1:a]atrim=end=0,asetpts=PTS-STARTPTS[aud1];[aud1]adelay="+textDelay+"[delayedaudio];[1:a]atrim="+AppPaths.trimStart+":"+(AppPaths.trimStart + audioDuration)+",asetpts=PTS-STARTPTS[aud2];[delayedaudio][aud2]concat=n=2:v=0:a=1[aout];[0:v]" + animIn + "," + animPause + "," + animOut + "[tout]",
                            "-map",
                            "[tout]",
                            "-map",
                            "[aout]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds, //here pass the duration
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };

                    Log.e("Case3:animIn=Audio", animIn.toString());
                    Log.e("animPause=Audio", animPause.toString());
                    Log.e("IntroMakerut=Audio", animOut.toString());

                    ffmpeg.showLongLog(animIn.toString());
                    ffmpeg.showLongLog(animPause.toString());
                    ffmpeg.showLongLog(animOut.toString());
                    ffmpeg.executor =  FFmpeg.getInstance(ffmpeg.context);

                    ffmpeg.runCommand(cmd);

                } else {
                    Log.e("audioadded:", "NO");

                    // Text-only case: just the three filter lists on the single video input.
                    String[] cmd = new String[]{
                            "-y",
                            "-i",
                            ffmpeg.videoInputPath,
                            "-vf",
                            "[in]" +animIn + "," + animPause + "," + animOut + "[out]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds,
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };

                    Log.e("Case4:animIn_only_text", animIn.toString());
                    Log.e("animPause", animPause.toString());
                    Log.e("IntroMakerut", animOut.toString());
                    ffmpeg.showLongLog(animIn.toString());
                    ffmpeg.showLongLog(animPause.toString());
                    ffmpeg.showLongLog(animOut.toString());
                    ffmpeg.executor =  FFmpeg.getInstance(ffmpeg.context);
                    ffmpeg.runCommand(cmd);

                }

            }


        } catch (Exception e) {
            // Any exception from building or running the command shows the same storage message,
            // whatever its real cause.
            ErrorDialog.getInstance().showErrorDialog(ffmpeg.context, "ALERT", "Please delete some files as not enough space available.");
        }

    }
    /**
     * Type 1 stores value as the selected item's outlineIndex and type 2 as its alignIndex;
     * animationIndexFor reads the same pair back. Other types change nothing.
     */
    @Override
    public void setAnimationIndex(int value, int type) {
        switch (type) {

            case 1:
                TextStyleConfig outlineConfig = (selectedIndex == 1) ? textItems.get(0) :
                        (selectedIndex == 2) ? textItems.get(1) :
                                (selectedIndex == 3) ? textItems.get(2) :
                                        (selectedIndex == 4) ? textItems.get(3) :
                                                (selectedIndex == 5) ? textItems.get(4) : textItems.get(5);

                outlineConfig.outlineIndex = value;
                break;

            case 2:
                TextStyleConfig alignConfig = (selectedIndex == 1) ? textItems.get(0) :
                        (selectedIndex == 2) ? textItems.get(1) :
                                (selectedIndex == 3) ? textItems.get(2) :
                                        (selectedIndex == 4) ? textItems.get(3) :
                                                (selectedIndex == 5) ? textItems.get(4) : textItems.get(5);

                alignConfig.alignIndex = value;
                break;
        }

    }


    /**
     * Stores the list in ClipCache, where the FailureCommand start in initViews finds it. The
     * reference itself is stored, so edits made afterwards show up there too.
     */
    public void saveTextItems() {
        ClipCache.getInstance().items = textItems;
    }


    /**
     * Prepares the chosen music and restarts playback with it. The player is reset or created, the
     * path is stored, audioPrepared and item 0's locked flag are set, and pendingReset is cleared.
     * That makes togglePlayPause take its resume branch from position 0, where playAudio starts
     * the music if the start mark is 0.
     */
    public void loadVideo(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.reset(); // Stop current track
        } else {
            mediaPlayer = new MediaPlayer();
        }
        this.audioPath = path;
        this.audioPrepared = true;
        // locked on item 0 is the music flag: exportVideo adds the music input, and prepareEditor
        // reloads the music file, only when it is true.
        textItems.get(0).locked = true;
        pendingReset = false;


        viVideo.seekTo(0L);
        togglePlayPause();
    }

    public AnimationHelper.AnimationController seekCallback;
    public AnimationHelper.AnimationController pauseCallback;
    public AnimationHelper.AnimationController cropCallback;


    public boolean stopProgressUpdates;          //Stops the progress update thread
    /**
     * Set when music was paused so VideoScaler could work on a source of unusual size.
     */
    public boolean resumeAudio;

    //-----------------Variables---------------//
    public float endOffset;


    //==================================================================
    public void refreshVideoViews() {
        // Restarts the preview and reapplies what depends on the video length. It hides the texts,
        // builds the slider rows once and checks the length. On the first start or after a failure
        // it also lays out the texts. It ends by sizing both seek bars and starting a thread that
        // copies the video position into them.
        viVideo.restart();
        // The hidden texts reappear through the seek listener once the position enters their
        // windows, or at position 0.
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
        // the display (once, also when the length was not known yet).
        if (firstStart && sliderAdapter == null) {
            fontNames.add("T1");
            fontNames.add("T2");
            fontNames.add("T3");
            // Rows stack vertically through verticalLayoutManager. The adapter receives the
            // display width and height and the shared textItems list.
            rvSliderItems.setLayoutManager(verticalLayoutManager);
            rvSliderItems.setItemAnimator(new DefaultItemAnimator());
            int displayDimension = ViewHelper.getInstance().getDisplayDimension(this, "height");
            sliderAdapter = new RangeSliderAdapter(this, fontNames, ViewHelper.getInstance().getDisplayDimension(this, "width"), displayDimension, textItems);
            rvSliderItems.setAdapter(sliderAdapter);
        }
        // pendingReset true marks playback as running, so the next edit callback or pause stops
        // it.
        pendingReset = true;
        // Before the video is prepared, getDuration() gives 0, which the branches below treat as
        // an unknown length.
        videoDuration = (int) viVideo.getDuration();
        Log.e("OriginalVideoDuration", "" + videoDuration);
        // Longer than 20 s: the export length is fixed at 20 s, and the source goes to
        // IntroSampleCreator.trimVideo with its full length.
        if (videoDuration > 20000.0f) {
            textItems.get(0).setGravity(20);
            IntroSampleCreator.getInstance().trimVideo(this, videoPath, videoDuration);
         } else {
            // From 5 s up to 20 s, or while the length is still unknown, the length in whole
            // seconds becomes gravity. For example, 12500 ms gives 12, and 0 gives 0.
            if (videoDuration > 5000.0f || videoDuration == 0) {
                textItems.get(0).setGravity((int) videoDuration / 1000);
                // Scaling runs only when the size is none of 854x480, 852x480, 1280x720, 1920x1080
                // or 720x1280. 0x0 is also excluded, so unknown dimensions never trigger scaling.
                if ((videoWidth != 854 || videoHeight != 480) && (videoWidth != 852 || videoHeight != 480) && (videoWidth != 1280 || videoHeight != 720)
                        && (videoWidth != 1920 || videoHeight != 1080) && (videoWidth != 720 || videoHeight != 1280) && (videoWidth != 0 || videoHeight != 0)) {
                    Log.e("downloadedVideoWidth=", "" + videoWidth);
                    Log.e("downloadedVideoHeight=", "" + videoHeight);
                    // Playback and music pause while VideoScaler works, and resumeAudio records
                    // that the music had been playing.
                    viVideo.pause();
                    if (mediaPlayer != null && audioPrepared && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        resumeAudio = true;
                    }
                    // The scaler is called only with a known length.
                    if (videoDuration != 0) {
                        VideoScaler.getInstance().scaleVideo(this, videoPath, videoWidth, videoHeight, videoDuration);
                     }
                }
             } else {
                // A known length of 5 s or less stops playback and music, shows the error dialog
                // and sets lastAction to BackPressed.
                viVideo.pause();
                setMusicPaused(true);
                ErrorDialog.getInstance().showErrorDialog(this, "ALERT", "Please choose video whose duration is greater than 5 sec");
                AppPaths.lastAction = "BackPressed";
             }
        }
        // The layout below needs a known length, so nothing more happens until the prepared
        // listener calls again with a real duration.
        if (videoDuration != 0) {
            // First start: reads the frame size, applies the template positions and timings for
            // clickedPosition and starts the animations. firstStart then turns false, so later
            // calls skip this block.
            if (firstStart) {
                videoDuration = (int) viVideo.getDuration();
                loadVideoDimensions();
                String.valueOf(videoDuration);
                resetTextLayout(clickedPosition);
                // The time range rows were bound before the template set the texts' times.
                sliderAdapter.notifyDataSetChanged();
                Log.e("entering", "startVideo_1stTime");
                startTextAnimations();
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
                double textTwoHeight = (float) rect.height();
                String.valueOf(textTwoHeight * 0.729d);
                tv_text_three.getGlobalVisibleRect(rect);
                tv_text_three.getMatrix().getValues(fArr);
                double textThreeHeight = (float) rect.height();
                String.valueOf(textThreeHeight * 1.504d);
                viVideo.getGlobalVisibleRect(rect);
                viVideo.getMatrix().getValues(fArr);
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
                // This branch counts the restored items instead of checking textCount, so the
                // number of saved configs decides which of texts four to six are restored.
                if (textItems.size() == 4) {
                    showTextFour();
                } else if (textItems.size() == 5) {
                    showTextFour();
                    showTextFive();
                } else if (textItems.size() == 6) {
                    showTextFour();
                    showTextFive();
                    tv_text_six.setVisibility(View.VISIBLE);
                    tv_text_six.setTextColor(textItems.get(5).width);
                    tv_text_six.setTypeface(Typeface.createFromAsset(getAssets(), textItems.get(5).defaultFont));
                    tv_text_six.setTextSize(textItems.get(5).yPosition);
                    tv_text_six.setStroke(textItems.get(5).defaultLineHeight, textItems.get(5).defaultColor);
                    tv_text_six.setText(textItems.get(5).hint);
                    tv_text_six.setShadowLayer(1.5f, textItems.get(5).scale, textItems.get(5).xPosition, ViewHelper.getInstance().withAlpha(textItems.get(5).offsetX, 1.0f));
                }
                startTextAnimations();
                // pendingReset was set true above, so this stops and rewinds playback before the
                // export.
                if (pendingReset) {
                    reStartVideo();
                    pendingReset = false;
                }
                reloadAfterFailure = false;
                // After 1000 ms the progress bar hides and exportVideo runs with the restored
                // list.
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
        // Durations of 20000 ms or more are capped at 20000; otherwise both bars span
        // videoDuration.
        if (videoDuration >= 20000) {
            seekBar.setMax(20000);
            seekbarPlayShow.setMax(20000);
            float f = 20000.0f;
            videoDuration = f;
         } else {
            seekBar.setMax((int) videoDuration);
            seekbarPlayShow.setMax((int) videoDuration);
         }
        // Progress thread: about every 10 ms it copies the video position into both bars, which
        // fires the seek listener. It ends when stopProgressUpdates is set, when pendingReset
        // turns false after a pause, or when the position reaches videoDuration. Past 20000 ms it
        // calls prepareVideo(0), which seeks back to 0. Each refresh starts another such thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        if (!stopProgressUpdates) {
                            if (viVideo.getCurrentPosition() > 20000) {
                                prepareVideo(0);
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
                        // In a do-while, continue jumps to the loop condition, so an interrupted
                        // sleep goes straight to the position check.
                        continue;
                     }
                    try {
                        if (!pendingReset) {
                            return;
                        }
                     } catch (Exception retryError) {
                        Log.e("do-whileException", "" + retryError);
                        return;
                     }
                } while (viVideo.getCurrentPosition() < videoDuration);
             }
        }).start();
     }

    //===============================================================

    public void playAudio(String str) {
        // Plays the music file at str from audioSeekPosition, but only once it is prepared and
        // only if the video is playing. The path is also stored in item 0's note, which
        // exportVideo uses as the music input. A failure while setting the source is logged and
        // leaves the player reset.
        audioPath = str;
        Log.e("PlayAudio=", audioPath);
        textItems.get(0).note = audioPath;
        MediaPlayer activePlayer = mediaPlayer;
        if (activePlayer != null) {
            // reset() returns the player to its idle state, so a new data source can be set on the
            // same object.
            activePlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(this, Uri.parse("file:///" + str));
            // Preparation runs in the background, and the listener registered next receives the
            // prepared player.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer = player;
                    // Audio starts only when viVideo.isPlaying() is true, then jumps to audioSeekPosition.
                    // Otherwise it stays prepared and audioPrepared is left unchanged.
                    if (viVideo.isPlaying()) {
                        mediaPlayer.start();
                        audioPrepared = true;
                        mediaPlayer.seekTo(audioSeekPosition);
                    }
                }
            });
            // On completion the player is only stored back; it stays at its end until playAudio
            // resets it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mediaPlayer = player;
                }
            });
        } catch (Exception e) {
            DebugLog.log(e, "", "error");
        }
    }

    //========================================================
    public void loadGalleryVideo(String str) {
        // Loads a gallery video. It reads the length and sizes the seek bars, shows the video and
        // reads its frame size, then applies the template with text timings derived from the
        // length. Videos of 5 s or less get an error after projectName is set. Every exception is
        // logged and leaves whatever was already set in place.
        try {
            Uri parse = Uri.parse(str);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, parse);
            // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, in milliseconds. A missing
            // value makes parseDouble throw, which ends in the catch below.
            double parseDouble = Double.parseDouble(mediaMetadataRetriever.extractMetadata(9));
            textItems.get(0).projectName = "gallery";
            // Longer videos are previewed and timed as 20000 ms, the same cap refreshVideoViews
            // applies.
            if (parseDouble >= 20000.0d) {
                videoDuration = 20000.0f;
                seekbarPlay.setMax(20000);
                seekbarPlay.setProgress(0);
                seekbarPlayShow.setMax(20000);
                seekbarPlayShow.setProgress(0);
             } else if (parseDouble <= 5000.0d) {
                ErrorDialog.getInstance().showErrorDialog(this, "ALERT", "Please choose video whose duration is greater than 5 sec");
                return;
             } else {
                videoDuration = (float) parseDouble;
                seekbarPlay.setMax((int) videoDuration);
                seekbarPlay.setProgress(0);
                seekbarPlayShow.setMax((int) videoDuration);
                seekbarPlayShow.setProgress(0);
             }
            viVideo.setVideoURI(parse);
            ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            setMusicPaused(true);
            // A gallery video starts without music in the export: locked false.
            textItems.get(0).locked = false;
            loadVideoDimensions();
            prepareVideo(0);
            // loadVideoDimensions has read videoWidth and videoHeight. A 720 by 1280 source gets
            // fixed offsets for the first three items.
            if (videoWidth == 720 && videoHeight == 1280) {
                textItems.get(0).yPosition = 30.0f;
                textItems.get(1).yPosition = 20.0f;
                textItems.get(2).yPosition = 40.0f;
                textItems.get(0).rotation = 40.0f;
                textItems.get(1).rotation = 30.0f;
                textItems.get(2).rotation = 50.0f;
             }
            // TextStyler applies the template for clickedPosition after the 720x1280 values, so
            // its values take precedence where both set the same field.
            TextStyler.getInstance().applyStyle(this, clickedPosition);
            List<TextStyleConfig> list = textItems;
            float f = videoDuration;
            float spacingDivisor = 2.0f;
            // Start time for a 10000 ms video: ((10000 / 2) / 1000 - 1) / 2 = 2 seconds; for 20000
            // ms it is 4.5.
            list.get(0).letterSpacing = (((f / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(1).letterSpacing = (((videoDuration / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(2).letterSpacing = (((videoDuration / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
            // For 10000 ms, endOffset = 9, earliestOutDelay = 6 and outDelay = (9 - 6)/2 + 6 = 7.5. That is the
            // midpoint between half the duration plus one second and one second before the end.
            endOffset = (videoDuration / 1000.0f) - 1.0f;
            float delayDivisor = 2.0f;
            float earliestOutDelay = (videoDuration / delayDivisor) / 1000.0f + 1.0f;
            float outDelay = ((endOffset - earliestOutDelay) / delayDivisor) + earliestOutDelay;
            textItems.get(0).strokeAlpha = outDelay;
            textItems.get(1).strokeAlpha = outDelay;
            textItems.get(2).strokeAlpha = outDelay;
            // Extra slots get the same start and second-animation start. The branch for 5 sets
            // only item 4 and the branch for 6 only item 5, so the items before them keep their
            // earlier values.
            if (textCount == 4) {
                textItems.get(3).letterSpacing = (((videoDuration / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
                textItems.get(3).strokeAlpha = outDelay;
             }
            if (textCount == 5) {
                List<TextStyleConfig> list2 = textItems;
                float videoLength = videoDuration;
                list2.get(4).letterSpacing = (((videoLength / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
                textItems.get(4).strokeAlpha = outDelay;
             }
            if (textCount == 6) {
                List<TextStyleConfig> list3 = textItems;
                float videoLength = videoDuration;
                list3.get(5).letterSpacing = (((videoLength / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
                textItems.get(5).strokeAlpha = outDelay;
             }
            mediaMetadataRetriever.release();
         } catch (Exception e) {
            Log.e("Exception", "RunSuccForGallery" +
                    e);
         }
     }

    //===================================================
    public void addSliderLabel(String str) {
        // Appends a row label and tells the adapter that one row was inserted at the new last
        // position. After T1 to T3, adding M1 reports position 3. sliderAdapter must already
        // exist.
        fontNames.add(str);
        RangeSliderAdapter fontsAdapter = sliderAdapter;
        ArrayList<String> sliderLabels = fontNames;
        fontsAdapter.notifyItemRangeInserted(sliderLabels.size() - 1, 1);
     }

    //===================================================
    @Override
    public int animationIndexFor(int i) {
        // Uses selectedIndex - 1 directly, so unlike the other getters there is no fallback to
        // item 5: selectedIndex 0 throws, and 7 needs a seventh item. i equal to 1 reads
        // outlineIndex; any other value reads alignIndex.
        return i == 1 ? textItems.get(selectedIndex - 1).outlineIndex : textItems.get(selectedIndex - 1).alignIndex;
     }

    //===================================================
    public void loadVideoFromUri(String str) {
        // Loads a video by URI text and marks item 0 with the id 0002. Only lengths of 15000 ms or
        // more change videoDuration and the bars, both set to 15000. Shorter videos keep the
        // previous duration, and the timings below then use that value.
        try {
            textItems.get(0).fontPath = "0002";
            textItems.get(0).fontName = "0002";
            videoPath = str;
            Uri parse = Uri.parse(videoPath);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, parse);
            if (Double.parseDouble(mediaMetadataRetriever.extractMetadata(9)) >= 15000.0d) {
                videoDuration = 15000.0f;
                seekbarPlay.setMax(15000);
                seekbarPlay.setProgress(0);
                seekbarPlayShow.setMax(15000);
                seekbarPlayShow.setProgress(0);
             }
            viVideo.setVideoURI(parse);
            ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            prepareVideo(0);
            mediaMetadataRetriever.release();
            List<TextStyleConfig> list = textItems;
            float f = videoDuration;
            float spacingDivisor = 2.0f;
            // Same derivation as for gallery videos. For 15000 ms, letterSpacing is 3.25,
            // endOffset is 14, earliestOutDelay is 8.5 and strokeAlpha is 11.25.
            list.get(0).letterSpacing = (((f / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(1).letterSpacing = (((videoDuration / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
            textItems.get(2).letterSpacing = (((videoDuration / spacingDivisor) / 1000.0f) - 1.0f) / 2.0f;
            endOffset = (videoDuration / 1000.0f) - 1.0f;
            float delayDivisor = 2.0f;
            float earliestOutDelay = (videoDuration / delayDivisor) / 1000.0f + 1.0f;
            float outDelay = ((endOffset - earliestOutDelay) / delayDivisor) + earliestOutDelay;
            textItems.get(0).strokeAlpha = outDelay;
            textItems.get(1).strokeAlpha = outDelay;
            textItems.get(2).strokeAlpha = outDelay;
         } catch (Exception e) {
            DebugLog.log(e, "", "TrimCmd_Excp=");
         }
     }


    /**
     * Step factor for moveText, 0.03 from the constructor. Each nudge moves a text by 3 % of its
     * own height, for example 3 px for a view 100 px tall.
     */
    public Float minSpacingStep;
    /**
     * This is the divisor for the vertical position ratio written in moveText.
     */
    public float previewHeight;
    public String audiodelay = "+3";

    // Nudges the selected text view by a step of its height: 0 left, 1 right, 2 down, 3 up.
    @Override
    public void moveText(int moveDirection) {
        // The flag is cleared after the restart, so reStartVideo() runs only on the first nudge
        // after pendingReset is set. It runs whichever direction is requested, even an unknown
        // one.
        if (this.pendingReset) {
            reStartVideo();
            this.pendingReset = false;
        }
        int[] location = new int[2];
        this.screenWidth = ViewHelper.getInstance().getDisplayDimension(this, "width");
        switch (moveDirection) {
            case 0:
                if (this.selectedIndex == 1) {
                    MagicTextview nudgedView = this.tv_text_one;
                    // The pivot is set one more step beyond the new X. strokeWidth keeps the new
                    // X, which the flash and the first animations use as their pivot.
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(0).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    // colorHex becomes the FFmpeg x expression: the view's on-screen left edge
                    // divided by the screen width, times w. A view at 270 px on a 1080 px screen
                    // gives ((w)*0.25).
                    textItems.get(0).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Left=", this.textItems.get(0).colorHex + "");
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview nudgedView = this.tv_text_two;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(1).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Left 2=", this.textItems.get(1).colorHex + "");
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview nudgedView = this.tv_text_three;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(2).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Left 3=", this.textItems.get(2).colorHex + "");
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview nudgedView = this.tv_text_four;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(3).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview nudgedView = this.tv_text_five;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(4).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else {
                    MagicTextview nudgedView = this.tv_text_six;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(5).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                }
            case 1:
                if (this.selectedIndex == 1) {
                    MagicTextview nudgedView = this.tv_text_one;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(0).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(0).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Right 1=", this.textItems.get(0).colorHex + "");
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview nudgedView = this.tv_text_two;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(1).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Right 2=", this.textItems.get(1).colorHex + "");
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview nudgedView = this.tv_text_three;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(2).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Right 3=", this.textItems.get(2).colorHex + "");
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview nudgedView = this.tv_text_four;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(3).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview nudgedView = this.tv_text_five;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(4).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else {
                    MagicTextview nudgedView = this.tv_text_six;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setX(nudgedView.getX() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotX(nudgedView.getX() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).strokeWidth = nudgedView.getX();
                    nudgedView.getLocationOnScreen(location);
                    textItems.get(5).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                }
            case 2:
                if (this.selectedIndex == 1) {
                    MagicTextview nudgedView = this.tv_text_one;
                    float viewHeight = (float) nudgedView.getHeight();
                    // Down (2) adds a step to Y and up (3) subtracts one. shadowRadius keeps the
                    // new Y as the animation pivot, and shadowColor gets the matching y
                    // expression.
                    nudgedView.setY(nudgedView.getY() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(0).shadowRadius = nudgedView.getY();
                    // The Y offset is stored as a share of previewHeight. Multiplying by 100 and
                    // dividing by 100 leaves the plain ratio up to float rounding: Y 480 with
                    // previewHeight 1920 gives "(h*0.25)". This uses the parent-relative getY(), not the
                    // on-screen position used for X. A previewHeight of 0 produces Infinity or NaN
                    // text.
                    textItems.get(0).shadowColor = "(h*" + ((this.tv_text_one.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview nudgedView = this.tv_text_two;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).shadowRadius = nudgedView.getY();
                    textItems.get(1).shadowColor = "(h*" + ((this.tv_text_two.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview nudgedView = this.tv_text_three;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).shadowRadius = nudgedView.getY();
                    textItems.get(2).shadowColor = "(h*" + ((this.tv_text_three.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview nudgedView = this.tv_text_four;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).shadowRadius = nudgedView.getY();
                    textItems.get(3).shadowColor = "(h*" + ((this.tv_text_four.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview nudgedView = this.tv_text_five;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).shadowRadius = nudgedView.getY();
                    textItems.get(4).shadowColor = "(h*" + ((this.tv_text_five.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else {
                    MagicTextview nudgedView = this.tv_text_six;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() + (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() + (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).shadowRadius = nudgedView.getY();
                    textItems.get(5).shadowColor = "(h*" + ((this.tv_text_six.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                }
            case 3:
                if (this.selectedIndex == 1) {
                    MagicTextview nudgedView = this.tv_text_one;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(0).shadowRadius = nudgedView.getY();
                    textItems.get(0).shadowColor = "(h*" + ((this.tv_text_one.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview nudgedView = this.tv_text_two;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).shadowRadius = nudgedView.getY();
                    textItems.get(1).shadowColor = "(h*" + ((this.tv_text_two.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview nudgedView = this.tv_text_three;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).shadowRadius = nudgedView.getY();
                    textItems.get(2).shadowColor = "(h*" + ((this.tv_text_three.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview nudgedView = this.tv_text_four;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).shadowRadius = nudgedView.getY();
                    textItems.get(3).shadowColor = "(h*" + ((this.tv_text_four.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview nudgedView = this.tv_text_five;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).shadowRadius = nudgedView.getY();
                    textItems.get(4).shadowColor = "(h*" + ((this.tv_text_five.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                } else {
                    MagicTextview nudgedView = this.tv_text_six;
                    float viewHeight = (float) nudgedView.getHeight();
                    nudgedView.setY(nudgedView.getY() - (viewHeight * minSpacingStep.floatValue()));
                    nudgedView.setPivotY(nudgedView.getY() - (((float) nudgedView.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).shadowRadius = nudgedView.getY();
                    textItems.get(5).shadowColor = "(h*" + ((this.tv_text_six.getY() * 100.0f) / this.previewHeight) / 100.0f + ")";
                    return;
                }
            // Any other direction has no branch, so only the playback stop at the top takes
            // effect.
            default:
        }
    }

    @Override
    public String getTextSizeLabel() {
        // Returns defaultSize of the selected item, using the same 1-based mapping as
        // moveText. Unknown indices read the sixth entry.
        if (selectedIndex == 1) {
            return textItems.get(0).defaultSize;
        } else if(selectedIndex == 2) {
            return textItems.get(1).defaultSize;
        } else if(selectedIndex == 3) {
            return textItems.get(2).defaultSize;
        } else if(selectedIndex == 4) {
            return textItems.get(3).defaultSize;
        } else if(selectedIndex == 5) {
            return textItems.get(4).defaultSize;
        } else {
            return textItems.get(5).defaultSize;
        }
    }

    /**
     * Returns offsetX, the shadow colour with alpha applied, as last written by applyShadowOpacity
     * or applyShadowColor.
     */
    @Override
    public int getShadowColor() {
        if (selectedIndex == 1) {
            return textItems.get(0).offsetX;
        } else if(selectedIndex == 2) {
            return textItems.get(1).offsetX;
        } else if(selectedIndex == 3) {
            return textItems.get(2).offsetX;
        } else if(selectedIndex == 4) {
            return textItems.get(3).offsetX;
        } else if(selectedIndex == 5) {
            return textItems.get(4).offsetX;
        } else {
            return textItems.get(5).offsetX;
        }
    }

    /**
     * Returns defaultSpacing, the letter spacing progress that applyTextSpacing stores as text and
     * onClickSaveVideo parses.
     */
    @Override
    public String getSelectedSpacing() {
        if (selectedIndex == 1) {
            return textItems.get(0).defaultSpacing;
        } else if(selectedIndex == 2) {
            return textItems.get(1).defaultSpacing;
        } else if(selectedIndex == 3) {
            return textItems.get(2).defaultSpacing;
        } else if(selectedIndex == 4) {
            return textItems.get(3).defaultSpacing;
        } else if(selectedIndex == 5) {
            return textItems.get(4).defaultSpacing;
        } else {
            return textItems.get(5).defaultSpacing;
        }
    }


    public CharSequence connectorText;
    public String shadowYOffset="+3";


    /**
     * Gives the slot just added by setTextCount its default look and timing: cyan text reading
     * Text at 30 sp in a fixed asset font, placed at 40 % of the screen width. Its x expression is
     * centred and its y expression sits at 0.4545 of the frame height. i is the 0-based item
     * index, 3 to 5.
     */
    public final void applyTextStyle(int i) {
        float[] values=new float[9];
        Rect viViewRect = new Rect();
        // textCount 5 measures tv_text_five, 6 measures tv_text_six, and any other count measures
        // tv_text_four.
        MagicTextview measured = textCount == 5 ? tv_text_five : textCount == 6 ? tv_text_six : tv_text_four;
        measured.getGlobalVisibleRect(viViewRect);
        Matrix matrix = measured.getMatrix();
        matrix.getValues(values);
        // shadowRadius below is scaled from this view's visible height. If the view has not been laid
        // out yet, the height is 0 and so is the position.
        float viewHeight = viViewRect.height();


        int shadowcolor=ViewHelper.getInstance().withAlpha(-30,1);
        if (textCount == 4) {
            tv_text_four.setTextColor(Color.CYAN);
            tv_text_four.setTypeface(Typeface.createFromAsset(getAssets(), "Aileron-Regular.ttf"));
            tv_text_four.setTextSize(30);
            tv_text_four.setStroke(textItems.get(3).defaultLineHeight, textItems.get(3).defaultColor);
            tv_text_four.setText("Text");
            tv_text_four.setShadowLayer(1.5f,0,3,shadowcolor);
            tv_text_four.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
            tv_text_four.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
        }
        if (textCount == 5) {
            tv_text_five.setTextColor(Color.CYAN);
            tv_text_five.setTypeface(Typeface.createFromAsset(getAssets(), "Aileron-Regular.ttf"));
            tv_text_five.setTextSize(30);
            tv_text_five.setStroke(textItems.get(4).defaultLineHeight, textItems.get(4).defaultColor);
            tv_text_five.setText("Text");
            tv_text_five.setShadowLayer(1.5f,0,3,shadowcolor);
            tv_text_five.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
            tv_text_five.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
        }
        if (textCount == 6) {
            tv_text_six.setTextColor(Color.CYAN);
            tv_text_six.setTypeface(Typeface.createFromAsset(getAssets(), "Aileron-Regular.ttf"));
            tv_text_six.setTextSize(30);
            tv_text_six.setStroke(textItems.get(5).defaultLineHeight, textItems.get(5).defaultColor);
            tv_text_six.setText("Text");
            tv_text_six.setShadowLayer(1.5f,0,3,shadowcolor);
            tv_text_six.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
            tv_text_six.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
        }


        // The new item uses the same cyan as text colour, reported colour and stroke colour, and
        // stores the font file name that loadFonts copies at save time.
        textItems.get(i).hint = "Text";
        textItems.get(i).width = Color.CYAN;
        textItems.get(i).height = Color.CYAN;
        textItems.get(i).defaultColor = Color.CYAN;
        textItems.get(i).defaultFont = "Aileron-Regular.ttf";
        // text size in the rendered video depends on the video resolution
        if(videoWidth<=854) {
            // A width of 854 or less gives export size 70, up to 1280 gives 108, and wider gives
            // 160; 854 itself takes the first branch.
            textItems.get(i).yPosition=30;
            textItems.get(i).rotation=70;
        }else if(videoWidth>=854 && videoWidth<=1280){
            textItems.get(i).yPosition=30;
            textItems.get(i).rotation=108;
        }else {
            textItems.get(i).yPosition=30;
            textItems.get(i).rotation=160;
        }

        textItems.get(i).colorHex = centerXExpression;
        textItems.get(i).shadowColor = "(h*0.4545)";
        textItems.get(i).strokeWidth =(float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.40);
        textItems.get(i).shadowRadius = (float)(viewHeight*0.729);
        textItems.get(i).textAlignment = "+0";
        textItems.get(i).textCase = shadowYOffset;
        textItems.get(i).lineHeight = 1.5f;
        textItems.get(i).shadowDx = 1;
        textItems.get(i).offsetX=-30;
        textItems.get(i).scale = 0;
        textItems.get(i).xPosition = 3;
        // Same timing as the first three slots: for 10000 ms the text starts at 2 s, its first
        // animation lasts 0.5 s and its second starts at 7.5 s.
        textItems.get(i).letterSpacing = (videoDuration/2000-1f)/2f;
        textItems.get(i).lineSpacing = 0.5f;
        // Index 9 here and shadowColorIndex 1 below select ScrollRightTextFilter and
        // ScrollOutToRight in exportVideo's switches.
        textItems.get(i).strokeColorIndex = 9;
        endOffset=videoDuration/1000-1f;
        float startPos=videoDuration/1000/2f+1f;
        textItems.get(i).strokeAlpha = (endOffset-startPos)/2f+startPos;
        textItems.get(i).shadowDy = 0.5f;
        textItems.get(i).shadowColorIndex = 1;
    }
    /**
     * Each entry is read from its view, which shows the text as typed (the hint may hold it
     * escaped by an earlier save). Any position other than 0 to 4 falls through to tv_text_six.
     */
    public String getTextAt(int position) {
        switch (position) {
            case 0: return tv_text_one.getText().toString();
            default:
                MagicTextview magicTextview = (position==1) ? tv_text_two:
                        (position==2) ? tv_text_three:
                                (position==3) ? tv_text_four:
                                                (position==4) ? tv_text_five:tv_text_six;
                return magicTextview.getText().toString();
        }
    }

    /**
     * Applies the default template to the first three slots: preview text, size, shadow and X
     * position, then the matching configs with FFmpeg position expressions, timings, animation
     * indexes and export sizes. id goes to TextStyler.applyStyle first, so the values set here
     * take precedence where both write the same field.
     */
    public void resetTextLayout(int id) {
        int dropShadowColor=ViewHelper.getInstance().withAlpha(-30,1);

        TextStyler.getInstance().applyStyle(this,id);
        tv_text_one.setText(welcomeText);
        tv_text_one.setShadowLayer(1.5f,0,3,dropShadowColor);
        tv_text_one.setTextSize(30);
        tv_text_one.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.22));
        tv_text_one.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.22));
        tv_text_one.setStroke(textItems.get(0).defaultLineHeight, textItems.get(0).defaultColor);

        tv_text_two.setTextSize(20);
        tv_text_two.setText(connectorText);
        tv_text_two.setShadowLayer(1.5f,0,3,dropShadowColor);
        tv_text_two.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.45));
        tv_text_two.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.45));
        tv_text_two.setStroke(textItems.get(1).defaultLineHeight, textItems.get(1).defaultColor);

        tv_text_three.setTextSize(40);
        tv_text_three.setText(appName);
        tv_text_three.setShadowLayer(1.5f,0,3,dropShadowColor);
        tv_text_three.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.2));
        tv_text_three.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.2));
        tv_text_three.setStroke(textItems.get(2).defaultLineHeight,textItems.get(2).defaultColor);


        float[] values=new float[9];

        Rect viViewRect = new Rect();
        // The rects come from the last finished layout, not from the sizes set just above, because
        // a view is measured again only in a later layout pass.
        tv_text_one.getGlobalVisibleRect(viViewRect);
        Matrix matrix = tv_text_one.getMatrix();
        matrix.getValues(values);
        float textOneHeight = viViewRect.height();

        tv_text_two.getGlobalVisibleRect(viViewRect);
        matrix = tv_text_two.getMatrix();
        matrix.getValues(values);
        float textTwoHeight = viViewRect.height();

        tv_text_three.getGlobalVisibleRect(viViewRect);
        matrix = tv_text_three.getMatrix();
        matrix.getValues(values);
        float textThreeHeight = viViewRect.height();

        viVideo.getGlobalVisibleRect(viViewRect);
        matrix = viVideo.getMatrix();
        matrix.getValues(values);
        // The visible height of the video view becomes previewHeight, the divisor moveText uses to
        // turn a Y position into a share of the frame height.
        previewHeight = viViewRect.height();

        float vid_width = viViewRect.width();

        //text -1
        textItems.get(0).hint = String.valueOf(welcomeText);

        textItems.get(0).colorHex = centerXExpression;
        // FFmpeg y expressions: text one sits at 23 % of the frame height, text two at 45.45 % and
        // text three at 58.82 %.
        textItems.get(0).shadowColor = "(h*0.23)";
        textItems.get(0).strokeWidth =(float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.22);
        Log.e("setTextPositionX=", "" + textItems.get(0).strokeWidth);
        // shadowRadius keeps a preview Y used as the animation pivot, taken as a fixed share of
        // the view's own visible height.
        textItems.get(0).shadowRadius = (float)(textOneHeight*0.253);
        Log.e("setTextPositionY=", "" + textItems.get(0).shadowRadius);
        String textOneY = String.valueOf(textOneHeight * 0.253);

        textItems.get(0).textAlignment = "+0";
        textItems.get(0).textCase = shadowYOffset;
        textItems.get(0).lineHeight = 1.5f;
        textItems.get(0).shadowDx = 1;
        textItems.get(0).offsetX=-30;
        textItems.get(0).scale = 0;
        textItems.get(0).xPosition = 3;
        // Timing for all three texts, in seconds. The start is (duration / 2000 - 1) / 2 and the
        // first animation lasts 0.5 s. The second animation starts midway between duration / 2000
        // + 1 and duration / 1000 - 1 and lasts 0.5 s. A 10000 ms video gives 2, 0.5, 7.5 and 0.5.
        textItems.get(0).letterSpacing = (videoDuration/2000-1f)/2f;
        textItems.get(0).lineSpacing = 0.5f;
        // Texts one and three enter with index 1 (ScrollInFromLeft) and leave with index 1
        // (ScrollOutToRight). Text two uses 2 for both, which maps to ScrollInFromRight and
        // ScrollOutToLeft.
        textItems.get(0).strokeColorIndex = 1;
        endOffset=videoDuration/1000-1f;
        float midpoint=videoDuration/1000/2f+1f;
        textItems.get(0).strokeAlpha = (endOffset-midpoint)/2f+midpoint;
        textItems.get(0).shadowDy = 0.5f;
        textItems.get(0).shadowColorIndex = 1;

        //text_2
        textItems.get(1).hint = String.valueOf(connectorText);
        textItems.get(1).colorHex = centerXExpression;
        textItems.get(1).shadowColor = "(h*0.4545)";
        textItems.get(1).strokeWidth =(float)(ViewHelper.getInstance().getDisplayDimension(this, "width")*0.45);
        textItems.get(1).shadowRadius = (float)(textTwoHeight*0.729);
        String textTwoY = String.valueOf(textTwoHeight*0.729);

        textItems.get(1).textAlignment = "+0";
        textItems.get(1).textCase = shadowYOffset;
        textItems.get(1).lineHeight = 1.5f;
        textItems.get(1).shadowDx = 1;
        textItems.get(1).offsetX=-30;
        textItems.get(1).scale = 0;
        textItems.get(1).xPosition = 3;
        textItems.get(1).letterSpacing = (videoDuration/2000-1f)/2f;
        textItems.get(1).lineSpacing = 0.5f;
        textItems.get(1).strokeColorIndex = 2;
        textItems.get(1).strokeAlpha = (endOffset-midpoint)/2f+midpoint;
        textItems.get(1).shadowDy = 0.5f;
        textItems.get(1).shadowColorIndex = 2;


        textItems.get(2).hint = String.valueOf(appName);
        textItems.get(2).colorHex = centerXExpression;
        textItems.get(2).shadowColor = "(h*0.5882)";
        textItems.get(2).strokeWidth =(float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.20);
        textItems.get(2).shadowRadius = (float)(textThreeHeight*1.504);
        String textThreeY = String.valueOf(textThreeHeight * 1.504);

        textItems.get(2).textAlignment = "+0";
        textItems.get(2).textCase = shadowYOffset;
        textItems.get(2).lineHeight = 1.5f;
        textItems.get(2).shadowDx = 1;
        textItems.get(2).offsetX=-30;
        textItems.get(2).scale = 0;
        textItems.get(2).xPosition = 3;
        textItems.get(2).letterSpacing = (videoDuration/2000-1f)/2f;
        textItems.get(2).lineSpacing = 0.5f;
        textItems.get(2).strokeColorIndex = 1;
        textItems.get(2).strokeAlpha = (endOffset-midpoint)/2f+midpoint;
        textItems.get(2).shadowDy = 0.5f;
        textItems.get(2).shadowColorIndex = 1;


        // defaultSize holds the size progress as text; onClickSaveVideo parses it to choose
        // adjustValue's shift.
        textItems.get(0).defaultSize= String.valueOf(30);
        textItems.get(1).defaultSize= String.valueOf(20);
        textItems.get(2).defaultSize = String.valueOf(40);

        // text size in the rendered video depends on the video resolution
        if(videoWidth<=854) {
            // Export sizes by video width: up to 854 gives 70, 45 and 100; up to 1280 gives 108,
            // 72 and 150; wider gives 160, 110 and 220. yPosition stays 30, 20 and 40 in every
            // branch.
            textItems.get(0).yPosition=30;
            textItems.get(1).yPosition=20;
            textItems.get(2).yPosition=40;
            textItems.get(0).rotation=70;
            textItems.get(1).rotation=45;
            textItems.get(2).rotation=100;

        }else if(videoWidth>=854 && videoWidth<=1280){
            textItems.get(0).yPosition=30;
            textItems.get(1).yPosition=20;
            textItems.get(2).yPosition=40;
            textItems.get(0).rotation=108;
            textItems.get(1).rotation=72;
            textItems.get(2).rotation=150;

        }else {
            textItems.get(0).yPosition=30;
            textItems.get(1).yPosition=20;
            textItems.get(2).yPosition=40;
            textItems.get(0).rotation=160;
            textItems.get(1).rotation=110;
            textItems.get(2).rotation=220;
        }
    }

    /**
     * Handles the animation, audio and text menu items. Depending on the item it swaps the active
     * fragment or opens the music picker, and every tap ends by stopping playback through
     * pauseVideoIfPlaying.
     */
    public void onClickMenubarItem(View view) {
        Handler handler;
        if (view.getId() == R.id.iv_menubar_animation) {
            if (!(this.activeFragment instanceof MenubarAnimationFragment)) {
                if (this.activeFragment != null && activeFragment.isVisible()) {
                    Log.e("close_Frag=", "From Animation");
                    removeFragment(this.activeFragment);
                }
                this.ivMenubarText.setImageResource(R.drawable.icon_bottom_bar_text);
                this.ivMenuBarAnimation.setImageResource(R.drawable.animation_s);
                Bundle b = new Bundle();
                // The animation fragment receives the current video length in milliseconds as its
                // duration argument.
                b.putInt("duration",(int)viVideo.getDuration());
                this.activeFragment = new MenubarAnimationFragment();
                this.activeFragment.setArguments(b);
                handler = new Handler();
                EditFragmentRunnable editFragmentRunnable = new EditFragmentRunnable(EditActivity.this);
                // The new fragment is stored first, and the EditFragmentRunnable built with this
                // activity runs 100 ms later.
                handler.postDelayed(editFragmentRunnable, 100);
            }
        }
        if (view.getId() == R.id.iv_menubar_audio) {
            ivMenubarText.setImageResource(R.drawable.icon_bottom_bar_text);
            ivMenuBarAnimation.setImageResource(R.drawable.icon_bottom_bar_animation);
            if (this.activeFragment != null && this.activeFragment.isVisible()) {
                Log.e("close_Frag=", "From Audio");
                removeFragment(this.activeFragment);
            }
            // Request code 77 returns the chosen music path to onActivityResult.
            startActivityForResult(new Intent(this, MusicActivity.class), 77);
        }
        if (view.getId() == R.id.iv_menubar_text) {
            ivMenubarText.setImageResource(R.drawable.text);
            ivMenuBarAnimation.setImageResource(R.drawable.icon_bottom_bar_animation);
            if (!(this.activeFragment instanceof MenubarTextFragment)) {
                Log.e("Text Click=", "else Text");
                if (this.activeFragment != null && activeFragment.isVisible()) {
                    Log.e("close_Frag=", "From Text");
                    removeFragment(this.activeFragment);
                }
                this.activeFragment = new MenubarTextFragment();
                handler = new Handler();
                EditFragmentRunnable editFragmentRunnable = new EditFragmentRunnable(EditActivity.this);
                handler.postDelayed(editFragmentRunnable, 100);
            } else {
                Log.e("Text Click=", "if Text");
            }
        }
        pauseVideoIfPlaying();
    }

    /**
     * Code 66 is the gallery pick and code 77 the music picker; code 136 only logs. -1 is
     * RESULT_OK. The connectivity check only logs, and any exception is caught and logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (!ConnectivityChecker.getInstance(this).isConnected()) {
                Log.e("EA onActRes", "No Internet");
            }
            switch (requestCode) {
                case 66:
                    if (resultCode == -1) {
                        Uri selectedVideoUri = data.getData();
                        if (selectedVideoUri != null) {
                            // The picked video goes to TrimmerActivity by its file path; this
                            // activity does not load it here.
                            Intent it = new Intent(EditActivity.this, TrimmerActivity.class);
                            String sourcePath;
                            sourcePath = VideoUtils.getPath(this, selectedVideoUri);
                            it.putExtra("EXTRA_VIDEO_PATH",sourcePath);
                            startActivity(it);
                            return;
                        } else {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(this, "cannot_retrieve_selected_video", 0).show();
                            return;
                        }
                    }
                    return;
                case 77:
                    if (resultCode == -1 && data != null) {
                        String path = data.getStringExtra("path");
                        Log.e("GalleryAudioPath=", path);
                        // First music only: adds the M1 row and sets the music window to the whole
                        // video, for example 0 to 15 for 15000 ms. A later pick keeps the marks
                        // already set.
                        if(!audioPrepared){
                            addSliderLabel("M1");
                            textItems.get(0).spacing=0;
                            textItems.get(0).opacity=(int)(videoDuration/1000);
                        }
                        audioPath = path;
                        // The video's own sound is muted while music is used, and loadVideo then
                        // restarts playback from 0 with the new file.
                        viVideo.setVolume(0f);
                        loadVideo(audioPath);
                    }
                    return;
                case 136:
                    if (resultCode == -1) {
                        Log.e("update subs", "Edit Activity");
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            DebugLog.logException(e, "", "GalleryExcp-Failure");
        }
    }


    public CharSequence defaultText = "Intro Maker";

    /**
     * False after the first applyStrokeWidth call and true after later ones; applyStrokeColor
     * redraws the stroke only when it is true.
     */
    public boolean strokeEdited;

    /**
     * Save action. It stops playback, checks and escapes every hint, copies the fonts, replaces
     * each shown text's x expression with its current on-screen ratio, and exports. One refused
     * hint ends the method without exporting.
     */
    public void onClickSaveVideo() {
        if (pendingReset) {
            reStartVideo();
            pendingReset = false;
        }
        boolean showDialog = true;
        Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
        int i = 0;
        // Every hint that matches is checked and escaped; one refused hint stops the export.
        while (i < this.textItems.size()) {
            if (this.textItems.get(i).hint != null) {
                if (this.textItems.get(i).hint.length() > 0) {
                    // Float.parseFloat throws for a defaultSpacing that is null or not a number,
                    // and nothing in this method catches it.
                    AppUtils.getInstance().applySpacing(i, this.textItems.get(i).hint, this, Float.parseFloat(this.textItems.get(i).defaultSpacing));
                }

                if (this.textItems.get(i).hint.length() > 0 && pattern.matcher(this.textItems.get(i).hint).find()) {
                    Log.d("Special CHAR FOUND= ", "YES  ");
                    showDialog = AppUtils.getInstance().checkSpecialChars(i, this.textItems.get(i).hint, this) && showDialog;
                }
            }

            i++;
        }
        if (showDialog) {
            loadFonts();
            Log.e("isMusicAddedinSave", "" + this.textItems.get(0).locked);
            File insomnia = new File(getCacheDir(), "Android Insomnia.ttf");
            File file = insomnia;
            // Each pass replaces file, so only the last item's font path is checked.
            for (int fontIndex = 0; fontIndex < this.textItems.size(); fontIndex++) {
                file = new File(getCacheDir(), this.textItems.get(fontIndex).defaultFont);
            }
            if (file.exists()) {
                Log.e("SAVED=", "FONTS");
            }
            int[] six = new int[2];
            int[] five = new int[2];
            int[] four = new int[2];
            int[] three = new int[2];
            this.screenWidth = ViewHelper.getInstance().getDisplayDimension(this, "width");
            // The x expressions are rebuilt from each view's on-screen left edge divided by the
            // screen width, then shifted by adjustValue. A text at 216 px on a 1080 px screen with
            // size 30 gives 0.2 - 0.05, about 0.15, so ((w)*0.15).
            this.tv_text_one.getLocationOnScreen(three);
            float positionx0 = ((float) three[0]) / ((float) this.screenWidth);
            this.textItems.get(0).colorHex = "((w)*" + adjustValue(positionx0, Float.parseFloat(this.textItems.get(0).defaultSize)) + ")";
            this.tv_text_two.getLocationOnScreen(four);
            float positionx1 = ((float) four[0]) / ((float) this.screenWidth);
            this.textItems.get(1).colorHex = "((w)*" + adjustValue(positionx1, Float.parseFloat(this.textItems.get(1).defaultSize)) + ")";
            this.tv_text_three.getLocationOnScreen(five);
            float positionx2 = ((float) five[0]) / ((float) this.screenWidth);
            this.textItems.get(2).colorHex = "((w)*" + adjustValue(positionx2, Float.parseFloat(this.textItems.get(2).defaultSize)) + ")";
            // The extra slots follow textCount and all reuse the single array named six.
            if (this.textCount == 4) {
                this.tv_text_four.getLocationOnScreen(six);
                float positionx3 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(3).colorHex = "((w)*" + adjustValue(positionx3, Float.parseFloat(this.textItems.get(3).defaultSize)) + ")";
                Log.e(this.textItems.get(3).colorHex + "", "command X Text 4=");
            }
            if (this.textCount == 5) {
                this.tv_text_four.getLocationOnScreen(six);
                float positionx4 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(3).colorHex = "((w)*" + adjustValue(positionx4, Float.parseFloat(this.textItems.get(3).defaultSize)) + ")";
                Log.e(this.textItems.get(3).colorHex + "", "command X Text 4=");
                this.tv_text_five.getLocationOnScreen(six);
                float positionx5 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(4).colorHex = "((w)*" + adjustValue(positionx5, Float.parseFloat(this.textItems.get(4).defaultSize)) + ")";
                Log.e(this.textItems.get(4).colorHex + "", "command X Text 5=");
            }
            if (this.textCount == 6) {
                this.tv_text_four.getLocationOnScreen(six);
                float positionx6 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(3).colorHex = "((w)*" + adjustValue(positionx6, Float.parseFloat(this.textItems.get(3).defaultSize)) + ")";
                Log.e(this.textItems.get(3).colorHex + "", "command X Text 4=");
                this.tv_text_five.getLocationOnScreen(six);
                float positionx7 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(4).colorHex = "((w)*" + adjustValue(positionx7, Float.parseFloat(this.textItems.get(4).defaultSize)) + ")";
                Log.e(this.textItems.get(4).colorHex + "", "command X Text 5=");
                this.tv_text_six.getLocationOnScreen(six);
                float positionx8 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(5).colorHex = "((w)*" + adjustValue(positionx8, Float.parseFloat(this.textItems.get(5).defaultSize)) + ")";
                Log.e(this.textItems.get(5).colorHex + "", "command X Text 6=");
            }

            this.textItems.size();
            exportVideo();
        }
    }

    /**
     * Dismisses the progress and error dialogs if they are still showing, then releases the music
     * player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Activity=", "onDestroy");
        if (ProgressDialog2.getInstance().dialog != null && ProgressDialog2.getInstance().dialog.isShowing()) {
            Log.e("Activity_onDestroy", "ProgressDialogClass");
            ProgressDialog2.getInstance().dismiss();
        }
        if (ErrorDialog.getInstance().dialog != null && ErrorDialog.getInstance().dialog.isShowing()) {
            Log.e("Activity_onDestroy", "ErrorDialogError");
            ErrorDialog errorDialog = ErrorDialog.getInstance();
            Dialog dialog = errorDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                try {
                    errorDialog.dialog.dismiss();
                } catch (Exception e) {
                    Log.e("Error_Dia_DismissExcp", "" + e.getMessage());
                }
            }
        }
        releaseMediaPlayer();
    }

    /**
     * Returns height, which setSelectedTextColor changes only for non-default picks, so after a
     * default pick it still reports the last custom colour.
     */
    @Override
    public int getTextColor() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).height;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).height;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).height;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).height;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).height;
        }
        return this.textItems.get(5).height;
    }

    /**
     * Shows every text, then reapplies the saved shadow of each shown slot whose stroke progress
     * loopCount lies from 0 to 100: radius lineHeight, dx scale, dy xPosition and colour offsetX.
     * loopCount must parse as a float.
     */
    @Override
    public void reset() {
        makeTextVisible();
        if (this.textItems != null) {
            Log.e("Hello", "Shadow Resumed");
            if (Float.parseFloat(this.textItems.get(0).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(0).loopCount) <= 100.0f) {
                this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, this.textItems.get(0).offsetX);
            }
            if (Float.parseFloat(this.textItems.get(1).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(1).loopCount) <= 100.0f) {
                this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, this.textItems.get(1).offsetX);
            }
            if (Float.parseFloat(this.textItems.get(2).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(2).loopCount) <= 100.0f) {
                this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, this.textItems.get(2).offsetX);
            }
            if (this.textCount == 4 && Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(3).loopCount) <= 100.0f) {
                this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, this.textItems.get(3).offsetX);
            }
            if (this.textCount == 5) {
                if (Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(3).loopCount) <= 100.0f) {
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, this.textItems.get(3).offsetX);
                }
                if (Float.parseFloat(this.textItems.get(4).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(4).loopCount) <= 100.0f) {
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, this.textItems.get(4).offsetX);
                }
            }
            if (this.textCount == 6) {
                if (Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(3).loopCount) <= 100.0f) {
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, this.textItems.get(3).offsetX);
                }
                if (Float.parseFloat(this.textItems.get(4).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(4).loopCount) <= 100.0f) {
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, this.textItems.get(4).offsetX);
                }
                if (Float.parseFloat(this.textItems.get(5).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(5).loopCount) <= 100.0f) {
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, this.textItems.get(5).offsetX);
                }
            }
        }
    }

    /**
     * Returns lineSpacing, the selected text's first animation length in seconds.
     */
    @Override
    public float getInDuration() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).lineSpacing;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).lineSpacing;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).lineSpacing;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).lineSpacing;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).lineSpacing;
        }
        return this.textItems.get(5).lineSpacing;
    }

    /**
     * Returns shadowDy, the selected text's second animation length in seconds.
     */
    @Override
    public float getOutDuration() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).shadowDy;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).shadowDy;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).shadowDy;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).shadowDy;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).shadowDy;
        }
        return this.textItems.get(5).shadowDy;
    }

    /**
     * Returns loopCount, the stroke width progress that applyStrokeWidth stored as text.
     */
    @Override
    public String getStrokeWidthLabel() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).loopCount;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).loopCount;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).loopCount;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).loopCount;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).loopCount;
        }
        return this.textItems.get(5).loopCount;
    }

    /**
     * Previews animation type height on the selected text and stores it. actionMode 1 plays the
     * first animation around the saved position for lineSpacing seconds and stores
     * strokeColorIndex. Any other mode plays the second around the current position for shadowDy
     * seconds and stores shadowColorIndex. flashListener follows text one in both modes, but other
     * texts only in the second.
     */
    @Override
    public void applyAnimation(int height) {
        if (this.pendingReset) {
            reStartVideo();
            this.pendingReset = false;
        }
        if (this.selectedIndex == 1) {
            if (this.actionMode == 1) {
                Log.e("IN getY()=", "" + this.tv_text_one.getY());
                Log.e("getTextPositionY=", "" + this.textItems.get(0).shadowRadius);
                // toAnimation maps the mode and index to an AnimationType; the same index is what
                // exportVideo's filter switch later reads.
                AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(0).strokeWidth;
                builder.pivotY = this.textItems.get(0).shadowRadius;
                builder.listeners.add(this.flashListener);
                builder.duration = (long) (this.textItems.get(0).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_one);
                this.textItems.get(0).strokeColorIndex = height;
                return;
            }
            Log.e(" OUT getY()=", "" + this.tv_text_one.getY());
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_one.getX();
            builder.pivotY = this.tv_text_one.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(0).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_one);
            this.textItems.get(0).shadowColorIndex = height;
        } else if (this.selectedIndex == 2) {
            if (this.actionMode == 1) {
                AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(1).strokeWidth;
                builder.pivotY = this.textItems.get(1).shadowRadius;
                builder.duration = (long) (this.textItems.get(1).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_two);
                this.textItems.get(1).strokeColorIndex = height;
                return;
            }
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_two.getX();
            builder.pivotY = this.tv_text_two.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(1).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_two);
            this.textItems.get(1).shadowColorIndex = height;
        } else if (this.selectedIndex == 3) {
            if (this.actionMode == 1) {
                AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(2).strokeWidth;
                builder.pivotY = this.textItems.get(2).shadowRadius;
                builder.duration = (long) (this.textItems.get(2).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_three);
                this.textItems.get(2).strokeColorIndex = height;
                return;
            }
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_three.getX();
            builder.pivotY = this.tv_text_three.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(2).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_three);
            this.textItems.get(2).shadowColorIndex = height;
        } else if (this.selectedIndex == 4) {
            if (this.actionMode == 1) {
                AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(3).strokeWidth;
                builder.pivotY = this.textItems.get(3).shadowRadius;
                builder.duration = (long) (this.textItems.get(3).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_four);
                this.textItems.get(3).strokeColorIndex = height;
                return;
            }
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_four.getX();
            builder.pivotY = this.tv_text_four.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(3).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_four);
            this.textItems.get(3).shadowColorIndex = height;
        } else if (this.selectedIndex == 5) {
            if (this.actionMode == 1) {
                AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(4).strokeWidth;
                builder.pivotY = this.textItems.get(4).shadowRadius;
                builder.duration = (long) (this.textItems.get(4).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_five);
                this.textItems.get(4).strokeColorIndex = height;
                return;
            }
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_five.getX();
            builder.pivotY = this.tv_text_five.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(4).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_five);
            this.textItems.get(4).shadowColorIndex = height;
        } else if (this.actionMode == 1) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.textItems.get(5).strokeWidth;
            builder.pivotY = this.textItems.get(5).shadowRadius;
            builder.duration = (long) (this.textItems.get(5).lineSpacing * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_six);
            this.textItems.get(5).strokeColorIndex = height;
        } else {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_six.getX();
            builder.pivotY = this.tv_text_six.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(5).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_six);
            this.textItems.get(5).shadowColorIndex = height;
        }
    }

    // Shows the third text while the given position lies inside its time window.
    public void updateThreeVisibility(float initValue, float MinValue, float MaxValue) {
        if (MinValue <= this.textItems.get(2).letterSpacing && MaxValue >= this.textItems.get(2).letterSpacing) {
            this.tv_text_three.setVisibility(View.VISIBLE);
        }
        // The window runs from letterSpacing to shadowDy + strokeAlpha; with the template values
        // for 10000 ms that is 2 s to 8 s. Position 0 keeps the text visible at the start.
        if (initValue >= this.textItems.get(2).letterSpacing && initValue <= this.textItems.get(2).shadowDy + this.textItems.get(2).strokeAlpha) {
            this.tv_text_three.setVisibility(View.VISIBLE);
        } else if (initValue == 0.0f) {
            this.tv_text_three.setVisibility(View.VISIBLE);
        } else {
            this.tv_text_three.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Until applyStrokeWidth has run at least twice (strokeEdited), only the colour is stored;
     * after that the stroke is redrawn too. In the store-only branch selectedIndex must be exactly
     * 6 to reach item 5, and values outside 1 to 6 store nothing.
     */
    @Override
    public void applyStrokeColor(int strokeColor) {
        if (this.pendingReset) {
            reStartVideo();
            this.pendingReset = false;
        }
        if (this.strokeEdited) {
            if (this.selectedIndex == 1) {
                this.tv_text_one.invalidate();
                // The stroke uses strokeColor only when loopCount is below -1 or above 0. For
                // loopCount from -1 to 0 inclusive, it is drawn with 0. loopCount must parse as a
                // float.
                if (Float.parseFloat(this.textItems.get(0).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(0).loopCount) > 0.0f) {
                    this.tv_text_one.setStroke(this.textItems.get(0).defaultLineHeight, strokeColor);
                } else {
                    this.tv_text_one.setStroke(this.textItems.get(0).defaultLineHeight, 0);
                }
                this.textItems.get(0).defaultColor = strokeColor;
            } else if (this.selectedIndex == 2) {
                this.tv_text_two.invalidate();
                if (Float.parseFloat(this.textItems.get(1).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(1).loopCount) > 0.0f) {
                    this.tv_text_two.setStroke(this.textItems.get(1).defaultLineHeight, strokeColor);
                } else {
                    this.tv_text_two.setStroke(this.textItems.get(1).defaultLineHeight, 0);
                }
                this.textItems.get(1).defaultColor = strokeColor;
            } else if (this.selectedIndex == 3) {
                this.tv_text_three.invalidate();
                if (Float.parseFloat(this.textItems.get(2).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(2).loopCount) > 0.0f) {
                    this.tv_text_three.setStroke(this.textItems.get(2).defaultLineHeight, strokeColor);
                } else {
                    this.tv_text_three.setStroke(this.textItems.get(2).defaultLineHeight, 0);
                }
                this.textItems.get(2).defaultColor = strokeColor;
            } else if (this.selectedIndex == 4) {
                this.tv_text_four.invalidate();
                if (Float.parseFloat(this.textItems.get(3).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(3).loopCount) > 0.0f) {
                    this.tv_text_four.setStroke(this.textItems.get(3).defaultLineHeight, strokeColor);
                } else {
                    this.tv_text_four.setStroke(this.textItems.get(3).defaultLineHeight, 0);
                }
                this.textItems.get(3).defaultColor = strokeColor;
            } else if (this.selectedIndex == 5) {
                this.tv_text_five.invalidate();
                if (Float.parseFloat(this.textItems.get(4).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(4).loopCount) > 0.0f) {
                    this.tv_text_five.setStroke(this.textItems.get(4).defaultLineHeight, strokeColor);
                } else {
                    this.tv_text_five.setStroke(this.textItems.get(4).defaultLineHeight, 0);
                }
                this.textItems.get(4).defaultColor = strokeColor;
            } else {
                this.tv_text_six.invalidate();
                if (Float.parseFloat(this.textItems.get(5).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(5).loopCount) > 0.0f) {
                    this.tv_text_six.setStroke(this.textItems.get(5).defaultLineHeight, strokeColor);
                } else {
                    this.tv_text_six.setStroke(this.textItems.get(5).defaultLineHeight, 0);
                }
                this.textItems.get(5).defaultColor = strokeColor;
            }
        } else if (this.selectedIndex == 1) {
            this.textItems.get(0).defaultColor = strokeColor;
        } else if (this.selectedIndex == 2) {
            this.textItems.get(1).defaultColor = strokeColor;
        } else if (this.selectedIndex == 3) {
            this.textItems.get(2).defaultColor = strokeColor;
        } else if (this.selectedIndex == 4) {
            this.textItems.get(3).defaultColor = strokeColor;
        } else if (this.selectedIndex == 5) {
            this.textItems.get(4).defaultColor = strokeColor;
        } else if (this.selectedIndex == 6) {
            this.textItems.get(5).defaultColor = strokeColor;
        }
    }

    /**
     * Divisor for preview text sizes, set by updateDivisorValue and used by applyTextSize. Until
     * it is set it is 0, and a float size divided by 0 is Infinity.
     */
    public float divisorValue;


    /**
     * Set when onPause pauses playing music; onPostResume restarts the music and clears it if the
     * video is playing.
     */
    public boolean audioPaused;

    /**
     * True until the first applyStrokeWidth call.
     */
    public boolean isFirstTouch = true;


    public float scaleFactor = 1f;

    /**
     * Loads the scaled copy of the video at path. It marks item 0 with 0003, reads the length,
     * shows the video, reads the frame size, reapplies the template and resumes prepared music.
     * Any failure shows an error dialog.
     */
    public void loadScaledVideo(String path) {
        try {
            this.textItems.get(0).fontPath = "0003";
            this.textItems.get(0).fontName = "0003";
            this.videoPath = path;
            // The 720x1280 preset holds only if loadVideoDimensions below cannot read a frame;
            // otherwise the frame's size replaces it.
            this.videoHeight = 1280;
            this.videoWidth = 720;
            Uri uri = Uri.parse(path);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, uri);
            // Key 9 is METADATA_KEY_DURATION, and no 20 s cap is applied at this point.
            this.videoDuration = (float) Double.parseDouble(retriever.extractMetadata(9));
            this.viVideo.setVideoURI(uri);
            this.ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            prepareVideo(0);
            retriever.release();
            loadVideoDimensions();
            String play = String.valueOf(this.videoDuration);
            resetTextLayout(this.clickedPosition);
            if (this.mediaPlayer != null && this.audioPrepared) {
                // audioPaused is cleared because the music is started directly here.
                this.mediaPlayer.start();
                this.audioPaused = false;
            }
        } catch (Exception ex) {
            Log.e("ScaleCmd_Excp", "" + ex);
            ErrorDialog.getInstance().showErrorDialog(EditActivity.this, "Error", "Invalid data please try again");
        }
    }

    @Override
    public void applyShadowOpacity(float shadowAlpha, int progress) {
        if (pendingReset) {
            this.reStartVideo();
            this.pendingReset = false;
        }

        int color;
        if (this.selectedIndex == 1) {
            // loopCount holds the stroke progress that applyStrokeWidth stored as a string. A null value
            // throws here, outside any catch. For integer progress the shadow path runs below -100
            // or from 0 up. Values from -100 to -1 get the fixed colour 251 instead, and in that
            // case alpha and progress are not stored.
            if (Float.parseFloat(this.textItems.get(0).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(0).loopCount) > -1.0F) {
                // Applies the new alpha to the colour last saved in offsetY. offsetX keeps the
                // combined colour and shadowDx keeps the alpha, so applyShadowColor can reuse the
                // alpha later.
                color = ViewHelper.getInstance().withAlpha(textItems.get(0).offsetY, shadowAlpha);
                this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, color);
                this.textItems.get(0).offsetX = color;
                this.textItems.get(0).shadowDx = shadowAlpha;
                this.textItems.get(0).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, 251);
        } else if (this.selectedIndex == 2) {
            if (Float.parseFloat(this.textItems.get(1).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(1).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(1).offsetY, shadowAlpha);
                this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, color);
                this.textItems.get(1).offsetX = color;
                this.textItems.get(1).shadowDx = shadowAlpha;
                this.textItems.get(1).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, 251);
        } else if (this.selectedIndex == 3) {
            if (Float.parseFloat(this.textItems.get(2).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(2).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(2).offsetY, shadowAlpha);
                this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, color);
                this.textItems.get(2).offsetX = color;
                this.textItems.get(2).shadowDx = shadowAlpha;
                this.textItems.get(2).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, 251);
        } else if (this.selectedIndex == 4) {
            if (Float.parseFloat(this.textItems.get(3).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(3).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(3).offsetY, shadowAlpha);
                this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, color);
                this.textItems.get(3).offsetX = color;
                this.textItems.get(3).shadowDx = shadowAlpha;
                this.textItems.get(3).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, 251);
        } else if (this.selectedIndex == 5) {
            if (Float.parseFloat(this.textItems.get(4).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(4).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(4).offsetY, shadowAlpha);
                this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, color);
                this.textItems.get(4).offsetX = color;
                this.textItems.get(4).shadowDx = shadowAlpha;
                this.textItems.get(4).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, 251);
        } else {
            if (Float.parseFloat(this.textItems.get(5).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(5).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(5).offsetY, shadowAlpha);
                this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, color);
                this.textItems.get(5).offsetX = color;
                this.textItems.get(5).shadowDx = shadowAlpha;
                this.textItems.get(5).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, 251);
        }
    }

    /**
     * Stores the selected text's stroke width and progress. A progress of -1 to 0 draws the stroke
     * in colour 0, fully transparent, so the stroke disappears; any other value draws it in the
     * saved defaultColor. loopCount keeps the progress as text, and the shadow methods, reset and
     * nudgeShadow test it.
     */
    @Override
    public void applyStrokeWidth(float strokeWidth, int progress) {
        if (this.pendingReset) {
            this.reStartVideo();
            this.pendingReset = false;
        }

        // The first call only clears isFirstTouch; from the second call on, strokeEdited stays
        // true.
        if (this.isFirstTouch) {
            this.strokeEdited = false;
            this.isFirstTouch = false;
        } else {
            this.strokeEdited = true;
        }

        if (this.selectedIndex == 1) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_one.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_one.setStroke(strokeWidth, this.textItems.get(0).defaultColor);
            }

            this.textItems.get(0).defaultLineHeight = strokeWidth;
            this.textItems.get(0).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 2) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_two.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_two.setStroke(strokeWidth, this.textItems.get(1).defaultColor);
            }

            this.textItems.get(1).defaultLineHeight = strokeWidth;
            this.textItems.get(1).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 3) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_three.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_three.setStroke(strokeWidth, this.textItems.get(2).defaultColor);
            }

            this.textItems.get(2).defaultLineHeight = strokeWidth;
            this.textItems.get(2).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 4) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_four.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_four.setStroke(strokeWidth, this.textItems.get(3).defaultColor);
            }

            this.textItems.get(3).defaultLineHeight = strokeWidth;
            this.textItems.get(3).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 5) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_five.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_five.setStroke(strokeWidth, this.textItems.get(4).defaultColor);
            }

            this.textItems.get(4).defaultLineHeight = strokeWidth;
            this.textItems.get(4).loopCount = String.valueOf(progress);
        } else {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_six.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_six.setStroke(strokeWidth, this.textItems.get(5).defaultColor);
            }

            this.textItems.get(5).defaultLineHeight = strokeWidth;
            this.textItems.get(5).loopCount = String.valueOf(progress);
        }
    }

    @Override
    public void applyShadowColor(int shadowColor) {
        if (this.pendingReset) {
            this.reStartVideo();
            this.pendingReset = false;
        }

        int color;
        if (this.selectedIndex == 1) {
            // The bounds are inclusive here and exclusive in applyShadowOpacity. A loopCount of exactly
            // -100 therefore takes the shadow path here but the fixed-colour path there. Every
            // other integer value is treated the same by both methods.
            if (Float.parseFloat(this.textItems.get(0).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(0).loopCount) >= 0.0F) {
                // Recombines the new shadow colour with the alpha that applyShadowOpacity last saved in
                // shadowDx. The result is cached in offsetX and the raw colour in offsetY, so the
                // next alpha change starts from this colour.
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(0).shadowDx);
                this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, color);
                this.textItems.get(0).offsetX = color;
                this.textItems.get(0).offsetY = shadowColor;
                return;
            }

            this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, 251);
        } else if (this.selectedIndex == 2) {
            if (Float.parseFloat(this.textItems.get(1).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(1).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(1).shadowDx);
                this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, color);
                this.textItems.get(1).offsetX = color;
                this.textItems.get(1).offsetY = shadowColor;
                return;
            }

            this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, 251);
        } else if (this.selectedIndex == 3) {
            if (Float.parseFloat(this.textItems.get(2).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(2).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(2).shadowDx);
                this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, color);
                this.textItems.get(2).offsetX = color;
                this.textItems.get(2).offsetY = shadowColor;
                return;
            }

            this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, 251);
        } else if (this.selectedIndex == 4) {
            if (Float.parseFloat(this.textItems.get(3).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(3).shadowDx);
                this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, color);
                this.textItems.get(3).offsetX = color;
                this.textItems.get(3).offsetY = shadowColor;
                return;
            }

            this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, 251);
        } else if (this.selectedIndex == 5) {
            if (Float.parseFloat(this.textItems.get(4).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(4).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(4).shadowDx);
                this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, color);
                this.textItems.get(4).offsetX = color;
                this.textItems.get(4).offsetY = shadowColor;
                return;
            }

            this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, 251);
        } else if (this.selectedIndex == 6) {
            if (Float.parseFloat(this.textItems.get(5).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(5).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(5).shadowDx);
                this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, color);
                this.textItems.get(5).offsetX = color;
                this.textItems.get(5).offsetY = shadowColor;
                return;
            }

            this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, 251);
        }
    }

    /**
     * useDefault shows the text in opaque black but still saves color as the item's width, the
     * colour that showTextFour and the failure restore apply. height, which getTextColor returns,
     * changes only for non-default picks. Log priority 7 is Log.ASSERT.
     */
    @Override
    public void setSelectedTextColor(int color, boolean useDefault) {
        Log.println(7, "color", color + "---------");
        if (this.pendingReset) {
            this.reStartVideo();
            this.pendingReset = false;
        }

        if (this.selectedIndex == 1) {
            if (!useDefault) {
                this.tv_text_one.setTextColor(color);
                this.textItems.get(0).height = color;
            } else {
                this.tv_text_one.setTextColor(0xFF000000);
            }

            this.textItems.get(0).width = color;
        } else if (this.selectedIndex == 2) {
            if (!useDefault) {
                this.tv_text_two.setTextColor(color);
                this.textItems.get(1).height = color;
            } else {
                this.tv_text_two.setTextColor(0xFF000000);
            }

            this.textItems.get(1).width = color;
        } else if (this.selectedIndex == 3) {
            if (!useDefault) {
                this.tv_text_three.setTextColor(color);
                this.textItems.get(2).height = color;
            } else {
                this.tv_text_three.setTextColor(0xFF000000);
            }

            this.textItems.get(2).width = color;
        } else if (this.selectedIndex == 4) {
            if (!useDefault) {
                this.tv_text_four.setTextColor(color);
                this.textItems.get(3).height = color;
            } else {
                this.tv_text_four.setTextColor(0xFF000000);
            }

            this.textItems.get(3).width = color;
        } else if (this.selectedIndex == 5) {
            if (!useDefault) {
                this.tv_text_five.setTextColor(color);
                this.textItems.get(4).height = color;
            } else {
                this.tv_text_five.setTextColor(0xFF000000);
            }

            this.textItems.get(4).width = color;
        } else {
            if (!useDefault) {
                this.tv_text_six.setTextColor(color);
                this.textItems.get(5).height = color;
            } else {
                this.tv_text_six.setTextColor(0xFF000000);
            }

            this.textItems.get(5).width = color;
        }
    }

    /**
     * Returns the defaultColor of the selected item, the same colour applyStrokeWidth uses for a visible
     * stroke.
     */
    @Override
    public int getStrokeColor() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).defaultColor;
        } else if (this.selectedIndex == 2) {
            return this.textItems.get(1).defaultColor;
        } else if (this.selectedIndex == 3) {
            return this.textItems.get(2).defaultColor;
        } else if (this.selectedIndex == 4) {
            return this.textItems.get(3).defaultColor;
        } else {
            return this.selectedIndex == 5 ? this.textItems.get(4).defaultColor : this.textItems.get(5).defaultColor;
        }
    }

    /**
     * Sizes of 10 or less become 12. The preview and yPosition get textSize / divisorValue,
     * rotation gets TextSizeScaler's size for the video width, and defaultSize gets the raw
     * progress. With textSize 30 and divisorValue 1.5 the preview is 20; with textSize 8 it is 12
     * / 1.5 = 8.
     */
    @Override
    public void applyTextSize(int textSize, int progress) {
        float fontSize;
        if (this.pendingReset) {
            this.reStartVideo();
            this.pendingReset = false;
        }

        if (this.selectedIndex == 1) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_one.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_one.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(0).yPosition = (float) textSize / this.divisorValue;
            Log.e("TEXT 1 SIZE= ", "" + (float) textSize / this.divisorValue);
            // rotation receives the scaler result for the video width and the unscaled size.
            // defaultSize keeps the raw progress as a string.
            Log.e("TEXT 1 Command SIZE= ", "" + TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize));
            this.textItems.get(0).rotation = TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize);
            this.textItems.get(0).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 2) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_two.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_two.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(1).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(1).rotation = TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize);
            this.textItems.get(1).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 3) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_three.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_three.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(2).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(2).rotation = TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize);
            this.textItems.get(2).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 4) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_four.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_four.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(3).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(3).rotation = TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize);
            this.textItems.get(3).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 5) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_five.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_five.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(4).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(4).rotation = TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize);
            this.textItems.get(4).defaultSize = String.valueOf(progress);
        } else {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_six.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_six.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(5).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(5).rotation = TextSizeScaler.getInstance().scaleTextSize(this.videoWidth, (float) textSize);
            this.textItems.get(5).defaultSize = String.valueOf(progress);
        }
    }

    /**
     * Visibility of texts four and five when textCount is 5. Text five is tested only inside text
     * four's window. Outside that window, text four follows the position 0 rule and text five is
     * set visible.
     */
    public void updateTextFiveVisibility(float position, float startVisible, float endVisible) {
        if (this.textCount == 5) {
            if (startVisible <= this.textItems.get(3).letterSpacing && endVisible >= this.textItems.get(3).letterSpacing) {
                this.tv_text_four.setVisibility(0);
            }

            if (position >= this.textItems.get(3).letterSpacing && position <= this.textItems.get(3).shadowDy + this.textItems.get(3).strokeAlpha) {
                this.tv_text_four.setVisibility(0);
                if (startVisible <= this.textItems.get(4).letterSpacing && endVisible >= this.textItems.get(4).letterSpacing) {
                    this.tv_text_five.setVisibility(0);
                }

                if (position >= this.textItems.get(4).letterSpacing && position <= this.textItems.get(4).shadowDy + this.textItems.get(4).strokeAlpha) {
                    this.tv_text_five.setVisibility(0);
                } else {
                    // Inside text four's window but outside text five's, text five is hidden
                    // unless position is exactly 0.
                    if (position == 0.0F) {
                        this.tv_text_five.setVisibility(0);
                    } else {
                        this.tv_text_five.setVisibility(4);
                    }
                }
            } else {
                if (position == 0.0F) {
                    this.tv_text_four.setVisibility(0);
                } else {
                    this.tv_text_four.setVisibility(4);
                }

                this.tv_text_five.setVisibility(0);
                float textFiveStart = this.textItems.get(4).letterSpacing;
            }
        }

    }

    /**
     * Same window rule as text one, applied to text four when textCount is 4; other counts leave
     * it alone.
     */
    public void updateTextFourVisibility(float position, float startVisible, float endVisible) {
        if (this.textCount == 4) {
            if (startVisible <= this.textItems.get(3).letterSpacing && endVisible >= this.textItems.get(3).letterSpacing) {
                this.tv_text_four.setVisibility(0);
            }

            if (position >= this.textItems.get(3).letterSpacing && position <= this.textItems.get(3).shadowDy + this.textItems.get(3).strokeAlpha) {
                this.tv_text_four.setVisibility(0);
            } else {
                if (position == 0.0F) {
                    this.tv_text_four.setVisibility(0);
                } else {
                    this.tv_text_four.setVisibility(4);
                }
            }
        }

    }

    /**
     * Parsed with Integer.parseInt in showBackDialog and compared with 2346. On a match, the file
     * at galleryVideoPath is deleted before the editor closes.
     */
    public String openMode;
    public String defaultVideoPath;
    public String galleryVideoPath;
    public float scaleOne = 1.0F;
    public float scaleTwo = 1.0F;
    public float scaleThree = 1.0F;
    public float scaleFour = 1.0F;
    public float scaleFive = 1.0F;
    public float scaleSix = 1.0F;
    public float scaleSeven = 1.0F;
    public String timeShiftText = "+3";
    public boolean isExporting;
    public boolean isMusicAdded;
    public boolean musicPlaying;
    public boolean mediaPlayerReleased;
    /**
     * Vertical layout manager (orientation 1) that refreshVideoViews sets on rvSliderItems.
     */
    public LinearLayoutManager verticalLayoutManager;
    /**
     * adjustStep 0.03 becomes moveText's step, and fineAdjustStep 0.01 becomes nudgeShadow's step
     * through endTime.
     */
    public Float adjustStep;
    public Float fineAdjustStep;
    public int selectedPosition;
    public int selectedAnimation;
    public String defaultDuration;
    /**
     * The constructor copies ±8 and ±12 into the shadow nudge limits.
     */
    public float positiveSmallOffset;
    public float negativeLargeOffset;
    public float positiveLargeOffset;
    public float negativeSmallOffset;
    public ArrayList<String> tempPath;
    public boolean musicLoaded;

    /**
     * Returns durationText, the shadow opacity progress that applyShadowOpacity stored as text.
     */
    @Override
    public String getShadowOpacityLabel() {
        if (selectedIndex == 1) {
            return this.textItems.get(0).durationText;
        } else if (selectedIndex == 2) {
            return this.textItems.get(1).durationText;
        } else if (selectedIndex == 3) {
            return this.textItems.get(2).durationText;
        } else if (selectedIndex == 4) {
            return this.textItems.get(3).durationText;
        } else if (selectedIndex == 5) {
            return this.textItems.get(4).durationText;
        } else {
            return this.textItems.get(5).durationText;
        }
    }

    /**
     * typefaceName carries the letter spacing as text and is parsed with Float.valueOf, which
     * throws for non-numeric input. textSize is stored in defaultSpacing as the progress value
     * that onClickSaveVideo parses later.
     */
    @Override
    public void applyTextSpacing(String typefaceName, int textSize) {

        if (pendingReset) {


            reStartVideo();
            pendingReset = false;
        }

        Log.e("onTextSpaceChange", typefaceName);

        if (selectedIndex == 1) {
            tv_text_one.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(0).setHint(typefaceName);
            textItems.get(0).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedIndex == 2) {
            tv_text_two.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(1).setHint(typefaceName);
            textItems.get(1).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedIndex == 3) {
            tv_text_three.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(2).setHint(typefaceName);
            textItems.get(2).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedIndex == 4) {
            tv_text_four.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(3).setHint(typefaceName);
            textItems.get(3).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedIndex == 5) {
            tv_text_five.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(4).setHint(typefaceName);
            textItems.get(4).defaultSpacing = (String.valueOf(textSize));
        } else {
            tv_text_six.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(5).setHint(typefaceName);
            textItems.get(5).defaultSpacing = (String.valueOf(textSize));
        }

    }

    /**
     * text is an asset font name without its extension. Typeface.createFromAsset throws a
     * RuntimeException when the asset is missing; the catch then leaves the view and defaultFont
     * unchanged. defaultFont is the name loadFonts copies for export.
     */
    @Override
    public void applyFont(String text) {

        if (pendingReset) {

            reStartVideo();
            pendingReset = false;
        }

        try {
            Typeface createFromAsset = Typeface.createFromAsset(getAssets(), text + ".ttf");
            String str = text + ".ttf";

            if (selectedIndex == 1) {
                tv_text_one.setTypeface(createFromAsset);
                textItems.get(0).defaultFont = (str);
            } else if (selectedIndex == 2) {
                tv_text_two.setTypeface(createFromAsset);
                textItems.get(1).defaultFont = (str);
            } else if (selectedIndex == 3) {
                tv_text_three.setTypeface(createFromAsset);
                textItems.get(2).defaultFont = (str);
            } else if (selectedIndex == 4) {
                tv_text_four.setTypeface(createFromAsset);
                textItems.get(3).defaultFont = (str);
            } else if (selectedIndex == 5) {
                tv_text_five.setTypeface(createFromAsset);
                textItems.get(4).defaultFont = (str);
            } else {
                tv_text_six.setTypeface(createFromAsset);
                textItems.get(5).defaultFont = (str);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void setAnimationSpeed(float f, boolean pauseVideo) {

        // Playback is paused only when pauseVideo is true. With pauseVideo false the value is stored while the video
        // keeps running.
        if (pauseVideo && pendingReset) {


            reStartVideo();
            pendingReset = false;
        }

        // actionMode is set by setAnimationMode and picks the target. 1 writes lineSpacing, 2
        // writes shadowDy, and any other value stores nothing.
        if (this.actionMode == 1) {
            // f is in seconds: startTextAnimations turns 0.8 into an 800 ms animation, and
            // exportVideo shortens the first animation by 0.1 s for the filters.
            if (selectedIndex == 1) {
                StringHelper.logValue(f, "", "setAnimationDuration=");
                textItems.get(0).lineSpacing = (f);
            } else if (selectedIndex == 2) {
                textItems.get(1).lineSpacing = (f);
            } else if (selectedIndex == 3) {
                textItems.get(2).lineSpacing = (f);
            } else if (selectedIndex == 4) {
                textItems.get(3).lineSpacing = (f);
            } else if (selectedIndex == 5) {
                textItems.get(4).lineSpacing = (f);
            } else {
                textItems.get(5).lineSpacing = (f);
            }
        } else if (this.actionMode == 2) {
            if (selectedIndex == 1) {
                textItems.get(0).shadowDy = (f);
            } else if (selectedIndex == 2) {
                textItems.get(1).shadowDy = (f);
            } else if (selectedIndex == 3) {
                textItems.get(2).shadowDy = (f);
            } else if (selectedIndex == 4) {
                textItems.get(3).shadowDy = (f);
            } else if (selectedIndex == 5) {
                textItems.get(4).shadowDy = (f);
            } else {
                textItems.get(5).shadowDy = (f);
            }
            // The time range rows show the out end, which moved; a later drag reads it back.
            sliderAdapter.notifyDataSetChanged();
        }
    }

    // Shows the first text while the playback position lies inside its time window.
    public void updateTextOneVisibility(float position, float rangeStart, float rangeEnd) {
        if (rangeStart <= textItems.get(0).letterSpacing && rangeEnd >= textItems.get(0).letterSpacing) {
            tv_text_one.setVisibility(0);
        }
        // The window runs from startTime to shadowDy + visibleDuration, so a shadowDy set through
        // setAnimationSpeed moves its end. With shadowDy 2 and visibleDuration 3, the text stays visible
        // until position 5.
        if (position >= textItems.get(0).letterSpacing
                && position <= textItems.get(0).shadowDy + textItems.get(0).strokeAlpha) {
            tv_text_one.setVisibility(0);
            return;
        }
        if (position == 0.0F) {
            tv_text_one.setVisibility(0);
        } else {
            tv_text_one.setVisibility(4);
        }
    }

    /**
     * Sets one colour as the text colour, reported colour and stroke colour of the first three
     * slots, and gives each slot its own asset font. A missing font makes createFromAsset throw,
     * and nothing here catches it, so the slots handled before it stay changed.
     */
    public void applyColorAndFonts(int color, String fontOne, String fontTwo, String fontThree) {
        tv_text_one.setTextColor(color);
        tv_text_one.setTypeface(Typeface.createFromAsset(getAssets(), fontOne));
        textItems.get(0).width = color;
        textItems.get(0).height = color;
        textItems.get(0).defaultColor = color;
        textItems.get(0).defaultFont = fontOne;
        tv_text_two.setTextColor(color);
        tv_text_two.setTypeface(Typeface.createFromAsset(getAssets(), fontTwo));
        textItems.get(1).width = color;
        textItems.get(1).height = color;
        textItems.get(1).defaultColor = color;
        textItems.get(1).defaultFont = fontTwo;
        tv_text_three.setTextColor(color);
        tv_text_three.setTypeface(Typeface.createFromAsset(getAssets(), fontThree));
        textItems.get(2).width = color;
        textItems.get(2).height = color;
        textItems.get(2).defaultColor = color;
        textItems.get(2).defaultFont = fontThree;
    }

    /**
     * selected is a 0-based list index, unlike the 1-based selectedIndex.
     */
    public void updateTextSpaceValue(int selected, String value) {
        Log.e("updateTextSpaceValue=", value);
        textItems.get(selected).hint = value;
    }

    // Visibility of texts four to six, only used when six texts are shown.
    public void updateTextFourToSixVisibility(float position, float rangeStart, float rangeEnd) {
        if (textCount == 6) {
            if (rangeStart <= textItems.get(3).letterSpacing && rangeEnd >= textItems.get(3).letterSpacing) {
                tv_text_four.setVisibility(0);
            }
            // The windows are nested: text five is tested only inside text four's window, and text
            // six only inside text five's. With four at 2 to 8 s and five at 3 to 9 s, position
            // 8.5 hides four and shows five and six whatever their own windows are.
            if (position >= textItems.get(3).letterSpacing
                    && position <= textItems.get(3).shadowDy + textItems.get(3).strokeAlpha) {
                tv_text_four.setVisibility(0);
                if (rangeStart <= textItems.get(4).letterSpacing && rangeEnd >= textItems.get(4).letterSpacing) {
                    tv_text_five.setVisibility(0);
                }
                if (position >= textItems.get(4).letterSpacing
                        && position <= textItems.get(4).shadowDy + textItems.get(4).strokeAlpha) {
                    tv_text_five.setVisibility(0);
                    if (rangeStart <= textItems.get(5).letterSpacing && rangeEnd >= textItems.get(5).letterSpacing) {
                        tv_text_six.setVisibility(0);
                    }
                    if (position >= textItems.get(5).letterSpacing
                            && position <= textItems.get(5).shadowDy + textItems.get(5).strokeAlpha) {
                        tv_text_six.setVisibility(0);
                        return;
                    }
                    if (position == 0.0F) {
                        tv_text_six.setVisibility(0);
                        return;
                    }
                    tv_text_six.setVisibility(4);
                    return;
                }
                if (position == 0.0F) {
                    tv_text_five.setVisibility(0);
                } else {
                    tv_text_five.setVisibility(4);
                }
                tv_text_six.setVisibility(0);
                float sixStart = textItems.get(5).letterSpacing;
                return;
            }
            if (position == 0.0F) {
                tv_text_four.setVisibility(0);
            } else {
                tv_text_four.setVisibility(4);
            }
            tv_text_five.setVisibility(0);
            float fiveStart = textItems.get(4).letterSpacing;
            tv_text_six.setVisibility(0);
            float sixStartTime = textItems.get(5).letterSpacing;
        }
    }

    // Shows the second text while the playback position lies inside its time window.
    public void updateTextTwoVisibility(float position, float rangeStart, float rangeEnd) {
        if (rangeStart <= textItems.get(1).letterSpacing && rangeEnd >= textItems.get(1).letterSpacing) {
            tv_text_two.setVisibility(0);
        }
        if (position >= textItems.get(1).letterSpacing
                && position <= textItems.get(1).shadowDy + textItems.get(1).strokeAlpha) {
            tv_text_two.setVisibility(0);
            return;
        }
        if (position == 0.0F) {
            tv_text_two.setVisibility(0);
        } else {
            tv_text_two.setVisibility(4);
        }
    }

    /**
     * selected is 0-based, and only the hint changes, not the view text.
     */
    public void setItemLabel(int selected, String s) {
        textItems.get(selected).hint = (s);
    }

    /**
     * pendingReset starts true, so the first toggle through reStartVideo takes the stop branch.
     * selectedIndex 1 selects the first text, and textCount 3 shows three texts.
     */
    public EditActivity() {
        fontNames = new ArrayList<>();
        isSaving = false;
        isGalleryVideo = false;
        isExporting = false;
        pendingReset = true;
        isMusicAdded = false;
        firstPlay = true;
        musicPlaying = false;
        mediaPlayerReleased = false;
        new LinearLayoutManager(this, 0, false);
        verticalLayoutManager = new LinearLayoutManager(this, 1, false);
        adjustStep = 0.03F;
        fineAdjustStep = 0.01F;
        // A view 100 px tall moves 3 px per moveText nudge (0.03) and its shadow 1 px per
        // nudgeShadow nudge (0.01).
        minSpacingStep = adjustStep;
        endTime = fineAdjustStep;
        textCount = 3;
        selectedPosition = 0;
        selectedAnimation = 0;
        defaultDuration = "3.0";
        positiveSmallOffset = 8.0F;
        negativeLargeOffset = -12.0F;
        positiveLargeOffset = 12.0F;
        negativeSmallOffset = -8.0F;
        // Vertical shadow offsets are tested against -8 and 8 before a step, and horizontal ones
        // against -12 and 12.
        minShadowDy = negativeSmallOffset;
        maxShadowDy = positiveSmallOffset;
        minShadowDx = negativeLargeOffset;
        maxShadowDx = positiveLargeOffset;
        tempPath = new ArrayList<>();
        // Default music file name, used when prepareEditor reloads the music from
        // AppPaths.appFolder.
        musicFileName = "final_music.mp3";
        musicLoaded = false;
        selectedIndex = 1;
        connectorText = "to";
    }

    /**
     * Stops every started controller, the first animations and then the second ones. It ends with
     * applyFlashAnimations, so stopping playback also replays one flash on each shown text.
     */
    public void stopAllAnimations() {
        AnimationHelper.AnimationController animationController = this.tv_one_anim;
        if (animationController != null) {
            animationController.stop(true);
        }
        AnimationHelper.AnimationController animationController2 = this.tv_two_anim;
        if (animationController2 != null) {
            animationController2.stop(true);
        }
        AnimationHelper.AnimationController animationController3 = this.tv_three_anim;
        if (animationController3 != null) {
            animationController3.stop(true);
        }
        AnimationHelper.AnimationController animationController4 = this.tv_four_anim;
        if (animationController4 != null) {
            animationController4.stop(true);
        }
        AnimationHelper.AnimationController animationController5 = this.tv_five_anim;
        if (animationController5 != null) {
            animationController5.stop(true);
        }
        AnimationHelper.AnimationController animationController6 = this.tv_six_anim;
        if (animationController6 != null) {
            animationController6.stop(true);
        }
        AnimationHelper.AnimationController animationController7 = this.tv_one_anim_b;
        if (animationController7 != null) {
            animationController7.stop(true);
        }
        AnimationHelper.AnimationController animationController8 = this.tv_two_anim_b;
        if (animationController8 != null) {
            animationController8.stop(true);
        }
        AnimationHelper.AnimationController animationController9 = this.tv_three_anim_b;
        if (animationController9 != null) {
            animationController9.stop(true);
        }
        AnimationHelper.AnimationController animationController10 = this.tv_four_anim_b;
        if (animationController10 != null) {
            animationController10.stop(true);
        }
        AnimationHelper.AnimationController animationController11 = this.tv_five_anim_b;
        if (animationController11 != null) {
            animationController11.stop(true);
        }
        AnimationHelper.AnimationController animationController12 = this.tv_six_anim_b;
        if (animationController12 != null) {
            animationController12.stop(true);
        }
        applyFlashAnimations();
    }

    /**
     * -1 is PackageManager.PERMISSION_DENIED. With both storage permissions granted the picker
     * opens at once. Otherwise request code 100 asks for them, and onRequestPermissionsResult
     * opens the picker if both are granted.
     */
    public void checkPermissionAndPickVideo() {
        if (PermissionHelper.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != -1
                && PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            pickVideoFromGallery();
            return;
        }
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                100);
    }

    /**
     * reset() and then release() free the player. The field becomes null so that loadVideo and
     * playAudio build a new one later, and mediaPlayerReleased records the release.
     */
    public void releaseMediaPlayer() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            mediaPlayerReleased = true;
            player.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Confirms leaving the editor. Yes clears AppUtils.isEditing, enables save, releases the
     * music, deletes the gallery copy when openMode is 2346 and finishes; No does nothing.
     */
    public final void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All Editing will be lost!! Do you really want to go back?").setCancelable(true)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("I am here=", "EditActivity_onClickBack");
                AppUtils.isEditing = false;
                EditActivity.this.setSaveEnabled(true);
                EditActivity.this.releaseMediaPlayer();
                String mode = EditActivity.this.openMode;
                if (mode != null && Integer.parseInt(mode) == 2346 && EditActivity.this.galleryVideoPath != null) {
                    FileHelper.getInstance().deleteFile(EditActivity.this.galleryVideoPath);
                }
                EditActivity.this.closeEditor();
            }
        });
        builder.create().show();
    }

    public void closeEditor() {
        finish();
    }

    /**
     * Gallery videos take their own load path and return early. The seek bar listeners and
     * prepareVideo(0) are set up here only for the default video.
     */
    public final void setupVideo() {
        if (isGalleryVideo) {
            loadGalleryVideo(videoPath);
            return;
        }
        viVideo.setVideoPath(videoPath);
        seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
        seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);
        prepareVideo(0);
    }

    /**
     * Builds and loads a new interstitial on every onResume. The listener only logs each event,
     * and no method in this class calls show on the ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Tag FB", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Tag FB",
                        StringHelper.builder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Tag FB", "Interstitial ad dismissed.");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Tag FB", "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Tag FB", "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows texts one to three plus the extra slots that textCount includes.
     */
    public final void makeTextVisible() {
        Log.e("makeTextVisible=", "Yes");
        tv_text_one.setVisibility(0);
        tv_text_two.setVisibility(0);
        tv_text_three.setVisibility(0);
        if (textCount == 4) {
            tv_text_four.setVisibility(0);
        }
        if (textCount == 5) {
            tv_text_four.setVisibility(0);
            tv_text_five.setVisibility(0);
        }
        if (textCount == 6) {
            tv_text_four.setVisibility(0);
            tv_text_five.setVisibility(0);
            tv_text_six.setVisibility(0);
        }
    }

    /**
     * pendingReset true means playback is running, so reStartVideo takes its stop branch; when
     * playback is already stopped nothing happens.
     */
    public void pauseVideoIfPlaying() {
        if (pendingReset) {
            reStartVideo();
            pendingReset = false;
        }
    }

    public final void pickVideoFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.setType("video/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(intent, 66);
            setPlaying(false);
            return;
        }
        Toast.makeText(this, "You have not installed any Gallery app, please download it from play store", 0).show();
    }

    // Toggles playback: stops and rewinds while playing, otherwise starts video, animations and music.
    public final void reStartVideo() {
        if (pendingReset) {
            stopAllAnimations();
            Log.e("entering", "reStartVideo_1");
            viVideo.pause();
            viVideo.seekTo(0L);
            // This class sets musicPlaying true only in setMusicPaused(false). Music chosen
            // through loadVideo alone is therefore neither paused nor replayed by this method.
            if (musicPlaying) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    this.mediaPlayer.pause();
                }
            }
            ivMenuBarPause.setImageResource(com.eldetix.selvolor.R.drawable.play_s);
            pendingReset = false;
            makeTextVisible();
            return;
        }
        pendingReset = true;
        ivMenuBarPause.setImageResource(com.eldetix.selvolor.R.drawable.icon_bottom_bar_pause);
        viVideo.start();
        Log.e("entering", "reStartVideo_2");
        startTextAnimations();
        if (musicPlaying) {
            playAudio(audioPath);
        }
    }

    /**
     * Shifts the horizontal ratio of smaller texts. A size progress above 40 returns value
     * unchanged; otherwise ratios up to 0.3 move 0.05 left and larger ones 0.05 right. With size
     * 30, 0.25 gives 0.2 and 0.5 gives 0.55.
     */
    public final float adjustValue(float value, float limit) {
        if (limit > 40.0F) {
            return value;
        }
        if (value <= 0.3) {
            return value - 0.05F;
        }
        return value + 0.05F;
    }

    /**
     * Sets the size divisor used by applyTextSize, after logging the value.
     */
    public void updateDivisorValue(float divisorValue) {
        StringHelper.logValue(divisorValue, "", "updateDivisorValue=");
        this.divisorValue = divisorValue;
    }

    public void removeFragment(Fragment fragment) {
        try {
            // An IllegalStateException from the transaction is logged, and activeFragment is then
            // left as it was.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // commit() schedules the removal for the fragment manager's next pass rather than
            // removing the fragment at once.
            transaction.commit();
            activeFragment = null;
        } catch (IllegalStateException e) {
            Log.d("TextFrag Excep", "" + e.getMessage());
        }
    }

    /**
     * true pauses the music only while it plays and then clears musicPlaying. false starts any
     * existing player and sets musicPlaying, which reStartVideo checks.
     */
    public void setMusicPaused(boolean pause) {
        if (pause) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null && player.isPlaying()) {
                this.mediaPlayer.pause();
                musicPlaying = false;
            }
        } else {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                musicPlaying = true;
                player.start();
            }
        }
    }

    @Override
    public void setAnimationMode(int selected) {


        if (pendingReset) {

            reStartVideo();
            pendingReset = false;
        }


        // This value persists and later decides whether setAnimationSpeed writes lineSpacing (1) or
        // shadowDy (2).
        this.actionMode = selected;


        // The selected item's strokeColorIndex also becomes 1 for mode 1 and 2 for any other mode,
        // which exportVideo maps to ScrollInFromLeft and ScrollInFromRight.
        if (selectedIndex == 1) {
            if (actionMode == 1) {
                textItems.get(0).setStrokeColorIndex(1);
            } else {
                textItems.get(0).setStrokeColorIndex(2);
            }
        } else if (selectedIndex == 2) {
            if (actionMode == 1) {
                textItems.get(1).setStrokeColorIndex(1);
            } else {
                textItems.get(1).setStrokeColorIndex(2);
            }
        } else if (selectedIndex == 3) {
            if (actionMode == 1) {
                textItems.get(2).setStrokeColorIndex(1);
            } else {
                textItems.get(2).setStrokeColorIndex(2);
            }
        } else if (selectedIndex == 4) {
            if (actionMode == 1) {
                textItems.get(3).setStrokeColorIndex(1);
            } else {
                textItems.get(3).setStrokeColorIndex(2);
            }
        } else if (selectedIndex == 5) {
            if (actionMode == 1) {
                textItems.get(4).setStrokeColorIndex(1);
            } else {
                textItems.get(4).setStrokeColorIndex(2);
            }
        } else {
            if (actionMode == 1) {
                textItems.get(5).setStrokeColorIndex(1);
            } else {
                textItems.get(5).setStrokeColorIndex(2);
            }
        }


    }

    /**
     * setPlaying(true) clears pendingReset, so the toggle below takes the start branch.
     * setPlaying(false) sets it, so the toggle stops playback.
     */
    public void setPlaying(boolean play) {
        pendingReset = !play;
        reStartVideo();
    }

    // The shadow offsets come in pairs per text. The first of each pair goes to setShadowLayer as
    // dx and the second as dy: textOneShadowDx/textOneShadowDy for text one, textTwoShadowDx/textTwoShadowDy for two, textThreeShadowDx/textThreeShadowDy
    // for three, textFourShadowDx/textFourShadowDy for four, textFiveShadowDx/textFiveShadowDy for five and textSixShadowDx/textSixShadowDy for six. Each
    // starts at 1.0, so the first shadow sits 1 px right and 1 px down before any nudge.
    public float textOneShadowDx = 1.0f;

    public float textOneShadowDy = 1.0f;

    public float textTwoShadowDx = 1.0f;

    public float textTwoShadowDy = 1.0f;

    public float textThreeShadowDx = 1.0f;

    public float textThreeShadowDy = 1.0f;

    public float textFourShadowDx = 1.0f;

    public float textFourShadowDy = 1.0f;

    public float textFiveShadowDx = 1.0f;

    public float textFiveShadowDy = 1.0f;

    public float textSixShadowDx = 1.0f;

    public float textSixShadowDy = 1.0f;

    // This is the step factor multiplied by a text view's height on each nudge. It must be
    // non-null before nudgeShadow is first called.
    public Float endTime;
    /**
     * Compared with the text of the vertical shadow offset on up nudges. While it is null,
     * equalsIgnoreCase returns false, so the suffixed form is stored.
     */
    public String defaultLineSpacing;

    /*
     * Shifts the shadow of the selected text: 0 moves it left, 1 right,
     * 2 down and 3 up, by endTime times the text view's height, within
     * the minShadowDx/maxShadowDx (horizontal) and minShadowDy/maxShadowDy (vertical) limits.
     */
    @Override
    public void nudgeShadow(int i) {
        if (this.pendingReset) {
            reStartVideo();
            this.pendingReset = false;
        }
        // i equal to 0 goes to the final else (left), and 1, 2 and 3 have their own branches. Any
        // other value does nothing beyond the playback stop.
        if (i != 0) {
            if (i == 1) {
                if (this.selectedIndex == 1) {
                    // A stroke progress from -100 to -1 switches the shadow to the fixed colour
                    // 251 instead of nudging; other values nudge. loopCount must parse as a float.
                    if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textOneShadowDx;
                        // The limit is tested before the step is added, so the offset can pass maxShadowDx
                        // by up to one step. With maxShadowDx 10, textOneShadowDx 8 and a step of 6, the result is
                        // 14, and later right nudges then do nothing.
                        if (currentOffset < this.maxShadowDx) {
                            Float nudgeStep = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                            this.textOneShadowDx = currentOffset + nudgeStep;
                            this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textOneShadowDx, this.textOneShadowDy, this.textItems.get(0).getOffsetX());
                            this.textItems.get(0).setScale((float) this.textOneShadowDx);
                            // Right nudges record the offset as text with an explicit plus between
                            // the prefix and the value. With offsetFour "+4" and textOneShadowDx 7.0 the
                            // stored text is "(+4+7.0)".
                            this.textItems.get(0).setTextAlignment("(" + this.offsetFour + "+" + this.textOneShadowDx + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
                } else if (this.selectedIndex == 2) {
                    if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textTwoShadowDx;
                        if (currentOffset < this.maxShadowDx) {
                            Float nudgeStep = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                            this.textTwoShadowDx = currentOffset + nudgeStep;
                            this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textTwoShadowDx, this.textTwoShadowDy, this.textItems.get(1).getOffsetX());
                            this.textItems.get(1).setScale((float) this.textTwoShadowDx);
                            this.textItems.get(1).setTextAlignment("(" + this.offsetFour + "+" + this.textTwoShadowDx + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
                } else if (this.selectedIndex == 3) {
                    if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textThreeShadowDx;
                        if (currentOffset < this.maxShadowDx) {
                            Float nudgeStep = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                            this.textThreeShadowDx = currentOffset + nudgeStep;
                            this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textThreeShadowDx, this.textThreeShadowDy, this.textItems.get(2).getOffsetX());
                            this.textItems.get(2).setScale((float) this.textThreeShadowDx);
                            this.textItems.get(2).setTextAlignment("(" + this.offsetFour + "+" + this.textThreeShadowDx + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
                } else if (this.selectedIndex == 4) {
                    if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textFourShadowDx;
                        if (currentOffset < this.maxShadowDx) {
                            Float nudgeStep = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                            this.textFourShadowDx = currentOffset + nudgeStep;
                            this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textFourShadowDx, this.textFourShadowDy, this.textItems.get(3).getOffsetX());
                            this.textItems.get(3).setScale((float) this.textFourShadowDx);
                            this.textItems.get(3).setTextAlignment("(" + this.offsetFour + "+" + this.textFourShadowDx + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
                } else if (this.selectedIndex == 5) {
                    if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textFiveShadowDx;
                        if (currentOffset < this.maxShadowDx) {
                            Float nudgeStep = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                            this.textFiveShadowDx = currentOffset + nudgeStep;
                            this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textFiveShadowDx, this.textFiveShadowDy, this.textItems.get(4).getOffsetX());
                            this.textItems.get(4).setScale((float) this.textFiveShadowDx);
                            this.textItems.get(4).setTextAlignment("(" + this.offsetFour + "+" + this.textFiveShadowDx + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
                } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textSixShadowDx;
                    if (currentOffset < this.maxShadowDx) {
                        Float nudgeStep = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                        this.textSixShadowDx = currentOffset + nudgeStep;
                        this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textSixShadowDx, this.textSixShadowDy, this.textItems.get(5).getOffsetX());
                        this.textItems.get(5).setScale((float) this.textSixShadowDx);
                        this.textItems.get(5).setTextAlignment("(" + this.offsetFour + "+" + this.textSixShadowDx + ")");
                    }
                } else {
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
                }

            } else if (i == 2) {
                if (this.selectedIndex == 1) {
                    if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textOneShadowDy;
                        if (currentOffset < this.maxShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                            this.textOneShadowDy = currentOffset + nudgeStep;
                            this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textOneShadowDx, this.textOneShadowDy, this.textItems.get(0).getOffsetX());
                            // Vertical nudges store the offset as xPosition and, as text, in
                            // textCase; horizontal nudges use scale and textAlignment.
                            this.textItems.get(0).setXPosition((float) this.textOneShadowDy);
                            this.textItems.get(0).setTextCase(String.valueOf(this.textOneShadowDy));
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
                } else if (this.selectedIndex == 2) {
                    if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textTwoShadowDy;
                        if (currentOffset < this.maxShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                            this.textTwoShadowDy = currentOffset + nudgeStep;
                            this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textTwoShadowDx, this.textTwoShadowDy, this.textItems.get(1).getOffsetX());
                            this.textItems.get(1).setXPosition((float) this.textTwoShadowDy);
                            this.textItems.get(1).setTextCase(String.valueOf(this.textTwoShadowDy));
                            return;
                        }
                        return;
                    }
                    this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
                } else if (this.selectedIndex == 3) {
                    if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textThreeShadowDy;
                        if (currentOffset < this.maxShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                            this.textThreeShadowDy = currentOffset + nudgeStep;
                            this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textThreeShadowDx, this.textThreeShadowDy, this.textItems.get(2).getOffsetX());
                            this.textItems.get(2).setXPosition((float) this.textThreeShadowDy);
                            this.textItems.get(2).setTextCase(String.valueOf(this.textThreeShadowDy));
                            return;
                        }
                        return;
                    }
                    this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
                } else if (this.selectedIndex == 4) {
                    if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textFourShadowDy;
                        if (currentOffset < this.maxShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                            this.textFourShadowDy = currentOffset + nudgeStep;
                            this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textFourShadowDx, this.textFourShadowDy, this.textItems.get(3).getOffsetX());
                            this.textItems.get(3).setXPosition((float) this.textFourShadowDy);
                            this.textItems.get(3).setTextCase(String.valueOf(this.textFourShadowDy));
                            return;
                        }
                        return;
                    }
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
                } else if (this.selectedIndex == 5) {
                    if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textFiveShadowDy;
                        if (currentOffset < this.maxShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                            this.textFiveShadowDy = currentOffset + nudgeStep;
                            this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textFiveShadowDx, this.textFiveShadowDy, this.textItems.get(4).getOffsetX());
                            this.textItems.get(4).setXPosition((float) this.textFiveShadowDy);
                            this.textItems.get(4).setTextCase(String.valueOf(this.textFiveShadowDy));
                            return;
                        }
                        return;
                    }
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
                } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textSixShadowDy;
                    if (currentOffset < this.maxShadowDy) {
                        Float nudgeStep = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                        this.textSixShadowDy = currentOffset + nudgeStep;
                        this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textSixShadowDx, this.textSixShadowDy, this.textItems.get(5).getOffsetX());
                        this.textItems.get(5).setXPosition((float) this.textSixShadowDy);
                        this.textItems.get(5).setTextCase(String.valueOf(this.textSixShadowDy));
                    }
                } else {
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
                }

            } else if (i == 3) {
                if (this.selectedIndex == 1) {
                    if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textOneShadowDy;
                        if (currentOffset > this.minShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                            this.textOneShadowDy = currentOffset - nudgeStep;
                            this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textOneShadowDx, this.textOneShadowDy, this.textItems.get(0).getOffsetX());
                            String value = String.valueOf(this.textOneShadowDy);
                            String str = this.defaultLineSpacing;
                            // When the new offset's text equals defaultLineSpacing, textCase
                            // becomes audioDelay, a minus sign and the value, such as +3-0.5.
                            // Otherwise it becomes the value followed by -2.0f, such as 0.5-2.0f.
                            if (value.equalsIgnoreCase(str)) {
                                this.textItems.get(0).setTextCase(this.audioDelay + "-" + String.valueOf(this.textOneShadowDy));
                            } else {
                                this.textItems.get(0).setTextCase(String.valueOf(this.textOneShadowDy) + "-2.0f");
                            }
                            this.textItems.get(0).setXPosition((float) this.textOneShadowDy);
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
                } else if (this.selectedIndex == 2) {
                    if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textTwoShadowDy;
                        if (currentOffset > this.minShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                            this.textTwoShadowDy = currentOffset - nudgeStep;
                            this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textTwoShadowDx, this.textTwoShadowDy, this.textItems.get(1).getOffsetX());
                            this.textItems.get(1).setXPosition((float) this.textTwoShadowDy);
                            if (String.valueOf(this.textTwoShadowDy).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(1).setTextCase(this.audioDelay + "-" + String.valueOf(this.textTwoShadowDy));
                                return;
                            }
                            this.textItems.get(1).setTextCase(String.valueOf(this.textTwoShadowDy) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
                } else if (this.selectedIndex == 3) {
                    if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textThreeShadowDy;
                        if (currentOffset > this.minShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                            this.textThreeShadowDy = currentOffset - nudgeStep;
                            this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textThreeShadowDx, this.textThreeShadowDy, this.textItems.get(2).getOffsetX());
                            this.textItems.get(2).setXPosition((float) this.textThreeShadowDy);
                            if (String.valueOf(this.textThreeShadowDy).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(2).setTextCase(this.audioDelay + "-" + String.valueOf(this.textThreeShadowDy));
                                return;
                            }
                            this.textItems.get(2).setTextCase(String.valueOf(this.textThreeShadowDy) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
                } else if (this.selectedIndex == 4) {
                    if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textFourShadowDy;
                        if (currentOffset > this.minShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                            this.textFourShadowDy = currentOffset - nudgeStep;
                            this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textFourShadowDx, this.textFourShadowDy, this.textItems.get(3).getOffsetX());
                            this.textItems.get(3).setXPosition((float) this.textFourShadowDy);
                            if (String.valueOf(this.textFourShadowDy).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(3).setTextCase(this.audioDelay + "-" + String.valueOf(this.textFourShadowDy));
                                return;
                            }
                            this.textItems.get(3).setTextCase(String.valueOf(this.textFourShadowDy) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
                } else if (this.selectedIndex == 5) {
                    if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                        float currentOffset = this.textFiveShadowDy;
                        if (currentOffset > this.minShadowDy) {
                            Float nudgeStep = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                            this.textFiveShadowDy = currentOffset - nudgeStep;
                            this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textFiveShadowDx, this.textFiveShadowDy, this.textItems.get(4).getOffsetX());
                            this.textItems.get(4).setXPosition((float) this.textFiveShadowDy);
                            if (String.valueOf(this.textFiveShadowDy).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(4).setTextCase(this.audioDelay + "-" + String.valueOf(this.textFiveShadowDy));
                                return;
                            }
                            this.textItems.get(4).setTextCase(String.valueOf(this.textFiveShadowDy) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
                } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textSixShadowDy;
                    if (currentOffset > this.minShadowDy) {
                        Float nudgeStep = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                        this.textSixShadowDy = currentOffset - nudgeStep;
                        this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textSixShadowDx, this.textSixShadowDy, this.textItems.get(5).getOffsetX());
                        this.textItems.get(5).setXPosition((float) this.textSixShadowDy);
                        if (String.valueOf(this.textSixShadowDy).equalsIgnoreCase(this.defaultLineSpacing)) {
                            this.textItems.get(5).setTextCase(this.audioDelay + "-" + String.valueOf(this.textSixShadowDy));
                            return;
                        }
                        this.textItems.get(5).setTextCase(String.valueOf(this.textSixShadowDy) + "-2.0f");
                        return;
                    }
                    return;
                } else {
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
                }

            }
        } else {
            if (this.selectedIndex == 1) {
                if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textOneShadowDx;
                    if (currentOffset > this.minShadowDx) {
                        Float nudgeStep = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                        this.textOneShadowDx = currentOffset - nudgeStep;
                        this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textOneShadowDx, this.textOneShadowDy, this.textItems.get(0).getOffsetX());
                        this.textItems.get(0).setScale((float) this.textOneShadowDx);
                        // Left nudges store the same form as right nudges, so the value keeps its
                        // own sign: a textOneShadowDx of -5.0 gives "(+4+-5.0)".
                        this.textItems.get(0).setTextAlignment("(" + this.offsetFour + "+" + this.textOneShadowDx + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
            } else if (this.selectedIndex == 2) {
                if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textTwoShadowDx;
                    if (currentOffset > this.minShadowDx) {
                        Float nudgeStep = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                        this.textTwoShadowDx = currentOffset - nudgeStep;
                        this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textTwoShadowDx, this.textTwoShadowDy, this.textItems.get(1).getOffsetX());
                        this.textItems.get(1).setScale((float) this.textTwoShadowDx);
                        this.textItems.get(1).setTextAlignment("(" + this.offsetFour + "+" + this.textTwoShadowDx + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
            } else if (this.selectedIndex == 3) {
                if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textThreeShadowDx;
                    if (currentOffset > this.minShadowDx) {
                        Float nudgeStep = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                        this.textThreeShadowDx = currentOffset - nudgeStep;
                        this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textThreeShadowDx, this.textThreeShadowDy, this.textItems.get(2).getOffsetX());
                        this.textItems.get(2).setScale((float) this.textThreeShadowDx);
                        this.textItems.get(2).setTextAlignment("(" + this.offsetFour + "+" + this.textThreeShadowDx + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
            } else if (this.selectedIndex == 4) {
                if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textFourShadowDx;
                    if (currentOffset > this.minShadowDx) {
                        Float nudgeStep = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                        this.textFourShadowDx = currentOffset - nudgeStep;
                        this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textFourShadowDx, this.textFourShadowDy, this.textItems.get(3).getOffsetX());
                        this.textItems.get(3).setScale((float) this.textFourShadowDx);
                        this.textItems.get(3).setTextAlignment("(" + this.offsetFour + "+" + this.textFourShadowDx + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
            } else if (this.selectedIndex == 5) {
                if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                    float currentOffset = this.textFiveShadowDx;
                    if (currentOffset > this.minShadowDx) {
                        Float nudgeStep = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                        this.textFiveShadowDx = currentOffset - nudgeStep;
                        this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textFiveShadowDx, this.textFiveShadowDy, this.textItems.get(4).getOffsetX());
                        this.textItems.get(4).setScale((float) this.textFiveShadowDx);
                        this.textItems.get(4).setTextAlignment("(" + this.offsetFour + "+" + this.textFiveShadowDx + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
            } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                float currentOffset = this.textSixShadowDx;
                if (currentOffset > this.minShadowDx) {
                    Float nudgeStep = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                    this.textSixShadowDx = currentOffset - nudgeStep;
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textSixShadowDx, this.textSixShadowDy, this.textItems.get(5).getOffsetX());
                    this.textItems.get(5).setScale((float) this.textSixShadowDx);
                    this.textItems.get(5).setTextAlignment("(" + this.offsetFour + "+" + this.textSixShadowDx + ")");
                }
            } else {
                this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
            }

        }
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.iv_save.setEnabled(saveEnabled);
    }

    public void setProgressVisible(boolean progressShown) {
        this.progressBar.setVisibility(progressShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts above 6 are ignored, and values up to 3 only set textCount. 4, 5 and 6 each append
     * one config, number it, show its view, style it and add its slider row. The configs line up
     * with the slots only when the calls come as 4, then 5, then 6.
     */
    @Override
    public void setTextCount(int i) {
        if (i <= 6) {
            this.textCount = i;
            if (this.textCount == 4) {
                this.textItems.add(new TextStyleConfig());
                this.textItems.get(3).setRotationIndex(4);
                this.tv_text_four.setVisibility(View.VISIBLE);
                applyTextStyle(3);
                addSliderLabel("T4");
            }
            if (this.textCount == 5) {
                this.textItems.add(new TextStyleConfig());
                this.textItems.get(4).setRotationIndex(5);
                this.tv_text_five.setVisibility(View.VISIBLE);
                applyTextStyle(4);
                addSliderLabel("T5");
            }
            if (this.textCount == 6) {
                this.textItems.add(new TextStyleConfig());
                this.textItems.get(5).setRotationIndex(6);
                this.tv_text_six.setVisibility(View.VISIBLE);
                applyTextStyle(5);
                addSliderLabel("T6");
            }
        }
    }

    @Override
    public void selectTextSlot(int i) {
        // The selected index is one-based: 1 picks item 0 and tv_text_one. Nothing checks the
        // range, and values outside 1 to 5 behave as 6 in nudgeShadow.
        this.selectedIndex = i;
    }

    /**
     * Reports the number of configs, which can differ from textCount, or 0 when there is no list.
     */
    @Override
    public int getTextCount() {
        if (this.textItems != null) {
            return this.textItems.size();
        }
        return 0;
    }

    public float firstScale = 1.0f;

    public float secondScale = 1.0f;

    public float thirdScale = 1.0f;

    public float fourthScale = 1.0f;

    public boolean videoEnded;

    /**
     * Seeks the preview to position and installs the prepared, completion and error listeners. The
     * prepared listener calls refreshVideoViews only on the first start or after a failure.
     */
    public void prepareVideo(int position) {
        this.viVideo.seekTo(position);
        this.audioManager.getStreamVolume(3);
        this.viVideo.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.e("entering", "setOnPreparedListener");
                // The bar's max is first set to the full length, and refreshVideoViews may then
                // cap it at 20000.
                EditActivity.this.seekbarPlay.setMax((int) EditActivity.this.viVideo.getDuration());
                // The length is known now: the first start applies the template and its animations,
                // a restart after a failed export restores the texts and exports again.
                if (EditActivity.this.firstStart || EditActivity.this.reloadAfterFailure) {
                    EditActivity.this.refreshVideoViews();
                }
            }
        });
        this.viVideo.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.e("entering", "onCompleteListener");
                // On completion the preview rewinds, the bars and label reset to 00:00 and the
                // animations stop. pendingReset false lets the next toggle start playback again.
                // The music is rewound and stopped, and playAudio resets and prepares it before
                // its next start.
                EditActivity.this.videoEnded = true;
                EditActivity.this.ivMenuBarPause.setImageResource(R.drawable.play_s);
                EditActivity.this.viVideo.seekTo(0L);
                EditActivity.this.seekbarPlay.setProgress(0);
                EditActivity.this.seekbarPlayShow.setProgress(0);
                EditActivity.this.rv_video_seek.scrollToPosition(0);
                EditActivity.this.tvVideoCurrentDur.setText("00:00");
                EditActivity.this.stopAllAnimations();
                EditActivity.this.pendingReset = false;
                EditActivity editActivity = EditActivity.this;
                editActivity.savedVolume = editActivity.audioManager.getStreamVolume(3);
                EditActivity editActivity2 = EditActivity.this;
                if (editActivity2.audioPrepared && editActivity2.mediaPlayer != null) {
                    EditActivity.this.mediaPlayer.seekTo(0);
                    EditActivity.this.mediaPlayer.stop();
                }
            }
        });
        this.viVideo.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Log.e("onError", e + "");
                return false;
            }
        });
    }

    public void onClickBack() {
        showBackDialog();
    }

    public void onClickPause() {
        togglePlayPause();
    }

    /**
     * From API 23 storage permissions are granted at run time, so they are checked first; older
     * versions open the picker directly.
     */
    public void onClickPhotos() {
        this.ivMenubarText.setImageResource(R.drawable.icon_bottom_bar_text);
        this.ivMenuBarAnimation.setImageResource(R.drawable.icon_bottom_bar_animation);
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissionAndPickVideo();
            return;
        }
        pickVideoFromGallery();
    }

    @Override
    public String getSelectedViewText() {
        int index = this.selectedIndex;
        // Any index outside 1 to 5 reads tv_text_six, as the other slot getters do.
        MagicTextview magicTextview = 1 == index ? this.tv_text_one : 2 == index ? this.tv_text_two : 3 == index ? this.tv_text_three : 4 == index ? this.tv_text_four : 5 == index ? this.tv_text_five : this.tv_text_six;
        return magicTextview.getText().toString();
    }

    @Override
    public int getSelectedSlot() {
        return this.selectedIndex;
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit);
        // The views must be bound before initViews below uses them.
        ButterKnife.bind(this);
        currentActivity = this;
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Integer.MIN_VALUE is 0x80000000,
            // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the flag
            // setStatusBarColor needs in order to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.app_grey));
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN, which hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(4);
        this.callback = this;
        ViewHelper.getInstance().applyWhiteFilter(this.iv_save);
        ViewHelper.getInstance().applyWhiteFilter(this.ivBack);
        initViews();
    }

    /**
     * Pauses playing music and flags it for onPostResume, then toggles playback if the video is
     * playing; togglePlayPause pauses only when pendingReset is true. The dialog checks only log,
     * and any stored toast is cancelled.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("Activity=", "onPause");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && this.audioPrepared && mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.audioPaused = true;
        }
        if (this.viVideo.isPlaying()) {
            togglePlayPause();
        }
        if (ProgressDialog2.getInstance().dialog != null && ProgressDialog2.getInstance().dialog.isShowing()) {
            Log.e("Activity_onPause", "ProgressDialogClass");
        }
        if (ErrorDialog.getInstance().dialog != null && ErrorDialog.getInstance().dialog.isShowing()) {
            Log.e("Activity_onPause", "ErrorDialogError");
        }
        Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        try {
            Log.e("Activity=", "onPostResume");
            long currentTimeMillis = System.currentTimeMillis();
            // Marks a timeout once more than 20 seconds have passed since the stored timestamp.
            if (AppState.lastTimestamp != 0L) {
                if (currentTimeMillis - AppState.lastTimestamp > 20000L) {
                    AppState.timedOut = true;
                } else {
                    AppState.timedOut = false;
                }
            }
            // Music paused by onPause resumes only if the video is already playing again.
            if (this.mediaPlayer != null && this.viVideo.isPlaying() && this.audioPrepared && this.audioPaused) {
                this.mediaPlayer.start();
                this.audioPaused = false;
            }
            // Every resume, including the first one after onCreate, calls refreshVideoViews, which
            // restarts the preview and starts another progress thread.
            refreshVideoViews();
        } catch (Exception retryError) {
            DebugLog.log(retryError, "", "Exception_onResume");
        }
    }

    @Override
    public void onRequestPermissionsResult(int permissionRequestCode, String[] requestedPermissions, int[] permissionResults) {
        // A result of 0 means granted. The gallery opens only when the first two results are both
        // granted; fewer than two results counts as denied.
        if (permissionResults.length <= 0 || permissionResults[0] != 0) {
            super.onRequestPermissionsResult(permissionRequestCode, requestedPermissions, permissionResults);
            // An empty permissions array returns before requestedPermissions[0] is read.
            if (requestedPermissions.length == 0) {
                return;
            }
            requestedPermissions[0].equalsIgnoreCase("android.permission.RECORD_AUDIO");
            return;
        }
        if (permissionResults.length <= 1 || permissionResults[1] != 0) {
            super.onRequestPermissionsResult(permissionRequestCode, requestedPermissions, permissionResults);
            if (requestedPermissions.length == 0) {
                return;
            }
            requestedPermissions[0].equalsIgnoreCase("android.permission.RECORD_AUDIO");
            return;
        }
        // Both storage permissions are granted: the picker opens and
        // DashBoardActivity.isDashboardVisible is set.
        pickVideoFromGallery();
        DashBoardActivity.isDashboardVisible = true;
    }

    /**
     * Loads a new interstitial on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forcing pendingReset true makes reStartVideo take its stop branch whatever the previous
        // state, so leaving the screen always pauses and rewinds the video, stops the animations
        // and pauses music started through setMusicPaused.
        this.pendingReset = true;
        if (this.pendingReset) {
            reStartVideo();
            this.pendingReset = false;
        }
        Log.e("Activity=", "onStop");
    }


}
