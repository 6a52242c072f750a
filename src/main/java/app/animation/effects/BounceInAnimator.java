/*
 * Pops the view in: it scales from 30% past an overshoot of 105% and an undershoot of 90% to full
 * size, while the alpha dips and returns.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The keyframes are evenly spaced over the duration, so alpha falls from 1 to 0 at the
        // first third and is back at 1 by two thirds.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0, 1,1),
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 1.05f, 0.9f,1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 1.05f, 0.9f,1)
        );
    }
}
