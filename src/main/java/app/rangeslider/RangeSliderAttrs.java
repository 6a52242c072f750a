package app.rangeslider;

/**
 * Each index constant below is a position in the RangeSlider array, so the order of the array and
 * of these constants must stay matched.
 */
public final class RangeSliderAttrs {
    public static final int RangeSlider_leftThumbDrawable = 0;
    public static final int RangeSlider_leftThumbIndex = 1;
    public static final int RangeSlider_lineColor = 2;
    public static final int RangeSlider_lineHeight = 3;
    public static final int RangeSlider_maskColor = 4;
    public static final int RangeSlider_rightThumbDrawable = 5;
    public static final int RangeSlider_rightThumbIndex = 6;
    public static final int RangeSlider_thumbWidth = 7;
    public static final int RangeSlider_tickCount = 8;
    public static final int[] RangeSlider = new int[] {
        0x7f0401ce, 0x7f0401cf, 0x7f0401d1, 0x7f0401d2,
        0x7f0401e7, 0x7f040227, 0x7f040228, 0x7f0402f4,
        0x7f0402f5
    };
}
