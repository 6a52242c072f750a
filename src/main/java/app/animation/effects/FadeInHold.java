/*
 * Animates alpha to 1 from whatever alpha the view has when the animation starts.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FadeInHold extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // A single value means the start value is read from the view.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0F));
    }
}
