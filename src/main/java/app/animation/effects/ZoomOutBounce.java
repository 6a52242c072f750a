/*
 * Fades a view out while it pulses twice to 1.3 times its size and then shrinks to nothing.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ZoomOutBounce extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                android.animation.ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 1.3F, 1.0F, 1.3F, 1.0F, 0.3F, 0.0F),
                android.animation.ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 1.3F, 1.0F, 1.3F, 1.0F, 0.3F, 0.0F));
    }
}
