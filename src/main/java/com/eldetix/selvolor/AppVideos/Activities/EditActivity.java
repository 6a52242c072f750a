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

import app.core.text.helper.DebugLog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceType")
public class EditActivity extends AppCompatActivity implements StyleSettings, MoveCallback, NudgeCallback {
    public static Activity currentActivity;
    public static InterstitialAd interstitialAd;
    public AnimationHelper.AnimationController seventhAnimator;
    public AnimationHelper.AnimationController eighthAnimator;
    public String pictureId;
    public AnimationHelper.AnimationController ninthAnimator;
    public AnimationHelper.AnimationController tenthAnimator;
    public AnimationHelper.AnimationController eleventhAnimator;
    public AnimationHelper.AnimationController textSixAnimB;
    public RangeSliderAdapter sliderAdapter;
    public float currentScale;
    public StyleSettings callback;
    public String savedName;
    public float savedX;
    public float savedY;
    public int audioSeekPosition;
    public AudioManager audioManager;
    public int seekPosition;
    public float savedVolume;
    public int clickedPosition;
    public float videoDuration;
    public ConstraintLayout clFrameProgress;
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
    public List<TextStyleConfig> textConfigs;
    public RecyclerView rvSliderItems;
    public RecyclerView rv_video_seek;
    public MediaPlayer mediaPlayer;
    public MySeekBar seekbarPlay;
    public SeekBar seekbarPlayShow;
    public TextView tvVideoCurrentDur;
    public MagicTextview tv_text_five;
    public MagicTextview tv_text_four;
    public MagicTextview tv_text_one;
    public MagicTextview tv_text_six;
    public MagicTextview tv_text_three;
    public MagicTextview tv_text_two;
    public AnimationHelper.AnimationController firstAnimator;
    public AnimationHelper.AnimationController secondAnimator;
    public Toast toast;
    public VideoView viVideo;
    public AnimationHelper.AnimationController thirdAnimator;
    public AnimationHelper.AnimationController fourthAnimator;
    public AnimationHelper.AnimationController fifthAnimator;
    public MediaMetadataRetriever metadataRetriever;
    public AnimationHelper.AnimationController sixthAnimator;
    public String videoPath;
    public CharSequence appName = "Intro Maker";
    /**
     * A scale of 1.0 means unscaled. Each text keeps its own x and y factors.
     */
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
    public CharSequence welcomeText = "Welcome";
    /**
     * Starts at 1.
     */
    public int actionMode = 1;
    public SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Programmatic progress updates skip this branch, so moving the bar from code never
            // calls back into the video view. Only user drags reach it.
            if (fromUser && EditActivity.this.viVideo != null) {
                bar.setProgress(progress);
                EditActivity.this.viVideo.a(progress);
            }
            // WRAP_CONTENT in both directions, placed ABOVE the seek bar. The left margin equals
            // the thumb's centre x, so the time label follows the thumb on every progress change,
            // including ones made from code.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(2, bar.getId());
            params.setMargins(EditActivity.this.seekbarPlay.getSeekBarThumb().getBounds().centerX(), 0, 0, 0);
            EditActivity.this.tvVideoCurrentDur.setLayoutParams(params);
            // Unlike the check above, viVideo is used here without a null check, so it must be set
            // before any progress change. textConfigs must also hold at least one entry.
            EditActivity.this.tvVideoCurrentDur.setText(AppUtils.getInstance().formatTimestamp(EditActivity.this.viVideo.getCurrentPosition()));
            // Current position read as a number, with a tolerance of 0.3 on each side
            float time = Float.parseFloat(AppUtils.getInstance().formatTimestamp(EditActivity.this.viVideo.getCurrentPosition())
                    .replace(":", "."));
            // The window is ±0.3 in the same units as the parsed number, so a mark is caught even
            // though progress callbacks never land exactly on it. For example, 1.25 gives a window
            // of 0.95 to 1.55.
            float lowerBound = time - 0.3F;
            float upperBound = 0.3F + time;
            // The first text's spacing field is used as the audio start mark. Every callback
            // inside the 0.6-wide window passes this test, so playAudio can run more than once
            // while playback crosses the mark.
            if (lowerBound <= EditActivity.this.textConfigs.get(0).spacing && upperBound >= EditActivity.this.textConfigs.get(0).spacing) {
                EditActivity activity = EditActivity.this;
                if (activity.isAudioEnabled) {
                    activity.playAudio(activity.audioPath);
                }
            }
            // The first text's opacity field is used as the audio stop mark. The player stays null
            // until audio has been started, which is why it is checked here.
            if (lowerBound <= EditActivity.this.textConfigs.get(0).opacity && upperBound >= EditActivity.this.textConfigs.get(0).opacity) {
                EditActivity activity = EditActivity.this;
                if (activity.isAudioEnabled) {
                    MediaPlayer mediaPlayer = activity.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(0);
                        EditActivity.this.mediaPlayer.stop();
                    }
                }
            }
            // All six visibility updates receive the same time and window, so every text is judged
            // against one position.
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
                viVideo.a();
            }
        }
    };
    /**
     * This listener only echoes the user's drag back onto its own bar. Unlike seekChangeListener,
     * it never forwards progress to the video view during the drag. On release it calls the same
     * method as the other listener.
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
                viVideo.a();
            }
        }
    };
    public String audioPath = "";
    public String xOffset = "+3";
    public String yOffset = "+4";
    /**
     * Centres a text horizontally. With w = 720 and text_w = 200, it evaluates to (720 - 200) / 2
     * = 260.
     */
    public String centerXExpression = "((w-text_w)/2)";
    /**
     * Default output frame of 720 × 1280, portrait.
     */
    public int videoWidth = 720;
    public int videoHeight = 1280;
    public boolean firstStart = true;
    /**
     * After the animation ends, a Flash plays on the text chosen by selectedIndex, values 1 to 5.
     * Any other value, including 0, falls to the sixth text and textConfigs.get(5), so the list
     * needs six entries in that case.
     */
    public Animator.AnimatorListener flashListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            int index = EditActivity.this.selectedIndex;
            AnimationHelper.AnimationBuilder builder;
            MagicTextview target;
            if (index == 1) {
                Log.e("flash Y=", "" + EditActivity.this.textConfigs.get(0).shadowRadius);
                Log.e("flash X=", "" + EditActivity.this.textConfigs.get(0).strokeWidth);
                builder = AnimationHelper.with(AnimationType.Flash);
                // In this class, strokeWidth and shadowRadius of each config are used as the pivot
                // x and y of every animation.
                float pivotX = EditActivity.this.textConfigs.get(0).strokeWidth;
                float pivotY = EditActivity.this.textConfigs.get(0).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_one;
            } else if (index == 2) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textConfigs.get(1).strokeWidth;
                float pivotY = EditActivity.this.textConfigs.get(1).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_two;
            } else if (index == 3) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textConfigs.get(2).strokeWidth;
                float pivotY = EditActivity.this.textConfigs.get(2).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_three;
            } else if (index == 4) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textConfigs.get(3).strokeWidth;
                float pivotY = EditActivity.this.textConfigs.get(3).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_four;
            } else if (index == 5) {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textConfigs.get(4).strokeWidth;
                float pivotY = EditActivity.this.textConfigs.get(4).shadowRadius;
                builder.pivotX = pivotX;
                builder.pivotY = pivotY;
                builder.delay = 100L;
                builder.repeat(0);
                target = EditActivity.this.tv_text_five;
            } else {
                builder = AnimationHelper.with(AnimationType.Flash);
                float pivotX = EditActivity.this.textConfigs.get(5).strokeWidth;
                float pivotY = EditActivity.this.textConfigs.get(5).shadowRadius;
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
    public boolean isAudioEnabled;
    public boolean isAdLoaded;
    public LinearLayoutManager layoutManager;
    public Float lastSeekValue;
    public Float pendingSeekValue;
    public int textCount;
    public int durationMs;
    public int maxProgress;
    public String selectedText;
    public float dX;
    public float dY;
    public float dZ;
    public float dW;
    public ArrayList<String> fontNames;
    public String musicFileName;
    public boolean audioPrepared;
    public int selectedIndex;
    public CharSequence previousText;

    /**
     * Visibility 0 is View.VISIBLE. textConfigs needs at least four entries.
     * Typeface.createFromAsset throws if fontPath names no asset. The shadow blur radius is fixed
     * at 1.5 whatever the config holds.
     */
    public final void showTextFour() {
        tv_text_four.setVisibility(0);
        tv_text_four.setTextColor(textConfigs.get(3).textColor);
        tv_text_four.setTypeface(Typeface.createFromAsset(getAssets(), textConfigs.get(3).fontPath));
        tv_text_four.setTextSize(textConfigs.get(3).textSize);
        tv_text_four.setStroke(textConfigs.get(3).borderWidth, textConfigs.get(3).borderColor);
        tv_text_four.setText(textConfigs.get(3).text);
        tv_text_four.setShadowLayer(1.5F, textConfigs.get(3).shadowOffsetX, textConfigs.get(3).shadowOffsetY, ViewHelper.getInstance().toColor(textConfigs.get(3).shadowColor, 1.0F));
    }

    /**
     * Same steps as showTextFour, applied to the fifth config, so textConfigs needs at least five
     * entries.
     */
    public final void showTextFive() {
        tv_text_five.setVisibility(0);
        tv_text_five.setTextColor(textConfigs.get(4).textColor);
        tv_text_five.setTypeface(Typeface.createFromAsset(getAssets(), textConfigs.get(4).fontPath));
        tv_text_five.setTextSize(textConfigs.get(4).textSize);
        tv_text_five.setStroke(textConfigs.get(4).borderWidth, textConfigs.get(4).borderColor);
        tv_text_five.setText(textConfigs.get(4).text);
        tv_text_five.setShadowLayer(1.5F, textConfigs.get(4).shadowOffsetX, textConfigs.get(4).shadowOffsetY, ViewHelper.getInstance().toColor(textConfigs.get(4).shadowColor, 1.0F));
    }

    /**
     * Config fields are reused as timings in seconds, multiplied by 1000 to give milliseconds.
     * lineSpacing and letterSpacing are the duration and delay of the animation built with 1.
     * shadowDy and strokeAlpha are those of the one built with 2. For example, a lineSpacing of
     * 1.5 gives 1500 ms.
     */
    public final void startTextAnimations() {
        // The test uses the float product, but the duration uses the truncated long. A lineSpacing
        // of 0.0004 gives 0.4, which passes the test, and then a duration of 0 ms.
        if (textConfigs.get(0).lineSpacing * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(0).strokeColorIndex));
            float pivotX = textConfigs.get(0).strokeWidth;
            float pivotY = textConfigs.get(0).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textConfigs.get(0).lineSpacing * 1000.0F);
            builder.delay = (long) (textConfigs.get(0).letterSpacing * 1000.0F);
            builder.repeat(0);
            firstAnimator = builder.playOn(tv_text_one);
        }
        if (textConfigs.get(0).shadowDy * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(0).shadowColorIndex));
            float pivotX = textConfigs.get(0).strokeWidth;
            float pivotY = textConfigs.get(0).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textConfigs.get(0).shadowDy * 1000.0F);
            builder.delay = (long) (textConfigs.get(0).strokeAlpha * 1000.0F);
            builder.repeat(0);
            // Both animators play on the same view. Their delays alone decide which one shows
            // first.
            secondAnimator = builder.playOn(tv_text_one);
        }
        // Texts one to three are animated whatever textCount is, so textConfigs must always hold
        // at least three entries.
        if (textConfigs.get(1).lineSpacing * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(1).strokeColorIndex));
            float pivotX = textConfigs.get(1).strokeWidth;
            float pivotY = textConfigs.get(1).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textConfigs.get(1).lineSpacing * 1000.0F);
            builder.delay = (long) (textConfigs.get(1).letterSpacing * 1000.0F);
            builder.repeat(0);
            thirdAnimator = builder.playOn(tv_text_two);
        }
        if (textConfigs.get(1).shadowDy * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(1).shadowColorIndex));
            float pivotX = textConfigs.get(1).strokeWidth;
            float pivotY = textConfigs.get(1).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textConfigs.get(1).shadowDy * 1000.0F);
            builder.delay = (long) (textConfigs.get(1).strokeAlpha * 1000.0F);
            builder.repeat(0);
            fourthAnimator = builder.playOn(tv_text_two);
        }
        if (textConfigs.get(2).lineSpacing * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(2).strokeColorIndex));
            float pivotX = textConfigs.get(2).strokeWidth;
            float pivotY = textConfigs.get(2).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textConfigs.get(2).lineSpacing * 1000.0F);
            builder.delay = (long) (textConfigs.get(2).letterSpacing * 1000.0F);
            builder.repeat(0);
            fifthAnimator = builder.playOn(tv_text_three);
        }
        if (textConfigs.get(2).shadowDy * 1000.0F > 0.0F) {
            AnimationHelper.AnimationBuilder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(2).shadowColorIndex));
            float pivotX = textConfigs.get(2).strokeWidth;
            float pivotY = textConfigs.get(2).shadowRadius;
            builder.pivotX = pivotX;
            builder.pivotY = pivotY;
            builder.duration = (long) (textConfigs.get(2).shadowDy * 1000.0F);
            builder.delay = (long) (textConfigs.get(2).strokeAlpha * 1000.0F);
            builder.repeat(0);
            sixthAnimator = builder.playOn(tv_text_three);
        }
        // Texts four to six are animated only when textCount is exactly 4, 5 or 6, with no
        // positive-duration test, so a zero duration still starts an animation. Each branch
        // repeats the lower texts, so the branches never combine. Any other count starts nothing
        // beyond text three.
        if (textCount == 4) {
            AnimationHelper.AnimationBuilder fourInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(3).strokeColorIndex));
            float pivotX = textConfigs.get(3).strokeWidth;
            float pivotY = textConfigs.get(3).shadowRadius;
            fourInBuilder.pivotX = pivotX;
            fourInBuilder.pivotY = pivotY;
            fourInBuilder.duration = (long) (textConfigs.get(3).lineSpacing * 1000.0F);
            fourInBuilder.delay = (long) (textConfigs.get(3).letterSpacing * 1000.0F);
            fourInBuilder.repeat(0);
            seventhAnimator = fourInBuilder.playOn(tv_text_four);
            float firstInDuration = textConfigs.get(0).lineSpacing;
            AnimationHelper.AnimationBuilder fourOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(3).shadowColorIndex));
            float outPivotX = textConfigs.get(3).strokeWidth;
            float outPivotY = textConfigs.get(3).shadowRadius;
            fourOutBuilder.pivotX = outPivotX;
            fourOutBuilder.pivotY = outPivotY;
            fourOutBuilder.duration = (long) (textConfigs.get(3).shadowDy * 1000.0F);
            fourOutBuilder.delay = (long) (textConfigs.get(3).strokeAlpha * 1000.0F);
            fourOutBuilder.repeat(0);
            eighthAnimator = fourOutBuilder.playOn(tv_text_four);
        }
        // This branch needs textConfigs to hold at least five entries. Text six's animators are
        // left as they were.
        if (textCount == 5) {
            AnimationHelper.AnimationBuilder fourInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(3).strokeColorIndex));
            float pivotX = textConfigs.get(3).strokeWidth;
            float pivotY = textConfigs.get(3).shadowRadius;
            fourInBuilder.pivotX = pivotX;
            fourInBuilder.pivotY = pivotY;
            fourInBuilder.duration = (long) (textConfigs.get(3).lineSpacing * 1000.0F);
            fourInBuilder.delay = (long) (textConfigs.get(3).letterSpacing * 1000.0F);
            fourInBuilder.repeat(0);
            seventhAnimator = fourInBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fourOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(3).shadowColorIndex));
            float fourOutPivotX = textConfigs.get(3).strokeWidth;
            float fourOutPivotY = textConfigs.get(3).shadowRadius;
            fourOutBuilder.pivotX = fourOutPivotX;
            fourOutBuilder.pivotY = fourOutPivotY;
            fourOutBuilder.duration = (long) (textConfigs.get(3).shadowDy * 1000.0F);
            fourOutBuilder.delay = (long) (textConfigs.get(3).strokeAlpha * 1000.0F);
            fourOutBuilder.repeat(0);
            eighthAnimator = fourOutBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fiveInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(4).strokeColorIndex));
            float fiveInPivotX = textConfigs.get(4).strokeWidth;
            float fiveInPivotY = textConfigs.get(4).shadowRadius;
            fiveInBuilder.pivotX = fiveInPivotX;
            fiveInBuilder.pivotY = fiveInPivotY;
            fiveInBuilder.duration = (long) (textConfigs.get(4).lineSpacing * 1000.0F);
            fiveInBuilder.delay = (long) (textConfigs.get(4).letterSpacing * 1000.0F);
            fiveInBuilder.repeat(0);
            ninthAnimator = fiveInBuilder.playOn(tv_text_five);
            AnimationHelper.AnimationBuilder fiveOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(4).shadowColorIndex));
            float fiveOutPivotX = textConfigs.get(4).strokeWidth;
            float fiveOutPivotY = textConfigs.get(4).shadowRadius;
            fiveOutBuilder.pivotX = fiveOutPivotX;
            fiveOutBuilder.pivotY = fiveOutPivotY;
            fiveOutBuilder.duration = (long) (textConfigs.get(4).shadowDy * 1000.0F);
            fiveOutBuilder.delay = (long) (textConfigs.get(4).strokeAlpha * 1000.0F);
            fiveOutBuilder.repeat(0);
            tenthAnimator = fiveOutBuilder.playOn(tv_text_five);
        }
        // This branch needs six entries and fills all twelve animator fields except those of texts
        // one to three that failed their duration test.
        if (textCount == 6) {
            AnimationHelper.AnimationBuilder fourInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(3).strokeColorIndex));
            float pivotX = textConfigs.get(3).strokeWidth;
            float pivotY = textConfigs.get(3).shadowRadius;
            fourInBuilder.pivotX = pivotX;
            fourInBuilder.pivotY = pivotY;
            fourInBuilder.duration = (long) (textConfigs.get(3).lineSpacing * 1000.0F);
            fourInBuilder.delay = (long) (textConfigs.get(3).letterSpacing * 1000.0F);
            fourInBuilder.repeat(0);
            seventhAnimator = fourInBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fourOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(3).shadowColorIndex));
            float fourOutPivotX = textConfigs.get(3).strokeWidth;
            float fourOutPivotY = textConfigs.get(3).shadowRadius;
            fourOutBuilder.pivotX = fourOutPivotX;
            fourOutBuilder.pivotY = fourOutPivotY;
            fourOutBuilder.duration = (long) (textConfigs.get(3).shadowDy * 1000.0F);
            fourOutBuilder.delay = (long) (textConfigs.get(3).strokeAlpha * 1000.0F);
            fourOutBuilder.repeat(0);
            eighthAnimator = fourOutBuilder.playOn(tv_text_four);
            AnimationHelper.AnimationBuilder fiveInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(4).strokeColorIndex));
            float fiveInPivotX = textConfigs.get(4).strokeWidth;
            float fiveInPivotY = textConfigs.get(4).shadowRadius;
            fiveInBuilder.pivotX = fiveInPivotX;
            fiveInBuilder.pivotY = fiveInPivotY;
            fiveInBuilder.duration = (long) (textConfigs.get(4).lineSpacing * 1000.0F);
            fiveInBuilder.delay = (long) (textConfigs.get(4).letterSpacing * 1000.0F);
            fiveInBuilder.repeat(0);
            ninthAnimator = fiveInBuilder.playOn(tv_text_five);
            AnimationHelper.AnimationBuilder fiveOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(4).shadowColorIndex));
            float fiveOutPivotX = textConfigs.get(4).strokeWidth;
            float fiveOutPivotY = textConfigs.get(4).shadowRadius;
            fiveOutBuilder.pivotX = fiveOutPivotX;
            fiveOutBuilder.pivotY = fiveOutPivotY;
            fiveOutBuilder.duration = (long) (textConfigs.get(4).shadowDy * 1000.0F);
            fiveOutBuilder.delay = (long) (textConfigs.get(4).strokeAlpha * 1000.0F);
            fiveOutBuilder.repeat(0);
            tenthAnimator = fiveOutBuilder.playOn(tv_text_five);
            AnimationHelper.AnimationBuilder sixInBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(1, textConfigs.get(5).strokeColorIndex));
            float sixInPivotX = textConfigs.get(5).strokeWidth;
            float sixInPivotY = textConfigs.get(5).shadowRadius;
            sixInBuilder.pivotX = sixInPivotX;
            sixInBuilder.pivotY = sixInPivotY;
            sixInBuilder.duration = (long) (textConfigs.get(5).lineSpacing * 1000.0F);
            sixInBuilder.delay = (long) (textConfigs.get(5).letterSpacing * 1000.0F);
            sixInBuilder.repeat(0);
            eleventhAnimator = sixInBuilder.playOn(tv_text_six);
            AnimationHelper.AnimationBuilder sixOutBuilder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(2, textConfigs.get(5).shadowColorIndex));
            float sixOutPivotX = textConfigs.get(5).strokeWidth;
            float sixOutPivotY = textConfigs.get(5).shadowRadius;
            sixOutBuilder.pivotX = sixOutPivotX;
            sixOutBuilder.pivotY = sixOutPivotY;
            sixOutBuilder.duration = (long) (textConfigs.get(5).shadowDy * 1000.0F);
            sixOutBuilder.delay = (long) (textConfigs.get(5).strokeAlpha * 1000.0F);
            sixOutBuilder.repeat(0);
            textSixAnimB = sixOutBuilder.playOn(tv_text_six);
        }
    }

    /**
     * The video path is taken from the download location and is set on the player before the
     * listeners and the audio service are wired.
     */
    public final void prepareEditor() {
        viVideo.setVideoPath(AppUtils.getInstance().getDownloadPathOrEmpty(this));
        videoPath = AppUtils.getInstance().getDownloadPathOrEmpty(this);
        DebugLog.log(new StringBuilder(), videoPath, "", "savedVideoPath_failure");
        seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
        seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);
        // "audio" is the value of Context.AUDIO_SERVICE.
        audioManager = (AudioManager) getSystemService("audio");
        initVideo(0);
        // The music path is built by plain concatenation, so a null musicFileName becomes the text
        // "null" inside the path.
        loadVideo(AppPaths.appFolder + File.separator + musicFileName);
        textConfigs.get(0).outputScale = textConfigs.get(0).outputScale;
        // pictureId is stored as both the picture name and the picture id of the first text. This
        // needs a non-empty textConfigs.
        textConfigs.get(0).pictureName = pictureId;
        textConfigs.get(0).pictureId = pictureId;
    }
}
