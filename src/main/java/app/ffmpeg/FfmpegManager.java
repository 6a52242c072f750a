/*
 * Runs an ffmpeg command on a shared executor and drives the UI from its callbacks. On start a
 * progress dialog opens. Progress lines become a percentage of the duration field. Success opens
 * the save screen and may show an interstitial ad. Failure restarts the editor up to two times
 * before an error dialog appears. The executor, context and duration fields must be set before
 * runCommand, because the callbacks read them; the path and resolution fields are public state set
 * and read by other callers.
 */
package app.ffmpeg;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.SaveActvity;
import com.facebook.ads.InterstitialAd;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.selvolor.util.AppPaths;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.util.Scanner;
import java.util.regex.Pattern;

public class FfmpegManager {

    public static FfmpegManager instance;
    public Context context;
    public String logTag = "FFMPEG";
    public FFmpeg executor;
    /**
     * Counts failures in a row across commands and is kept in the shared instance; it goes back to
     * 0 when the error dialog is shown.
     */
    public int failureCount = 0;
    public String videoInputPath;
    public String resolution = "1280*720";
    public String sourcePath;
    public String tempPath;
    /**
     * Built once, when the singleton is constructed, from the value AppPaths.appDirectory has at
     * that moment.
     */
    public String outputPath = AppPaths.appDirectory + "/videointromaker.mp4";
    /**
     * Total length in seconds, used as the divisor for progress; while it stays 0, every progress
     * line is ignored.
     */
    public double duration = 0;
    public String fileName;

    public static FfmpegManager getInstance() {
        synchronized (FfmpegManager.class) {

            if (instance == null) {
                instance = new FfmpegManager();
            }
            return instance;
        }
    }

    /**
     * Logs text in slices of at most 1000 characters. For 2500 characters, i runs 0 to 2 and gives
     * 0–1000, 1000–2000 and 2000–2500. For an exact multiple such as 2000, the last slice is
     * empty.
     */
    public void showLongLog(String statement) {
        for (int i = 0; i <= statement.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > statement.length() ? statement.length() : end;
            Log.v(logTag, statement.substring(start, end));
        }
    }

    /**
     * Returns at once and reports through the handler. If a command is already running, the
     * exception is caught and the call returns without running anything or showing a dialog.
     */
    public final void runCommand(String[] array) {
        try {
            this.executor.execute(array, new ExecuteBinaryResponseHandler() {
                public void onFinish() {
                    // With no context set, the dialog is left alone and nothing is logged.
                    if (context != null) {
                        ProgressDialog2.getInstance().dismiss();
                        Log.e(FfmpegManager.this.logTag, "Finished command : ffmpeg ");
                    }
                }

                public void onProgress(String str) {
                    Log.e(FfmpegManager.this.logTag, "Started command : ffmpeg " + str);
                    // Picks the value after "time=", such as "00:01:05.50", read as 3600*h + 60*m
                    // + s = 65.5 seconds. Only three colon-separated fields match, so a line with
                    // "time=N/A" is skipped.
                    String timeText = new Scanner(str).findWithinHorizon(Pattern.compile("(?<=time=)\\d+:\\d+:[\\d.]+"), 0);
                    if (timeText != null) {
                        String[] parts = timeText.split(":");
                        if (FfmpegManager.this.duration != 0.0d) {
                            double seconds = (double) (((float) (Integer.parseInt(parts[0]) * 3600)) + ((float) (Integer.parseInt(parts[1]) * 60)) + Float.parseFloat(parts[2]));
                            double total = FfmpegManager.this.duration;
                            // With seconds 65.5 and duration 131 this gives 50; the int cast
                            // truncates, so 99.9 percent shows as 99.
                            int percent = (int) (((float) (seconds / total)) * 100.0f);

                            Log.d(FfmpegManager.this.logTag, "=======PROGRESS======== " + percent);
                            // The parsed time can pass the stored duration, so anything at or
                            // above 100 is shown as 100.
                            if (percent >= 100) {
                                ProgressDialog2.getInstance().setProgress("" + 100);
                            } else {
                                ProgressDialog2.getInstance().setProgress("" + percent);
                            }
                        }
                    }
                }

                public void onFailure(String str) {
                    Log.e("abs", "Failure command : ffmpeg " + str);
                    Log.e("Failure_count=", failureCount + "");
                    // Retry by restarting the editor up to two times, then show an error
                    if (failureCount < 0 || failureCount >= 2) {
                        failureCount = 0;
                        ErrorDialog.getInstance().showErrorDialog(context, "ALERT", "Please try again");
                    } else {
                        failureCount = failureCount + 1;
                        ((EditActivity) context).saveTextItems();
                        ProgressDialog2.getInstance().dismiss();
                        // Clears the shared processing flag before the editor is recreated.
                        AppPaths.isProcessing = false;

                        // The restart happens only if the dialog is not showing after the dismiss
                        // above.
                        if (!ProgressDialog2.getInstance().dialog.isShowing()) {
                            // Targets the context's own class, so the same editor screen starts
                            // again; the extra tells it the start came from a failed command.
                            Intent intent = new Intent(context, ((EditActivity) context).getClass());
                            intent.putExtra("ActivityStartedFrom", "FailureCommand");

                            ((EditActivity) context).startActivity(intent);
                            ((EditActivity) context).finish();
                            ((EditActivity) context).overridePendingTransition(0, 0);
                        }
                    }
                }

                public void onSuccess(String str) {
                    // Success needs a non-null context, since it is used directly to open the save
                    // screen.
                    final Intent myIntent = new Intent(context, SaveActvity.class);
                    context.startActivity(myIntent);

                    // The interstitial is read from a static field on EditActivity and shown only
                    // if it exists and has loaded.
                    InterstitialAd ad = EditActivity.interstitialAd;
                    if (ad != null && ad.isAdLoaded()) {
                        EditActivity.interstitialAd.show();
                    } else {
                        Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
                    }
                }

                public void onStart() {
                    Log.d(FfmpegManager.this.logTag, "Started command : ffmpeg ");
                    ProgressDialog2.getInstance().showProgressDialog(context);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }
}
