/*
 * Zooms the view in from 45% to full size in both axes while fading it from 0 to full opacity.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ZoomInAnimator extends BaseViewAnimator {
    public ZoomInAnimator() {
    }

    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0.45F, 1.0F), ObjectAnimator.ofFloat(target, "scaleY", 0.45F, 1.0F), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F));
    }
}
