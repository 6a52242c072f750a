/*
 * Fades a view in from fully transparent to fully opaque over the animator's duration.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FadeIn extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Alpha starts at 0 whatever the view's current alpha is.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F));
    }
}
