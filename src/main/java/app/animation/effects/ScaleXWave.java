/*
 * Fades a view in while its width dips almost to nothing, overshoots to 1.5 times, and returns to
 * normal. Its height eases to normal scale. All three animators use QuintEaseOut easing and start
 * together.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

import com.daimajia.easing.Skill;
import com.daimajia.easing.Glider;

public class ScaleXWave extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        // Twenty-three keyframes: from 1.0 down to 0.1 by the seventh, up to 1.5 by the
        // eighteenth, then back to 1.0.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 0.9F, 0.8F, 0.7F, 0.6F, 0.5F, 0.1F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.4F, 1.5F, 1.4F, 1.3F, 1.2F, 1.1F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleX);
        // With a single value, scaleY goes from its current value to 1.0 and stays put if it is
        // already 1.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), alpha);
        getAnimatorAgent().playTogether(scaleX, scaleY, alpha);
    }
}
