/*
 * Fades a view in while it rises from just below the parent's bottom edge. Where it stops depends
 * on whether its pivotY looks custom.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInUpFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // A ViewGroup parent is required for the height read.
        android.view.ViewGroup parent = (android.view.ViewGroup) target.getParent();
        // This is the gap from the view's top to the parent's bottom. A parent 1920 tall with top
        // 400 gives 1520, so the view starts just below the parent.
        int distance = parent.getHeight() - target.getTop();
        // a custom pivot makes the movement end at the pivot's offset
        if (target.getPivotY() != (target.getHeight() / 2) && target.getPivotY() != 0 && target.getPivotY() != ((target.getHeight() / 2) + 0.5)) {
            // The slide ends at pivotY minus y. With pivotY 40 and y 400 it ends at -360.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", distance, target.getPivotY()
                            - target.getY()));
        } else {
            // The default pivot settles at zero translation.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", distance, 0F));
        }
    }
}
