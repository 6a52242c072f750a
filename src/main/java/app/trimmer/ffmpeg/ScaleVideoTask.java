/*
 * Handles the result of an FFmpeg run and, on success, makes sure the video at videoPath has one
 * of three 16:9 sizes. onSuccess reads the size through VideoUtils. Videos of 1280x720, 1920x1080
 * or 854x480 go straight to callback.onTrimmed. Wider-than-tall videos are scaled to a chosen 16:9
 * size, and tall or square ones are cropped and forced to 854x480. Both re-encodes run through
 * VideoUtils.runFfmpeg into outputFolder with the same callback. onProgress only parses and logs a
 * percent, onFailure reports a fixed error, and onFinish passes outputFile to
 * VideoUtils.onFfmpegFinished.
 */
package app.trimmer.ffmpeg;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.trimmer.callbacks.TrimCallback;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import app.media.util.VideoUtils;

import java.io.File;
import java.util.Scanner;
import java.util.regex.Pattern;

final public class ScaleVideoTask extends ExecuteBinaryResponseHandler {
    public final String videoPath;
    /**
     * The divisor for the progress percent. At 0, progress is skipped rather than divided.
     */
    public final long durationMs;
    public final String[] command;
    public final File outputFile;
    public final TrimCallback callback;
    public final Context context;
    /**
     * Folder where both scale branches write intro_sample_888.mp4.
     */
    public final String outputFolder;

    @Override
    public void onStart() {
        Log.d("TrimFinalVideo", "Started command : ffmpeg " + command);
    }

    @Override
    public void onFailure(String message) {
        Log.e("FFMPEG", "Failure command : ffmpeg " + message);
        // The callback gets the same fixed text whatever FFmpeg reported in message.
        if (callback != null)
            callback.onError("Failed to trim Video");
    }

    @Override
    public void onProgress(String message) {
        Log.e("TrimFinalVideo", "Progress command : ffmpeg " + message);

        // progress calculation

        try {
            Scanner sc = new Scanner(message);
            // Takes the digits, colons and dots that follow "time=" in a progress line, for
            // example "00:01:05.50".
            String time = sc.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
            if (time != null) {
                String[] array = time.split(":");
                if (durationMs != 0) {
                    // Seconds over milliseconds, times 100000, gives a percent. For "00:01:05.50"
                    // that is 65.5 s, and with durationMs 131000 this gives 65.5 / 131000 * 100000
                    // = 50. The value is only logged.
                    int progress = (int) (((Integer.parseInt(array[0]) * 3600) + (Integer.parseInt(array[1]) * 60) + (Float.parseFloat(array[2]))) / durationMs * 100000);
                    Log.d("TrimFinalVideo", "=======PROGRESS======== " + progress);
                }
            }
        } catch (Exception e) {
            // A time with fewer than three fields or a non-numeric part throws here, so that
            // line's progress is skipped and nothing else changes.
            Log.e("onProgress", "" + e.getMessage());
        }
    }

    @Override
    public void onSuccess(String message) {
        Log.e("TrimFinalVideo", "Sucess command : ffmpeg " + message);
        // The checks below read VideoUtils.videoWidth and videoHeight after this call on
        // videoPath.
        VideoUtils.readVideoSize(videoPath);
        // Video already at one of the three target sizes is reported as is, with no second FFmpeg
        // run.
        if (VideoUtils.videoWidth == 1280 && VideoUtils.videoHeight == 720
                || VideoUtils.videoWidth == 1920 && VideoUtils.videoHeight == 1080
                || VideoUtils.videoWidth == 854 && VideoUtils.videoHeight == 480) {
            Log.e("TrimmedVideo=", "in given dimens");
            if (callback != null)
                callback.onTrimmed(Uri.parse(videoPath.toString()));
        } else if (VideoUtils.videoWidth > VideoUtils.videoHeight) {
            Log.e("TrimmedVideo=", "LANDSCAPE need to scale");
            String scaledPath;

            // Pick a standard 16:9 output size from the source width
            int scaleWidth;
            int scaleHeight;
            // For VideoUtils.videoWidth below 854 the output is 854x480. For 1281 to 1919 it is 1280x720, and
            // above 1920 it is 1920x1080. Anything else, meaning 854 to 1280 or exactly 1920, also
            // gets 1280x720.
            if (VideoUtils.videoWidth < 854) {
                scaleWidth = 854;
                scaleHeight = 480;
            } else if (VideoUtils.videoWidth > 1280 && VideoUtils.videoWidth < 1920) {
                scaleWidth = 1280;
                scaleHeight = 720;
            } else if (VideoUtils.videoWidth > 1920) {
                scaleWidth = 1920;
                scaleHeight = 1080;
            } else {
                scaleWidth = 1280;
                scaleHeight = 720;
            }

            // The whole command is one string split on single spaces, so videoPath and
            // outputFolder must contain no space to stay single arguments.
            String scaleLandScapeCmd = "-y -i " + videoPath + " -vf scale=" + scaleWidth + ":" + scaleHeight +
                    ",setdar=16/9" +
                    " -q:v 1" +
                    " -preset ultrafast" +
                    " -crf 24 " + (scaledPath = outputFolder + "/intro_sample_888.mp4");
            Log.e("scaleLandScapeCmd=", "" + scaleLandScapeCmd);

            String[] cmd = scaleLandScapeCmd.split(" ");
            String path = scaledPath;
            File file = new File(path);
            // An old output at the same path is deleted first. If it is still there after delete,
            // nothing runs and no callback fires for this run.
            if (file.isFile()) {
                Log.e("uploadFile", "file exist");
                file.delete();
                if (file.isFile()) {
                    Log.e("uploadFile_1", "file exist");
                } else {
                    if (!(cmd.length == 0)) {
                        VideoUtils.runFfmpeg(context, cmd, new File(videoPath), path, durationMs, callback);
                    } else {
                        Log.e("emptyCommend==", "yes ");
                    }
                }
            } else {
                if (!(cmd.length == 0)) {
                    VideoUtils.runFfmpeg(context, cmd, new File(videoPath), path, durationMs, callback);
                } else {
                    Log.e("emptyCommend==", "yes ");
                }

            }

        } else if (VideoUtils.videoWidth < VideoUtils.videoHeight || VideoUtils.videoWidth == VideoUtils.videoHeight) {
            Log.e("TrimmedVideo=", "POTRAIT Or SQUARE  need to scale");
            Log.println(Log.ASSERT, "videowidth", "" + VideoUtils.videoWidth);
            Log.println(Log.ASSERT, "videoheight", "" + VideoUtils.videoHeight);
            // Same output name as the landscape branch, so any earlier scaled result in
            // outputFolder is replaced.
            String portraitPath = outputFolder + "/intro_sample_888.mp4";
            // Crops a square with side VideoUtils.videoWidth, then forces 854x480 at 25 fps with a 500k video
            // bitrate.
            String scalePotraitCmd = "-y " +
                    "-i " + videoPath +
                    " -strict " +
                    "experimental " +
                    "-filter:v " +
                    "crop=" + VideoUtils.videoWidth + ":" + VideoUtils.videoWidth +
                    " -c:a " +
                    "copy -s 854x480 -r 25 -b:v 500k -minrate 500k -maxrate 500k -vcodec mpeg4 -ab 48000 -ac 2 -ar 22050 -c:v libx264 -preset superfast " +
                    portraitPath;
            Log.e("scalePotraitCmd=", "" + scalePotraitCmd);
            String[] portraitCmd = scalePotraitCmd.split(" ");
            File portraitFile = new File(portraitPath);
            // Same delete-then-run rule as the landscape branch: a file that survives delete stops
            // the run with only a log line.
            if (portraitFile.isFile()) {
                Log.e("uploadFile", "file exist");
                portraitFile.delete();
                if (portraitFile.isFile()) {
                    Log.e("uploadFile_1", "file exist");
                } else if (!(portraitCmd.length == 0)) {
                    VideoUtils.runFfmpeg(context, portraitCmd, new File(videoPath), portraitPath, durationMs, callback);
                } else {
                    Log.e("emptyCommend==", "yes ");
                }
            } else if (!(portraitCmd.length == 0)) {
                VideoUtils.runFfmpeg(context, portraitCmd, new File(videoPath), portraitPath, durationMs, callback);
            } else {
                Log.e("emptyCommend==", "yes ");
            }
        }
    }


    /**
     * command and outputFile are used only in the onStart and onFinish log and cleanup. The scale
     * commands are built fresh in onSuccess.
     */
    public ScaleVideoTask(TrimCallback callback, String videoPath, Context context, long durationMs, String outputFolder, String
            [] command, File outputFile) {
        this.callback = callback;
        this.videoPath = videoPath;
        this.context = context;
        this.durationMs = durationMs;
        this.outputFolder = outputFolder;
        this.command = command;
        this.outputFile = outputFile;
    }

    @Override
    public void onFinish() {
        Log.d("TrimFinalVideo", "Finished command : ffmpeg " + command);
        // This is the constructor's outputFile, not the intro_sample_888.mp4 that onSuccess
        // writes.
        VideoUtils.onFfmpegFinished(outputFile);
    }
}
