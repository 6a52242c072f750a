/*
 * Produces a comma-joined chain of ffmpeg drawtext filters that draws textStyle.hint as
 * back-to-back timed slices whose font size grows from near zero toward textStyle.rotation.
 * buildFilter takes its start, slice length and end from letterSpacing, lineSpacing and gravity,
 * then loops once per slice. Font, colors, shadow, border and position stay fixed; only the enable
 * window and fontsize change. getInstance hands out one shared object whose fontDir is read from
 * AppPaths.fontsPath at creation.
 */
package app.subtitle.filter;

import android.util.Log;

import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.util.DebugLog;

public class ScaleUpFilter {

    public static ScaleUpFilter instance;
    /**
     * Font folder placed before textStyle.defaultFont in every slice's fontfile.
     */
    public String fontDir = AppPaths.fontsPath;

    /**
     * Builds a chain of drawtext filters, one per time slice, growing the font size
     * from zero up to the base size.
     */
    public String buildFilter(TextStyleConfig textStyle) {
        // A value of "50" gives 0.5, and opacity is zeroed only when loopCount truncates to -1 or
        // below. Null or non-numeric fields make Float.parseFloat throw.
        float shadowOpacity = Float.parseFloat(textStyle.durationText) / 100.0f;
        if (((int) Float.parseFloat(textStyle.loopCount)) <= -1) {
            shadowOpacity = 0.0f;
        }
        // Slices start at letterSpacing and each lasts lineSpacing × 0.025, so lineSpacing 4 gives
        // slices 0.1 long; zero or negative lineSpacing yields an empty string.
        float t1 = textStyle.letterSpacing;
        DebugLog.logValue(t1, "", "t_initial");

        float duration_interval = (float) (textStyle.lineSpacing * 0.025d);
        Log.e("dur_interval", (new StringBuilder()).append(duration_interval).toString());
        Log.e("t1", (new StringBuilder()).append(t1).toString());
        float t_final = t1 + textStyle.lineSpacing;
        // When gravity lies more than 2 beyond the normal end, the span becomes 2 × lineSpacing.
        // The slice length is unchanged, so the slice count doubles from 40 to 80.
        if (textStyle.gravity - t_final > 2) {
            t_final = t1 + (2 * textStyle.lineSpacing);
        }
        Log.e("t_final", (new StringBuilder()).append(t_final).toString());
        // n is about 41 for the normal span; the loop runs one slice fewer than n, so growth stops
        // just under FSize.
        float n = ((t_final - t1) / duration_interval) + 1;
        Log.e("n", (new StringBuilder()).append(n).toString());

        StringBuilder textFilter = new StringBuilder();
        float FSize = textStyle.rotation;

        // fontSize starts at 0 but is raised before each slice is drawn, so with a positive
        // rotation no slice is drawn at size 0.
        float fontSize = 0.0f;
        String restingY = textStyle.shadowColor;
        String restingX = textStyle.colorHex;
        while (t1 < t_final) {
            float enableStart = t1;
            float enableEnd = enableStart + duration_interval;
            if (t1 == t_final) {
                enableStart = t_final - duration_interval;
                enableEnd = t_final;
            }
            // Each slice adds FSize/n: rotation 41 with n 41 gives 1, 2, and so on up to 40. Once
            // fontSize is no longer below FSize, including when rotation is zero or negative, it
            // is held at FSize.
            if (fontSize < FSize) {
                fontSize += (FSize / n);
                fontSize = AppUtils.getInstance().roundToTwoDecimals(fontSize);
                DebugLog.logValue(fontSize, "", "FINAL_fontSize_if");
            } else {
                fontSize = AppUtils.getInstance().roundToTwoDecimals(FSize);
                DebugLog.logValue(fontSize, "", "FINAL_fontSize_else");
            }

            Log.e("enable_t1", "" + enableStart);
            Log.e("enable_t2", "" + enableEnd);
            Log.e("FINAL_fontSize", "" + fontSize);

            // Only enable and fontsize vary; enable='between(t,…)' limits each filter to its own
            // window, while colors go through toHexColor and the text through escapeFilterText.
            String enableString = "drawtext=" + "enable='between(t," + enableStart + "," + enableEnd + ")':" + "fontfile=" + fontDir + "/" + (textStyle.defaultFont) + ":" + "fontsize=" + fontSize + ":" + "fontcolor=" + AppUtils.getInstance().toHexColor(textStyle.width) + ":" + "text='" + AppUtils.getInstance().escapeFilterText(textStyle.hint) + "':" + "shadowx=" + textStyle.textAlignment + ":" + "shadowy=" + textStyle.textCase + ":" + "shadowcolor=" + AppUtils.getInstance().toHexColor(textStyle.offsetX) + "@" + shadowOpacity + ":" + "borderw=" + (textStyle.defaultLineHeight) + ":" + "bordercolor=" + AppUtils.getInstance().toHexColor(textStyle.defaultColor) + ":" + "y=" + restingY + ":" + "x=" + restingX;
            // Only the last slice, the one reaching t_final, is left without a trailing comma.
            if (enableEnd >= t_final) {
                textFilter.append(enableString);
            } else {
                textFilter.append(enableString);
                textFilter.append(",");
            }
            Log.e("main_string", enableString);
            // The next window begins where this one ended, and the loop stops once that end
            // reaches t_final.
            t1 = enableEnd;
        }
        Log.e("ScaleUP_Result_IN", (new StringBuilder()).append(textFilter.toString()).toString());
        return textFilter.toString();
    }

    /**
     * Returns the shared object, creating it on the first call under the class lock.
     */
    public static ScaleUpFilter getInstance() {
        synchronized (ScaleUpFilter.class) {
            synchronized (ScaleUpFilter.class) {
                if (instance == null) {
                    instance = new ScaleUpFilter();
                }
                return instance;
            }
        }
    }

}
