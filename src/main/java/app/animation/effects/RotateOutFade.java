/*
 * Fades a view out while rotating it 200 degrees clockwise about its pivot. Both animations run
 * together over the same duration.
 */
package app.animation.effects;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class RotateOutFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                android.animation.ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F),
                android.animation.ObjectAnimator.ofFloat(target, "rotation", 0.0F, 200.0F));
    }
}
