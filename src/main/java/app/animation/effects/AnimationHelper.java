/*
 * Builds and starts a view animation from an AnimationType. with() returns a builder whose
 * constructor creates the matching BaseViewAnimator, and its public fields hold the settings.
 * playOn() copies those settings onto that animator, places the pivot, attaches the listeners and
 * starts it. The returned controller keeps the same animator and view, so stop() acts on the run
 * that playOn began.
 */
package app.animation.effects;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

import com.daimajia.androidanimations.library.BaseViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    public static AnimationBuilder with(AnimationType animationType) {
        return new AnimationBuilder(animationType);
    }
    /**
     * Callers change the settings by writing these fields before playOn; the animator only sees
     * them when playOn runs.
     */
    public static final class AnimationBuilder {
        public BaseViewAnimator animator;
        public List<Animator.AnimatorListener> listeners = new ArrayList<>();
        public long duration = 1000;
        public long delay = 0;
        public boolean repeating = false;
        public int repeatCount = 0;
        public int repeatMode = ValueAnimator.RESTART;
        /**
         * Float.MAX_VALUE means not set, and playOn then centres the pivot on that axis.
         */
        public float pivotX = Float.MAX_VALUE;
        public float pivotY = Float.MAX_VALUE;
        public Interpolator interpolator;
        public View target;

        private AnimationBuilder(AnimationType animationType) {
            this.animator = animationType.createAnimator();
        }

        /**
         * -1 means loop forever, and 0 plays once with repeating false. Any value below -1 throws.
         * For example, repeat(3) stores repeatCount 3 and repeating true.
         */
        public AnimationBuilder repeat(int times) {
            if (times < -1) {
                throw new RuntimeException("Can not be less than -1, -1 is infinite loop");
            }
            this.repeating = times != 0;
            this.repeatCount = times;
            return this;
        }

        public AnimationController playOn(View target) {
            this.target = target;
            // Writes the view's current x and y back onto it before the animator is bound to the
            // view.
            this.target.setX(target.getX());
            this.target.setY(target.getY());
            animator.setTarget(this.target);
            if (pivotX == Float.MAX_VALUE) {
                // The default pivot is half the measured size, so a view 200 px wide gets 100. A
                // view that has not been measured yet gets 0.
                ViewCompat.setPivotX(this.target, this.target.getMeasuredWidth() / 2f);
            } else {
                // A custom value moves the view's x to pivotX; it does not set the pivot.
                this.target.setX(pivotX);
            }
            if (pivotY == Float.MAX_VALUE) {
                ViewCompat.setPivotY(this.target, this.target.getMeasuredHeight() / 2f);
            } else {
                this.target.setY(pivotY);
            }
            // Settings are copied only here, so field changes made after playOn never reach this
            // animator. interpolator stays null unless a caller assigned it.
            animator.setDuration(duration)
                    .setRepeatTimes(repeatCount)
                    .setRepeatMode(repeatMode)
                    .setInterpolator(interpolator)
                    .setStartDelay(delay);

            // Listeners are added before animate(), so they also receive the start event.
            if (listeners.size() > 0) {
                for (Animator.AnimatorListener listener : listeners) {
                    animator.addAnimatorListener(listener);
                }
            }


            animator.animate();
            return new AnimationController(animator, this.target);
        }
    }

    /**
     * Holds the animator and view of one playOn call so the run can be stopped later.
     */
    public static final class AnimationController {

        public BaseViewAnimator animator;
        public View target;

        private AnimationController(BaseViewAnimator animator, View target) {
            this.target = target;
            this.animator = animator;
        }

        /**
         * Cancels first, then restores the view's properties through reset only when asked.
         */
        public void stop(boolean reset) {
            this.animator.cancel();
            if (reset) {
                animator.reset(target);
            }
        }
    }
}
