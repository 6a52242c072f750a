package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import app.animation.effects.AnimationHelper;
import model.text.TextStyleConfig;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.selvolor.util.ViewHelper;
import com.eldetix.selvolor.utils1.MagicTextview;
import java.util.List;

@SuppressLint("ResourceType")
public class EditActivity extends AppCompatActivity implements StyleSettings, MoveCallback, NudgeCallback {
    public AnimationHelper.AnimationController fifthAnimator;
    public AnimationHelper.AnimationController fourthAnimator;
    /**
     * The six text views need at least six entries here. An out-of-range selectedIndex reads index
     * 5, so a shorter list throws IndexOutOfBoundsException.
     */
    public List<TextStyleConfig> textItems;
    public boolean pendingReset;
    /**
     * This is boxed, so it must be set before any nudge.
     */
    public Float minSpacingStep;
    /**
     * This is 1-based, unlike textItems. Any value outside 1 to 5 selects the sixth item.
     */
    public int selectedIndex;
    public int screenWidth;
    /**
     * This is the divisor for the vertical position ratio written in setStartTime.
     */
    public float offsetQ;
    public MagicTextview tv_text_one;
    public MagicTextview tv_text_two;
    public MagicTextview tv_text_three;
    public MagicTextview tv_text_four;
    public MagicTextview tv_text_five;
    public MagicTextview tv_text_six;
    public String audiodelay = "+3";

    // Nudges the selected text view by a step of its height: 0 left, 1 right, 2 down, 3 up.
    @Override
    public void setStartTime(int startFactor) {
        // The flag is cleared after the restart, so restartVideo() runs only on the first nudge
        // after pendingReset is set. It runs whichever direction is requested, even an unknown
        // one.
        if (this.pendingReset) {
            restartVideo();
            this.pendingReset = false;
        }
        // Only element 0, the on-screen X, is read. The array is reused across branches within one
        // call.
        int[] location = new int[2];
        // The width is reread on every nudge because it is the divisor for the horizontal ratios
        // below.
        this.screenWidth = ViewHelper.getInstance().getDisplayDimension(this, "width");
        // Every branch below ends in return, so no case falls through into the next. Keep those
        // returns: without one, a left nudge would also run the right nudge and cancel itself. Any
        // factor other than 0 to 3 moves nothing. The reset check and the screen-width refresh
        // above have still run by then.
        switch (startFactor) {
            case 0:
                // selectedIndex 1 to 5 maps to tv_text_one..five and textItems 0 to 4. Every other
                // value, including 0 and negatives, falls through to tv_text_six and
                // textItems.get(5).
                if (this.selectedIndex == 1) {
                    MagicTextview magicTextview = this.tv_text_one;
                    float measuredHeight = (float) magicTextview.getHeight();
                    // The step scales with the view's own height: a 120 px view with
                    // minSpacingStep 0.1 moves 12 px. A view that has not been laid out yet has
                    // height 0 and does not move. A null minSpacingStep throws
                    // NullPointerException when it is unboxed.
                    magicTextview.setX(magicTextview.getX() - (measuredHeight * minSpacingStep.floatValue()));
                    // The pivot is computed from the X value just set, so it lands one more step
                    // to the left. For example, with X 300, height 120 and step 0.1, X becomes 288
                    // and the pivot 276.
                    magicTextview.setPivotX(magicTextview.getX() - (((float) magicTextview.getHeight()) * minSpacingStep.floatValue()));
                    // strokeWidth keeps the raw X relative to the parent, while colorHex below
                    // keeps the screen-relative ratio. Both are written on each nudge so they stay
                    // in step.
                    textItems.get(0).strokeWidth = magicTextview.getX();
                    magicTextview.getLocationOnScreen(location);
                    // This records the on-screen left edge as a share of the display width, read
                    // after the move. For example, 270 px on a 1080 px screen gives "((w)*0.25)".
                    // If screenWidth is 0, float division yields Infinity or NaN and that text is
                    // stored. No exception is thrown.
                    textItems.get(0).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Left=", this.textItems.get(0).colorHex + "");
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview magicTextview2 = this.tv_text_two;
                    float measuredHeight2 = (float) magicTextview2.getHeight();
                    magicTextview2.setX(magicTextview2.getX() - (measuredHeight2 * minSpacingStep.floatValue()));
                    magicTextview2.setPivotX(magicTextview2.getX() - (((float) magicTextview2.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).strokeWidth = magicTextview2.getX();
                    magicTextview2.getLocationOnScreen(location);
                    textItems.get(1).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Left 2=", this.textItems.get(1).colorHex + "");
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview magicTextview3 = this.tv_text_three;
                    float measuredHeight3 = (float) magicTextview3.getHeight();
                    magicTextview3.setX(magicTextview3.getX() - (measuredHeight3 * minSpacingStep.floatValue()));
                    magicTextview3.setPivotX(magicTextview3.getX() - (((float) magicTextview3.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).strokeWidth = magicTextview3.getX();
                    magicTextview3.getLocationOnScreen(location);
                    textItems.get(2).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Left 3=", this.textItems.get(2).colorHex + "");
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview magicTextview4 = this.tv_text_four;
                    float measuredHeight4 = (float) magicTextview4.getHeight();
                    magicTextview4.setX(magicTextview4.getX() - (measuredHeight4 * minSpacingStep.floatValue()));
                    magicTextview4.setPivotX(magicTextview4.getX() - (((float) magicTextview4.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).strokeWidth = magicTextview4.getX();
                    magicTextview4.getLocationOnScreen(location);
                    textItems.get(3).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview magicTextview5 = this.tv_text_five;
                    float measuredHeight5 = (float) magicTextview5.getHeight();
                    magicTextview5.setX(magicTextview5.getX() - (measuredHeight5 * minSpacingStep.floatValue()));
                    magicTextview5.setPivotX(magicTextview5.getX() - (((float) magicTextview5.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).strokeWidth = magicTextview5.getX();
                    magicTextview5.getLocationOnScreen(location);
                    textItems.get(4).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else {
                    MagicTextview magicTextview6 = this.tv_text_six;
                    float measuredHeight6 = (float) magicTextview6.getHeight();
                    magicTextview6.setX(magicTextview6.getX() - (measuredHeight6 * minSpacingStep.floatValue()));
                    magicTextview6.setPivotX(magicTextview6.getX() - (((float) magicTextview6.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).strokeWidth = magicTextview6.getX();
                    magicTextview6.getLocationOnScreen(location);
                    textItems.get(5).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                }
            case 1:
                if (this.selectedIndex == 1) {
                    MagicTextview magicTextview7 = this.tv_text_one;
                    float measuredHeight7 = (float) magicTextview7.getHeight();
                    magicTextview7.setX(magicTextview7.getX() + (measuredHeight7 * minSpacingStep.floatValue()));
                    // This mirrors the left case: the pivot is set one further step to the right
                    // of the new X.
                    magicTextview7.setPivotX(magicTextview7.getX() + (((float) magicTextview7.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(0).strokeWidth = magicTextview7.getX();
                    magicTextview7.getLocationOnScreen(location);
                    textItems.get(0).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Right 1=", this.textItems.get(0).colorHex + "");
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview magicTextview8 = this.tv_text_two;
                    float measuredHeight8 = (float) magicTextview8.getHeight();
                    magicTextview8.setX(magicTextview8.getX() + (measuredHeight8 * minSpacingStep.floatValue()));
                    magicTextview8.setPivotX(magicTextview8.getX() + (((float) magicTextview8.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).strokeWidth = magicTextview8.getX();
                    magicTextview8.getLocationOnScreen(location);
                    textItems.get(1).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Right 2=", this.textItems.get(1).colorHex + "");
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview magicTextview9 = this.tv_text_three;
                    float measuredHeight9 = (float) magicTextview9.getHeight();
                    magicTextview9.setX(magicTextview9.getX() + (measuredHeight9 * minSpacingStep.floatValue()));
                    magicTextview9.setPivotX(magicTextview9.getX() + (((float) magicTextview9.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).strokeWidth = magicTextview9.getX();
                    magicTextview9.getLocationOnScreen(location);
                    textItems.get(2).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    Log.e("command X Right 3=", this.textItems.get(2).colorHex + "");
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview magicTextview10 = this.tv_text_four;
                    float measuredHeight10 = (float) magicTextview10.getHeight();
                    magicTextview10.setX(magicTextview10.getX() + (measuredHeight10 * minSpacingStep.floatValue()));
                    magicTextview10.setPivotX(magicTextview10.getX() + (((float) magicTextview10.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).strokeWidth = magicTextview10.getX();
                    magicTextview10.getLocationOnScreen(location);
                    textItems.get(3).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview magicTextview11 = this.tv_text_five;
                    float measuredHeight11 = (float) magicTextview11.getHeight();
                    magicTextview11.setX(magicTextview11.getX() + (measuredHeight11 * minSpacingStep.floatValue()));
                    magicTextview11.setPivotX(magicTextview11.getX() + (((float) magicTextview11.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).strokeWidth = magicTextview11.getX();
                    magicTextview11.getLocationOnScreen(location);
                    textItems.get(4).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                } else {
                    MagicTextview magicTextview12 = this.tv_text_six;
                    float measuredHeight12 = (float) magicTextview12.getHeight();
                    magicTextview12.setX(magicTextview12.getX() + (measuredHeight12 * minSpacingStep.floatValue()));
                    magicTextview12.setPivotX(magicTextview12.getX() + (((float) magicTextview12.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).strokeWidth = magicTextview12.getX();
                    magicTextview12.getLocationOnScreen(location);
                    textItems.get(5).colorHex = "((w)*" + (((float) location[0]) / ((float) this.screenWidth)) + ")";
                    return;
                }
            case 2:
                if (this.selectedIndex == 1) {
                    MagicTextview magicTextview13 = this.tv_text_one;
                    float measuredHeight13 = (float) magicTextview13.getHeight();
                    magicTextview13.setY(magicTextview13.getY() + (measuredHeight13 * minSpacingStep.floatValue()));
                    // As with X, the pivot is taken from the Y just set, so it sits one further
                    // step below.
                    magicTextview13.setPivotY(magicTextview13.getY() + (((float) magicTextview13.getHeight()) * minSpacingStep.floatValue()));
                    // shadowRadius keeps the raw Y relative to the parent. The ratio text follows
                    // in shadowColor.
                    textItems.get(0).shadowRadius = magicTextview13.getY();
                    // The Y offset is stored as a share of offsetQ. Multiplying by 100 and
                    // dividing by 100 leaves the plain ratio up to float rounding: Y 480 with
                    // offsetQ 1920 gives "(h*0.25)". This uses the parent-relative getY(), not the
                    // on-screen position used for X. An offsetQ of 0 produces Infinity or NaN
                    // text.
                    textItems.get(0).shadowColor = "(h*" + ((this.tv_text_one.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview magicTextview14 = this.tv_text_two;
                    float measuredHeight14 = (float) magicTextview14.getHeight();
                    magicTextview14.setY(magicTextview14.getY() + (measuredHeight14 * minSpacingStep.floatValue()));
                    magicTextview14.setPivotY(magicTextview14.getY() + (((float) magicTextview14.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).shadowRadius = magicTextview14.getY();
                    textItems.get(1).shadowColor = "(h*" + ((this.tv_text_two.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview magicTextview15 = this.tv_text_three;
                    float measuredHeight15 = (float) magicTextview15.getHeight();
                    magicTextview15.setY(magicTextview15.getY() + (measuredHeight15 * minSpacingStep.floatValue()));
                    magicTextview15.setPivotY(magicTextview15.getY() + (((float) magicTextview15.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).shadowRadius = magicTextview15.getY();
                    textItems.get(2).shadowColor = "(h*" + ((this.tv_text_three.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview magicTextview16 = this.tv_text_four;
                    float measuredHeight16 = (float) magicTextview16.getHeight();
                    magicTextview16.setY(magicTextview16.getY() + (measuredHeight16 * minSpacingStep.floatValue()));
                    magicTextview16.setPivotY(magicTextview16.getY() + (((float) magicTextview16.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).shadowRadius = magicTextview16.getY();
                    textItems.get(3).shadowColor = "(h*" + ((this.tv_text_four.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview magicTextview17 = this.tv_text_five;
                    float measuredHeight17 = (float) magicTextview17.getHeight();
                    magicTextview17.setY(magicTextview17.getY() + (measuredHeight17 * minSpacingStep.floatValue()));
                    magicTextview17.setPivotY(magicTextview17.getY() + (((float) magicTextview17.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).shadowRadius = magicTextview17.getY();
                    textItems.get(4).shadowColor = "(h*" + ((this.tv_text_five.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else {
                    MagicTextview magicTextview18 = this.tv_text_six;
                    float measuredHeight18 = (float) magicTextview18.getHeight();
                    magicTextview18.setY(magicTextview18.getY() + (measuredHeight18 * minSpacingStep.floatValue()));
                    magicTextview18.setPivotY(magicTextview18.getY() + (((float) magicTextview18.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).shadowRadius = magicTextview18.getY();
                    textItems.get(5).shadowColor = "(h*" + ((this.tv_text_six.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                }
            // An up nudge subtracts the step, because Y grows downward.
            case 3:
                if (this.selectedIndex == 1) {
                    MagicTextview magicTextview19 = this.tv_text_one;
                    float measuredHeight19 = (float) magicTextview19.getHeight();
                    magicTextview19.setY(magicTextview19.getY() - (measuredHeight19 * minSpacingStep.floatValue()));
                    // The pivot is taken from the Y just set, so it sits one further step above.
                    magicTextview19.setPivotY(magicTextview19.getY() - (((float) magicTextview19.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(0).shadowRadius = magicTextview19.getY();
                    textItems.get(0).shadowColor = "(h*" + ((this.tv_text_one.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 2) {
                    MagicTextview magicTextview20 = this.tv_text_two;
                    float measuredHeight20 = (float) magicTextview20.getHeight();
                    magicTextview20.setY(magicTextview20.getY() - (measuredHeight20 * minSpacingStep.floatValue()));
                    magicTextview20.setPivotY(magicTextview20.getY() - (((float) magicTextview20.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(1).shadowRadius = magicTextview20.getY();
                    textItems.get(1).shadowColor = "(h*" + ((this.tv_text_two.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 3) {
                    MagicTextview magicTextview21 = this.tv_text_three;
                    float measuredHeight21 = (float) magicTextview21.getHeight();
                    magicTextview21.setY(magicTextview21.getY() - (measuredHeight21 * minSpacingStep.floatValue()));
                    magicTextview21.setPivotY(magicTextview21.getY() - (((float) magicTextview21.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(2).shadowRadius = magicTextview21.getY();
                    textItems.get(2).shadowColor = "(h*" + ((this.tv_text_three.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 4) {
                    MagicTextview magicTextview22 = this.tv_text_four;
                    float measuredHeight22 = (float) magicTextview22.getHeight();
                    magicTextview22.setY(magicTextview22.getY() - (measuredHeight22 * minSpacingStep.floatValue()));
                    magicTextview22.setPivotY(magicTextview22.getY() - (((float) magicTextview22.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(3).shadowRadius = magicTextview22.getY();
                    textItems.get(3).shadowColor = "(h*" + ((this.tv_text_four.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else if (this.selectedIndex == 5) {
                    MagicTextview magicTextview23 = this.tv_text_five;
                    float measuredHeight23 = (float) magicTextview23.getHeight();
                    magicTextview23.setY(magicTextview23.getY() - (measuredHeight23 * minSpacingStep.floatValue()));
                    magicTextview23.setPivotY(magicTextview23.getY() - (((float) magicTextview23.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(4).shadowRadius = magicTextview23.getY();
                    textItems.get(4).shadowColor = "(h*" + ((this.tv_text_five.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                } else {
                    MagicTextview magicTextview24 = this.tv_text_six;
                    float measuredHeight24 = (float) magicTextview24.getHeight();
                    magicTextview24.setY(magicTextview24.getY() - (measuredHeight24 * minSpacingStep.floatValue()));
                    magicTextview24.setPivotY(magicTextview24.getY() - (((float) magicTextview24.getHeight()) * minSpacingStep.floatValue()));
                    textItems.get(5).shadowRadius = magicTextview24.getY();
                    textItems.get(5).shadowColor = "(h*" + ((this.tv_text_six.getY() * 100.0f) / this.offsetQ) / 100.0f + ")";
                    return;
                }
            default:
        }
    }

    @Override
    public String getFontName() {
        // Returns defaultSize of the selected item, using the same 1-based mapping as
        // setStartTime. Unknown indices read the sixth entry.
        if (selectedIndex == 1) {
            return textItems.get(0).defaultSize;
        } else if(selectedIndex == 2) {
            return textItems.get(1).defaultSize;
        } else if(selectedIndex == 3) {
            return textItems.get(2).defaultSize;
        } else if(selectedIndex == 4) {
            return textItems.get(3).defaultSize;
        } else if(selectedIndex == 5) {
            return textItems.get(4).defaultSize;
        } else {
            return textItems.get(5).defaultSize;
        }
    }

    @Override
    public int getAlignment() {
        // Returns offsetX of the selected item, using the same 1-based mapping. Indices outside 1
        // to 5 read the sixth entry.
        if (selectedIndex == 1) {
            return textItems.get(0).offsetX;
        } else if(selectedIndex == 2) {
            return textItems.get(1).offsetX;
        } else if(selectedIndex == 3) {
            return textItems.get(2).offsetX;
        } else if(selectedIndex == 4) {
            return textItems.get(3).offsetX;
        } else if(selectedIndex == 5) {
            return textItems.get(4).offsetX;
        } else {
            return textItems.get(5).offsetX;
        }
    }

    @Override
    public String getText2() {
        // Returns defaultSpacing of the selected item, using the same 1-based mapping. Indices
        // outside 1 to 5 read the sixth entry.
        if (selectedIndex == 1) {
            return textItems.get(0).defaultSpacing;
        } else if(selectedIndex == 2) {
            return textItems.get(1).defaultSpacing;
        } else if(selectedIndex == 3) {
            return textItems.get(2).defaultSpacing;
        } else if(selectedIndex == 4) {
            return textItems.get(3).defaultSpacing;
        } else if(selectedIndex == 5) {
            return textItems.get(4).defaultSpacing;
        } else {
            return textItems.get(5).defaultSpacing;
        }
    }

}
