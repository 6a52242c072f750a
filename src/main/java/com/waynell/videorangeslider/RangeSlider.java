/*
 * Two-thumb range selector over tickCount evenly spaced ticks. The thumb indexes are the only
 * position state: setRangeIndex stores them and requests layout, onLayout turns them into pixel
 * positions through tickSpacing, and onDraw reads the laid-out thumb edges to mask the outside and
 * frame the inside. A touch grabs one thumb on ACTION_DOWN. Each ACTION_MOVE converts x back to a
 * tick and clamps it so the left index never passes the right. The listener is told only when an
 * index actually changed.
 */
package com.waynell.videorangeslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.rangeslider.RangeSliderAttrs;
import app.rangeslider.ThumbTouchView;

/**
 * A bar of tickCount evenly spaced ticks with a left and a right thumb that snap to them. The part
 * outside the thumbs is masked, the part between them is framed by two lines.
 */
public class RangeSlider extends ViewGroup {

    /**
     * Told when a drag moves a thumb to another tick.
     */
    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider view, int leftPinIndex, int rightPinIndex);
    }

    public final Paint linePaint = new Paint();
    public final Paint maskPaint = new Paint();
    public final int lineHeight;
    public final int thumbWidth;
    public final ThumbTouchView leftThumb;
    public final ThumbTouchView rightThumb;
    /**
     * Must be set before any setRangeIndex call, because the bounds check reads it.
     */
    public int tickCount;
    /**
     * Thumb grabbed by the current gesture, null between gestures; moves and other actions are
     * handled only while it is set.
     */
    public ThumbTouchView pressedThumb;
    public OnRangeChangeListener rangeChangeListener;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Missing attributes fall back to 7dp thumbs, a 1dp frame line, 5 ticks and a range
        // covering every tick.
        TypedArray array = context.obtainStyledAttributes(attrs, RangeSliderAttrs.RangeSlider);
        thumbWidth = array.getDimensionPixelOffset(RangeSliderAttrs.RangeSlider_thumbWidth, (int) (7 * density));
        lineHeight = array.getDimensionPixelOffset(RangeSliderAttrs.RangeSlider_lineHeight, (int) density);
        int lineColor = array.getColor(RangeSliderAttrs.RangeSlider_lineColor, 0xFFFF4081);
        maskPaint.setColor(array.getColor(RangeSliderAttrs.RangeSlider_maskColor, 0xA0000000));
        linePaint.setColor(lineColor);
        Drawable leftDrawable = array.getDrawable(RangeSliderAttrs.RangeSlider_leftThumbDrawable);
        Drawable rightDrawable = array.getDrawable(RangeSliderAttrs.RangeSlider_rightThumbDrawable);
        // Without a drawable attribute, a thumb is a plain block in the line colour.
        leftThumb = new ThumbTouchView(context, thumbWidth, leftDrawable != null ? leftDrawable : new ColorDrawable(lineColor));
        rightThumb = new ThumbTouchView(context, thumbWidth, rightDrawable != null ? rightDrawable : new ColorDrawable(lineColor));
        // setTickCount runs first because the default right index and the bounds check in
        // setRangeIndex both read tickCount. A tick count attribute below 2 throws here.
        setTickCount(array.getInteger(RangeSliderAttrs.RangeSlider_tickCount, 5));
        setRangeIndex(array.getInteger(RangeSliderAttrs.RangeSlider_leftThumbIndex, 0),
                array.getInteger(RangeSliderAttrs.RangeSlider_rightThumbIndex, tickCount - 1));
        // Recycled only after every attribute, including both indexes, has been read.
        array.recycle();
        addView(leftThumb);
        addView(rightThumb);
        // ViewGroup skips onDraw unless this is cleared, and the mask and frame are drawn there.
        setWillNotDraw(false);
    }

    /**
     * Sets the number of ticks; a range needs at least two.
     */
    public void setTickCount(int count) {
        // With fewer than two ticks, tickSpacing would divide by zero.
        if (count < 2) {
            throw new IllegalArgumentException("tickCount less than 2 is invalid: " + count);
        }
        tickCount = count;
    }

    public int getLeftIndex() {
        return leftThumb.index;
    }

    public int getRightIndex() {
        return rightThumb.index;
    }

    /**
     * Puts the thumbs on the given ticks, 0 to tickCount - 1, left not after right.
     */
    public void setRangeIndex(int leftIndex, int rightIndex) {
        // Requiring left ≤ right together with the two outer bounds also keeps left below
        // tickCount and right at 0 or more.
        if (leftIndex < 0 || rightIndex >= tickCount || leftIndex > rightIndex) {
            throw new IllegalArgumentException("Range " + leftIndex + ".." + rightIndex + " outside 0.." + (tickCount - 1));
        }
        leftThumb.index = leftIndex;
        rightThumb.index = rightIndex;
        // Layout is requested because pixel positions are derived in onLayout; invalidate redraws
        // the mask and frame.
        requestLayout();
        invalidate();
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        rangeChangeListener = listener;
    }

    /**
     * Pixels between two ticks: the width left over by the two thumbs, split in tickCount - 1.
     */
    public float tickSpacing() {
        // Example: width 207, thumbWidth 7 and 5 ticks give (207 - 14) / 4 = 48.25 px.
        return (getWidth() - 2 * thumbWidth) / (float) (tickCount - 1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the slider's own specs, but onLayout still sizes each thumb
        // to thumbWidth by the full height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The left thumb ends and the right thumb starts on their ticks, so equal indexes meet.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // With spacing 48.25 and thumbWidth 7, left index 1 spans 48 to 55, and right index 3
        // starts at 7 + 145 = 152. On the last tick the right thumb ends exactly at the view's
        // width.
        int left = Math.round(leftThumb.index * tickSpacing());
        int right = thumbWidth + Math.round(rightThumb.index * tickSpacing());
        leftThumb.layout(left, 0, left + thumbWidth, height);
        rightThumb.layout(right, 0, right + thumbWidth, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = getHeight();
        // Mask runs from 0 to the left thumb and from the right thumb to the edge. The two frame
        // lines of lineHeight run along the top and bottom between the thumbs.
        canvas.drawRect(0, 0, leftThumb.getLeft(), height, maskPaint);
        canvas.drawRect(rightThumb.getRight(), 0, getWidth(), height, maskPaint);
        canvas.drawRect(leftThumb.getRight(), 0, rightThumb.getLeft(), lineHeight, linePaint);
        canvas.drawRect(leftThumb.getRight(), height - lineHeight, rightThumb.getLeft(), height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The right thumb is tried first, so two thumbs on the last tick can still part.
                if (rightThumb.hitTest(x, (int) event.getY())) {
                    pressedThumb = rightThumb;
                } else if (leftThumb.hitTest(x, (int) event.getY())) {
                    pressedThumb = leftThumb;
                } else {
                    return false;
                }
                pressedThumb.setPressed(true);
                // Keeps a scrolling parent from taking over the drag once a thumb is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    return false;
                }
                float spacing = tickSpacing();
                int left = leftThumb.index;
                int right = rightThumb.index;
                if (pressedThumb == leftThumb) {
                    // The left thumb's centre sits at index * spacing + thumbWidth / 2 and the
                    // right's at index * spacing + 1.5 * thumbWidth, so each formula inverts its
                    // layout. Example with spacing 48.25 and thumbWidth 7: the left thumb at x 100
                    // gives round(96.5 / 48.25) = 2, then clamped to 0..right.
                    left = Math.max(0, Math.min(right, Math.round((x - thumbWidth / 2f) / spacing)));
                } else {
                    right = Math.max(left, Math.min(tickCount - 1, Math.round((x - thumbWidth * 1.5f) / spacing)));
                }
                // setRangeIndex cannot throw here because both indexes are already clamped. A move
                // within the same tick skips relayout and the listener.
                if (left != leftThumb.index || right != rightThumb.index) {
                    setRangeIndex(left, right);
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onRangeChange(this, left, right);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The thumb's pressed state and the grab are cleared together, so later moves are
                // ignored until the next ACTION_DOWN.
                if (pressedThumb != null) {
                    pressedThumb.setPressed(false);
                    pressedThumb = null;
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only during a drag.
                return pressedThumb != null;
        }
    }
}
