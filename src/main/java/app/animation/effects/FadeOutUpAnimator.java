/*
 * Fades the view out while moving it up by its bottom coordinate. With no earlier translation, the
 * view's bottom edge ends at the parent's top. A non-default pivotY changes only the starting
 * translation.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FadeOutUpAnimator extends BaseViewAnimator {
    public FadeOutUpAnimator() {
    }

    @Override
    public void prepare(View target) {
        // A pivot moved off its default places the start relative to the view's position.
        if (target.getPivotY() == (target.getHeight() / 2) || target.getPivotY() == 0 || target.getPivotY() == ((target.getHeight() / 2) + 0.5)) {
            // For example, a bottom of 500 gives translationY 0 to -500.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F), ObjectAnimator.ofFloat(target, "translationY", 0.0F, -target.getBottom()));
        } else {
            // With pivotY 300 and y 100 the motion starts at 200 and still ends at -500.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F), ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), -target.getBottom()));
        }

    }
}
