/*
 * Slides the view in from the right while fading it in. It starts at measured width plus width,
 * for example 200 + 200 = 400, overshoots 30 px left, comes back 10 px, then settles.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInRightAnimator extends BaseViewAnimator {
    public BounceInRightAnimator() {
    }

    @Override
    public void prepare(View target) {
        // A pivot away from the view's own centre offsets the path by the pivot.
        if (target.getPivotX() == target.getWidth() / 2f) {
            // For a width of 200 this gives translationX 400, -30, 10, 0.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", target.getMeasuredWidth() + target.getWidth(), -30.0F, 10.0F, 0.0F), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F));
        } else {
            // A pivotX of 50 shifts the later keyframes to give 400, 20, 60, 50.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", target.getMeasuredWidth() + target.getWidth(), target.getPivotX() - 30.0F, target.getPivotX() + 10.0F, target.getPivotX()), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F));
        }

    }
}
