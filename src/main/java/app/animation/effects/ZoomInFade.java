/*
 * Fades a view in while shrinking it from one and a half times its size to normal. All three
 * animators use QuintEaseOut easing and play together.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

import com.daimajia.easing.Skill;
import com.daimajia.easing.Glider;

public class ZoomInFade extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Both axes use the same 1.5-to-1.0 values, which keeps the aspect ratio.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.5F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.5F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleY);
        // Alpha shares the ease-out curve, so most of the fade happens early.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), alpha);
        getAnimatorAgent().playTogether(scaleX, scaleY, alpha);
    }
}
