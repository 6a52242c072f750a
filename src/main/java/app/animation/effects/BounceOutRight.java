/*
 * Slides a view out to the right, past its parent's right edge, with a bounce and a fade in the
 * final third.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutRight extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The target must have a ViewGroup parent, or the cast or the width read below throws.
        android.view.ViewGroup parent = (android.view.ViewGroup) target.getParent();
        // This is the gap from the view's left edge to the parent's right edge. A parent 1080 wide
        // with left 200 gives 880.
        int distance = parent.getWidth() - target.getLeft();
        if (target.getPivotX() == (target.getWidth() / 2f)) {
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "translationX", 0.0F, -30.0F, 10.0F, distance),
                    android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F));
        } else {
            // Custom pivots start the path at pivotX and bounce left 30, then right 10 around it.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), target.getPivotX() - 30.0F
                    , target.getPivotX() + 10.0F, distance), android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F));
        }
    }
}
