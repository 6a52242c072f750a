/*
 * Plays a local video file in an ExoPlayer view with its own seek bar, time labels and play icon,
 * lets the user share or delete the file, and loads a native ad. onCreate reads the path from the
 * intent and binds the views. It then builds a data source factory, calls initPlayer to create and
 * prepare the player, and calls initMediaControls to read the duration and wire the touch and seek
 * handlers. Shared flags (playerReady, stopped, ended, pausedInBackground, pauseState) coordinate
 * setPlaybackState, the self-reposting progressUpdater, PlayerEventListener and the pause/resume
 * handlers. onPause saves the position and releases the player, and onResume rebuilds it and seeks
 * back.
 */
package com.eldetix.selvolor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.exoplayer2.ui.PlayerView;

import app.selvolor.ui.VideoPreviewAdListener;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen that previews one video file, passed as a path in the "videourl" extra, with play/pause,
 * seeking, sharing and deletion.
 */
public class VideoViewPerviewActivity extends AppCompatActivity {
    /**
     * Video length in milliseconds, filled in by initMediaControls; its first value becomes the
     * seek bar maximum and the end-time label.
     */
    public long durationMs;
    public TextView endTimeText;
    public LinearLayout back;
    /**
     * Holds a seek-bar progress value in milliseconds (the bar's max is durationMs). The start
     * value 1 means one millisecond.
     */
    public int lastProgressMs = 1;

    /**
     * Created in bindViews during onCreate, so it posts to the main thread; it drives
     * progressUpdater.
     */
    public Handler handler;
    public BandwidthMeter bandwidthMeter;
    public DefaultTrackSelector trackSelector;
    public TrackGroupArray trackGroups;
    /**
     * Start position in milliseconds that initPlayer and the idle-state rebuild seek to; set from
     * the saved bundle or captured in onPause.
     */
    public long playbackPosition;
    /**
     * Window to seek to before prepare; the value -1 makes initPlayer skip the seek and let
     * prepare reset the position.
     */
    public int windowIndex;
    public Toolbar toolbar;
    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * Refreshes the seek bar and start label through updateProgress, then reposts itself with no
     * delay while stopped is false, so the loop ends once a pause or the end of playback sets
     * stopped.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            VideoViewPerviewActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    VideoViewPerviewActivity.this.updateProgress();
                }
            });
            if (!stopped)
                VideoViewPerviewActivity.this.handler.postDelayed(progressUpdater, 0);
        }
    };

    public DataSource.Factory dataSourceFactory;
    public ProgressBar progressBar;
    /**
     * True only between an onPause that found a live player and the next onResume.
     */
    public boolean pausedInBackground = false;
    /**
     * 1 while the activity is paused, 0 after onResume; the share click does nothing while it is
     * 1.
     */
    public int pauseState = 0;

    /**
     * Set when the player first reaches the ready state; until then setPlaybackState(true) does
     * nothing.
     */
    public boolean playerReady = false;
    /**
     * While set, updateProgress pins the seek bar at 0; cleared when playback is started again.
     */
    public boolean ended = false;
    public SeekBar seekBar;
    public TextView startTimeText;
    public ImageView playIcon;
    /**
     * When true, progressUpdater stops reposting itself; set by every pause and at the end of
     * playback.
     */
    public boolean stopped = false;
    public LinearLayout adContainer;
    public LinearLayout adLayout;
    public NativeAd nativeAd;
    public ImageView shareButton;
    public ImageView deleteButton;
    /**
     * File system path of the video; used as a path for metadata reads and deletion, as a File for
     * sharing, and parsed into a Uri for the player.
     */
    public String videoUrl = "";

    /**
     * Sets up tap-to-toggle on the player view, finds the duration to size the seek bar and end
     * label, and attaches the seek bar listener; needs player and the bound views, so it runs
     * after initPlayer.
     */
    public void initMediaControls() {
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Toggling only on ACTION_UP gives one toggle per tap, and returning true consumes
                // the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setPlaybackState(!player.getPlayWhenReady());
                }
                return true;
            }
        });

        String path = videoUrl;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A failure here is ignored; if no duration comes back, the MediaPlayer read below is used
        // instead.
        try {
            retriever.setDataSource(path);
        } catch (Exception e) {}

        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (duration != null) {
            durationMs = Long.parseLong(duration.trim());
        } else {
            // Fallback: a synchronous prepare on a throwaway MediaPlayer exposes getDuration, and
            // the player is released right after.
            MediaPlayer mp = new MediaPlayer();

            try {
                mp.setDataSource(path);
                mp.prepare();
            } catch (IOException e) {}

            durationMs = (long) mp.getDuration();
            mp.release();
        }

        seekBar.setMax((int) durationMs);

        // Example: 3725000 ms gives 3725 s, so hours 1, minutes 125/60 = 2, seconds 5, and the
        // label "01:02:05"; 95000 ms gives "01:35" because hours is 0.
        long totalSecs = durationMs / 1000;
        int hours = (int) (totalSecs / 3600);
        int minutes = (int) ((totalSecs % 3600) / 60);
        int seconds = (int) (totalSecs % 60);

        if (hours > 0) {
            endTimeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            endTimeText.setText(String.format("%02d:%02d", minutes, seconds));
        }

        MediaMetadataRetriever uriRetriever = new MediaMetadataRetriever();
        try {
            File file = new File(videoUrl.toString());
            Uri fileUri = Uri.fromFile(file);
            uriRetriever.setDataSource(this, fileUri);
        } catch (Exception ex) {
            Log.println(Log.ASSERT, "media", ex.toString() + "");
        }

        // This second read overwrites durationMs, unless it found no duration. The seek bar max
        // and end label keep the value from the first read.
        String time = uriRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (time != null) {
            durationMs = Long.parseLong(time);
        }
        // Walks every track and reads KEY_FRAME_RATE for each video/ track that has one; finally
        // releases the extractor whether or not setDataSource throws.
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {

            mediaExtractor.setDataSource(path);
            int numTracks = mediaExtractor.getTrackCount();
            for (int trackIndex = 0; trackIndex < numTracks; trackIndex++) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
                if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    // Frame rate
                    if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            mediaExtractor.release();
        }
        // Every progress change, from the user or from updateProgress, is copied into
        // lastProgressMs, and the touch start and stop handlers seek the player to that value.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lastProgressMs = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag pauses playback, which also sets stopped and ends the progress
                // loop, so the thumb is not pulled back while the user drags.
                if(player!=null ){
                    setPlaybackState(false);
                    player.seekTo((long) lastProgressMs);
                    int progress = seekBar.getProgress();
                    try
                    {
                        // formatTime shows minutes and seconds only, with no hour field, unlike
                        // updateProgress.
                        startTimeText.setText("" + formatTime(progress));

                    }
                    catch (Exception ex)
                    {

                    }
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release the player seeks to the last reported progress; playback stays paused
                // until the next tap.
                player.seekTo((long) lastProgressMs);
                player.seekTo((long) lastProgressMs);
                int progress = seekBar.getProgress();
                try
                {
                    startTimeText.setText("" + formatTime(progress));

                }
                catch (Exception ex)
                {

                }

            }
        });
    }

    /**
     * Whole minutes, then the seconds left after removing those minutes; 125000 ms gives 2 and 125
     * - 120 = 5, so "02:05". Minutes do not wrap at 60: 3725000 ms gives "62:05".
     */
    public static String formatTime(long millis) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_view_perview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Ad loading is asynchronous; results are delivered to VideoPreviewAdListener, which
        // receives this activity.
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new VideoPreviewAdListener(this));
        nativeAd.loadAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(25);
        }
        TextView textView = (TextView) findViewById(R.id.txt_title);

        // Keeps the display on while the preview is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getIntent().getStringExtra("isfrommain");
        // Must be read before initPlayer and initMediaControls, which both build their sources
        // from this path.
        videoUrl = getIntent().getStringExtra("videourl");
        bindViews();
        playIcon.setBackgroundResource(R.drawable.ic_play);
        // Provisional progress; initMediaControls later replaces the maximum with the duration and
        // the progress loop overwrites the value.
        seekBar.setProgress(20);
        seekBar.setPadding(20, 0, 10, 0);

        // A fresh start begins at window 0, position 0; a recreated activity reads "window" and
        // "position" from the saved bundle.
        if (bundle == null) {
            windowIndex = 0;
            playbackPosition = 0;
        } else {
            bundle.getBoolean("play_when_ready");
            windowIndex = bundle.getInt("window");
            playbackPosition = bundle.getLong("position");
        }
        // DefaultBandwidthMeter implements TransferListener, so the same meter is cast and handed
        // to both data source factories to observe transfers.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        TransferListener transferListener = (TransferListener) this.bandwidthMeter;
        DefaultHttpDataSource.Factory baseFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(transferListener);
        // DefaultDataSourceFactory serves file and content URIs itself and hands http(s) URIs to
        // baseFactory.
        this.dataSourceFactory = new DefaultDataSourceFactory(this, transferListener, baseFactory);
        // Order matters: bindViews supplies playerView, and dataSourceFactory must exist before
        // initPlayer builds the media source.
        initPlayer();
        initMediaControls();
        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Sharing always pauses first, then sends the file as a FileProvider content URI
                // in an ACTION_SEND chooser.
                setPlaybackState(false);
                if (pauseState != 1) {
                    String shareTitle = VideoViewPerviewActivity.this.getResources().getString(R.string.app_name);
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", shareTitle);
                    // The authority string has to match a FileProvider declared in the manifest,
                    // otherwise getUriForFile throws.
                    Uri shareUri = FileProvider.getUriForFile(VideoViewPerviewActivity.this.getApplicationContext(),
                            "com.eldetix.selvolor.provider",
                            new File(VideoViewPerviewActivity.this.videoUrl));
                    sendIntent.setType("video/*");
                    sendIntent.putExtra("android.intent.extra.STREAM", shareUri);
                    VideoViewPerviewActivity.this.startActivity(Intent.createChooser(sendIntent, "Share Audio"));
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setPlaybackState(false);
                // Yes deletes the file, opens MyCreation, finishes the MyCreation instance if one
                // is set, then finishes this screen; No and any other button only close the
                // dialog.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteVideo(videoUrl);
                                startActivity(new Intent(VideoViewPerviewActivity.this, MyCreation.class));
                                if (MyCreation.instance != null) MyCreation.instance.finish();
                                finish();
                                return;
                            case DialogInterface.BUTTON_NEGATIVE:
                                return;
                            default:
                                return;
                        }
                    }
                };
                new AlertDialog.Builder(VideoViewPerviewActivity.this, R.style.MyDialogTheme).setMessage("Delete this video?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a fresh ExoPlayer with an adaptive track selector, attaches it to playerView without
     * the built-in controller, and prepares a progressive source for videoUrl; onResume calls it
     * again to rebuild after a pause.
     */
    public final void initPlayer() {
        playerView.setUseController(false);
        playerView.requestFocus();

        trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
        trackGroups = null;

        player = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        playerView.setPlayer(player);
        MediaSource mediaSource;
        // The continue-loading check interval is 1048576 bytes, that is 1024 × 1024.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));

        // Registers the listener on the player
        player.addListener(new PlayerEventListener());

        // Seeking before prepare and passing resetPosition as false keeps that start position;
        // with windowIndex -1 prepare resets to the default start.
        boolean hasStartPosition = windowIndex != -1;
        if (hasStartPosition) {
            player.seekTo(windowIndex, playbackPosition);
        }
        player.prepare(mediaSource, !hasStartPosition, false);
    }

    /**
     * Creates the handler and looks up the views the other methods use; must run before
     * initPlayer, initMediaControls and the click listeners.
     */
    public void bindViews() {
        handler = new Handler();
        playerView = findViewById(R.id.player_view);
        playIcon = (ImageView) findViewById(R.id.videoplayicon);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        shareButton = (ImageView) findViewById(R.id.share);
        deleteButton = (ImageView) findViewById(R.id.delete);
        back = (LinearLayout) findViewById(R.id.back);
        final VideoView videoView = (VideoView) findViewById(R.id.vvScreen);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        startTimeText = (TextView) findViewById(R.id.tvStartVideo);
        endTimeText = (TextView) findViewById(R.id.tvEndVideo);
        ImageView playImage = (ImageView) findViewById(R.id.play);
        ImageView deleteImage = (ImageView) findViewById(R.id.delete);
    }

    /**
     * Called on the UI thread by progressUpdater; setting the progress also fires
     * onProgressChanged, so lastProgressMs follows playback. Example: position 75400 ms gives 75
     * s, shown as "01:15".
     */
    public void updateProgress() {
        if (ended) {
            seekBar.setProgress(0);
        } else {
            seekBar.setProgress((int) player.getCurrentPosition());
            long secs = seekBar.getProgress() / 1000;
            int hours = (int) (secs / 3600);
            int minutes = (int) ((secs % 3600) / 60);
            int seconds = (int) (secs % 60);

            if (hours > 0)
                startTimeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            else
                startTimeText.setText(String.format("%02d:%02d", minutes, seconds));

        }
    }

    /**
     * Reacts to player state changes by showing or hiding the spinner, rebuilding the source,
     * marking readiness and resetting the controls at the end.
     */
    public class PlayerEventListener implements Player.Listener {

        @Override
        @SuppressLint("WrongConstant")
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {

                // Each drop to idle builds a new progressive source for the same path and prepares
                // it again from windowIndex and playbackPosition, with the spinner shown.
                case Player.STATE_IDLE:
                    DataSource.Factory factory = dataSourceFactory;
                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                    Uri uri = Uri.parse(videoUrl);
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                    MediaSource mediaSource = new ProgressiveMediaSource.Factory(factory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));


                    boolean haveResumePosition = windowIndex != -1;

                    if (haveResumePosition) {
                        player.seekTo(windowIndex, playbackPosition);
                    }
                    player.prepare(mediaSource, !haveResumePosition, false);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                // State 3 sets playerReady. setPlaybackState(true) does nothing before this, so
                // taps while loading are ignored. A seek to the position the player already holds
                // is left out (ExoPlayer 2.9 ignored it; later versions buffer again and come back
                // here).
                case Player.STATE_READY:
                    if (player.getCurrentPosition() != lastProgressMs) player.seekTo((long) lastProgressMs);
                    playerReady = true;
                    progressBar.setVisibility(View.GONE);

                    break;
                // Stops the progress loop, resets the bar and label to zero, shows the play icon,
                // and seeks to 1 ms so the next tap plays from the start.
                case Player.STATE_ENDED:
                    progressBar.setVisibility(View.GONE);
                    stopped = true;
                    ended = true;
                    seekBar.setProgress(0);
                    startTimeText.setText("00:00");
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setBackgroundResource(R.drawable.ic_play);
                    player.setPlayWhenReady(false);
                    lastProgressMs = 1;
                    player.seekTo((long) lastProgressMs);
                    break;
                default:
                    break;
            }
        }

        /**
         * Track groups are compared by reference, and the newest array is stored in trackGroups.
         */
        @Override
        public void onTracksChanged(Tracks tracks) {
            TrackGroupArray newTrackGroups = player.getCurrentTrackGroups();
            if (newTrackGroups != VideoViewPerviewActivity.this.trackGroups) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = VideoViewPerviewActivity.this.trackSelector.getCurrentMappedTrackInfo();

                trackGroups = newTrackGroups;
            }
        }
    }

    /**
     * Unregisters the ad's earlier views, inflates a fresh ad layout into native_ad_container
     * after clearing it, inserts the AdChoices view at index 0, fills the text fields, and
     * registers only the title and call-to-action button as clickable.
     */
    public final void showNativeAd(NativeAd currentAd) {
        currentAd.unregisterView();
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        adLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout_1, adContainer, false);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adLayout);
        ((LinearLayout) findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this, currentAd, true), 0);
        AdIconView nativeAdIcon = (AdIconView) adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) this.adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) this.adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) this.adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) this.adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) this.adLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(currentAd.getAdvertiserName());
        nativeAdBody.setText(currentAd.getAdBodyText());
        nativeAdSocialContext.setText(currentAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(currentAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(currentAd.getAdCallToAction());
        sponsoredLabel.setText(currentAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        currentAd.registerViewForInteraction(this.adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * false always pauses, shows the play icon and ends the progress loop; true plays only once
     * playerReady is set, and otherwise leaves everything unchanged.
     */
    public void setPlaybackState(Boolean playOrPause) {
        if (!playOrPause) {
            player.setPlayWhenReady(false);
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setBackgroundResource(R.drawable.ic_play);
            stopped = true;

        } else if (playerReady) {
            player.setPlayWhenReady(true);
            // The updater is posted right away and again after 100 ms, with stopped cleared in
            // between so the loop keeps reposting.
            handler.post(progressUpdater);
            playIcon.setVisibility(View.GONE);
            stopped = false;
            ended = false;

            handler.postDelayed(progressUpdater, 100);
        }
    }

    /**
     * Acts only if the file exists: removes it from disk, deletes the MediaStore video row whose
     * _data column equals the path, and shows a toast.
     */
    public void deleteVideo(String str) {
        File myVideoFile = new File(str);

        if (myVideoFile.exists()) {
            myVideoFile.delete();
            Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            getContentResolver().delete(videosUri, "_data =?", new String[]{str});
            Toast.makeText(this, "Video Deleted Successfully.", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Set first so a share tap arriving during the pause does nothing.
        pauseState = 1;

        if (player != null) {

            if (player != null) {
                // Position and window are saved before release so the rebuilt player can resume
                // from them.
                playbackPosition = player.getCurrentPosition();
                windowIndex = player.getCurrentWindowIndex();
                player.getPlayWhenReady();
                player.release();
            }

            player.setPlayWhenReady(false);
            // lastProgressMs is what onResume seeks to after rebuilding the player.
            lastProgressMs = (int) player.getCurrentPosition();
            Log.d("pepepepepvvvvv", "onPause: "+lastProgressMs);
            setPlaybackState(false);
            // Tells onResume to rebuild the player and seek back to lastProgressMs. A first
            // resume without a prior pause skips that.
            pausedInBackground = true;

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        pauseState = 0;
        // Rebuilds only after a pause that found a player; the new player stays paused until the
        // user taps.
        if (player != null && pausedInBackground) {
            initPlayer();
            setPlaybackState(false);
            pausedInBackground = false;
            Log.d("pepeppepepepep", "onResume: "+lastProgressMs);
            player.seekTo((long) lastProgressMs);
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }
}
