package app.ui.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Blurred copy of the activity's content shown behind a panel. While active, {@link #blur()}
 * captures the content in a {@link BlurTask} and shows the result in imageView, which
 * {@link BlurViewAdder} puts into the content view the first time.
 */
public class BlurTarget {

    /**
     * Receives the blurred bitmap, or null when the capture failed.
     */
    public interface BlurFinishedListener {
        void onBlurFinished(Bitmap bitmap);
    }

    /**
     * Each side of the captured content is divided by this before blurring.
     */
    public static float downsampleFactor = 4f;

    public boolean active = false;
    public Activity activity;
    public ViewGroup container;
    public ImageView imageView;
    /**
     * The view added to the container: the image view itself.
     */
    public View blurView;

    public BlurTarget(Activity activity) {
        this.activity = activity;
        this.container = activity.findViewById(android.R.id.content);
        this.imageView = new ImageView(activity);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.imageView.setVisibility(View.GONE);
        this.blurView = imageView;
    }

    public void blur() {
        new BlurTask(activity, (int) BlurConfig.radius, new BlurFinishedListener() {
            @Override
            public void onBlurFinished(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
                if (blurView.getParent() == null) {
                    container.post(new BlurViewAdder(BlurTarget.this));
                }
            }
        }, false).execute();
    }

    /**
     * Draws the view into a bitmap of its size; null while the view has not been laid out.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
