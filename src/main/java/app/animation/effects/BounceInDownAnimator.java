/*
 * Drops the view in from one view-height above while fading it in. It overshoots 30 px down and
 * comes back 10 px before it settles. prepare chooses between a fixed path and a path offset by
 * the pivot, depending on whether pivotY matches a default value.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInDownAnimator extends BaseViewAnimator {
    public BounceInDownAnimator() {
    }

    @Override
    public void prepare(View target) {
        // A pivot moved off its default places the path relative to the view's position.
        if (target.getPivotY() == (target.getHeight() / 2) || target.getPivotY() == 0 || target.getPivotY() == ((target.getHeight() / 2) + 0.5)) {
            // Default pivot: a height of 200 gives translationY -200, 30, -10, 0. getHeight()/2 is
            // integer division, so a height of 201 yields 100, and a pivot of 100.5 matches the
            // third test.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F), ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 30.0F, -10.0F, 0.0F));
        } else {
            // With pivotY 300 and y 100 the offset is 200, so the path is -h, 230, 190, 200 and
            // the view ends translated by 200.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F, 1.0F, 1.0F), ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), target.getPivotY() - target.getY() + 30.0F, target.getPivotY() - target.getY() - 10.0F, target.getPivotY() - target.getY()));
        }

    }
}
