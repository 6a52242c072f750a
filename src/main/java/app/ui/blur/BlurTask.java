package app.ui.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import app.selvolor.util.BitmapUtils;

/**
 * {@link AsyncTask} which handles the generation of the blur bitmap. The captured content
 * is scaled down by the downsample factor of {@link BlurTarget} before blurring.
 */
public class BlurTask extends AsyncTask<Void, Void, Bitmap> {

    public enum BlurState {

        READY, EXECUTING
    }

    public BlurState state = BlurState.READY;

    public Activity activity;

    public int downsample;
    public final BlurTarget.BlurFinishedListener listener;
    public Bitmap bitmap;
    public boolean useRenderScript;

    /**
     * You can create a new BlurTask at your own, but remember to call execute
     * and to provide a valid {@link BlurTarget.BlurFinishedListener} instance. Failure
     * to do so will cause an exception once the task finishes.
     */
    public BlurTask(Activity activity, int downsample,
            BlurTarget.BlurFinishedListener listener, boolean useRenderScript) {
        this.activity = activity;
        // A zero or negative downsample is clamped to 1.
        this.downsample = downsample >= 1 ? downsample : 1;
        this.listener = listener;
        this.useRenderScript = useRenderScript;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        if (state.equals(BlurState.EXECUTING) && null != bitmap) {
            return BitmapUtils.blur(activity, bitmap, downsample, useRenderScript);
        }
        // If the capture failed or the task was not executing, the listener receives null.
        return null;
    }

    @Override
    public void onPostExecute(Bitmap b) {
        super.onPostExecute(b);
        activity = null;
        if (null != listener) {
            listener.onBlurFinished(b);
            state = BlurState.READY;
        } else {
            throw new IllegalStateException(
                    "You must assign a valid BlurFinishedListener first!");
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (state.equals(BlurState.READY)) {
            state = BlurState.EXECUTING;
            // This runs on the UI thread, so the view capture happens before the background work
            // starts.
            View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Bitmap b = BlurTarget.captureView(contentView);
            if (b != null) {
                // This scales by the static BlurTarget.downsampleFactor, not by the downsample
                // field. For example, 1080x1920 with a factor of 4 gives 270x480. A factor larger
                // than either side gives 0, and createScaledBitmap rejects that.
                int scaledWidth = (int) (b.getWidth() / BlurTarget.downsampleFactor);
                int scaledHeight = (int) (b.getHeight() / BlurTarget.downsampleFactor);
                bitmap = Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, false);
            }
        } else {
            // A task that is already executing cancels the new run instead of capturing again.
            cancel(true);
        }
    }
}
