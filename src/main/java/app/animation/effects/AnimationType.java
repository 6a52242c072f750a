/*
 * Lists the available animation effects and ties each one to a BaseViewAnimator subclass.
 * createAnimator builds a new instance on every call, so each AnimationHelper builder gets its own
 * animator with no state shared from earlier runs.
 */
package app.animation.effects;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public enum AnimationType {
    Takingoff(TakingOffAnimator.class),
    BounceOutLeft(BounceOutLeft.class),
    BounceOutRight(BounceOutRight.class),
    BounceOutDown(BounceOutUp.class),
    BounceOutUp(BounceOutDown.class),
    RotateOut(RotateOutFade.class),
    FadeOut(FadeOut.class),
    Flash(FadeInHold.class),
    FadeIn(FadeIn.class),
    ZoomOut(ZoomOutShrink.class),
    ZoomIn(ZoomInAnimator.class),
    BounceInDown(BounceInDownAnimator.class),
    BounceInLeft(BounceInLeftAnimator.class),
    BounceInRight(BounceInRightAnimator.class),
    BounceInUp(BounceInUpAnimator.class),
    Landing(ZoomInFade.class),
    BounceIn(BounceInAnimator.class),
    SlideOutLeft(SlideOutLeftFade.class),
    SlideOutRight(SlideOutRightFade.class),
    SlideOutUp(FadeOutUpAnimator.class),
    SlideOutDown(SlideOutDownFade.class),
    SlideInLeft(SlideInLeftFade.class),
    SlideInRight(SlideInRightFade.class),
    SlideInUp(SlideInUpFade.class),
    PinchOutsideIN(ScaleXWave.class),
    PinchOutsideOUT(ScaleXWaveLong.class),
    BounceInsideIN(ScalePulseFadeIn.class),
    BounceInSideOut(ZoomOutBounce.class),
    BounceOutSideOut(StretchFadeOut.class),
    SlideInDown(SlideInDownFade.class);

    /**
     * Must name a concrete BaseViewAnimator subclass that has a public no-argument constructor.
     */
    public Class animatorClass;

    private AnimationType(Class clazz) {
        this.animatorClass = clazz;
    }

    /**
     * Uses reflection through newInstance. Any failure is rethrown as an Error whose message does
     * not carry the original cause, including a failed instantiation or a class that cannot be
     * cast to BaseViewAnimator.
     */
    public BaseViewAnimator createAnimator() {
        try {
            return (BaseViewAnimator)this.animatorClass.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }


}
