/*
 * Slides a view out to the left by its own width with a bounce, fading during the final third of
 * the run.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutLeft extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Only a pivot at exactly half the width takes the zero-based path. The bounce nudges
        // right 30, then back to -10.
        if (target.getPivotX() == (target.getWidth() / 2f)) {
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "translationX", 0.0F, 30.0F, -10.0F, -target.getWidth()),
                    android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F));
        } else {
            // Any other pivot offsets the start by pivotX itself. With pivotX 0 the path is 0, 30,
            // -10, -width.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), target.getPivotX() + 30.0F
                    , target.getPivotX() - 10.0F, -target.getWidth()), android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F));
        }
    }
}
