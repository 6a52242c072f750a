package app.trimmer.ffmpeg;

import android.net.Uri;
import android.util.Log;

import app.trimmer.callbacks.TrimCallback;
import d.g.a.a.c_2;
import d.h.b.b.f.a.uf1;

import java.io.File;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Handles one ffmpeg trim run and reports success through the callback.
 */
final public class TrimVideoTask extends c_2 {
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
	public void a(String message) {
		// A failure is only logged, and the callback is not told.
		Log.e("FFMPEG","Failure command : ffmpeg " + message);
	}

	@Override
	public void b(String message) {
		Log.e("TrimFinalVideo","Progress command : ffmpeg " + message);

		// progress calculation
		try {
			Scanner sc = new Scanner(message);
			String time = sc.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
			if (time != null) {
				String[] array = time.split(":");
				if (durationMs != 0) {
					// The progress calculation is the same as in the scaling task:
					// "time=00:01:30.50" with durationMs 180000 gives 50.
					int progress = (int) (((Integer.parseInt(array[0]) * 3600) + (Integer.parseInt(array[1]) * 60) + (Float.parseFloat(array[2]))) / durationMs * 100000);
					Log.d("TrimFinalVideo","=======PROGRESS======== " + progress);
				}
			}
		} catch (Exception e) {
			Log.e("onProgress", "" + e.getMessage());
		}
	}

	@Override
	public void c(String message) {
		Log.e("TrimFinalVideo","Sucess command : ffmpeg " + message);

		// Success reports the input videoPath, not outputFile.
		if (callback != null)
			callback.onTrimmed(Uri.parse(videoPath.toString()));

	}

	@Override
	public void a() {
		Log.d("TrimFinalVideo","Finished command : ffmpeg " + command);
		uf1.a(outputFile);
	}

	public TrimVideoTask(TrimCallback callback, String videoPath, long durationMs, String
			[] command, File outputFile) {
		this.callback = callback;
		this.videoPath = videoPath;
		this.durationMs = durationMs;
		this.command = command;
		this.outputFile = outputFile;
	}
}
