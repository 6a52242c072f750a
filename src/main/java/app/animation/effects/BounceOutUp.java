/*
 * Animates a view out upward by its own height with a bounce, holding full opacity until the final
 * third of the run. As in the downward variant, a pivotY that looks custom shifts the start of the
 * path.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutUp extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // a custom pivot makes the movement start from the pivot's offset
        if (target.getPivotY() != (target.getHeight() / 2) && target.getPivotY() != 0 && target.getPivotY() != ((target.getHeight() / 2) + 0.5)) {
            // The path is offset by pivotY minus y. It dips down 30, rises to -10 relative to that
            // offset, then ends at minus the height.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), target.getPivotY() - target.getY() + 30.0F,
                            target.getPivotY() - target.getY() - 10.0F, -target.getHeight()));
        } else {
            // Default pivot: the path runs 0, down 30, back to 10, then up by the view's height.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F),
                    android.animation.ObjectAnimator.ofFloat(target, "translationY", 0.0F, 30.0F, 10.0F, -target.getHeight()));
        }
    }
}
