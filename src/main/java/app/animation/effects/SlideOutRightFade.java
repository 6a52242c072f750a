/*
 * Fades a view out while sliding it right until its left edge meets the parent's right edge.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutRightFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // A ViewGroup parent is needed, or the cast or getWidth throws.
        android.view.ViewGroup parent = (android.view.ViewGroup) target.getParent();
        // A parent 1080 wide and left 200 give 880, exactly enough to clear the parent.
        int distance = parent.getWidth() - target.getLeft();
        if (target.getPivotX() == (target.getWidth() / 2f)) {
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationX", 0, distance));
        } else {
            // Custom pivots begin the slide at pivotX instead of 0.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), distance));
        }
    }
}
