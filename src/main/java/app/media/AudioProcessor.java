/*
 * Runs the music preparation pipeline with FFmpeg: it copies the chosen audio into the app
 * directory, optionally trims it, and then applies a volume filter. copyAndTrimAudio does the copy
 * on a background thread and then calls trimAudio or adjustVolume. trimAudio's success callback
 * feeds its output into adjustVolume, whose VolumeCommandListener hands final_music.mp3 back to
 * the MusicActivity. The shared singleton fields carry state between stages: outputPath names the
 * latest output, and progress holds the percentage already done (50 after a trim), so the second
 * stage continues the bar rather than restarting it.
 */
package app.media;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

import app.dialog.ProgressDialog2;
import app.selvolor.util.AppPaths;
import app.util.DebugLog;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public class AudioProcessor {
    public static AudioProcessor instance;
    /**
     * Text form of the latest command, kept only for logging; the commands actually run are the
     * local arrays.
     */
    public String command="";
    public String outputPath;
    /**
     * Percentage offset for the volume stage: 0 when it runs alone, 50 after a trim.
     * VolumeCommandListener resets it to 0 on success.
     */
    public int progress = 0;

    public static AudioProcessor getInstance() {
        synchronized (AudioProcessor.class) {
            synchronized (AudioProcessor.class) {
                if (instance == null)
                    instance = new AudioProcessor();
                return instance;
            }
        }
    }

    /**
     * startTime and endTime are given as minutes and seconds, because the command prefixes each
     * with 00:. For example, 01:05 to 02:00 becomes -ss 00:01:05 -to 00:02:00. Output goes to a
     * fixed file, so each run replaces the previous trim.
     */
    public void trimAudio(final Context context, String inputPath, final float duration, String startTime, String endTime, final float volume) {

        Log.e("HERE=", "trimAudio");

        outputPath = AppPaths.directory + "/video_trimmed_audio.mp3";

        command = "-y -i " + inputPath + " -ss 00:" + startTime + " -to 00:" + endTime + " -acodec libmp3lame "+outputPath;

        DebugLog.logValue(new StringBuilder(), command, "", "cmd=");

        // The audio is encoded to MP3 again: a recording is AMR, which an .mp3 file cannot hold as it is.
        final String[] command = {"-y", "-i", inputPath, "-ss", "00:" + startTime, "-to", "00:" + endTime, "-acodec", "libmp3lame", outputPath};

        // Any earlier output is deleted first. If the file still exists afterwards, the method
        // returns without running FFmpeg or notifying the user.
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

                    runFfmpeg(command,context,duration,volume);
                }
            }
        } else {
            if (command.length == 0) {
                Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
            } else {

               runFfmpeg(command,context,duration,volume);
            }
        }
    }

    /**
     * context must be a MusicActivity, because both UI callbacks cast it. The copy always lands in
     * audio_to_trim.mp3. doTrim then chooses between trimming to fromTime..toTime before the
     * volume stage, or going straight to the volume stage with the whole file.
     */
    public void copyAndTrimAudio(final Context context, final String audioPath, final float duration, final String fromTime, final String toTime, final float volume, final boolean doTrim) {

        final String trimmedPath = AppPaths.directory + "/audio_to_trim.mp3";

        new AsyncTask() {


            // AsyncTask runs onPreExecute and onPostExecute on the main thread, so the
            // MusicActivity indicator can be toggled here while the copy itself runs in
            // doInBackground.
            @Override
            public void onPreExecute() {
                super.onPreExecute();

                ((MusicActivity) context).setTrimmingProgressVisible(true);
            }

            @Override
            public Object doInBackground(Object[] params) {

                File fromFile = new File(audioPath);
                File trimmedFile = new File(trimmedPath);

                DebugLog.logValue(new StringBuilder(), audioPath, "", "audioPath=");

                // Copies in 1 KB chunks. An IOException is only printed, and onPostExecute still
                // starts the next stage on whatever was written. Both streams close either way.
                try (FileInputStream inStream = new FileInputStream(fromFile);
                     FileOutputStream outStream = new FileOutputStream(trimmedFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    /*copying the contents from input stream to
                     * output stream using read and write methods
                     */
                    while ((length = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, length);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);

                ((MusicActivity) context).setTrimmingProgressVisible(false);

                if(doTrim) {
                    trimAudio(context, trimmedPath, duration, fromTime, toTime,volume);
                }else{
                    adjustVolume(context, trimmedPath, duration, volume);
                }

            }
        }.execute(null, null, null);
    }

    /**
     * Applies FFmpeg's volume filter, which multiplies sample amplitude: 1.0 keeps the level, 0.5
     * halves it and 2.0 doubles it. The float is written with Java's default formatting, so 1.5f
     * becomes volume=1.5. Results go to final_music.mp3 and are reported by VolumeCommandListener.
     */
    public void adjustVolume(final Context context, String inputPath, final float duration, final float volume) {

        Log.e("HERE=", "setVolume");


        outputPath = AppPaths.directory + "/final_music.mp3";

        command = "-y -i " + inputPath + " -af volume=" + volume + " "+outputPath;

        DebugLog.logValue(new StringBuilder(), command, "", "cmd=");

        final String[] command = {"-y", "-i", inputPath, "-af", "volume=" + volume, outputPath};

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
                        // If another FFmpeg command is running, the call is dropped silently: no
                        // dialog, no callback and no result reach the activity.
                        FFmpeg.getInstance(context).execute(command, new VolumeCommandListener(AudioProcessor.this, context, duration, command));
                    } catch (FFmpegCommandAlreadyRunningException e) {
                    }
                }
            }
        } else {
            if (command.length == 0) {
                Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    FFmpeg.getInstance(context).execute(command, new VolumeCommandListener(AudioProcessor.this, context, duration, command));
                } catch (FFmpegCommandAlreadyRunningException e) {
                }
            }
        }


    }

    /**
     * Runs the trim command and chains the volume stage on success. Progress for this stage is
     * scaled into 0..50, so the volume stage, offset by 50, fills the remaining half.
     */
    public final void runFfmpeg(final String[] command, final Context context, final float duration, final float volume) {
        try {
            FFmpeg.getInstance(context).execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onStart() {
                    Log.d("trimmingAudio", "Started command : ffmpeg " + command + "");
                    // The dialog opened here stays up after this stage finishes, because the
                    // finish callback below only logs. VolumeCommandListener dismisses it; a failure
                    // closes it at once.
                    ProgressDialog2.getInstance().showProgressDialog(context);
                }

                @Override
                public void onProgress(String message) {

                    Log.e("trimmingAudio", "Progress command : ffmpeg " + message);
                    try {
                        // parsing the corresponding substring from message which corresponds to progress of the command

                        Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                        Scanner sc = new Scanner(message);
                        String match = sc.findWithinHorizon(pattern, 0);
                        if (match != null) {
                            String[] matchSplit = match.split(":");

                            if (duration != 0) {
                                // time=00:01:05.32 parses as 0*3600 + 1*60 + 5.32 = 65.32 seconds
                                // of output written so far.
                                float progressDuration = Integer.parseInt(matchSplit[0]) * 3600 + Integer.parseInt(matchSplit[1]) * 60 + Float.parseFloat(matchSplit[2]);


                                // Equivalent to elapsed / duration * 50. With duration 30 and 15
                                // seconds done, 15/30*100000 = 50000, and dividing by 2000 gives
                                // 25: half of this stage's 50 percent.
                                int progress = (int) (progressDuration / duration * 100000) / 2000;

                                 Log.e("trimmingAudio","==PROGRESS Trim Audio======== "+progress);
                                // Clamped at 50 because the volume stage owns the upper half of
                                // the bar.
                                if(progress>=50)
                                    ProgressDialog2.getInstance().setProgress(""+50);
                                else
                                    ProgressDialog2.getInstance().setProgress("" + progress);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logError(e, "", "onProgress");
                    }
                }

                @Override
                public void onFailure(String message) {

                    Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();
                    ProgressDialog2.getInstance().dismiss();
                }

                @Override
                public void onSuccess(String message) {
                    Log.e("trimmingAudio", "Sucess command : ffmpeg " + message);

                    DebugLog.logValue(new StringBuilder(), outputPath, "", "outputPath=");
                    // Set before adjustVolume so VolumeCommandListener sees 50. It then skips
                    // reopening the dialog and adds 50 to its own percentages.
                    progress=50;
                    adjustVolume(context,outputPath,duration,volume);

                }

                @Override
                public void onFinish() {

                    Log.d("trimmingAudio", "Finished command : ffmpeg " + command);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }
}
