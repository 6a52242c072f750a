/*
 * Fades a view from fully opaque to fully transparent over the animator's duration.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FadeOut extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Alpha is forced to 1 on the first frame, even if the view was dimmer.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F));
    }
}
