/*
 * Produces a comma-joined chain of ffmpeg drawtext filters that draws textStyle.hint as a series
 * of short, back-to-back timed slices. The font size starts near six times textStyle.rotation and
 * steps down toward it. buildFilter derives the start time, slice length and end time from
 * letterSpacing, lineSpacing and gravity, then loops once per slice; only the enable window and
 * fontsize change from one slice to the next. Callers share one object through getInstance, whose
 * fontDir is read from AppPaths.fontsPath when it is created.
 */
package app.subtitle.filter;

import android.util.Log;

import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.util.DebugLog;

public class ScaleDownFilter {

    /**
     * Set lazily by getInstance; public and static, so every caller shares the same object and its
     * fontDir.
     */
    public static ScaleDownFilter instance;
    /**
     * Joined with "/" and textStyle.defaultFont to form the fontfile path of every slice.
     */
    public String fontDir = AppPaths.fontsPath;

    /**
     * Builds a chain of drawtext filters, one per time slice, shrinking the font size
     * from six times the base size down to the base size.
     */
    public String buildFilter(TextStyleConfig textStyle) {
        // A value of "50" gives 0.5, and opacity is zeroed only when loopCount truncates to -1 or
        // below. Null or non-numeric fields make Float.parseFloat throw.
        float shadowOpacity = Float.parseFloat(textStyle.durationText) / 100.0f;
        if (((int) Float.parseFloat(textStyle.loopCount)) <= -1) {
            shadowOpacity = 0.0f;
        }
        // t1 is the running slice start, beginning at letterSpacing and moving forward one slice
        // per loop pass.
        float t1 = textStyle.letterSpacing;
        DebugLog.logValue(t1, "", "t_initial");

        // Each slice lasts 1/40 of lineSpacing, so lineSpacing 4 gives 0.1. A lineSpacing of zero
        // or below puts t_final no later than t1, so the loop never runs and an empty string is
        // returned.
        float duration_interval = (float) (textStyle.lineSpacing * 0.025d);
        Log.e("dur_interval", (new StringBuilder()).append(duration_interval).toString());
        Log.e("t1", (new StringBuilder()).append(t1).toString());
        float t_final = t1 + textStyle.lineSpacing;
        // The span doubles to 2 × lineSpacing when gravity lies more than 2 past the normal end.
        // With letterSpacing 1 and lineSpacing 4, a gravity above 7 moves t_final from 5 to 9. The
        // slice length stays 0.1, so the count grows from 40 slices to 80.
        if (textStyle.gravity - t_final > 2) {
            t_final = t1 + (2 * textStyle.lineSpacing);
        }
        Log.e("t_final", (new StringBuilder()).append(t_final).toString());

        // n is about 41 for the normal span and 81 for the doubled one, one more than the slice
        // count, so the ramp stops one step short of the base size.
        float n = ((t_final - t1) / duration_interval) + 1;
        Log.e("n", (new StringBuilder()).append(n).toString());
        StringBuilder textFilter = new StringBuilder();

        // FSize is the base size taken from rotation; expSize starts at six times it, so rotation
        // 10 gives 60 and a diff of 50.
        float FSize = textStyle.rotation;
        float expSize = 6 * textStyle.rotation;

        float diff = (expSize) - FSize;
        DebugLog.logValue(diff, "", "diff=");
        float FINAL_fontSize;
        String restingY = textStyle.shadowColor;
        String restingX = textStyle.colorHex;
        while (t1 < t_final) {
            float enableStart = t1;
            float enableEnd = enableStart + duration_interval;
            if (t1 == t_final) {
                enableStart = t_final - duration_interval;
                enableEnd = t_final;
            }
            // diff/n is subtracted before drawing, so even the first slice is below 6 × FSize.
            // With rotation 10 the sizes run about 58.78, 57.56 and on down to roughly 11.2. When
            // rotation is zero or negative, expSize is never above FSize, so every slice uses
            // FSize.
            if (expSize > FSize) {
                expSize = AppUtils.getInstance().roundToTwoDecimals(expSize - (diff / n));
                FINAL_fontSize = expSize;
                DebugLog.logValue(FINAL_fontSize, "", "FINAL_fontSize_if");
            } else {
                expSize = AppUtils.getInstance().roundToTwoDecimals(FSize);
                FINAL_fontSize = expSize;
                DebugLog.logValue(FINAL_fontSize, "", "FINAL_fontSize_else");
            }
            Log.e("enable_t1", "" + enableStart);
            Log.e("enable_t2", "" + enableEnd);
            Log.e("FINAL_fontSize", "" + FINAL_fontSize);

            // Between slices only enable and fontsize differ, and between(t,start,end) shows each
            // filter only inside its own window. Colors pass through toHexColor and the text
            // through escapeFilterText, while y and x take shadowColor and colorHex unchanged.
            String enableString = "drawtext=" + "enable='between(t," + enableStart + "," + enableEnd + ")':" + "fontfile=" + fontDir + "/" + (textStyle.defaultFont) + ":" + "fontsize=" + FINAL_fontSize + ":" + "fontcolor=" + AppUtils.getInstance().toHexColor(textStyle.width) + ":" + "text='" + AppUtils.getInstance().escapeFilterText(textStyle.hint) + "':" + "shadowx=" + textStyle.textAlignment + ":" + "shadowy=" + textStyle.textCase + ":" + "shadowcolor=" + AppUtils.getInstance().toHexColor(textStyle.offsetX) + "@" + shadowOpacity + ":" + "borderw=" + (textStyle.defaultLineHeight) + ":" + "bordercolor=" + AppUtils.getInstance().toHexColor(textStyle.defaultColor) + ":" + "y=" + restingY + ":" + "x=" + restingX;
            // No comma follows the last slice, the one reaching t_final; every other slice is
            // joined to the next.
            if (enableEnd >= t_final) {
                textFilter.append(enableString);
            } else {
                textFilter.append(enableString);
                textFilter.append(",");
            }
            Log.e("main_string", enableString);
            // Starting the next slice at this one's end keeps the windows contiguous; float sums
            // can make the last window end slightly past t_final.
            t1 = enableEnd;
        }
        Log.e("ScaleDown_Result__IN", (new StringBuilder()).append(textFilter.toString()).toString());
        return textFilter.toString();
    }

    /**
     * Returns the shared object, creating it on the first call; both synchronized blocks lock the
     * same class monitor.
     */
    public static ScaleDownFilter getInstance() {
        synchronized (ScaleDownFilter.class) {
            synchronized (ScaleDownFilter.class) {
                if (instance == null) {
                    instance = new ScaleDownFilter();
                }
                return instance;
            }
        }
    }

}
