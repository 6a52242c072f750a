/*
 * Text view whose constructors all end by setting the typeface from the asset abfb.ttf, the same
 * font HeadingTextView loads.
 */
package com.eldetix.selvolor.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RegularTextView extends AppCompatTextView {
    public RegularTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Called after super, so the typeface replaces any typeface the attributes set.
     * createFromAsset throws if the asset is absent, which makes inflating this view fail.
     */
    public final void applyCustomFont() {
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "abfb.ttf");
        setTypeface(customFont);
    }


}
