package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.base.debug.DebugLog;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.intro.core.util.AppState;
import app.selvolor.util.ViewHelper;

import com.eldetix.selvolor.AppDashboard.Activities.DashBoardActivity;
import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.eldetix.selvolor.utils1.MySeekBar;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

@SuppressLint({"ResourceType"})
public class EditActivity extends AppCompatActivity implements StyleSettings, MoveCallback, NudgeCallback {
    public static Activity currentActivity;

    public StyleSettings callback;

    public AudioManager audioManager;

    @BindView(2131231498)
    public ImageView ivBack;

    @BindView(2131231444)
    public MagicTextview tv_text_one;

    @BindView(2131231454)
    public MagicTextview tv_text_two;

    @BindView(2131231476)
    public MagicTextview tv_text_three;

    @BindView(2131231554)
    public MagicTextview tv_text_four;

    @BindView(2131231487)
    public MagicTextview tv_text_five;

    @BindView(2131231546)
    public MagicTextview tv_text_six;

    @BindView(2131230823)
    public ImageView ivMenuBarAnimation;

    @BindView(2131230995)
    public ImageView ivMenuBarPause;

    @BindView(2131231374)
    public ImageView ivMenubarText;

    public ImageView iv_save;

    public RecyclerView rv_video_seek;

    public float firstScale = 1.0f;

    public float secondScale = 1.0f;

    public float thirdScale = 1.0f;

    public float fourthScale = 1.0f;

    @BindView(2131231540)
    public VideoView viVideo;

    @BindView(2131231465)
    public MySeekBar seekbarPlay;

    @BindView(2131231463)
    public SeekBar seekbarPlayShow;

    @BindView(2131231529)
    public TextView tvVideoCurrentDur;

    public MediaPlayer audioPlayer;
    public boolean videoEnded;
    public Toast toast;
    public boolean audioPaused;
    public boolean pendingReset;
    public boolean audioPrepared;

    public void prepareVideo(int position) {
        this.viVideo.a(position);
        this.audioManager.getStreamVolume(3);
        this.viVideo.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.e("entering", "setOnPreparedListener");
                // Duration is a long and is cast to int for the seek bar maximum.
                EditActivity.this.seekbarPlay.setMax((int) EditActivity.this.viVideo.getDuration());
            }
        });
        this.viVideo.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.e("entering", "onCompleteListener");
                // On completion the video, both seek bars, the list and the time label all return
                // to the start, so the next play begins at zero.
                EditActivity.this.videoEnded = true;
                EditActivity.this.ivMenuBarPause.setImageResource(R.drawable.play_s);
                EditActivity.this.viVideo.a(0L);
                EditActivity.this.seekbarPlay.setProgress(0);
                EditActivity.this.seekbarPlayShow.setProgress(0);
                EditActivity.this.rv_video_seek.g(0);
                EditActivity.this.tvVideoCurrentDur.setText("00:00");
                EditActivity.this.stopAllAnimations();
                EditActivity.this.pendingReset = false;
                EditActivity editActivity = EditActivity.this;
                // Stream 3 is the platform's music stream.
                editActivity.savedVolume = editActivity.audioManager.getStreamVolume(3);
                EditActivity editActivity2 = EditActivity.this;
                // Audio is touched only when it exists and was prepared. After stop(), a
                // MediaPlayer must be prepared again before it can start.
                if (editActivity2.audioPrepared && editActivity2.audioPlayer != null) {
                    EditActivity.this.audioPlayer.seekTo(0);
                    EditActivity.this.audioPlayer.stop();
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
        showExitConfirmDialog();
    }

    public void onClickPause() {
        togglePlayPause();
    }

    public void onClickPhotos() {
        this.ivMenubarText.setImageResource(R.drawable.icon_bottom_bar_text);
        this.ivMenuBarAnimation.setImageResource(R.drawable.icon_bottom_bar_animation);
        // Runtime permissions exist from API 23; older versions open the gallery directly.
        if (Build.VERSION.SDK_INT >= 23) {
            requestStoragePermission();
            return;
        }
        pickVideoFromGallery();
    }

    public float savedVolume;

    public int selectedIndex;

    @Override
    public String getSelectedText() {
        int index = this.selectedIndex;
        // Indexes 1 to 5 pick the matching view; any other value, including 0 or a negative, falls
        // through to tv_text_six.
        MagicTextview magicTextview = 1 == index ? this.tv_text_one : 2 == index ? this.tv_text_two : 3 == index ? this.tv_text_three : 4 == index ? this.tv_text_four : 5 == index ? this.tv_text_five : this.tv_text_six;
        return magicTextview.getText().toString();
    }

    @Override
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        currentActivity = this;
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The system-bar background flag must be set, or the status bar colour has no effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.app_grey));
        }
        int i2 = Build.VERSION.SDK_INT;
        // Flag 4 hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(4);
        this.callback = this;
        ViewHelper.getInstance().applyTo(this.iv_save);
        ViewHelper.getInstance().applyTo(this.ivBack);
        initEditor();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Activity=", "onPause");
        MediaPlayer mediaPlayer = this.audioPlayer;
        // audioPaused records that this method paused the audio, so onPostResume restarts only
        // audio it paused.
        if (mediaPlayer != null && this.audioPrepared && mediaPlayer.isPlaying()) {
            this.audioPlayer.pause();
            this.audioPaused = true;
        }
        if (this.viVideo.a()) {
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
                // Example: 25000 ms since the timestamp sets timedOut; exactly 20000 ms clears it.
                // A zero timestamp leaves timedOut unchanged.
                if (currentTimeMillis - AppState.lastTimestamp > 20000L) {
                    AppState.timedOut = true;
                } else {
                    AppState.timedOut = false;
                }
            }
            // Audio resumes only when all four conditions hold, and audioPaused is cleared so a
            // later resume does not start it twice.
            if (this.audioPlayer != null && this.viVideo.a() && this.audioPrepared && this.audioPaused) {
                this.audioPlayer.start();
                this.audioPaused = false;
            }
            refreshViews();
        } catch (Exception e2) {
            DebugLog.log(e2, "", "Exception_onResume");
        }
    }

    @Override
    public void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        // A result of 0 means granted. The editor starts only when the first two results are both
        // granted; fewer than two results counts as denied.
        if (iArr.length <= 0 || iArr[0] != 0) {
            super.onRequestPermissionsResult(i2, strArr, iArr);
            // An empty permissions array returns before strArr[0] is read.
            if (strArr.length == 0) {
                return;
            }
            strArr[0].equalsIgnoreCase("android.permission.RECORD_AUDIO");
            return;
        }
        if (iArr.length <= 1 || iArr[1] != 0) {
            super.onRequestPermissionsResult(i2, strArr, iArr);
            if (strArr.length == 0) {
                return;
            }
            strArr[0].equalsIgnoreCase("android.permission.RECORD_AUDIO");
            return;
        }
        initEditor();
        DashBoardActivity.isDashboardVisible = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        // restartVideo runs on every stop, and pendingReset is always false afterwards.
        this.pendingReset = true;
        if (this.pendingReset) {
            restartVideo();
            this.pendingReset = false;
        }
        Log.e("Activity=", "onStop");
    }

    public String audioPath = "";
    public String audioDelay = "+3";

}
