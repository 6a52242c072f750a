/*
 * Drives the EditActivity's progress indicator while IntroSampleCreator cuts a video. It turns the
 * indicator on at start and on every progress line, loads trimmer.outputPath into the activity on
 * success, and turns the indicator off at finish. The computed percentage is only logged; the
 * indicator itself shows no amount. The context must be an EditActivity.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;

import java.util.Scanner;
import java.util.regex.Pattern;

import app.util.DebugLog;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

public class TrimVideoListener extends ExecuteBinaryResponseHandler {
    public final IntroSampleCreator trimmer;
    public final Context context;
    public final float duration;
    public final String[] command;


    /**
     * command is kept only for the start and finish log lines.
     */
    public TrimVideoListener(IntroSampleCreator trimmer, Context context, float duration, String[] command) {
        this.trimmer = trimmer;
        this.context = context;
        this.duration = duration;
        this.command = command;
    }

    @Override
    public void onStart() {

        Log.d("trimmingVideo", "Started command : ffmpeg " + command + "");

        ((EditActivity) context).setProgressVisible(true);
    }

    @Override
    public void onProgress(String message) {


        Log.e("trimmingVideo", "Progress command : ffmpeg " + message);
        try {
            // parsing the corresponding substring from message which corresponds to progress of the command


            Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
            Scanner sc = new Scanner(message);
            String match = sc.findWithinHorizon(pattern, 0);
            if (match != null) {
                String[] matchSplit = match.split(":");

                if (duration != 0) {
                    float progressDuration = Integer.parseInt(matchSplit[0]) * 3600 + Integer.parseInt(matchSplit[1]) * 60 + Float.parseFloat(matchSplit[2]);
                    // With duration 30000 and 15 seconds done, 15/30000*100000 = 50, which appears
                    // only in the log.
                    int progress = (int) (progressDuration / duration * 100000);

                    Log.d("trimmingVideo", "=======PROGRESS======== " + progress);
                    ((EditActivity) context).setProgressVisible(true);
                }
            }
        } catch (Exception e) {
            DebugLog.logError(e, "", "onProgress");
        }

    }

    @Override
    public void onSuccess(String message) {


        Log.e("trimmingVideo", "Sucess command : ffmpeg " + message);

        // outputPath is read from the shared trimmer at this point, so it names the file of the
        // most recent trimVideo call.
        DebugLog.logValue(new StringBuilder(), trimmer.outputPath, "", "outputPath=");
        ((EditActivity) context).loadVideoFromUri(trimmer.outputPath);
    }

    @Override
    public void onFailure(String message) {

        // Only shows a toast; the indicator is hidden by onFinish, which follows failure as well
        // as success.
        Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();

    }


    @Override
    public void onFinish() {

        Log.d("trimmingVideo", "Finished command : ffmpeg " + command);

        ((EditActivity) context).setProgressVisible(false);
    }
}
