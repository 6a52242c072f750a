package life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.trimmer.callbacks.RangeChangeListener;

/**
 * The trimmer's range bar: thumb 0 marks the start and thumb 1 the end, each as a value from 0 to
 * 100 (percent of the video). The listeners hear presses, moves and releases of a thumb, and
 * onRangeChanged when code sets a value.
 */
public class RangeSeekBarView extends View {
    public final float[] thumbValues = {0, 100};
    public final List<RangeChangeListener> listeners = new ArrayList<>();
    public final Paint thumbPaint = new Paint();
    public final Paint rangePaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final int thumbWidth;
    public int pressedThumb = -1;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = (int) (16 * context.getResources().getDisplayMetrics().density);
        thumbPaint.setColor(0xFFFFFFFF);
        rangePaint.setColor(0x40FFFFFF);
        shadowPaint.setColor(0xB1000000);
    }

    public void addRangeChangeListener(RangeChangeListener listener) {
        listeners.add(listener);
    }

    public void setThumbValue(int thumb, float value) {
        thumbValues[thumb] = value;
        invalidate();
        for (RangeChangeListener listener : listeners) {
            listener.onRangeChanged(this, thumb, value);
        }
    }

    /**
     * Pixels for the 0..100 scale: the width left over by the two thumbs.
     */
    public float usableWidth() {
        return getWidth() - 2 * thumbWidth;
    }

    /**
     * Left edge of a thumb: the start thumb ends on its value, the end thumb starts on it.
     */
    public float thumbLeft(int thumb) {
        return thumbValues[thumb] / 100f * usableWidth() + (thumb == 0 ? 0 : thumbWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float start = thumbLeft(0);
        float end = thumbLeft(1);
        int height = getHeight();
        canvas.drawRect(0, 0, start, height, shadowPaint);
        canvas.drawRect(end + thumbWidth, 0, getWidth(), height, shadowPaint);
        canvas.drawRect(start + thumbWidth, 0, end, height, rangePaint);
        canvas.drawRect(start, 0, start + thumbWidth, height, thumbPaint);
        canvas.drawRect(end, 0, end + thumbWidth, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb takes the touch.
                float toStart = Math.abs(x - (thumbLeft(0) + thumbWidth / 2f));
                float toEnd = Math.abs(x - (thumbLeft(1) + thumbWidth / 2f));
                pressedThumb = toStart < toEnd ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                for (RangeChangeListener listener : listeners) {
                    listener.onThumbPressed(this, pressedThumb, thumbValues[pressedThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == -1) {
                    return false;
                }
                float value = (x - thumbWidth / 2f - (pressedThumb == 0 ? 0 : thumbWidth)) / usableWidth() * 100f;
                // A thumb stays inside the bar and does not pass the other one.
                value = pressedThumb == 0
                        ? Math.max(0, Math.min(thumbValues[1], value))
                        : Math.max(thumbValues[0], Math.min(100, value));
                thumbValues[pressedThumb] = value;
                invalidate();
                for (RangeChangeListener listener : listeners) {
                    listener.onThumbMoved(this, pressedThumb, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != -1) {
                    for (RangeChangeListener listener : listeners) {
                        listener.onThumbReleased(this, pressedThumb, thumbValues[pressedThumb]);
                    }
                    pressedThumb = -1;
                }
                return true;
            default:
                return pressedThumb != -1;
        }
    }
}
