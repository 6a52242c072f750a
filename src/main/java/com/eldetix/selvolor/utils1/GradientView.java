package com.eldetix.selvolor.utils1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker view. As a panel (the default) it shows every hue from left to right, fading to
 * white towards the bottom; a touch picks hue and saturation. The panel hands its colour to the
 * brightness bar set with setBrightnessGradientView, which shows that colour from black (left) to
 * full brightness (right); a touch on either reports the bar's colour to the bar's listener.
 */
public class GradientView extends View {

    public interface GradientColorListener {
        void colorChanged(int color);
    }

    public static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    public GradientView brightnessView;
    public boolean brightnessBar = false;
    public GradientColorListener listener;
    /**
     * Hue, saturation and brightness of the current colour.
     */
    public float[] hsv = {0f, 1f, 1f};
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    public void setBrightnessGradientView(GradientView view) {
        brightnessView = view;
        view.brightnessBar = true;
        view.hsv[0] = hsv[0];
        view.hsv[1] = hsv[1];
        view.invalidate();
    }

    public void setOnColorChangedListener(GradientColorListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the colour (on the panel and its brightness bar) without reporting it.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        if (brightnessView != null) {
            System.arraycopy(hsv, 0, brightnessView.hsv, 0, 3);
            brightnessView.invalidate();
        }
        invalidate();
    }

    public void reportColor() {
        if (listener != null) {
            listener.colorChanged(Color.HSVToColor(hsv));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float pointerX;
        float pointerY;
        if (brightnessBar) {
            int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(0, 0, width, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
            pointerX = hsv[2] * width;
            pointerY = height / 2f;
        } else {
            paint.setShader(new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
            paint.setShader(new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
            pointerX = hsv[0] / 360f * width;
            pointerY = (1f - hsv[1]) * height;
        }
        canvas.drawCircle(pointerX, pointerY, Math.min(height / 2f, 8 * getResources().getDisplayMetrics().density), pointerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float y = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        if (brightnessBar) {
            hsv[2] = x;
            reportColor();
        } else {
            hsv[0] = x * 360f;
            hsv[1] = 1f - y;
            reportColor();
            if (brightnessView != null) {
                brightnessView.hsv[0] = hsv[0];
                brightnessView.hsv[1] = hsv[1];
                brightnessView.invalidate();
                brightnessView.reportColor();
            }
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }
}
