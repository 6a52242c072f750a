/*
 * Translates a mode and a position index into an AnimationType constant through a lazily created
 * shared instance. Callers fetch the instance with getInstance and then call toAnimation. No state
 * is kept between calls, so the result depends only on the two arguments. Positions 0 to 15 are
 * filled in both tables, so one index picks a matching pair of effects: for example, 1 gives
 * SlideInLeft in mode 1 and SlideOutRight in any other mode.
 */
package app.selvolor.util;

import app.animation.effects.AnimationType;

public class AnimationMapper {


    /**
     * Public and writable, so code outside getInstance can replace the shared mapper or reset it
     * to null, after which the next getInstance call builds a new one.
     */
    public static AnimationMapper instance;

    /**
     * A static synchronized method already holds the AnimationMapper.class monitor, so the inner
     * block takes the same lock again; the first call creates the mapper and every later call
     * returns that same object.
     */
    public static synchronized AnimationMapper getInstance() {
        synchronized (AnimationMapper.class) {
            if (instance == null) {
                instance = new AnimationMapper();
            }

        }
        return instance;
    }


    // Mode 1 maps to entry animations, any other mode to exit animations
    public AnimationType toAnimation(int mode, int pos) {
        // Starts as null and is only set by a matching case, so a position outside 0..15 leaves it
        // null in either table.
        AnimationType type = null;

        // Only the exact value 1 picks the first table; 0, 2 and negative modes all take the else
        // branch.
        if (mode == 1) {

            // Position 0 gives Flash in both tables.
            switch (pos) {

                case 0:
                    type = AnimationType.Flash;
                    break;

                case 1:
                    type = AnimationType.SlideInLeft;
                    break;


                case 2:
                    type = AnimationType.SlideInRight;
                    break;


                case 3:
                    type = AnimationType.SlideInDown;
                    break;


                case 4:
                    type = AnimationType.SlideInUp;
                    break;


                case 5:
                    type = AnimationType.FadeIn;
                    break;


                case 6:
                    type = AnimationType.Landing;
                    break;


                case 7:
                    type = AnimationType.ZoomIn;
                    break;


                case 8:
                    type = AnimationType.BounceInLeft;
                    break;


                case 9:
                    type = AnimationType.BounceInRight;
                    break;


                case 10:
                    type = AnimationType.BounceInUp;
                    break;


                case 11:
                    type = AnimationType.BounceInDown;
                    break;


                case 12:
                    type = AnimationType.BounceInsideIN;
                    break;


                case 13:
                    type = AnimationType.BounceIn;
                    break;


                case 14:
                    type = AnimationType.RotateOut;
                    break;


                case 15:
                    type = AnimationType.PinchOutsideIN;
                    break;

                default:
                    break;


            }
        } else {
            // Left and right are swapped against the first table at positions 1, 2, 8 and 9: for
            // example, 8 gives BounceInLeft in mode 1 but BounceOutRight here.
            switch (pos) {

                case 0:
                    type = AnimationType.Flash;
                    break;

                case 1:
                    type = AnimationType.SlideOutRight;
                    break;


                case 2:
                    type = AnimationType.SlideOutLeft;
                    break;


                case 3:
                    type = AnimationType.SlideOutDown;
                    break;


                case 4:
                    type = AnimationType.SlideOutUp;
                    break;


                case 5:
                    type = AnimationType.FadeOut;
                    break;

                case 6:
                    type = AnimationType.ZoomOut;
                    break;


                case 7:
                    type = AnimationType.Takingoff;
                    break;


                case 8:
                    type = AnimationType.BounceOutRight;
                    break;


                case 9:
                    type = AnimationType.BounceOutLeft;
                    break;


                case 10:
                    type = AnimationType.BounceOutDown;
                    break;


                case 11:
                    type = AnimationType.BounceOutUp;
                    break;

                case 12:
                    type = AnimationType.BounceInSideOut;
                    break;


                case 13:
                    type = AnimationType.BounceOutSideOut;
                    break;


                case 14:
                    type = AnimationType.RotateOut;
                    break;


                case 15:
                    type = AnimationType.PinchOutsideOUT;
                    break;


                default:
                    break;


            }


        }

        // May be null, so callers must handle a position that has no entry.
        return type;
    }


}
