/*
 * Slides the view in from one view-width to the left while fading it in. It overshoots 30 px right
 * and comes back 20 px before settling.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInLeftAnimator extends BaseViewAnimator {
    public BounceInLeftAnimator() {
    }

    @Override
    public void prepare(View target) {
        // A pivot away from the view's own centre offsets the path by the pivot.
        if (target.getPivotX() == target.getWidth() / 2f) {
            // Exact-centre pivot: a width of 200 gives translationX -200, 30, -20, 0.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", -target.getWidth(), 30.0F, -20.0F, 0.0F), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F));
        } else {
            // The offset here is pivotX itself, not pivotX minus x. A pivotX of 50 gives -w, 80,
            // 30, 50.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", -target.getWidth(), target.getPivotX() + 30.0F, target.getPivotX() - 20.0F, target.getPivotX()), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F));
        }

    }
}
