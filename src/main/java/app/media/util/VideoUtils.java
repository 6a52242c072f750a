package app.media.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;

import app.selvolor.util.AppPaths;
import app.trimmer.callbacks.TrimCallback;
import app.trimmer.ffmpeg.TrimVideoTask;

/**
 * Video helpers of the trimmer: the size of the last video read, the ffmpeg run that scales a
 * trimmed clip, and the file path behind a picked Uri.
 */
public class VideoUtils {

    /**
     * Size of the video last passed to readVideoSize, in pixels.
     */
    public static int videoWidth;
    public static int videoHeight;

    /**
     * Reads the width and height of the video at path into videoWidth and videoHeight.
     */
    public static void readVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Runs command, which writes outputPath from input. The callback gets outputPath on success
     * and the error otherwise.
     */
    public static void runFfmpeg(Context context, String[] command, File input, String outputPath, long durationMs, TrimCallback callback) {
        try {
            FFmpeg.getInstance(context).execute(command, new TrimVideoTask(callback, outputPath, durationMs, command, input));
        } catch (FFmpegCommandAlreadyRunningException e) {
            if (callback != null)
                callback.onError(e.getMessage());
        }
    }

    /**
     * Runs when an ffmpeg command has finished with its input. An input in the cache folder is an
     * intermediate (a trimmed clip that has been rescaled) and is deleted; other files are kept.
     */
    public static void onFfmpegFinished(File input) {
        File parent = input.getAbsoluteFile().getParentFile();
        if (parent != null && parent.equals(new File(AppPaths.cachePath).getAbsoluteFile())) {
            input.delete();
        }
    }

    /**
     * Returns the file path behind uri: a file Uri's own path, or the DATA column of the media
     * store entry that a content Uri (or a media document) names.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri contentUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A media document id reads "video:<id>".
            String id = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Video.Media._ID + "=?";
                selectionArgs = new String[]{id.split(":")[1]};
            }
        }
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Video.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
