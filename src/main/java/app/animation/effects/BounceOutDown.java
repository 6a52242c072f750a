/*
 * Animates a view out downward with a small bounce: it rises, dips, then drops by its measured
 * height. Alpha holds at full and fades only in the final third. The vertical path depends on
 * whether the view's pivotY looks custom.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutDown extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // a custom pivot makes the movement start from the pivot's offset
        if (target.getPivotY() != (target.getHeight() / 2) && target.getPivotY() != 0 && target.getPivotY() != ((target.getHeight() / 2) + 0.5)) {
            // Each keyframe is shifted by pivotY minus the view's current y. With pivotY 40 and y
            // 100 the path is -60, -90, -50, then the measured height.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), target.getPivotY() - target.getY() - 30.0F,
                            target.getPivotY() - target.getY() + 10.0F, target.getMeasuredHeight()),
                    android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F));

        } else {
            // Default pivot: the view starts at no offset, rises 30, dips to +10, then drops by
            // its measured height.
            getAnimatorAgent().playTogether(android.animation.ObjectAnimator.ofFloat(target, "translationY", 0.0F, -30.0F, 10.0F, target.getMeasuredHeight()),
                    android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F, 1.0F, 0.0F));
        }
    }
}
