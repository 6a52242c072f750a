/*
 * A view sized to a fixed thumb width that paints a given drawable as its background and keeps its
 * own pressed flag. Its hitTest accepts touches within a padding around its bounds.
 */
package app.rangeslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

@SuppressLint("ViewConstructor")
public class ThumbTouchView extends View {
    public Drawable thumbDrawable;
    public int thumbWidth;
    public boolean pressed;
    public int index;
    /**
     * 15dp converted to pixels for the current display, so the touch margin keeps the same
     * physical size on any density.
     */
    public final int touchPadding;

    public ThumbTouchView(Context context, int thumbWidth, Drawable selector) {
        super(context);
        this.thumbWidth = thumbWidth;
        thumbDrawable = selector;
        touchPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        setBackgroundDrawable(thumbDrawable);
    }

    /**
     * Grows the view's hit rectangle, in the parent's coordinates, by touchPadding on every side.
     * At density 2 the padding is 30px, so a 40px thumb at left 100 accepts x from 70 up to, but
     * not including, 170.
     */
    public boolean hitTest(int x, int y) {
        Rect hitRect = new Rect();
        getHitRect(hitRect);
        hitRect.left -= touchPadding;
        hitRect.right += touchPadding;
        hitRect.top -= touchPadding;
        hitRect.bottom += touchPadding;
        return hitRect.contains(x, y);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always exactly thumbWidth, whatever the parent offers. Height takes the size
        // from the parent's spec but forces it to EXACTLY.
        int w = MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
        // setBound for the thumb.
        thumbDrawable.setBounds(0, 0, thumbWidth, getMeasuredHeight());
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
