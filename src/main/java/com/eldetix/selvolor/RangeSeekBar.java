package com.eldetix.selvolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.selvolor.ui.RangeChangeListener;
import app.selvolor.ui.RangeSeekBarIndicator;
import app.selvolor.ui.RangeSeekBarSavedState;
import app.selvolor.ui.RangeSeekBarState;
import app.selvolor.util.BitmapUtils;

import java.text.DecimalFormat;

/**
 * A seek bar with two thumbs, the left one for the lower value and the right one for the upper
 * value. Each thumb keeps its position as a progress from 0 to 1 along the line; the values are
 * minValue + progress * (maxValue - minValue).
 */
public class RangeSeekBar extends View {

    public float minValue = 0;
    public float maxValue = 100;
    /**
     * Smallest gap, in values, that a drag leaves between the two thumbs.
     */
    public float rangeInterval = 0;

    // line position in px, set in onSizeChanged
    public int lineLeft;
    public int lineRight;
    public int lineTop;
    public int lineWidth;
    public int linePaddingRight;
    public int progressHeight;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progressColor;
    public int progressDefaultColor;

    public RangeSeekBarIndicator leftSeekBar;
    public RangeSeekBarIndicator rightSeekBar;
    /**
     * The thumb being dragged, null between touches.
     */
    public RangeSeekBarIndicator currTouchSB;

    public RangeChangeListener callback;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each thumb reads the rsb_* attributes itself.
        leftSeekBar = new RangeSeekBarIndicator(this, attrs, true);
        rightSeekBar = new RangeSeekBarIndicator(this, attrs, false);
        rightSeekBar.setProgress(1);
        progressHeight = BitmapUtils.dpToPx(context, 2);
        progressColor = ContextCompat.getColor(context, R.color.colorAccent);
        progressDefaultColor = ContextCompat.getColor(context, R.color.app_view_grey);
    }

    /**
     * The line runs between the centres of the two thumbs at their ends, so each thumb stays
     * inside the view; it is centred vertically.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int thumbSize = Math.max(leftSeekBar.thumbSize, rightSeekBar.thumbSize);
        lineLeft = getPaddingLeft() + thumbSize / 2;
        lineRight = w - getPaddingRight() - thumbSize / 2;
        lineWidth = lineRight - lineLeft;
        linePaddingRight = w - lineRight;
        lineTop = (h - progressHeight) / 2;
        leftSeekBar.setLayout(lineLeft, lineTop + progressHeight / 2, lineWidth);
        rightSeekBar.setLayout(lineLeft, lineTop + progressHeight / 2, lineWidth);
        // setLayout reloads the thumb bitmaps, so the listener is told again and can set its own.
        if (callback != null) {
            callback.onRangeChanged(this, getValue(leftSeekBar), getValue(rightSeekBar), false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        canvas.drawRect(lineLeft, lineTop, lineRight, lineTop + progressHeight, paint);
        paint.setColor(progressColor);
        canvas.drawRect(lineLeft + leftSeekBar.progress * lineWidth, lineTop, lineLeft + rightSeekBar.progress * lineWidth, lineTop + progressHeight, paint);
        // The dragged thumb is drawn last, on top of the other one.
        if (currTouchSB == leftSeekBar) {
            rightSeekBar.drawThumb(canvas);
            leftSeekBar.drawThumb(canvas);
        } else {
            leftSeekBar.drawThumb(canvas);
            rightSeekBar.drawThumb(canvas);
        }
    }

    /**
     * A touch on a thumb drags it; the left thumb stays at least rangeInterval below the right
     * one and the right one at least rangeInterval above the left one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (leftSeekBar.containsPoint(event.getX(), event.getY())) {
                    currTouchSB = leftSeekBar;
                } else if (rightSeekBar.containsPoint(event.getX(), event.getY())) {
                    currTouchSB = rightSeekBar;
                } else {
                    return false;
                }
                currTouchSB.pressed = true;
                currTouchSB.setIndicatorShown(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currTouchSB == null) {
                    return false;
                }
                float progress = (event.getX() - lineLeft) / lineWidth;
                float intervalProgress = rangeInterval / (maxValue - minValue);
                if (currTouchSB == leftSeekBar) {
                    progress = Math.min(progress, rightSeekBar.progress - intervalProgress);
                } else {
                    progress = Math.max(progress, leftSeekBar.progress + intervalProgress);
                }
                currTouchSB.setProgress(progress);
                if (callback != null) {
                    callback.onRangeChanged(this, getValue(leftSeekBar), getValue(rightSeekBar), true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currTouchSB != null) {
                    currTouchSB.pressed = false;
                    currTouchSB.setIndicatorShown(false);
                    currTouchSB = null;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final float getValue(RangeSeekBarIndicator seekBar) {
        return minValue + seekBar.progress * (maxValue - minValue);
    }

    public void setRange(float min, float max) {
        this.minValue = min;
        this.maxValue = max;
        invalidate();
    }

    public void setRangeInterval(float rangeInterval) {
        this.rangeInterval = rangeInterval;
    }

    /**
     * Moves both thumbs; values outside the range are clamped to its ends. The listener hears it
     * with fromUser false.
     */
    public void setValue(float leftValue, float rightValue) {
        leftSeekBar.setProgress((leftValue - minValue) / (maxValue - minValue));
        rightSeekBar.setProgress((rightValue - minValue) / (maxValue - minValue));
        if (callback != null) {
            callback.onRangeChanged(this, getValue(leftSeekBar), getValue(rightSeekBar), false);
        }
        invalidate();
    }

    /**
     * Both thumbs' indicators show their values in this pattern, e.g. "00.00" shows 5.5 as 05.50.
     */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        leftSeekBar.decimalFormat = new DecimalFormat(formatPattern);
        rightSeekBar.decimalFormat = new DecimalFormat(formatPattern);
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.callback = listener;
    }

    public RangeSeekBarIndicator getLeftSeekBar() {
        return leftSeekBar;
    }

    public RangeSeekBarIndicator getRightSeekBar() {
        return rightSeekBar;
    }

    /**
     * Entry 0 is the left thumb, entry 1 the right one.
     */
    public RangeSeekBarState[] getRangeSeekBarState() {
        RangeSeekBarState leftState = new RangeSeekBarState();
        leftState.value = getValue(leftSeekBar);
        leftState.indicatorText = String.valueOf(leftState.value);
        leftState.isMin = leftState.value == minValue;
        leftState.isMax = leftState.value == maxValue;
        RangeSeekBarState rightState = new RangeSeekBarState();
        rightState.value = getValue(rightSeekBar);
        rightState.indicatorText = String.valueOf(rightState.value);
        rightState.isMin = rightState.value == minValue;
        rightState.isMax = rightState.value == maxValue;
        return new RangeSeekBarState[]{leftState, rightState};
    }

    public int getLineLeft() {
        return lineLeft;
    }

    public int getLinePaddingRight() {
        return linePaddingRight;
    }

    public int getLineTop() {
        return lineTop;
    }

    public int getProgressHeight() {
        return progressHeight;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        RangeSeekBarSavedState savedState = new RangeSeekBarSavedState(super.onSaveInstanceState());
        savedState.minPosition = minValue;
        savedState.maxPosition = maxValue;
        savedState.leftValue = getValue(leftSeekBar);
        savedState.rightValue = getValue(rightSeekBar);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        RangeSeekBarSavedState savedState = (RangeSeekBarSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setRange(savedState.minPosition, savedState.maxPosition);
        setValue(savedState.leftValue, savedState.rightValue);
    }
}
