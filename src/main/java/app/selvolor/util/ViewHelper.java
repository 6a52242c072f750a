/*
 * Small view and display helpers: scaling the alpha of a packed color, reading one screen
 * dimension, briefly disabling a view, tinting an image white, and wiring a pair of gradient
 * pickers to one of three style colors.
 */
package app.selvolor.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import app.text.StyleSettings;

import com.eldetix.selvolor.utils1.GradientView;

public class ViewHelper {
    public static ViewHelper instance;

    /**
     * This returns the stored instance if one was assigned, and otherwise a new object on each
     * call, since nothing here assigns the field.
     */
    public static ViewHelper getInstance() {
        return instance != null ? instance : new ViewHelper();
    }

    /**
     * Only the alpha channel is multiplied and truncated; for example, color 0x80FF0000 with ratio
     * 0.5 gives alpha 64 and keeps the same red.
     */
    public int withAlpha(int color, float ratio) {
        int alpha = (int) (Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }

    public int getDisplayDimension(Activity activity, String whichDimension) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);

        int width = 0;
        int height = 0;
        // The match ignores case, and any string other than width or height leaves both values at
        // 0, so the method returns 0.
        if (whichDimension.equalsIgnoreCase("width")) {
            width = displaymetrics.widthPixels;
        }
        if (whichDimension.equalsIgnoreCase("height")) {
            height = displaymetrics.heightPixels;
        }
        return ((width != 0) ? width : height);
    }

    public void disableTemporarily(final View view) {
        view.setEnabled(false);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; the view is re-enabled after 2000 ms whatever
        // happened to it meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                view.setEnabled(true);
            }
        }, 2000);
    }

    public void applyWhiteFilter(ImageView image) {
        image.setColorFilter(Color.argb(255, 255, 255, 255)); // White Tint
    }

    public void bindGradient(GradientView gradientView,
                             GradientView gradientBrightnessView, final int gradientFilter, final StyleSettings styleSettings) {
        // Only the brightness view gets a color listener here, while the main gradient view only
        // receives the link to it.
        gradientView.setBrightnessGradientView(gradientBrightnessView);
        gradientBrightnessView.setOnColorChangedListener(new GradientView.GradientColorListener() {
            @Override public void colorChanged(int color) {
                // 1 text colour, 2 stroke colour, 3 shadow colour: the setters of the getters below.
                if (gradientFilter == 1) {
                    styleSettings.setSelectedTextColor(color, false);
                } else if (gradientFilter == 2) {
                    styleSettings.applyStrokeColor(color);
                } else if (gradientFilter == 3) {
                    styleSettings.applyShadowColor(color);
                }
            }
        });

        // This seeds the main gradient with the current color of the chosen target, and a code
        // other than 1, 2 or 3 neither seeds it nor writes any color back.
        if (gradientFilter == 1) {
            gradientView.setColor(styleSettings.getTextColor());
        }
        if (gradientFilter == 2) {
            gradientView.setColor(styleSettings.getStrokeColor());
        }
        if (gradientFilter == 3) {
            gradientView.setColor(styleSettings.getShadowColor());
        }
    }
}
