/*
 * Fades a view out while sliding it left by its right-edge coordinate. This moves its right edge
 * to the parent's left edge.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutLeftFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Only a pivot at exactly half the width starts the slide at zero.
        if (target.getPivotX() == (target.getWidth() / 2f)) {
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationX", 0.0F, -target.getRight()));
        } else {
            // Otherwise the slide starts at pivotX, so the first frame shifts the view there.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), -target.getRight()));
        }
    }
}
