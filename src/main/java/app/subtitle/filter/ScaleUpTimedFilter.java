/*
 * Produces a comma-joined chain of ffmpeg drawtext filters that draws textStyle.hint in
 * back-to-back timed slices, the font size rising by 3 on each slice with no upper limit. Timing
 * comes from strokeAlpha and shadowDy, and gravity can double the span. Start, end and size go
 * through roundToTwoDecimals before they are written. Two counters advance together by the slice
 * length: t_initial drives the loop test and t1 supplies the window start. getInstance returns one
 * shared object.
 */
package app.subtitle.filter;

import android.util.Log;

import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.util.DebugLog;

public class ScaleUpTimedFilter {

    public static ScaleUpTimedFilter instance;
    /**
     * Font folder placed before textStyle.defaultFont in each fontfile path.
     */
    public String fontDir = AppPaths.fontsPath;

    /**
     * Builds a chain of drawtext filters, one per time slice, growing the font size
     * by 3 on every slice.
     */
    public String buildFilter(TextStyleConfig textStyle) {
        float shadowOpacity = Float.parseFloat(textStyle.durationText) / 100.0f;
        // As in the other filters, opacity is zeroed only when loopCount truncates to -1 or
        // below, so "-0.5" becomes 0 and keeps its opacity.
        if (((int) Float.parseFloat(textStyle.loopCount)) <= -1) {
            shadowOpacity = 0.0f;
        }
        // strokeAlpha is the start time and each slice lasts shadowDy × 0.025, so shadowDy 2 gives
        // 0.05; a shadowDy of zero or below yields an empty result.
        float t_initial = textStyle.strokeAlpha;
        DebugLog.logValue(t_initial, "", "t_initial");

        float duration_interval = (float) (textStyle.shadowDy * 0.025d);
        Log.e("dur_interval", (new StringBuilder()).append(duration_interval).toString());
        Log.e("t1", (new StringBuilder()).append(t_initial).toString());
        float t_final = t_initial + textStyle.shadowDy;

        // If gravity lies more than 2 past the normal end, the span becomes 2 × shadowDy, doubling
        // the slice count at the same slice length.
        if (textStyle.gravity - t_final > 2) {
            t_final = t_initial + (2 * textStyle.shadowDy);
        }
        Log.e("t_final", (new StringBuilder()).append(t_final).toString());


        StringBuilder textFilter = new StringBuilder();

        float FSize = textStyle.rotation;

        float fontSize;
        String restingY = textStyle.shadowColor;
        String restingX = textStyle.colorHex;
        // t1 mirrors t_initial: both start equal and grow by the same amount each pass, so
        // enableStart always matches the loop's own position.
        float t1 = t_initial;
        while (t_initial < t_final) {
            float enableStart = t1;
            float enableEnd = enableStart + duration_interval;
            if (t_initial == t_final) {
                enableStart = t_final - duration_interval;
                enableEnd = t_final;
            }

            // FSize is raised by 3 at the end of each pass, so rotation 20 gives sizes 23, 26, 29
            // and so on; over 40 slices the last size is rotation + 123.
            fontSize = FSize + 3;

            // Rounding applies only to the values written out; the sums carried into the next
            // slice stay unrounded, and the log below prints the unrounded size.
            float roundedStart = AppUtils.getInstance().roundToTwoDecimals(enableStart);
            float roundedEnd = AppUtils.getInstance().roundToTwoDecimals(enableEnd);
            float roundedFontSize = AppUtils.getInstance().roundToTwoDecimals(fontSize);

            Log.e("enable_t1", "" + roundedStart);
            Log.e("enable_t2", "" + roundedEnd);
            Log.e("FINAL_fontSize", "" + fontSize);

            // Font, colors, shadow, border and the x and y position are the same in every slice;
            // only the rounded window and size change.
            String enableString = "drawtext=" + "enable='between(t," + roundedStart + "," + roundedEnd + ")':" + "fontfile=" + fontDir + "/" + (textStyle.defaultFont) + ":" + "fontsize=" + roundedFontSize + ":" + "fontcolor=" + AppUtils.getInstance().toHexColor(textStyle.width) + ":" + "text='" + AppUtils.getInstance().escapeFilterText(textStyle.hint) + "':" + "shadowx=" + textStyle.textAlignment + ":" + "shadowy=" + textStyle.textCase + ":" + "shadowcolor=" + AppUtils.getInstance().toHexColor(textStyle.offsetX) + "@" + shadowOpacity + ":" + "borderw=" + (textStyle.defaultLineHeight) + ":" + "bordercolor=" + AppUtils.getInstance().toHexColor(textStyle.defaultColor) + ":" + "y=" + restingY + ":" + "x=" + restingX;
            // Only the last slice, the one reaching t_final, gets no comma.
            if (enableEnd >= t_final) {
                textFilter.append(enableString);
            } else {
                textFilter.append(enableString);
                textFilter.append(",");
            }
            Log.e("main_string", enableString);
            // All three counters advance in step; FSize is a local float, so textStyle.rotation
            // itself is left unchanged.
            t_initial += duration_interval;
            t1 += duration_interval;
            FSize += 3;
        }
        Log.e("ScaleUp_Result_OUT", (new StringBuilder()).append(textFilter.toString()).toString());
        return textFilter.toString();
    }

    /**
     * Returns the shared object, creating it on the first call under the class lock.
     */
    public static ScaleUpTimedFilter getInstance() {
        synchronized (ScaleUpTimedFilter.class) {
            synchronized (ScaleUpTimedFilter.class) {
                if (instance == null) {
                    instance = new ScaleUpTimedFilter();
                }
                return instance;
            }
        }
    }
}
