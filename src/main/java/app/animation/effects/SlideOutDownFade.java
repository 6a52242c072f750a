/*
 * Fades a view out while pushing it down until its top reaches the parent's bottom edge. Both
 * animations share the same duration.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutDownFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // A ViewGroup parent is required for the height read below.
        android.view.ViewGroup parent = (android.view.ViewGroup) target.getParent();
        // With a parent 1920 tall and top 400, the view travels 1520 down.
        int distance = parent.getHeight() - target.getTop();
        // a custom pivot makes the movement start from the pivot's offset
        if (target.getPivotY() != (target.getHeight() / 2) && target.getPivotY() != 0 && target.getPivotY() != ((target.getHeight() / 2) + 0.5)) {
            // The slide starts from pivotY minus y, so the first frame moves the view to that
            // offset.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), distance));
        } else {
            // The default pivot starts the slide at the view's laid-out position.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", 0.0F, distance));
        }
    }
}
