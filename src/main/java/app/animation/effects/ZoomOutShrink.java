/*
 * Fades and shrinks a view to nothing on both axes, with all three animators played together.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ZoomOutShrink extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F, 0.0F),
                android.animation.ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 0.3F, 0.0F),
                android.animation.ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 0.3F, 0.0F));
    }
}
