/*
 * Text view that always replaces its typeface with the font loaded from the asset abfb.ttf,
 * whatever style it was created with.
 */
package com.eldetix.selvolor.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HeadingTextView extends AppCompatTextView {
    public HeadingTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public HeadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public HeadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    /**
     * Runs last in every constructor, after super has applied the XML attributes, so this font
     * overrides any typeface set there. Each call loads the asset afresh.
     */
    public final void applyCustomFont() {
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "abfb.ttf");
        setTypeface(customFont);
    }


}
