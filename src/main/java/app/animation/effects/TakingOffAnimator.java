/*
 * Grows the view to 150% in both axes while fading it fully out.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class TakingOffAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Each animator gets a quint ease-out curve over the whole duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1, 1.5f);
        // The curve is computed over getDuration() at the moment prepare runs, so the duration
        // must already be set on this animator by then.
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1, 1.5f);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
        Glider.glide(Skill.QuintEaseOut, getDuration(), alpha);
        // Played together, so the scaling and the fade start and finish at the same moments.
        getAnimatorAgent().playTogether(scaleX, scaleY, alpha);
    }
}
