/*
 * Copies a local file from sourcePath to outputPath on a background thread while a progress dialog
 * shows the percentage copied. On success it registers the copy with the media scanner and records
 * it in AppPaths. The inner task reads context, sourcePath, outputPath and progress from the
 * shared outer instance, so callers must set the first three before executing a DownloadTask.
 * doInBackground returns its first argument on success, or "error" or "noMemory", and
 * onPostExecute picks a dialog or the scan by that string.
 */
package app.selvolor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoDownloader {

    public String sourcePath;

    public String outputPath;

    public String progress;

    public static VideoDownloader instance;


    public Context context;


    public static synchronized VideoDownloader getInstance() {
        synchronized (VideoDownloader.class) {
            if (instance == null) {
                instance = new VideoDownloader();
            }

        }
        return instance;
    }


    // Copies sourcePath to outputPath while showing the progress
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the copy starts, using whatever context is stored at
            // that moment.
            ProgressDialog2.getInstance().showProgressDialog(context);


        }


        @Override
        public String doInBackground(String... strings) {

            try {
                long fileLength = 0;
                File file = new File(sourcePath);
                File output = new File(outputPath);


                InputStream inputStream = new FileInputStream(file);
                OutputStream outputStream = new FileOutputStream(output);


                // An empty source reads -1 at once, so the loop never runs and the division below
                // is never reached.
                fileLength = file.length();

                byte[] buffer = new byte[1024];
                long total = 0;
                int count;

                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                    total = total + count;
                    // The percentage is computed in long before the cast: 512 KB copied of 2 MB
                    // gives 25. The published value is ignored, because onProgressUpdate reads the
                    // progress field instead.
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    progress = "" + (int) ((total * 100) / fileLength);


                }

                inputStream.close();
                outputStream.close();


            } catch (Exception e) {
                Log.e("Download Error Url: ", "" + e.getMessage());
                if (e.getMessage() != null) {
                    // Only this exact message, ignoring case, maps to "noMemory"; any other
                    // message becomes "error".
                    if (e.getMessage().equalsIgnoreCase("/empty: open failed: EROFS (Read-only file system)")) {
                        Log.e("DownloadVideo=", "no memory");
                        return "noMemory";
                    } else {
                        Log.e("DownloadVideo=", "INvalid data..............." + e.getMessage() + "");
                        return "error";

                    }
                } else {
                    return "error";
                }
            }


            return strings[0];
        }

        @Override
        public void onProgressUpdate(String... progress) {

            Log.e("video", "downloading " + VideoDownloader.this.progress + "%");


            if (VideoDownloader.this.progress != null) {
                ProgressDialog2.getInstance().setProgress(VideoDownloader.this.progress);
            }


        }

        @Override
        public void onPostExecute(String result) {

            try {
                Log.e("video", "ready to play");
                // The dialog is dismissed before the result is checked, so it closes on every
                // path.
                ProgressDialog2.getInstance().dismiss();
                if (result.equalsIgnoreCase("error")) {
                    ErrorDialog.getInstance().showErrorDialog(context, "Error", "Invalid Video.Please try again.");
                } else if(result.equalsIgnoreCase("noMemory")){
                    ErrorDialog.getInstance().showErrorDialog(context, "Error", "Please delete some files as not enough space available.");
                }else {
                    MediaScannerConnection.scanFile(context, new String[]{outputPath}, null,
                            new MediaScanListener(VideoDownloader.this));
                    // AppPaths is updated only when the copy succeeded.
                    AppPaths.lastVideoPath = outputPath;
                    AppPaths.hasVideo = true;
                }
            } catch (Exception e) {
                // Catches a null result as well as failures from the dialog or the scanner call,
                // and reports them as an invalid video.
                ErrorDialog.getInstance().showErrorDialog(context, "Error", "Invalid Video.Please try again.");
            }
        }
    }


}
