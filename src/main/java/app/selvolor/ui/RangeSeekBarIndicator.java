/*
 * Draws one thumb of a RangeSeekBar with its optional text bubble, and hit-tests touches on that
 * thumb. The constructor reads the RangeSeekBar styled attributes, validates them and decodes the
 * thumb and bubble bitmaps; the bar then calls setLayout to place the thumb, setProgress to move
 * it and drawThumb on each draw. isMin picks which entry of the bar's state array supplies the
 * bubble text. progress times width gives the horizontal offset used by both drawThumb and
 * containsPoint, which keeps the hit box on the drawn thumb.
 */
package app.selvolor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.selvolor.util.BitmapUtils;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.RangeSeekBar;

import java.text.DecimalFormat;

public class RangeSeekBarIndicator {

    /**
     * progress value, between 0.0 and 1.0
     */
    public float progress;
    /**
     * Round rectangle radius in px
     */
    public float cornerRadius;
    /**
     * Gap in px between the thumb top and the bubble's arrow tip; 0 when unset.
     */
    public int indicatorMargin;

    //thumb normal resource id
    public int thumbResId;
    //thumb pressed resource id
    public int thumbPressedResId;
    //thumb normal bitmap
    public Bitmap thumbBitmap;
    //thumb pressed bitmap
    public Bitmap thumbPressedBitmap;
    //thumb size, unit: px
    public int thumbSize;
    //thumb scale
    public float thumbScale;

    //indicator height
    public int indicatorHeight;
    //indicator min width, default 0
    public int indicatorMinWidth;
    //indicator arrow path
    public Path indicatorPath = new Path();
    //indicator arrow size. default: thumb size / 4
    public int arrowSize;
    //indicator background color
    public int indicatorColor;
    //indicator background resource id
    public int indicatorResId;
    //indicator mode
    public int indicatorMode;
    //whether show the indicator view
    public boolean indicatorShown;
    //indicator format
    public String indicatorFormat;
    /**
     * Fixed bubble text; when null, drawThumb takes the text from the bar's state instead.
     */
    public String indicatorText;
    //indicator background
    public Bitmap indicatorBackground;
    //Indicator rect, for drawing background
    public Rect indicatorRect = new Rect();
    //Indicator text rect, for calculate text position
    public Rect textBounds = new Rect();
    //text size
    public int textSize;
    //text color
    public int textColor;
    //text padding left
    public int textPaddingLeft;
    //text padding right
    public int textPaddingRight;
    //text padding top
    public int textPaddingTop;
    //text padding bottom
    public int textPaddingBottom;
    //decimal format
    public DecimalFormat decimalFormat;
    /**
     * While true and a pressed bitmap exists, drawThumb draws thumbPressedBitmap in place of
     * thumbBitmap.
     */
    public boolean pressed = false;
    /**
     * Indicator animation value, animated towards 0.0
     */
    public float animationValue = 0;
    /**
     * Kept so startAnimation can cancel a running animation before starting the next.
     */
    public ValueAnimator animator;

    /**
     * 滑动区域的长度
     */
    public int width;
    /**
     * Thumb bounds at progress 0, set by setLayout; drawing and containsPoint shift them right by
     * progress * width.
     */
    public int thumbLeft;
    public int thumbRight;
    public int thumbTop;
    public int thumbBottom;

    /**
     * Shared by bubble fill, arrow and text; drawThumb sets its size, style and color before each
     * use.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Source of the context, line geometry and thumb state, and the view the animator redraws.
     */
    public RangeSeekBar seekBar;

    /**
     * True selects state index 0 for the bubble text, false selects index 1.
     */
    public boolean isMin;

    /**
     * The seek bar is stored first because getContext, and so every attribute default, goes
     * through it.
     */
    public RangeSeekBarIndicator(RangeSeekBar rangeSeekBar, AttributeSet attrs, boolean isMin) {
        this.seekBar = rangeSeekBar;
        this.isMin = isMin;

        // Unset attributes fall back to: mode 1 (hidden), 14dp white text, accent background,
        // default thumb drawable at 26dp, scale 1.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        if (typedArray != null) {
            indicatorMargin = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_margin, 0);
            indicatorResId = typedArray.getResourceId(R.styleable.RangeSeekBar_rsb_indicator_background_drawable, 0);
            indicatorMode = typedArray.getInt(R.styleable.RangeSeekBar_rsb_indicator_show_mode, 1);
            indicatorHeight = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_height, 0);
            indicatorMinWidth = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_min_width, 0);
            textSize = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_text_size, BitmapUtils.dpToPx(getContext(), 14));
            textColor = typedArray.getColor(R.styleable.RangeSeekBar_rsb_indicator_text_color, 0xffffffff);
            indicatorColor = typedArray.getColor(R.styleable.RangeSeekBar_rsb_indicator_background_color, ContextCompat.getColor(getContext(),R.color.colorAccent));
            textPaddingLeft = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_left, 0);
            textPaddingRight = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_right, 0);
            textPaddingTop = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_top, 0);
            textPaddingBottom = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_padding_bottom, 0);
            arrowSize = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_arrow_size, 0);
            thumbResId = typedArray.getResourceId(R.styleable.RangeSeekBar_rsb_thumb_drawable, R.drawable.rsb_default_thumb);
            thumbPressedResId = typedArray.getResourceId(R.styleable.RangeSeekBar_rsb_thumb_drawable_pressed, 0);
            thumbSize = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rsb_thumb_size, BitmapUtils.dpToPx(getContext(), 26));
            thumbScale = typedArray.getFloat(R.styleable.RangeSeekBar_rsb_thumb_scale_ratio, 1.0f);
            cornerRadius = typedArray.getDimension(R.styleable.RangeSeekBar_rsb_indicator_radius,0);
            typedArray.recycle();
        }

        // Throws when a showing mode has no height, and derives arrowSize from thumbSize when
        // unset.
        validateAttributes();
        loadBitmaps();
    }


    /**
     * Runs from the constructor and again from setLayout, so each layout pass decodes the bitmaps
     * afresh from the resource ids.
     */
    public final void loadBitmaps() {
        // Decoded as is; drawThumb stretches it as a nine-patch to indicatorRect.
        if (indicatorResId != 0) {
            this.indicatorResId = indicatorResId;
            indicatorBackground = BitmapFactory.decodeResource(getResources(), indicatorResId);
        }
        // A zero id skips decoding and leaves any earlier thumb bitmap in place.
        if (thumbResId != 0 && getResources() != null) {
            this.thumbResId = thumbResId;
            thumbBitmap = BitmapUtils.drawableToBitmap(thumbSize, getResources().getDrawable(thumbResId));
        }
        if (thumbPressedResId != 0 && getResources() != null) {
            this.thumbPressedResId = thumbPressedResId;
            thumbPressedBitmap = BitmapUtils.drawableToBitmap(thumbSize, getResources().getDrawable(thumbPressedResId));
        }
    }


    /**
     * Clamps to 0..1, e.g. 1.3 becomes 1 and -0.2 becomes 0, so the thumb never leaves the track.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
    }

    public void drawThumb(Canvas canvas) {
        // Shift of the thumb from its progress-0 position, e.g. progress 0.25 on width 400 gives
        // 100 px; all drawing below is relative to it.
        int thumbCenterOffset = (int) (progress * width);
        canvas.save();
        canvas.translate(thumbCenterOffset, 0);
        RangeSeekBarState[] rangeSeekBarState = seekBar.getRangeSeekBarState();
        String text = indicatorText;
        // Text precedence: a fixed indicatorText wins, then decimalFormat applied to the state
        // value, then the state's own text.
        if (isMin) {
            if (text == null) {
                if (decimalFormat == null) {
                    text = rangeSeekBarState[0].indicatorText;
                } else {
                    text = decimalFormat.format(rangeSeekBarState[0].value);
                }
            }
        } else {
            if (text == null) {
                if (decimalFormat == null) {
                    text = rangeSeekBarState[1].indicatorText;
                } else {
                    text = decimalFormat.format(rangeSeekBarState[1].value);
                }
            }
        }
        // Wraps the chosen text, e.g. a format of "%s s" turns 12 into "12 s".
        if (indicatorFormat != null) {
            text = String.format(indicatorFormat, text);
        }

        paint.setTextSize(textSize);
        // Measured before sizing because the bubble width depends on the text width.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // After this translate, x 0 is the thumb's left edge, so bubble and thumb positions below
        // are relative to it.
        canvas.translate(thumbLeft, 0);

        //indicator mode 3 always shows the indicator
        if (indicatorMode == 3) {
            setIndicatorShown(true);
        }

        // Outside mode 3, the flag changes only through setIndicatorShown, and mode 1 there always
        // turns it off.
        if (indicatorShown) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(indicatorColor);

            // Text width plus horizontal padding, e.g. 40 px text with 8 px each side gives 56 px.
            int indicatorRealWidth = textPaddingLeft + textPaddingRight + textBounds.width();
            int indicatorRealHeight = indicatorHeight;

            int indicatorWidth;
            // The minimum width acts as a floor: min 80 with real width 56 gives 80, while real
            // width 90 stays 90.
            if (indicatorMinWidth > 0 && indicatorMinWidth >= indicatorRealWidth) {
                indicatorWidth = indicatorMinWidth;
            } else {
                indicatorWidth = indicatorRealWidth;
            }

            // Centers the bubble on the thumb and puts its bottom indicatorMargin above the thumb
            // top; e.g. thumb 26 and width 80 give left -27, right 53.
            indicatorRect.left = thumbSize / 2 - indicatorWidth / 2;
            indicatorRect.top = thumbBottom - indicatorRealHeight - thumbSize - indicatorMargin;
            indicatorRect.right = indicatorRect.left + indicatorWidth;
            indicatorRect.bottom = indicatorRect.top + indicatorRealHeight;
            // Only without a background bitmap is the arrow drawn and the rectangle raised by
            // arrowSize to sit on it; a nine-patch gets neither.
            if(indicatorBackground == null) {
                drawIndicatorArrow(canvas, arrowSize);
            }

            //keep the indicator within the seek bar line
            int oneDp = BitmapUtils.dpToPx(getContext(), 1);
            // How far the centered bubble would pass the left end of the line, plus 1dp; e.g.
            // half-width 40, progress 0, line left 20 and 1dp of 3 px give 23, so it moves 23 px
            // right.
            int leftOverflow = indicatorRect.width() / 2 - (int) (width * progress) - seekBar.getLineLeft() + oneDp;
            // Same test at the right end, using the remaining track (1 - progress) * width and the
            // line's right padding.
            int rightOverflow = indicatorRect.width() / 2 - (int) ((1 - progress) * width) - seekBar.getLinePaddingRight() + oneDp;
            // Only one side is corrected, the left one winning, and only the bubble moves; the
            // arrow stays over the thumb.
            if (leftOverflow > 0) {
                indicatorRect.left += leftOverflow;
                indicatorRect.right += leftOverflow;
            } else if (rightOverflow > 0) {
                indicatorRect.left -= rightOverflow;
                indicatorRect.right -= rightOverflow;
            }
            // Background precedence: nine-patch bitmap, then a rounded rectangle when cornerRadius
            // > 0, then a plain rectangle in indicatorColor.
            if (indicatorBackground != null) {
                //绘制背景图
                NinePatch ninePatch = new NinePatch(indicatorBackground, indicatorBackground.getNinePatchChunk(), null);
                ninePatch.draw(canvas, indicatorRect);
            } else if(cornerRadius>0){
                RectF rectF = new RectF(indicatorRect);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

            } else {
                canvas.drawRect(indicatorRect, paint);
            }

            int textX;
            // Left padding anchors the text to the left edge, else right padding anchors it to the
            // right edge, else it is centered; e.g. width 80 and text 40 give left + 20.
            if (textPaddingLeft > 0) {
                textX = indicatorRect.left + textPaddingLeft;
            } else if (textPaddingRight > 0) {
                textX = indicatorRect.right - textPaddingRight - textBounds.width();
            } else {
                textX = indicatorRect.left + (indicatorWidth - textBounds.width()) / 2;
            }
            int textY;
            // drawText takes a baseline, so the top case adds the text height; with no vertical
            // padding the baseline sits half the spare height above the bottom plus 1 px, e.g.
            // height 40 and text 16 give bottom - 11.
            if (textPaddingTop > 0) {
                textY = indicatorRect.top + textPaddingTop + textBounds.height();
            } else if (textPaddingBottom > 0) {
                textY = indicatorRect.bottom - textPaddingBottom - textBounds.height();
            } else {
                textY = indicatorRect.bottom - (indicatorRealHeight - textBounds.height()) / 2 + 1;
            }


            paint.setColor(textColor);
            canvas.drawText(text, textX, textY, paint);

        }

        //绘制滑块
        Bitmap thumb = thumbPressedBitmap;
        // The pressed bitmap is used only while pressed and present; otherwise the assignment in
        // the condition falls back to thumbBitmap, and nothing is drawn when both are null.
        if ((thumb != null && pressed) || (thumb = thumbBitmap) != null) {
            // Drawn at the thumb's left edge and centered on the progress line, e.g. line top 50,
            // line height 6 and thumb 26 give y 40.
            canvas.drawBitmap(thumb, 0, seekBar.getLineTop() + (seekBar.getProgressHeight() - thumbSize) / 2, null);
        }
        // Undoes both translates so the caller's canvas is unchanged for the next thumb.
        canvas.restore();
    }
    /**
     * Null only when the seek bar has no context; loadBitmaps checks this before fetching
     * drawables.
     */
    public final Resources getResources() {
        if (getContext() != null) {
            return getContext().getResources();
        } else {
            return null;
        }
    }

    /**
     * get the Context
     *
     * @return the context
     */
    public final Context getContext() {
        return seekBar.getContext();
    }

    /**
     * Revalidates and reloads bitmaps, then stores the progress-0 thumb box around the given
     * center; e.g. center 30, line center 40 and thumb 26 give left 17, right 43, top 27, bottom
     * 53.
     */
    public void setLayout(int thumbCenterX, int lineCenterY, int width) {
        validateAttributes();
        loadBitmaps();

        thumbLeft = thumbCenterX - thumbSize / 2;
        thumbRight = thumbCenterX + thumbSize / 2;
        thumbTop = lineCenterY - thumbSize / 2;
        thumbBottom = lineCenterY + thumbSize / 2;
        this.width = width;
    }

    /**
     * Replaces the normal thumb bitmap as is, without scaling to thumbSize; a drawable with no
     * bitmap changes nothing.
     */
    public void setThumbDrawable(BitmapDrawable thumbDrawable) {
        Bitmap thumbBitmap = thumbDrawable.getBitmap();
        if (thumbBitmap != null) {
            this.thumbBitmap = thumbBitmap;
        }

    }

    /**
     * Only mode 1 may have a zero height, since every other mode can show the bubble. An unset
     * arrow becomes a quarter of the thumb, e.g. 26 px gives 6.
     */
    public final void validateAttributes() {
        if (indicatorHeight <= 0 && indicatorMode != 1) {
            throw new IllegalArgumentException("if you want to show indicator, the indicatorHeight must > 0");
        }
        if (arrowSize <= 0) {
            this.arrowSize = thumbSize / 4;
        }
    }

    /**
     * draw down arrow of Indicator view
     *
     * @param canvas     the canvas of Indicator view
     * @param arrowSize: unit px
     */
    private void drawIndicatorArrow(Canvas canvas, int arrowSize) {
        // The tip points down at the thumb's center, indicatorMargin above the thumb top; the base
        // lies arrowSize higher and spans 2 * arrowSize.
        int startX = thumbSize / 2;
        int startY = thumbBottom - thumbSize - indicatorMargin;

        indicatorPath.reset();
        indicatorPath.moveTo(startX, startY);
        indicatorPath.lineTo(startX - arrowSize, startY - arrowSize);
        indicatorPath.lineTo(startX + arrowSize, startY - arrowSize);
        indicatorPath.close();

        canvas.drawPath(indicatorPath, paint);

        // Lifts the bubble so its bottom meets the arrow base instead of covering the arrow.
        indicatorRect.bottom -= arrowSize;
        indicatorRect.top -= arrowSize;
    }

    /**
     * Mode 0 follows the argument, mode 1 forces hidden, modes 2 and 3 force shown; any other mode
     * leaves the flag unchanged.
     */
    public void setIndicatorShown(boolean show) {
        switch (indicatorMode) {
            case 0:
                indicatorShown = show;
                break;
            case 1:
                indicatorShown = false;
                break;
            case 2:
            case 3:
                indicatorShown = true;
                break;
            default:
                break;
        }
    }

    /**
     * judge if point(x,y) lies within the thumb bounds
     *
     * @param eventX the point X
     * @param eventY the point Y
     * @return true, if the point is on the thumb
     */
    public boolean containsPoint(float eventX, float eventY) {
        // Applies the same progress offset as drawThumb; strict comparisons make points on the
        // edges count as outside, and the bubble is never hit-tested.
        int thumbCenterOffset = (int) (progress * width);
        return eventX > thumbLeft + thumbCenterOffset && eventX < thumbRight + thumbCenterOffset && eventY > thumbTop && eventY < thumbBottom;
    }

    public void startAnimation() {
        // Cancelling a started animator fires its end listener, which sets animationValue to 0
        // before ofFloat reads it.
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current animationValue, which is public, down to 0.
        animator = ValueAnimator.ofFloat(animationValue, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new value and redraws the bar, which reads it on its next
                // draw.
                animationValue = (float) animation.getAnimatedValue();
                if (seekBar != null) {
                    seekBar.invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the value to exactly 0 whether the animation finished or was cancelled.
                animationValue = 0;
                if (seekBar != null) {
                    seekBar.invalidate();
                }
            }
        });
        animator.start();
    }

}
