/*
 * Cuts the first 15 seconds of a video into intro_sample_0002.mp4 with one FFmpeg run and leaves
 * result handling to TrimVideoListener. Streams are copied rather than re-encoded. The listener
 * reads outputPath from this shared instance to load the result into the EditActivity.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import app.selvolor.util.AppPaths;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public class IntroSampleCreator {

    public static IntroSampleCreator instance;
    public String command = "";
    public String outputPath;

    public static IntroSampleCreator getInstance() {
        synchronized (IntroSampleCreator.class) {
            synchronized (IntroSampleCreator.class) {
                if (instance == null)
                    instance = new IntroSampleCreator();
                return instance;
            }
        }
    }

    /**
     * duration is not part of the command; it is handed to TrimVideoListener for its progress
     * logging. A stale output is deleted first, and if it cannot be removed, the method returns
     * without running anything.
     */
    public void trimVideo(final Context context, String inputPath, final float duration) {

        outputPath = AppPaths.directory + "/intro_sample_0002.mp4";

        // Text copy of the command, kept for inspection only. The array below is what FFmpeg
        // receives, and its -t 15 caps the output length at 15 seconds.
        command = "-y -i " + inputPath + " -codec copy -t 15 " + outputPath;


        final String[] command = {"-y", "-i", inputPath, "-codec", "copy", "-t", "15", outputPath};

        File file = new File(outputPath);
        if (file.isFile()) {
            Log.e("uploadFile", "file exist");
            file.delete();
            if (file.isFile()) {
                Log.e("uploadFile_1", "file exist");
                return;
            } else {
                if (command.length == 0) {
                    Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // An FFmpegCommandAlreadyRunningException thrown at start is swallowed, so the indicator is never shown and
                        // no callback fires.
                        FFmpeg.getInstance(context).execute(command, new TrimVideoListener(IntroSampleCreator.this, context, duration, command));
                    } catch (FFmpegCommandAlreadyRunningException e) {
                    }
                }
            }
        } else {
            if (command.length == 0) {
                Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    FFmpeg.getInstance(context).execute(command, new TrimVideoListener(IntroSampleCreator.this, context, duration, command));
                } catch (FFmpegCommandAlreadyRunningException e) {
                }
            }
        }


    }
}
