/*
 * Fades a view in while shrinking it from more than twice its size to just below normal, then back
 * to normal, giving a brief pulse at the end. Each property gets its own animator with
 * QuintEaseOut easing, and all three run together.
 */
package app.animation.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

import com.daimajia.easing.Skill;
import com.daimajia.easing.Glider;

public class ScalePulseFadeIn extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Twenty evenly spaced keyframes step from 2.6 down to 0.9, then settle through 1.1 to
        // 1.0.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 2.6F, 2.5F, 2.4F, 2.3F
                , 2.2F, 2.1F, 2.0F, 1.9F, 1.8F, 1.7F, 1.6F, 1.5F, 1.4F, 1.3F, 1.2F, 1.1F, 1.0F, 0.9F, 1.1F, 1.0F);
        // The duration is read once here and passed to the easing.
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleX);
        // Eighteen keyframes starting at 2.4, so the height begins smaller than the width. Both
        // axes reach 1.0 on their last frame.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 2.4F, 2.3F, 2.2F, 2.1F
                , 2.0F, 1.9F, 1.8F, 1.7F, 1.6F, 1.5F, 1.4F, 1.3F, 1.2F, 1.1F, 1.0F, 0.9F, 1.1F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F);
        Glider.glide(Skill.QuintEaseOut, getDuration(), alpha);
        getAnimatorAgent().playTogether(scaleX, scaleY, alpha);
    }
}
