/*
 * Reports the volume stage of AudioProcessor. The progress dialog is opened only when no trim
 * stage ran before, and percentages are offset by the processor's progress so a trimmed run fills
 * 50 to 100. On success, the final path goes back to the MusicActivity and the processor's
 * progress field is reset, so the next run starts from zero.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;

import java.util.Scanner;
import java.util.regex.Pattern;

import app.dialog.ProgressDialog2;
import app.util.DebugLog;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

public class VolumeCommandListener extends ExecuteBinaryResponseHandler {
    public final AudioProcessor processor;
    public final Context context;
    public final float duration;
    public final String[] command;


    public VolumeCommandListener(AudioProcessor processor, Context context, float duration, String[] command) {
        this.processor = processor;
        this.context = context;
        this.duration = duration;
        this.command = command;
    }

    @Override
    public void onStart() {

        Log.e("VolumeAudio",DebugLog.newLogBuilder("Started command : ffmpeg ").append(command).toString());
         // A non-zero offset means the trim stage already opened the dialog, so it is not shown
         // again.
         if(processor.progress==0)
        ProgressDialog2.getInstance().showProgressDialog(context);
    }

    @Override
    public void onProgress(String message) {

        Log.e("VolumeAudio","Progress command : ffmpeg "+message);

        try {
            // parsing the corresponding substring from message which corresponds to progress of the command

            Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
            Scanner sc = new Scanner(message);
            String match = sc.findWithinHorizon(pattern, 0);
            if (match != null) {
                String[] matchSplit = match.split(":");

                if (duration != 0) {
                    float progressDuration = Integer.parseInt(matchSplit[0]) * 3600 + Integer.parseInt(matchSplit[1]) * 60 + Float.parseFloat(matchSplit[2]);
                    // Equivalent to elapsed / duration * 100 before the offset. With duration 30
                    // and 15 seconds done, 50000/1000 = 50. After a trim, 50 + 50 = 100, which the
                    // clamp below shows as 100.
                    int progress = (int) (progressDuration / duration * 100000)/1000;
                    progress += processor.progress;

                    Log.e("VolumeAudio","=======PROGRESS======== "+progress);

                    if(progress>=100)
                        ProgressDialog2.getInstance().setProgress(""+100);
                    else
                    ProgressDialog2.getInstance().setProgress("" + progress);
                }
            }
        } catch (Exception e) {
            DebugLog.logError(e, "", "onProgress");
        }
    }

    @Override
    public void onSuccess(String message) {
        Log.e("VolumeAudio","Sucess command : ffmpeg "+message);

        DebugLog.logValue(new StringBuilder(), processor.outputPath, "", "outputPath=");
        // Reset here so the next pipeline run, with or without a trim, starts its bar at 0.
        processor.progress=0;
        ((MusicActivity) context).returnResult(processor.outputPath);
    }

    @Override
    public void onFailure(String message) {

        Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();

    }


    @Override
    public void onFinish() {

        Log.d("VolumeAudio","Finished command : ffmpeg "+command);

            // Runs after both success and failure, so the dialog from either stage is closed once
            // the volume stage ends.
            if(context!=null)
            ProgressDialog2.getInstance().dismiss();

    }
}
