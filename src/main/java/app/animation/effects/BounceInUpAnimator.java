/*
 * Raises the view from one view-height below while fading it in. It overshoots 30 px up and comes
 * back 10 px. The pivot test matches the drop-in effect, so a non-default pivotY offsets the path
 * by pivotY minus y.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInUpAnimator extends BaseViewAnimator {
    public BounceInUpAnimator() {
    }

    @Override
    public void prepare(View target) {
        // A pivot moved off its default places the path relative to the view's position.
        if (target.getPivotY() == (target.getHeight() / 2) || target.getPivotY() == 0 || target.getPivotY() == ((target.getHeight() / 2) + 0.5)) {
            // A height of 200 gives translationY 200, -30, 10, 0.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), -30.0F, 10.0F, 0.0F), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F));
        } else {
            // With pivotY 300 and y 100 the offset is 200, giving 200, 170, 210, 200.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), target.getPivotY() - target.getY() - 30.0F, target.getPivotY() - target.getY() + 10.0F, target.getPivotY() - target.getY()), ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F));
        }

    }
}
