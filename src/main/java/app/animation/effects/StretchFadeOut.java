/*
 * Fades a view out while stretching it wide and a little taller. The width uses a bounce easing,
 * while the height and alpha use QuintEaseOut, and all three run together.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

import com.daimajia.easing.Skill;
import com.daimajia.easing.Glider;

public class StretchFadeOut extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The width swells to 1.3, returns to 1.0, then widens to 5.5 in the final third.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 1.3F, 1.0F, 5.5F);
        Glider.glide(Skill.BounceEaseIn, getDuration(), scaleX);
        // The height rises to 1.2 by the second keyframe and holds there.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 1.2F, 1.2F, 1.2F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), alpha);
        getAnimatorAgent().playTogether(scaleX, scaleY, alpha);
    }
}
