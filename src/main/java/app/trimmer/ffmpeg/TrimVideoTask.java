/*
 * Response handler for an FFmpeg trim. Success passes videoPath as a Uri to callback.onTrimmed,
 * with no size check or re-encode. Failure sends a fixed error message, and onFinish hands
 * outputFile to VideoUtils.onFfmpegFinished. Progress lines are parsed for their time= value and
 * turned into a logged percent of durationMs.
 */
package app.trimmer.ffmpeg;

import android.net.Uri;
import android.util.Log;

import app.trimmer.callbacks.TrimCallback;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import app.media.util.VideoUtils;

import java.io.File;
import java.util.Scanner;
import java.util.regex.Pattern;

final public class TrimVideoTask extends ExecuteBinaryResponseHandler {
	public final String videoPath;
	public final long durationMs;
	public final String[] command;
	public final File outputFile;
	public final TrimCallback callback;

	@Override
	public void onStart() {
		Log.d("TrimFinalVideo","Started command : ffmpeg " + command);
	}

	@Override
	public void onFailure(String message) {
		Log.e("FFMPEG","Failure command : ffmpeg " + message);
		if (callback != null)
			callback.onError("Failed to trim Video");
	}

	@Override
	public void onProgress(String message) {
		Log.e("TrimFinalVideo","Progress command : ffmpeg " + message);

		// progress calculation
		try {
			Scanner sc = new Scanner(message);
			String time = sc.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
			if (time != null) {
				String[] array = time.split(":");
				if (durationMs != 0) {
					// Seconds over milliseconds, times 100000, is a percent. For example,
					// 00:00:30.0 of a durationMs of 60000 gives 50. Parse errors fall to the catch
					// below.
					int progress = (int) (((Integer.parseInt(array[0]) * 3600) + (Integer.parseInt(array[1]) * 60) + (Float.parseFloat(array[2]))) / durationMs * 100000);
					Log.d("TrimFinalVideo","=======PROGRESS======== " + progress);
				}
			}
		} catch (Exception e) {
			Log.e("onProgress", "" + e.getMessage());
		}
	}

	@Override
	public void onSuccess(String message) {
		Log.e("TrimFinalVideo","Sucess command : ffmpeg " + message);

		// The Uri reported is the videoPath given at construction, not outputFile.
		if (callback != null)
			callback.onTrimmed(Uri.parse(videoPath.toString()));

	}

	@Override
	public void onFinish() {
		Log.d("TrimFinalVideo","Finished command : ffmpeg " + command);
		VideoUtils.onFfmpegFinished(outputFile);
	}

	/**
	 * callback may be null, in which case success and failure are only logged.
	 */
	public TrimVideoTask(TrimCallback callback, String videoPath, long durationMs, String
			[] command, File outputFile) {
		this.callback = callback;
		this.videoPath = videoPath;
		this.durationMs = durationMs;
		this.command = command;
		this.outputFile = outputFile;
	}
}
