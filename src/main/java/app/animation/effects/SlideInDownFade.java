/*
 * Fades a view in while it drops from above into place. It starts high enough that its bottom edge
 * sits at the parent's top edge.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInDownFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // This is top plus height. With top 50 and height 100 the view starts at -150, so its
        // bottom edge is at 0.
        int distance = target.getTop() + target.getHeight();
        // a custom pivot makes the movement end at the pivot's offset
        if (target.getPivotY() != (target.getHeight() / 2) && target.getPivotY() != 0 &&
                target.getPivotY() != ((target.getHeight() / 2) + 0.5)) {
            // With a custom pivot the slide ends at pivotY minus y instead of zero.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", -distance, target.getPivotY()
                            - target.getY()));
        } else {
            // The default pivot lands at zero translation, the view's laid-out position.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", -distance, 0F));
        }
    }
}
