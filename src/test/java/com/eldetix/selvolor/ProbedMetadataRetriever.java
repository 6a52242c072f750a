/*
 * Lets Robolectric answer MediaMetadataRetriever queries from real media files. Either
 * setDataSource overload only records a file path. extractMetadata and getFrameAtTime then pass
 * that path to DeviceMedia.probe with an ffprobe-style entry name, so a data source must be set
 * before any query.
 */
package com.eldetix.selvolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The host's media framework for Robolectric: reads a file's metadata with ffprobe, as a device
 * would decode it; a frame has the video's size.
 */
@Implements(MediaMetadataRetriever.class)
public class ProbedMetadataRetriever extends ShadowMediaMetadataRetriever {
    /**
     * Written by both setDataSource overloads and read by every query; it stays null until one of
     * them runs.
     */
    private String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        this.path = path;
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        // Only the URI's path part is kept, so a file URI maps straight to its file and the
        // context goes unused.
        this.path = uri.getPath();
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return DeviceMedia.probe(path, "format=duration", true);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return DeviceMedia.probe(path, "stream=width", false);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return DeviceMedia.probe(path, "stream=height", false);
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                // Any reported codec_type containing "audio" gives "yes"; otherwise the key is
                // answered with null.
                return DeviceMedia.probe(path, "stream=codec_type", false).contains("audio") ? "yes" : null;
            default:
                return null;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime() {
        String width = DeviceMedia.probe(path, "stream=width", false);
        // The frame is a blank ARGB_8888 bitmap with the probed width and height, so only its size
        // is meaningful; a null width gives no frame.
        return width == null ? null : Bitmap.createBitmap(Integer.parseInt(width),
                Integer.parseInt(DeviceMedia.probe(path, "stream=height", false)), Bitmap.Config.ARGB_8888);
    }
}
