package app.selvolor.util;

import android.os.Environment;

/**
 * Folders and flags shared by the screens and the ffmpeg jobs.
 */
public class AppPaths {

    /**
     * The app's cache folder (Context.getCacheDir()), where loadFonts copies the asset fonts;
     * EditActivity writes it again from the Context when it opens.
     */
    public static String cachePath = Environment.getDataDirectory() + "/data/com.eldetix.selvolor/cache";

    // The drawtext filters read the font folder under these names when they are built; EditActivity
    // points them at the cache folder with cachePath.
    public static String fontDir = cachePath;
    public static String fontDirPath = cachePath;
    public static String fontsDir = cachePath;
    public static String fontsPath = cachePath;

    // Working files of the ffmpeg jobs (scaled sample, trimmed and final music).
    public static String directory = cachePath;
    public static String appFolder = directory;

    // The export writes videointromaker.mp4 here; the save screen copies it to /SelvoLor.
    public static String appDirectory = cachePath;

    // Set when VideoDownloader has saved a video.
    public static String lastVideoPath;
    public static boolean hasVideo;

    public static boolean isProcessing;

    // "CmdFailure" makes the export read the downloaded source again.
    public static String status = "";

    // Start of the music, in seconds, for the atrim of the export.
    public static float trimStart = 0.0f;

    public static String lastAction;

    public static int cycleIndex;

    public static boolean moveRepeatActive;

    public static boolean longPressActive;
}
