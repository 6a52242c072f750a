/*
 * TextView that spaces letters apart by putting a non-breaking space between characters and
 * narrowing each of those spaces with ScaleXSpan, while keeping the unspaced text for getText.
 * setText and setLetterSpacing store their input and rebuild the shown text through spaceLetters.
 * With a stroke color set, onDraw draws the text and then freezes the view, which caches padding
 * and drops invalidation and layout requests. It then redraws in stroke style and color, restores
 * fill and color, and unfreezes.
 */
package com.eldetix.selvolor.utils1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MagicTextview extends TextView {

    /**
     * The default of 0.05 gives each inserted space a horizontal scale of (0.05 + 1) / 10 = 0.105.
     */
    public float letterSpacing = 0.05f;
    /**
     * Holds the unspaced text last passed to setText; spaceLetters reads it and getText returns
     * it.
     */
    public CharSequence text;
    public boolean frozen = false;
    public Integer strokeColor;
    public float strokeWidth;
    public Paint.Join strokeJoin;
    public float strokeMiter;

    /**
     * Holds the compound paddings snapshotted by freeze, in the order left, right, top, bottom.
     */
    public int[] paddingBackup;

    public MagicTextview(Context context) {
        super(context);
    }

    public MagicTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super() returns; text has none, so it keeps the text the
        // layout set, which is spaced again now that letterSpacing holds its initial value.
        spaceLetters();
        invalidate();

    }

    /**
     * Unlike the two-argument constructor, this one does not re-run spaceLetters after the
     * superclass constructor returns.
     */
    public MagicTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void spaceLetters() {
        if (text == null) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Add current letter
            stringBuilder.append("").append(text.charAt(i));
            if (i + 1 < text.length()) {
                // Non-breaking space between letters, scaled below to set the spacing
                stringBuilder.append("\u00a0");
            }
        }
        // For the text abc the builder holds a, space, b, space, c (length 5), so the loop below
        // scales indices 1 and 3, which are the two inserted spaces.
        SpannableString finalText = new SpannableString(stringBuilder.toString());
        if (stringBuilder.toString().length() > 1) {
            for (int j = 1; j < stringBuilder.toString().length(); j += 2) {
                // The scale grows with letterSpacing: 0.05 gives 0.105 and 1 gives 0.2 of a normal
                // space width.
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), j, j + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls the superclass directly, because the overridden setText would store the spaced
        // text as the raw text and space it again.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public void setStroke(float width, int color) {
        setStrokeStyle(width, color, Paint.Join.MITER, 10);
    }

    /**
     * Only stores the values; they take effect the next time onDraw runs.
     */
    public void setStrokeStyle(float strokeWidth, int strokeColor, Paint.Join join, float miter) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokeJoin = join;
        this.strokeMiter = miter;
    }

    /**
     * Takes the snapshot before frozen is set, so the getters still return the superclass values
     * at this point.
     */
    public void freeze() {
        this.paddingBackup =
                new int[]{
                        this.getCompoundPaddingLeft(), this.getCompoundPaddingRight(), this.getCompoundPaddingTop(), this.getCompoundPaddingBottom()
                };
        this.frozen = true;
    }

    public void unfreeze() {
        this.frozen = false;
    }

    @Override
    public int getCompoundPaddingBottom() {
        return !this.frozen ? super.getCompoundPaddingBottom() : this.paddingBackup[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return !this.frozen ? super.getCompoundPaddingLeft() : this.paddingBackup[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return !this.frozen ? super.getCompoundPaddingRight() : this.paddingBackup[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return !this.frozen ? super.getCompoundPaddingTop() : this.paddingBackup[2];
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Doesnt add the extra spaces in its response
     */
    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public void invalidate() {
        // Dropped while frozen, so the setTextColor calls inside onDraw cannot schedule another
        // draw that would run onDraw again.
        if (!this.frozen) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(int left, int top, int right, int bottom) {
        if (!this.frozen) {
            super.invalidate(left, top, right, bottom);
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        if (!this.frozen) {
            super.invalidate(dirty);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Freeze, so the color changes below don't trigger invalidation or layout
        this.freeze();

        int startColor = this.getCurrentTextColor();
        this.setShadowLayer(0, 0, 0, 0);
        if (this.strokeColor != null) {
            TextPaint paint = this.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(this.strokeJoin);
            paint.setStrokeMiter(this.strokeMiter);
            this.setTextColor(this.strokeColor);
            paint.setStrokeWidth(this.strokeWidth);
            // The stroke pass is drawn over the fill from the first super.onDraw.
            super.onDraw(canvas);
            // Restores fill style and the saved color so the next frame's first pass fills
            // normally.
            paint.setStyle(Paint.Style.FILL);
            this.setTextColor(startColor);
        }

        this.unfreeze();
    }

    /**
     * Thou shal not pass (well, atleast when layout/text is frozen)
     */
    @Override
    public void postInvalidate() {
        if (!this.frozen) {
            super.postInvalidate();
        }
    }

    /**
     * Thou shal not pass (well, atleast when layout/text is frozen)
     */
    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!this.frozen) {
            super.postInvalidate(left, top, right, bottom);
        }
    }

    /**
     * Thou shal not pass (well, atleast when layout/text is frozen)
     */
    @Override
    public void requestLayout() {
        if (!this.frozen) {
            super.requestLayout();
        }
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        spaceLetters();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the raw text; the given buffer type is ignored and the spaced text is always set
        // as SPANNABLE.
        this.text = text;
        spaceLetters();
    }
}
