/*
 * Constant indices into the RangeSlider array, for reading values from a TypedArray obtained with
 * that array, such as RangeSlider_lineColor for the line colour.
 */
package app.rangeslider;

import com.eldetix.selvolor.R;

public final class RangeSliderAttrs {
    /**
     * Each constant must equal its attr's position in the RangeSlider array below. Reordering
     * either one alone makes lookups read the wrong attribute.
     */
    public static final int RangeSlider_leftThumbDrawable = 0;
    public static final int RangeSlider_leftThumbIndex = 1;
    public static final int RangeSlider_lineColor = 2;
    public static final int RangeSlider_lineHeight = 3;
    public static final int RangeSlider_maskColor = 4;
    public static final int RangeSlider_rightThumbDrawable = 5;
    public static final int RangeSlider_rightThumbIndex = 6;
    public static final int RangeSlider_thumbWidth = 7;
    public static final int RangeSlider_tickCount = 8;
    // The attrs as aapt numbers them (values/public.xml keeps their order).
    public static final int[] RangeSlider = new int[] {
        R.attr.leftThumbDrawable, R.attr.leftThumbIndex, R.attr.lineColor, R.attr.lineHeight,
        R.attr.maskColor, R.attr.rightThumbDrawable, R.attr.rightThumbIndex, R.attr.thumbWidth,
        R.attr.tickCount
    };
}
