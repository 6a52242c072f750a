package com.eldetix.selvolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.selvolor.util.AppPaths;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The device's part of media under Robolectric: players learn a file's length from ffprobe, a
 * VideoView given a file is prepared as a device would once it has loaded it, ExoPlayer finds an
 * H.264 decoder, the storage has room and the app's data folder exists.
 */
public final class DeviceMedia {
    private static final Map<VideoView, String[]> prepared = new WeakHashMap<>();

    private DeviceMedia() {
    }

    public static void install() {
        prepared.clear();
        // A device's storage has room; Robolectric's reports none.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // The app's data folder, where its ffmpeg jobs write, exists on a device.
        new File(AppPaths.directory).mkdirs();
        // A device has an H.264 decoder (without one ExoPlayer selects no track and ends at once); this
        // one hands each frame on as it comes, and the player shows it on its placeholder surface.
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        ShadowMediaCodec.addDecoder("c2.android.avc.decoder", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String duration = probe(pathOf(ReflectionHelpers.getField(source, "dataSource")), "format=duration", true);
            return new ShadowMediaPlayer.MediaInfo(duration == null ? 0 : Integer.parseInt(duration), 0);
        });
    }

    private static String pathOf(String source) {
        return source.startsWith("file:") ? android.net.Uri.parse(source).getPath() : source;
    }

    /** Prepares each VideoView under the activity that has a file it was not prepared with yet. */
    public static void prepareVideos(Activity activity) {
        prepareVideos(activity.getWindow().getDecorView());
    }

    private static void prepareVideos(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                prepareVideos(((ViewGroup) view).getChildAt(i));
            }
        }
        if (!(view instanceof VideoView)) {
            return;
        }
        ShadowVideoView shadow = shadowOf((VideoView) view);
        // The shadow keeps the last path and the last Uri apart: the one that changed is the new file.
        String[] last = prepared.getOrDefault(view, new String[2]);
        String uri = shadow.getVideoURIString();
        String file = shadow.getVideoPath();
        String path = uri != null && !uri.equals(last[0]) ? uri
                : file != null && !file.equals(last[1]) ? file : null;
        if (path == null || shadow.getOnPreparedListener() == null) {
            return;
        }
        prepared.put((VideoView) view, new String[]{uri, file});
        path = pathOf(path);
        String duration = probe(path, "format=duration", true);
        shadow.setDuration(duration == null ? 0 : Integer.parseInt(duration));
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadow.getOnPreparedListener().onPrepared(player);
    }

    /**
     * One ffprobe entry of the file's first video stream (or its format), or null when the file
     * can't be read; a duration comes in whole milliseconds.
     */
    static String probe(String path, String entry, boolean milliseconds) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            String streams = entry.equals("stream=width") || entry.equals("stream=height") ? "v:0" : "";
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", streams,
                    "-show_entries", entry, "-of", "default=nw=1:nk=1", path).start();
            String[] lines = new String(process.getInputStream().readAllBytes()).trim().split("\n");
            process.waitFor();
            String value = entry.startsWith("stream=codec_type") ? String.join(",", lines) : lines[0].trim();
            if (value.isEmpty() || value.equals("N/A")) {
                return null;
            }
            return milliseconds ? String.valueOf(Math.round(Double.parseDouble(value) * 1000)) : value;
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
