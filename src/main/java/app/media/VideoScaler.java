/*
 * Re-encodes a landscape video to 1280x720 with a 16:9 display aspect into intro_sample_0003.mp4.
 * It uses FFmpeg's ultrafast preset and CRF 24, which favour speed over file size.
 * ScaleCommandListener shows progress and, on success, reads outputPath from this shared instance
 * to load the result. Inputs whose width is not greater than their height start no command and get
 * no callback.
 */
package app.media;

import android.content.Context;
import android.util.Log;

import java.io.File;

import app.selvolor.util.AppPaths;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public class VideoScaler {

    public static VideoScaler instance;

    public String outputPath;

    public static VideoScaler getInstance() {
        synchronized (VideoScaler.class) {
            synchronized (VideoScaler.class) {
                if (instance == null)
                    instance = new VideoScaler();
                return instance;
            }
        }
    }

    /**
     * duration is only passed on for progress calculation. A stale output is deleted first, and if
     * deletion fails, the method returns without scaling.
     */
    public void scaleVideo(final Context context, String inputPath, int width, int height, float duration) {

        outputPath = AppPaths.directory + "/intro_sample_0003.mp4";

        // Only the width > height case builds a command; for a 720x1280 or square input, the
        // method returns after setting outputPath.
        if (width > height) {
            //landscape
            String cmd = "-y -i " + inputPath + " -vf scale=1280:720,setdar=16/9 -preset ultrafast -crf 24 " + outputPath;
            Log.e("scaleCmd=", cmd + "");

            // setdar=16/9 fixes the display aspect after scaling, so players show the 1280x720
            // frame at 16:9.
            final String[] command = {"-y", "-i", inputPath, "-vf", "scale=1280:720,setdar=16/9", "-preset", "ultrafast", "-crf", "24", outputPath};

            File file = new File(outputPath);
            if (file.isFile()) {
                Log.e("uploadFile", "file exist");
                file.delete();
                if (file.isFile()) {
                    Log.e("uploadFile_1", "file exist");
                    return;
                } else {
                    if (command.length == 0) {
                        Log.e("emptyCommend==", "yes ");
                    } else {
                        try {
                            // An FFmpegCommandAlreadyRunningException thrown at start is swallowed, so no listener callback and no
                            // dialog follow.
                            FFmpeg.getInstance(context).execute(command, new ScaleCommandListener(VideoScaler.this, context, duration, command));
                        } catch (FFmpegCommandAlreadyRunningException e) {
                        }
                    }
                }
            } else {
                if (command.length == 0) {
                    Log.e("emptyCommend==", "yes ");
                } else {
                    try {
                        FFmpeg.getInstance(context).execute(command, new ScaleCommandListener(VideoScaler.this, context, duration, command));
                    } catch (FFmpegCommandAlreadyRunningException e) {
                    }
                }
            }


        }

    }
}
