/*
 * Reports a VideoScaler run to the user. onStart opens the shared ProgressDialog2, onProgress
 * turns FFmpeg's time= readings into a 0 to 100 percentage, onSuccess passes the scaler's
 * outputPath to the EditActivity, and onFinish closes the dialog. The context must be an
 * EditActivity for the success path.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;

import java.util.Scanner;
import java.util.regex.Pattern;

import app.dialog.ProgressDialog2;
import app.util.DebugLog;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

public class ScaleCommandListener extends ExecuteBinaryResponseHandler {
    /**
     * Read at success to find the scaled file, because the scaler keeps its outputPath in this
     * shared instance.
     */
    public final VideoScaler scaler;
    public final Context context;
    public final float duration;
    public final String[] command;


    public ScaleCommandListener(VideoScaler scaler, Context context, float duration, String[] command) {
        this.scaler = scaler;
        this.context = context;
        this.duration = duration;
        this.command = command;
    }

    @Override
    public void onStart() {
        Log.d("scalingVideo", "Started command : ffmpeg " + command);
        ProgressDialog2.getInstance().showProgressDialog(context);
    }

    @Override
    public void onProgress(String message) {
        Log.e("scalingVideo", "Progress command : ffmpeg " + message);
        try {
            // parsing the corresponding substring from message which corresponds to progress of the command

            Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
            Scanner sc = new Scanner(message);
            String match = sc.findWithinHorizon(pattern, 0);
            if (match != null) {
                String[] matchSplit = match.split(":");

                Log.e("scalingVideo", "VideoDuration ===" + duration);

                if (duration != 0) {
                    float progressDuration = Integer.parseInt(matchSplit[0]) * 3600 + Integer.parseInt(matchSplit[1]) * 60 + Float.parseFloat(matchSplit[2]);
                    // With duration 30000 and time=00:00:15.00, 15/30000*100000 = 50, so the bar
                    // shows 50. Values past 100 are clamped below.
                    int progress = (int) (progressDuration / duration * 100000);
                    if (progress >= 100)
                        progress = 100;
                    Log.d("scalingVideo", "=======PROGRESS======== " + progress);
                    ProgressDialog2.getInstance().setProgress("" + progress);
                } else {
                    float progressDuration = Integer.parseInt(matchSplit[0]) * 3600 + Integer.parseInt(matchSplit[1]) * 60 + Float.parseFloat(matchSplit[2]);
                    // Without a duration, a fixed divisor of 50000 is used: 15 seconds gives
                    // 15/50000*100000 = 30.
                    int progress = (int) (progressDuration / 50000 * 100000);
                    if (progress >= 100)
                        progress = 100;
                    Log.d("scalingVideo", "=======PROGRESS======== " + progress);
                    ProgressDialog2.getInstance().setProgress("" + progress);
                }
            }
        } catch (Exception e) {
            // A malformed time value, such as one with a missing field, throws during parsing. The
            // exception is logged and that progress line is skipped.
            DebugLog.logError(e, "", "onProgress");
        }

    }

    @Override
    public void onSuccess(String message) {
        Log.e("scalingVideo", "Sucess command : ffmpeg " + message);
        ((EditActivity) context).loadScaledVideo(scaler.outputPath);
    }

    /**
     * Only shows a toast; dismissal happens in onFinish.
     */
    @Override
    public void onFailure(String message) {
        Log.e("FFMPEG", "Failure command : ffmpeg " + message);
        Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onFinish() {

        Log.d("scalingVideo", "Finished command : ffmpeg " + command);

        // This is the only place that closes the dialog for this command, and it runs whether the
        // scale succeeded or failed.
        ProgressDialog2.getInstance().dismiss();

    }
}
