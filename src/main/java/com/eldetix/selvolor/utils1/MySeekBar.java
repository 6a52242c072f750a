/*
 * SeekBar that keeps the last drawable passed to setThumb so getSeekBarThumb can return it.
 */
package com.eldetix.selvolor.utils1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {

    public Drawable thumb;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        // Any setThumb call made during the superclass constructor is kept, because the field has
        // no initializer to reset it.
        super.setThumb(thumb);
        this.thumb = thumb;
    }
}
