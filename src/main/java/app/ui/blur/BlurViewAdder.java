package app.ui.blur;

import android.view.ViewGroup;

/**
 * Simple runnable which adds the blur view to the first child of the target's container.
 */
public class BlurViewAdder implements Runnable {

    public final BlurTarget target;

    public BlurViewAdder(BlurTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((ViewGroup) target.container.getChildAt(0)).addView(target.blurView,
                target.container.getChildCount());
    }
}
