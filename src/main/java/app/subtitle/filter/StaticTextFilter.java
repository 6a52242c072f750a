/*
 * Produces a comma-joined chain of ffmpeg drawtext filters that draws textStyle.hint in
 * back-to-back timed slices while its font size shrinks from textStyle.rotation toward zero.
 * Timing comes from strokeAlpha and shadowDy, and gravity can double the span. Every slice shares
 * font, colors, shadow, border and position; only the enable window and fontsize change.
 * getInstance returns one shared object whose fontDir is taken from AppPaths.fontsPath.
 */
package app.subtitle.filter;

import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;

public class StaticTextFilter {

    public static StaticTextFilter instance;

    public String fontDir = AppPaths.fontsPath;

    /**
     * Builds a chain of drawtext filters, one per time slice, shrinking the font size
     * from the base size down to zero.
     */
    public String buildFilter(TextStyleConfig textStyle) {
        // durationText / 100 becomes the shadow alpha written after '@' in shadowcolor, so "50"
        // gives 0.5. It is zeroed only when loopCount truncates to -1 or below. Null or
        // non-numeric values make parseFloat throw.
        float shadowOpacity = Float.parseFloat(textStyle.durationText) / 100.0f;
        if (((int) Float.parseFloat(textStyle.loopCount)) <= -1) {
            shadowOpacity = 0.0f;
        }
        // Slices start at strokeAlpha and last shadowDy × 0.025; a shadowDy of zero or below
        // leaves the loop unrun and returns an empty string.
        float t_initial = textStyle.strokeAlpha;
        float duration_interval = (float) (textStyle.shadowDy * 0.025d);
        float t_final = t_initial + textStyle.shadowDy;
        if (textStyle.gravity - t_final > 2) {
            t_final = t_initial + (2 * textStyle.shadowDy);
        }
        // n is about 41 for the normal span and 81 for the doubled one, one more than the number
        // of slices.
        float n = ((t_final - t_initial) / duration_interval) + 1;
        StringBuilder textFilter = new StringBuilder();
        float fontSize = textStyle.rotation;
        // diff keeps the starting size, so each step removes the same amount, diff/n.
        float diff = fontSize;
        String restingY = textStyle.shadowColor;
        String restingX = textStyle.colorHex;
        float t1 = t_initial;
        while (t_initial < t_final) {
            float enableStart = t1;
            float enableEnd = enableStart + duration_interval;
            if (t_initial == t_final) {
                enableStart = t_final - duration_interval;
                enableEnd = t_final;
            }
            // The first slice is already one step below rotation: rotation 41 with n 41 gives 40,
            // 39 and so on down to 1 over 40 slices. Results below zero are clamped to 0, and a
            // zero or negative rotation yields 0 on every slice.
            if (fontSize > 0.0f) {
                fontSize = AppUtils.getInstance().roundToTwoDecimals(fontSize - (diff / n));
            } else {
                fontSize = AppUtils.getInstance().roundToTwoDecimals(0.0f);

            }
            if (fontSize < 0.0f) {
                fontSize = 0.0f;
            }
            String enableString = "drawtext=" + "enable='between(t," + enableStart + "," + enableEnd + ")':" + "fontfile=" + fontDir + "/" + (textStyle.defaultFont) + ":" + "fontsize=" + fontSize + ":" + "fontcolor=" + AppUtils.getInstance().toHexColor(textStyle.width) + ":" + "text='" + AppUtils.getInstance().escapeFilterText(textStyle.hint) + "':" + "shadowx=" + textStyle.textAlignment + ":" + "shadowy=" + textStyle.textCase + ":" + "shadowcolor=" + AppUtils.getInstance().toHexColor(textStyle.offsetX) + "@" + shadowOpacity + ":" + "borderw=" + (textStyle.defaultLineHeight) + ":" + "bordercolor=" + AppUtils.getInstance().toHexColor(textStyle.defaultColor) + ":" + "y=" + restingY + ":" + "x=" + restingX;
            // No comma follows the last slice, the one reaching t_final; every other slice is
            // joined to the next.
            if (enableEnd >= t_final) {
                textFilter.append(enableString);
            } else {
                textFilter.append(enableString);
                textFilter.append(",");
            }
            // t1 and t_initial advance together, so each window starts where the previous one
            // ended and the loop test tracks the same position.
            t1 = enableEnd;
            t_initial += duration_interval;
        }
        return textFilter.toString();
    }

    /**
     * Returns the shared object, creating it on the first call under the class lock.
     */
    public static StaticTextFilter getInstance() {
        synchronized (StaticTextFilter.class) {
            synchronized (StaticTextFilter.class) {
                if (instance == null) {
                    instance = new StaticTextFilter();
                }
                return instance;
            }
        }
    }

}
