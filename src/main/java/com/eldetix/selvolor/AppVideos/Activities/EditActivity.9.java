package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.b.k.l;
import b.m.a.r;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.eldetix.selvolor.utils1.MySeekBar;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import core.common.text.helper.StringHelper;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.animation.effects.AnimationHelper;
import model.text.TextStyleConfig;
import app.selvolor.util.AppUtils;
import core.video.editor.util.FileHelper;
import support.compat.permission.helper.PermissionHelper;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceType")
public class EditActivity extends l implements StyleSettings, MoveCallback, NudgeCallback {
    public static InterstitialAd interstitialAd;
    public AnimationHelper.AnimationController tv_five_anim;
    public AnimationHelper.AnimationController tv_four_anim_b;
    public String openMode;
    public AnimationHelper.AnimationController tv_six_anim;
    public AnimationHelper.AnimationController tv_five_anim_b;
    public AnimationHelper.AnimationController tv_one_anim_b;
    public AnimationHelper.AnimationController tv_six_anim_b;
    public String defaultVideoPath;
    public AudioManager audioManager;
    public float divisorValue;
    public Fragment currentFragment;
    public ImageView ivMenuBarPause;
    public List<TextStyleConfig> textItems;
    public MediaPlayer mediaPlayer;
    public MySeekBar seekbarPlay;
    public SeekBar seekbarPlayShow;
    public MagicTextview tv_text_five;
    public MagicTextview tv_text_four;
    public MagicTextview tv_text_one;
    public MagicTextview tv_text_six;
    public MagicTextview tv_text_three;
    public MagicTextview tv_text_two;
    public AnimationHelper.AnimationController tv_one_anim;
    public AnimationHelper.AnimationController tv_two_anim;
    public VideoView viVideo;
    public AnimationHelper.AnimationController tv_three_anim;
    public AnimationHelper.AnimationController tv_two_anim_b;
    public AnimationHelper.AnimationController tv_four_anim;
    public AnimationHelper.AnimationController tv_three_anim_b;
    public String galleryVideoPath;
    public float scaleOne = 1.0F;
    public float scaleTwo = 1.0F;
    public float scaleThree = 1.0F;
    public float scaleFour = 1.0F;
    public float scaleFive = 1.0F;
    public float scaleSix = 1.0F;
    public float scaleSeven = 1.0F;
    public CharSequence defaultText = "Welcome";
    public int supportedSpeedAction = 1;
    public String audioPath = "";
    public String timeShiftText = "+3";
    public boolean isSaving;
    public boolean isGalleryVideo;
    public boolean isExporting;
    public boolean videoPlaying;
    public boolean isMusicAdded;
    public boolean isFirstLoad;
    public boolean musicPlaying;
    public boolean mediaPlayerReleased;
    public LinearLayoutManager verticalLayoutManager;
    public Float adjustStep;
    public Float fineAdjustStep;
    public int textCount;
    public int selectedPosition;
    public int selectedAnimation;
    public String defaultDuration;
    public float positiveSmallOffset;
    public float negativeLargeOffset;
    public float positiveLargeOffset;
    public float negativeSmallOffset;
    public ArrayList<String> tempPath;
    public String musicFileName;
    public boolean musicLoaded;
    public int selectedTextTypeface;
    public CharSequence connectorText;

    @Override
    public String getFontPath() {
        // Selections 1 to 5 map to list indexes 0 to 4. Any other value, including 0 or 6, falls
        // through to index 5, so textItems needs at least six entries when such a value is
        // selected.
        if (selectedTextTypeface == 1) {
            return this.textItems.get(0).durationText;
        } else if (selectedTextTypeface == 2) {
            return this.textItems.get(1).durationText;
        } else if (selectedTextTypeface == 3) {
            return this.textItems.get(2).durationText;
        } else if (selectedTextTypeface == 4) {
            return this.textItems.get(3).durationText;
        } else if (selectedTextTypeface == 5) {
            return this.textItems.get(4).durationText;
        } else {
            return this.textItems.get(5).durationText;
        }
    }

    @Override
    public void setFont(String typefaceName, int textSize) {

        if (videoPlaying) {


            reStartVideo();
            videoPlaying = false;
        }

        Log.e("onTextSpaceChange", typefaceName);

        // typefaceName is parsed as the letter-spacing value. A non-numeric string throws
        // NumberFormatException after playback has already been paused. Given "0.1" and 5, the
        // spacing is 0.1, the hint is "0.1" and defaultSpacing is "5".
        if (selectedTextTypeface == 1) {
            tv_text_one.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(0).setHint(typefaceName);
            textItems.get(0).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedTextTypeface == 2) {
            tv_text_two.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(1).setHint(typefaceName);
            textItems.get(1).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedTextTypeface == 3) {
            tv_text_three.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(2).setHint(typefaceName);
            textItems.get(2).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedTextTypeface == 4) {
            tv_text_four.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(3).setHint(typefaceName);
            textItems.get(3).defaultSpacing = (String.valueOf(textSize));
        } else if (selectedTextTypeface == 5) {
            tv_text_five.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(4).setHint(typefaceName);
            textItems.get(4).defaultSpacing = (String.valueOf(textSize));
        } else {
            tv_text_six.setLetterSpacing(Float.valueOf(typefaceName));
            textItems.get(5).setHint(typefaceName);
            textItems.get(5).defaultSpacing = (String.valueOf(textSize));
        }

    }

    @Override
    public void setLabel(String text) {

        if (videoPlaying) {

            reStartVideo();
            videoPlaying = false;
        }

        try {
            // The asset is loaded before any view or model field changes, so a missing
            // "<text>.ttf" asset leaves both untouched and the exception is swallowed. For text
            // "abc", the asset and the stored font name are both "abc.ttf".
            Typeface createFromAsset = Typeface.createFromAsset(getAssets(), text + ".ttf");
            String str = text + ".ttf";

            if (selectedTextTypeface == 1) {
                tv_text_one.setTypeface(createFromAsset);
                textItems.get(0).defaultFont = (str);
            } else if (selectedTextTypeface == 2) {
                tv_text_two.setTypeface(createFromAsset);
                textItems.get(1).defaultFont = (str);
            } else if (selectedTextTypeface == 3) {
                tv_text_three.setTypeface(createFromAsset);
                textItems.get(2).defaultFont = (str);
            } else if (selectedTextTypeface == 4) {
                tv_text_four.setTypeface(createFromAsset);
                textItems.get(3).defaultFont = (str);
            } else if (selectedTextTypeface == 5) {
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
    public void setScale(float f, boolean z) {

        // Playback is paused only when z is true. With z false the value is stored while the video
        // keeps running.
        if (z && videoPlaying) {


            reStartVideo();
            videoPlaying = false;
        }

        // supportedSpeedAction is set by setColor and picks the target. 1 writes lineSpacing, 2
        // writes shadowDy, and any other value stores nothing.
        if (this.supportedSpeedAction == 1) {
            if (selectedTextTypeface == 1) {
                StringHelper.logValue(f, "", "setAnimationDuration=");
                textItems.get(0).lineSpacing = (f);
            } else if (selectedTextTypeface == 2) {
                textItems.get(1).lineSpacing = (f);
            } else if (selectedTextTypeface == 3) {
                textItems.get(2).lineSpacing = (f);
            } else if (selectedTextTypeface == 4) {
                textItems.get(3).lineSpacing = (f);
            } else if (selectedTextTypeface == 5) {
                textItems.get(4).lineSpacing = (f);
            } else {
                textItems.get(5).lineSpacing = (f);
            }
        } else if (this.supportedSpeedAction == 2) {
            if (selectedTextTypeface == 1) {
                textItems.get(0).shadowDy = (f);
            } else if (selectedTextTypeface == 2) {
                textItems.get(1).shadowDy = (f);
            } else if (selectedTextTypeface == 3) {
                textItems.get(2).shadowDy = (f);
            } else if (selectedTextTypeface == 4) {
                textItems.get(3).shadowDy = (f);
            } else if (selectedTextTypeface == 5) {
                textItems.get(4).shadowDy = (f);
            } else {
                textItems.get(5).shadowDy = (f);
            }
        }
    }

    // Shows the first text while the playback position lies inside its time window.
    public void updateTextOneVisibility(float position, float rangeStart, float rangeEnd) {
        if (rangeStart <= textItems.get(0).startTime && rangeEnd >= textItems.get(0).startTime) {
            tv_text_one.setVisibility(0);
        }
        // The window runs from startTime to shadowDy + visibleDuration, so a shadowDy set through
        // setScale moves its end. With shadowDy 2 and visibleDuration 3, the text stays visible
        // until position 5.
        if (position >= textItems.get(0).startTime
                && position <= textItems.get(0).shadowDy + textItems.get(0).visibleDuration) {
            tv_text_one.setVisibility(0);
            return;
        }
        // Position 0 keeps the text visible, so texts show before playback starts. At any other
        // position outside the window it becomes INVISIBLE (4), which keeps its layout space.
        if (position == 0.0F) {
            tv_text_one.setVisibility(0);
        } else {
            tv_text_one.setVisibility(4);
        }
    }

    /**
     * Only texts one to three are changed. createFromAsset throws for a missing asset. If fontTwo
     * is missing, text one is already fully updated, and the text two view has the new color while
     * its list entry keeps the old values.
     */
    public void applyColorAndFonts(int color, String fontOne, String fontTwo, String fontThree) {
        tv_text_one.setTextColor(color);
        tv_text_one.setTypeface(Typeface.createFromAsset(getAssets(), fontOne));
        textItems.get(0).textColor = color;
        textItems.get(0).strokeColor = color;
        textItems.get(0).defaultFont = fontOne;
        tv_text_two.setTextColor(color);
        tv_text_two.setTypeface(Typeface.createFromAsset(getAssets(), fontTwo));
        textItems.get(1).textColor = color;
        textItems.get(1).strokeColor = color;
        textItems.get(1).defaultFont = fontTwo;
        tv_text_three.setTextColor(color);
        tv_text_three.setTypeface(Typeface.createFromAsset(getAssets(), fontThree));
        textItems.get(2).textColor = color;
        textItems.get(2).strokeColor = color;
        textItems.get(2).defaultFont = fontThree;
    }

    /**
     * selected is a 0-based list index, unlike the 1-based selectedTextTypeface.
     */
    public void updateTextSpaceValue(int selected, String value) {
        Log.e("updateTextSpaceValue=", value);
        textItems.get(selected).hint = value;
    }

    // Visibility of texts four to six, only used when six texts are shown.
    public void updateTextFourToSixVisibility(float position, float rangeStart, float rangeEnd) {
        if (textCount == 6) {
            if (rangeStart <= textItems.get(3).startTime && rangeEnd >= textItems.get(3).startTime) {
                tv_text_four.setVisibility(0);
            }
            if (position >= textItems.get(3).startTime
                    && position <= textItems.get(3).shadowDy + textItems.get(3).visibleDuration) {
                tv_text_four.setVisibility(0);
                if (rangeStart <= textItems.get(4).startTime && rangeEnd >= textItems.get(4).startTime) {
                    tv_text_five.setVisibility(0);
                }
                if (position >= textItems.get(4).startTime
                        && position <= textItems.get(4).shadowDy + textItems.get(4).visibleDuration) {
                    tv_text_five.setVisibility(0);
                    if (rangeStart <= textItems.get(5).startTime && rangeEnd >= textItems.get(5).startTime) {
                        tv_text_six.setVisibility(0);
                    }
                    if (position >= textItems.get(5).startTime
                            && position <= textItems.get(5).shadowDy + textItems.get(5).visibleDuration) {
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
                if (position != 0.0F) {
                    tv_text_five.setVisibility(0);
                } else {
                    tv_text_five.setVisibility(4);
                }
                tv_text_six.setVisibility(0);
                float sixStart = textItems.get(5).startTime;
            }
            if (position == 0.0F) {
                tv_text_four.setVisibility(0);
            } else {
                tv_text_four.setVisibility(4);
            }
            tv_text_five.setVisibility(0);
            float fiveStart = textItems.get(4).startTime;
            tv_text_six.setVisibility(0);
            float sixStartTime = textItems.get(5).startTime;
        }
    }

    // Shows the second text while the playback position lies inside its time window.
    public void updateTextTwoVisibility(float position, float rangeStart, float rangeEnd) {
        if (rangeStart <= textItems.get(1).startTime && rangeEnd >= textItems.get(1).startTime) {
            tv_text_two.setVisibility(0);
        }
        // Same window rule as the first text, using the entry at index 1.
        if (position >= textItems.get(1).startTime
                && position <= textItems.get(1).shadowDy + textItems.get(1).visibleDuration) {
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
     * selected is a 0-based list index here as well.
     */
    public void setItemLabel(int selected, String s) {
        textItems.get(selected).hint = (s);
    }

    /**
     * videoPlaying starts true, so the first toggle through reStartVideo takes the stop branch.
     * selectedTextTypeface 1 selects the first text, and textCount 3 shows three texts.
     */
    public EditActivity() {
        new ArrayList<>();
        isSaving = false;
        isGalleryVideo = false;
        isExporting = false;
        videoPlaying = true;
        isMusicAdded = false;
        isFirstLoad = true;
        musicPlaying = false;
        mediaPlayerReleased = false;
        new LinearLayoutManager(0, false);
        verticalLayoutManager = new LinearLayoutManager(1, false);
        adjustStep = 0.03F;
        fineAdjustStep = 0.01F;
        textCount = 3;
        selectedPosition = 0;
        selectedAnimation = 0;
        defaultDuration = "3.0";
        positiveSmallOffset = 8.0F;
        negativeLargeOffset = -12.0F;
        positiveLargeOffset = 12.0F;
        negativeSmallOffset = -8.0F;
        tempPath = new ArrayList<>();
        musicFileName = "final_music.mp3";
        musicLoaded = false;
        selectedTextTypeface = 1;
        connectorText = "to";
    }

    /**
     * Controllers stay null until animations are built, so each one is checked.
     * applyFlashAnimations runs only after all twelve are stopped.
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

    public void checkPermissionAndPickVideo() {
        if (PermissionHelper.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != -1
                && PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            pickVideoFromGallery();
            return;
        }
        // Both storage permissions are requested together under request code 100 when either check
        // returns -1.
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                100);
    }

    public void releaseMediaPlayer() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            // The flag is set and the field nulled so later null checks skip the released player.
            // reset runs before release.
            mediaPlayerReleased = true;
            player.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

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
                // The player is released before the file is deleted and the activity finishes.
                EditActivity.this.releaseMediaPlayer();
                String mode = EditActivity.this.openMode;
                // A non-null openMode must parse as an integer, or parseInt throws before the
                // editor closes. Only mode 2346 with a gallery path deletes that file.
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
     * initVideo(0) are set up here only for the default video.
     */
    public final void setupVideo() {
        if (isGalleryVideo) {
            loadGalleryVideo(galleryVideoPath);
            return;
        }
        viVideo.setVideoPath(defaultVideoPath);
        seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
        seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);
        initVideo(0);
    }

    public void loadInterstitialAd() {
        // interstitialAd is static, so each call replaces the ad shared by every EditActivity
        // instance.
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
     * Texts one to three are always shown. Texts four to six follow textCount, and any count
     * outside 4 to 6 shows only the first three.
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

    public void pauseVideoIfPlaying() {
        if (videoPlaying) {
            reStartVideo();
            videoPlaying = false;
        }
    }

    public final void pickVideoFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.setType("video/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // The result comes back with request code 66. setPlaying(false) then stops playback
            // while the picker is open.
            startActivityForResult(intent, 66);
            setPlaying(false);
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, "You have not installed any Gallery app, please download it from play store", 0).show();
    }

    // Toggles playback: stops and rewinds while playing, otherwise starts video, animations and music.
    public final void reStartVideo() {
        if (videoPlaying) {
            stopAllAnimations();
            Log.e("entering", "reStartVideo_1");
            viVideo.c();
            viVideo.a(0L);
            // musicPlaying stays true after this pause, so the next start branch calls playAudio
            // again with audioPath.
            if (musicPlaying) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    this.mediaPlayer.pause();
                }
            }
            ivMenuBarPause.setImageResource(com.eldetix.selvolor.R.drawable.play_s);
            videoPlaying = false;
            makeTextVisible();
            return;
        }
        // This branch leaves videoPlaying as it was.
        ivMenuBarPause.setImageResource(com.eldetix.selvolor.R.drawable.icon_bottom_bar_pause);
        viVideo.e();
        Log.e("entering", "reStartVideo_2");
        buildTextAnimations();
        if (musicPlaying) {
            playAudio(audioPath);
        }
    }

    /**
     * Limits above 40 return the value unchanged. Otherwise values at or below 0.3 move down by
     * 0.05 and larger ones move up by 0.05, so 0.2F becomes 0.15F and 0.5F becomes 0.55F.
     */
    public final float adjustValue(float value, float limit) {
        if (limit > 40.0F) {
            return value;
        }
        // The float is widened to double for this comparison. 0.3F is about 0.30000001 as a
        // double, so it counts as above 0.3 and becomes 0.35F.
        if (value <= 0.3) {
            return value - 0.05F;
        }
        return value + 0.05F;
    }

    public void updateDivisorValue(float divisorValue) {
        StringHelper.logValue(divisorValue, "", "updateDivisorValue=");
        this.divisorValue = divisorValue;
    }

    public void removeFragment(Fragment fragment) {
        try {
            // An IllegalStateException from the transaction is logged, and currentFragment is then
            // left as it was.
            r transaction = w().a();
            transaction.c(fragment);
            transaction.a();
            currentFragment = null;
        } catch (IllegalStateException e) {
            Log.d("TextFrag Excep", "" + e.getMessage());
        }
    }

    public void setMusicPaused(boolean pause) {
        // Pausing clears musicPlaying only when the player was actually playing. Resuming sets it
        // whenever a player exists.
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
    public void setColor(int selected) {


        if (videoPlaying) {

            reStartVideo();
            videoPlaying = false;
        }


        // This value persists and later decides whether setScale writes lineSpacing (1) or
        // shadowDy (2).
        this.supportedSpeedAction = selected;


        // The stroke color index is 1 only for selection 1; every other selection stores 2.
        if (selectedTextTypeface == 1) {
            if (supportedSpeedAction == 1) {
                textItems.get(0).setStrokeColorIndex(1);
            } else {
                textItems.get(0).setStrokeColorIndex(2);
            }
        } else if (selectedTextTypeface == 2) {
            if (supportedSpeedAction == 1) {
                textItems.get(1).setStrokeColorIndex(1);
            } else {
                textItems.get(1).setStrokeColorIndex(2);
            }
        } else if (selectedTextTypeface == 3) {
            if (supportedSpeedAction == 1) {
                textItems.get(2).setStrokeColorIndex(1);
            } else {
                textItems.get(2).setStrokeColorIndex(2);
            }
        } else if (selectedTextTypeface == 4) {
            if (supportedSpeedAction == 1) {
                textItems.get(3).setStrokeColorIndex(1);
            } else {
                textItems.get(3).setStrokeColorIndex(2);
            }
        } else if (selectedTextTypeface == 5) {
            if (supportedSpeedAction == 1) {
                textItems.get(4).setStrokeColorIndex(1);
            } else {
                textItems.get(4).setStrokeColorIndex(2);
            }
        } else {
            if (supportedSpeedAction == 1) {
                textItems.get(5).setStrokeColorIndex(1);
            } else {
                textItems.get(5).setStrokeColorIndex(2);
            }
        }


    }

    /**
     * setPlaying(true) clears videoPlaying, so the toggle below takes the start branch.
     * setPlaying(false) sets it, so the toggle stops playback.
     */
    public void setPlaying(boolean play) {
        videoPlaying = !play;
        reStartVideo();
    }
}
