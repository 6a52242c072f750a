/*
 * Stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia), which is not served: only the
 * members the app calls, handing on to the platform's android.widget.VideoView and its MediaPlayer.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Hands playback to the platform VideoView and the MediaPlayer it reports when prepared. A volume
 * set before that is applied then. CENTER_CROP measures the view larger than its spec so the video
 * covers both sides.
 */
public class VideoView extends android.widget.VideoView {
    private MediaPlayer player;
    private OnPreparedListener preparedListener;
    private ScaleType scaleType;
    private float volume = -1;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                if (volume >= 0) {
                    mp.setVolume(volume, volume);
                }
                requestLayout();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void seekTo(long milliSeconds) {
        super.seekTo((int) milliSeconds);
    }

    /** Sets the volume (0 = silent, 1 = full); kept for the next media until it is prepared. */
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            try {
                player.setVolume(volume, volume);
            } catch (IllegalStateException ignore) {
                // the player was released with the last media; the next prepare applies it
            }
        }
    }

    /** Plays the media again from its start. */
    public void restart() {
        seekTo(0L);
        start();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Unlike ExoMedia, which passes on the player's own exception, this builds a plain
                // Exception that carries only the platform's what and extra codes in its message.
                return listener.onError(new Exception("MediaPlayer error " + what + ", " + extra));
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = 0;
        int videoHeight = 0;
        if (scaleType == ScaleType.CENTER_CROP && player != null) {
            try {
                videoWidth = player.getVideoWidth();
                videoHeight = player.getVideoHeight();
            } catch (IllegalStateException ignore) {
                // released player: measure as the platform does
            }
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scale = Math.max(MeasureSpec.getSize(widthMeasureSpec) / (float) videoWidth,
                MeasureSpec.getSize(heightMeasureSpec) / (float) videoHeight);
        setMeasuredDimension(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
    }
}
