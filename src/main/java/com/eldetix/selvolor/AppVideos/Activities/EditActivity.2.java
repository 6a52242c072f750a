package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.eldetix.selvolor.utils1.MySeekBar;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.media.ClipCache;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.dialog.ErrorDialog;
import app.animation.effects.AnimationHelper;
import app.animation.effects.AnimationHelper.AnimationBuilder;
import app.animation.effects.AnimationType;
import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import com.common.debug.log.DebugLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits text overlays on a video. Each of the six text views pairs with one entry of
 * textStyleConfigs, in order: tv_text_one with index 0 through tv_text_six with index 5.
 */
@SuppressLint("ResourceType")
public class EditActivity extends AppCompatActivity implements StyleSettings, MoveCallback, NudgeCallback {

    public String pictureId;
    public String savedName;
    public float videoDuration;
    public int videoHeight;
    public AudioManager audioManager;
    public int videoWidth;
    public ImageView ivMenuBarPause;
    public List<TextStyleConfig> textStyleConfigs;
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
    public VideoView viVideo;
    public MediaMetadataRetriever metadataRetriever;
    public String videoPath;
    public float textOneScale = 1.0f;
    public float textTwoScale = 1.0f;
    public float endScale = 1f;
    public float textFourScale = 1.0f;
    public float textFiveScale = 1.0f;
    public float textSixScale = 1.0f;
    public CharSequence welcomeText = "Welcome";
    public int mode = 1;
    public String audioPath = "";
    public String audioDelay = "+3";
    public String offsetFour = "+4";
    public boolean firstPlay;
    public boolean fromGallery;
    public boolean isPlaying;
    public boolean restoredFromFailure;
    public boolean firstStart;
    public boolean audioPrepared;
    public int textCount;
    public int clickedPosition;
    public int selectedIndex;


    /**
     * The list must hold at least three entries, since indexes 0 to 2 are always animated, and at
     * least textCount entries when textCount is 4, 5 or 6. Any other textCount animates only the
     * first three texts. A null list is only logged.
     */
    public void applyFlashAnimations() {
        if(textStyleConfigs!=null) {
            AnimationBuilder animationBuilder = AnimationHelper.with(AnimationType.Flash);
            // Each flash pivots on its own config, using strokeWidth as the X pivot and
            // shadowRadius as the Y pivot.
            animationBuilder.pivotX = textStyleConfigs.get(0).strokeWidth;
            animationBuilder.pivotY = textStyleConfigs.get(0).shadowRadius;
            animationBuilder.delay = 100;
            animationBuilder.repeat(0);
            animationBuilder.playOn(tv_text_one);

            AnimationBuilder animationBuilder1 = AnimationHelper.with(AnimationType.Flash);
            animationBuilder1.pivotX = textStyleConfigs.get(1).strokeWidth;
            animationBuilder1.pivotY = textStyleConfigs.get(1).shadowRadius;
            animationBuilder1.delay = 100;
            animationBuilder1.repeat(0);
            animationBuilder1.playOn(tv_text_two);

            AnimationBuilder animationBuilder2 = AnimationHelper.with(AnimationType.Flash);
            animationBuilder2.pivotX = textStyleConfigs.get(2).strokeWidth;
            animationBuilder2.pivotY = textStyleConfigs.get(2).shadowRadius;
            animationBuilder2.delay = 100;
            animationBuilder2.repeat(0);
            animationBuilder2.playOn(tv_text_three);


            if (textCount == 4) {
                AnimationBuilder animationBuilder3 = AnimationHelper.with(AnimationType.Flash);
                animationBuilder3.pivotX = textStyleConfigs.get(3).strokeWidth;
                animationBuilder3.pivotY = textStyleConfigs.get(3).shadowRadius;
                animationBuilder3.delay = 100;
                animationBuilder3.repeat(0);
                animationBuilder3.playOn(tv_text_four);

            } else if (textCount == 5) {

                AnimationBuilder animationBuilder3 = AnimationHelper.with(AnimationType.Flash);
                animationBuilder3.pivotX = textStyleConfigs.get(3).strokeWidth;
                animationBuilder3.pivotY = textStyleConfigs.get(3).shadowRadius;
                animationBuilder3.delay = 100;
                animationBuilder3.repeat(0);
                animationBuilder3.playOn(tv_text_four);

                AnimationBuilder animationBuilder4 = AnimationHelper.with(AnimationType.Flash);
                animationBuilder4.pivotX = textStyleConfigs.get(4).strokeWidth;
                animationBuilder4.pivotY = textStyleConfigs.get(4).shadowRadius;
                animationBuilder4.delay = 100;
                animationBuilder4.repeat(0);
                animationBuilder4.playOn(tv_text_five);


            } else if (textCount == 6) {

                AnimationBuilder animationBuilder3 = AnimationHelper.with(AnimationType.Flash);
                animationBuilder3.pivotX = textStyleConfigs.get(3).strokeWidth;
                animationBuilder3.pivotY = textStyleConfigs.get(3).shadowRadius;
                animationBuilder3.delay = 100;
                animationBuilder3.repeat(0);
                animationBuilder3.playOn(tv_text_four);


                AnimationBuilder animationBuilder4 = AnimationHelper.with(AnimationType.Flash);
                animationBuilder4.pivotX = textStyleConfigs.get(4).strokeWidth;
                animationBuilder4.pivotY = textStyleConfigs.get(4).shadowRadius;
                animationBuilder4.delay = 100;
                animationBuilder4.repeat(0);
                animationBuilder4.playOn(tv_text_five);


                AnimationBuilder animationBuilder5 = AnimationHelper.with(AnimationType.Flash);
                animationBuilder5.pivotX = textStyleConfigs.get(5).strokeWidth;
                animationBuilder5.pivotY = textStyleConfigs.get(5).shadowRadius;
                animationBuilder5.delay = 100;
                animationBuilder5.repeat(0);
                animationBuilder5.playOn(tv_text_six);

            }
        } else {
            Log.e("Exception_Null_Pointer=","Yes");
        }
    }

    /**
     * If reading the frame fails, including a null bitmap, the error is only logged. The width and
     * height keep their earlier values and are still copied into config 0.
     */
    public void loadVideoDimensions() {
        try {
            try {
                metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(videoPath);
                Bitmap bitmap = metadataRetriever.getFrameAtTime();
                videoHeight = bitmap.getHeight();
                videoWidth = bitmap.getWidth();
            }catch (Exception e){
                DebugLog.e( e, "", "getVideoHW_Exception" );
            }

            // Needs a non-null, non-empty textStyleConfigs. Otherwise the error reaches the outer
            // catch and is rethrown.
            textStyleConfigs.get(0).videoWidth = videoWidth;
            textStyleConfigs.get(0).videoHeight = videoHeight;
            metadataRetriever.release();
        } catch (Throwable thrown) {
            // release() declares a checked exception; pass it on unchanged
            throw rethrowUnchecked(thrown);
        }

    }

    public final void initViews() {
        seekbarPlay.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_red));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ABOVE, seekbarPlay.getId());
        // The left margin equals the thumb's center X, so the time label starts above the thumb.
        layoutParams1.setMargins(seekbarPlay.getSeekBarThumb().getBounds().centerX(), 0, 0, 0);
        tvVideoCurrentDur.setLayoutParams(layoutParams1);
        AppUtils.getInstance().adjustTextSizeForScreen(this);
        AppUtils.getInstance().logScreenSize(this);
        AppPaths.cachePath = AppUtils.getInstance().getCachePath(this);

       // With no "ActivityStartedFrom" extra, a fresh project of three texts is built.
       // "FailureCommand", compared ignoring case, restores the list from ClipCache. Any other
       // value takes neither branch.
       if(!getIntent().hasExtra("ActivityStartedFrom")) {
        textStyleConfigs = new ArrayList<>();
        textStyleConfigs.add(new TextStyleConfig());
        textStyleConfigs.add(new TextStyleConfig());
        textStyleConfigs.add(new TextStyleConfig());
        // Rotation indices 1, 2 and 3 follow list order.
        textStyleConfigs.get(0).setRotationIndex(1);
        textStyleConfigs.get(1).setRotationIndex(2);
        textStyleConfigs.get(2).setRotationIndex(3);

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/myfile.mp3");

        // The file must report a video width. A missing value makes Integer.valueOf throw and ends
        // initViews here.
        int widthasking=Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

        int codel=1279;
        Log.println(Log.ASSERT,"widthwidth",codel+"");
        Log.println(Log.ASSERT,"uriwidthuriwidth",widthasking+"");
        // Widths below 1279 switch to center-crop, for example 720 or 1278. A width of 1279 or
        // more keeps the default scale type.
        if(codel>widthasking){
            viVideo.setScaleType(ScaleType.CENTER_CROP);
        }


         audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        getIntent().getStringExtra("frame_filepath");

        clickedPosition = getIntent().getIntExtra("position_clicked", 0);


        int secondMethod = getIntent().getIntExtra("picture_id", 0);


        // A picture_id of 192 marks a video picked from the gallery. Other ids, including the
        // default 0, take the template branch.
        if (secondMethod == 192) {
            fromGallery = true;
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

                // Clips of 5000 ms or less are rejected with a dialog and the player is not set
                // up. videoPath has already been assigned.
                if (timeInMillisec <= 5000) {
                    ErrorDialog.getInstance().showErrorDialog(EditActivity.this, "ALERT","Please choose video whose duration is greater than 5 sec");

                }
                else {

                    videoPath = urlAsset;
                    Log.e("savedVideoPath_gallery=","" + videoPath);


                    // The id is "999" when the path contains that text anywhere, else "888".
                    // sendId and pathId always match here.
                    if(videoPath.contains("999")) {
                        textStyleConfigs.get(0).sendId = "999";
                        textStyleConfigs.get(0).pathId = "999";


                    } else {
                        textStyleConfigs.get(0).sendId = "888";
                        textStyleConfigs.get(0).pathId = "888";

                    }

                    setupVideoPlayer();

                }
            }
            catch (Exception e) {
                Log.e("TrimVideo_Excp==","" + e);
                ErrorDialog.getInstance().showErrorDialog(EditActivity.this,  "Error","Please try again");
            }


        }


        else {
            fromGallery = false;
            Bundle bundle = getIntent().getExtras();
            savedName = bundle.getString("url");

            viVideo.setVideoPath(savedName);
            videoPath = savedName;
            seekbarPlay.setOnSeekBarChangeListener(seekChangeListener);
            seekbarPlayShow.setOnSeekBarChangeListener(seekChangeListenerShow);
            int picture_id = getIntent().getIntExtra("picture_id", 0);
            // The int id is stored as text, so a missing extra becomes "0".
            pictureId = "" + picture_id;

            textStyleConfigs.get(0).projectName = "selvolor";
            textStyleConfigs.get(0).sendId = pictureId;
            textStyleConfigs.get(0).pathId = pictureId;

            setupVideoPlayer();

        }
        // A duration of 0 means it is not known yet, so only the default text is shown and no
        // template is applied.
        if(videoDuration==0f)  {

            tv_text_one.setText("Welcome");
        }
        else {

            String.valueOf(videoDuration);
            selectTemplate(clickedPosition);
        }


   }else if(getIntent().getStringExtra("ActivityStartedFrom").equalsIgnoreCase("FailureCommand")){
           // Restoration depends on pathId. A null pathId closes the activity, while an exception
           // is only logged and leaves the activity open.
           textStyleConfigs = ClipCache.getInstance().items;

           if (textStyleConfigs != null) {
               firstStart = false;
               restoredFromFailure=true;

               try {
                   pictureId = textStyleConfigs.get(0).pathId;

                   Log.e("Failure_path==", "" + pictureId);

                   if (pictureId != null)
                       initPlayer();

                   else {
                       pictureId = textStyleConfigs.get(0).sendId;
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


        // Runs after every branch that leaves a non-empty list, so config 0 always starts hidden.
        if(textStyleConfigs!=null&&textStyleConfigs.size()>0)
        textStyleConfigs.get(0).visible = false;

    }


    /**
     * isPlaying selects the direction. The pause path clears it here, while the resume path leaves
     * it unchanged.
     */
    public final void togglePlayPause() {
        if (isPlaying) {


            viVideo.c();
            stopAllAnimations();

            // Background audio is paused only after it was prepared and while it is actually
            // playing.
            if (audioPrepared) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.getCurrentPosition();
                }
            }


            ivMenuBarPause.setImageResource(R.drawable.play_s);
            isPlaying = false;
            // Runs after the animations are stopped, so all texts end up showing while paused.
            makeTextsVisible();

        } else {
            ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            // The first play resets and starts everything once. Later resumes take the other
            // branch.
            if (firstPlay) {
                firstPlay = false;
                rv_video_seek.g(0);
                viVideo.e();
                buildTextAnimations();
            }
            else {


                if (videoDuration == 0.0f) {
                    Log.e("entering", "pauseVideo_2_dur=0");
                    refreshVideoViews();
                    // Fills in the duration lazily, truncating the value to whole milliseconds.
                    videoDuration = (int) viVideo.getDuration();

                } else {
                    refreshVideoViews();

                    Log.e("entering", "pauseVideo_2_dur=val");

                    // restart the text animations only near the start of the video
                    if (viVideo.getCurrentPosition() < 500L) {
                        buildTextAnimations();
                    }


                }
            }

            if (audioPrepared) {
                // Audio restarts from audioPath only when config 0 has a spacing of exactly 0.
                if (textStyleConfigs.get(0).spacing == 0.0f) {
                    playAudio(audioPath);
                }
            }
        }
    }


    public void loadFonts() {
        // The bundled font is copied first, then every config's font. Repeated names are copied
        // again, and a null fontName becomes the text "null".
        AppUtils.getInstance().copyAssetFile("Android Insomnia.ttf", this);
        for (int i = 0; i < textStyleConfigs.size(); i++) {
            AppUtils.getInstance().copyAssetFile("" + textStyleConfigs.get(i).fontName, this);

        }
    }


    @Override
    public void setText(CharSequence itemName) {
        // Editing during playback restarts the video first and marks it as not playing.
        if (isPlaying) {
            restartVideo();
            isPlaying = false;

        }

        // selectedIndex 1 to 5 maps to configs 0 to 4. Any other value, including 0, writes text
        // six and config 5, so the list then needs six entries.
        if (selectedIndex == 1) {
            tv_text_one.setText("" + itemName);
            // Only the first text also stores the trimmed input in text. Every index stores the
            // trimmed displayed string as its hint.
            textStyleConfigs.get(0).hint = tv_text_one.getText().toString().trim();
            textStyleConfigs.get(0).text = itemName.toString().trim();
        } else if (selectedIndex == 2) {

            tv_text_two.setText("" + itemName);
            textStyleConfigs.get(1).hint = tv_text_two.getText().toString().trim();
        } else if (selectedIndex == 3) {
            tv_text_three.setText("" + itemName);
            textStyleConfigs.get(2).hint = tv_text_three.getText().toString().trim();
        } else if (selectedIndex == 4) {

            tv_text_four.setText("" + itemName);
            textStyleConfigs.get(3).hint = tv_text_four.getText().toString().trim();
        } else if (selectedIndex == 5) {
            tv_text_five.setText("" + itemName);
            textStyleConfigs.get(4).hint = tv_text_five.getText().toString().trim();
        } else {
            tv_text_six.setText("" + itemName);

            textStyleConfigs.get(5).hint = tv_text_six.getText().toString().trim();
        }

    }

}
