/*
 * Fades a view in while sliding it in from the left. It starts the parent's width plus the view's
 * right edge away.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInLeftFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // A ViewGroup parent is required, or the cast or the width read throws.
        android.view.ViewGroup parent = (android.view.ViewGroup) target.getParent();
        // With a parent 1080 wide and right 300, the start is -1380.
        int distance = parent.getWidth() + target.getRight();
        if (target.getPivotX() == (target.getWidth() / 2f)) {
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationX", -distance, 0.0F));
        } else {
            // Unless the pivot is exactly half the width, the slide ends at pivotX rather than
            // zero.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationX", -distance, target.getPivotX()));
        }
    }
}
