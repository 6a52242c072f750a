/*
 * Builds an FFmpeg drawtext filter chain that redraws one text in short back-to-back windows of
 * lineSpacing/40 seconds, from letterSpacing to letterSpacing + lineSpacing. Only the font size
 * changes between windows: it falls from four times the base size toward the base, then grows and
 * falls by 2 per window. buildFilter reads timing, size, colour, shadow, border and position from
 * one TextStyleConfig and joins the segments with commas. getInstance hands out one shared
 * instance whose only state is the font directory read when it is built.
 */
package app.filter.drawtext;

import android.util.Log;
import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class BounceInsideTextFilter {

    public static BounceInsideTextFilter instance;
    public String fontPath;

    public static BounceInsideTextFilter getInstance() {
        synchronized (BounceInsideTextFilter.class) {
            if (instance == null) {
                instance = new BounceInsideTextFilter();
            }
            return instance;
        }
    }

    public BounceInsideTextFilter() {
        this.fontPath = AppPaths.fontDir;
    }

    public String buildFilter(TextStyleConfig styleConfig) {


        String shadowPercent = styleConfig.durationText;
        // durationText is a percentage that becomes the shadow alpha written after '@', so "50"
        // gives 0.5; a value that cannot be parsed makes Float.parseFloat throw.
        float shadowColorAlpha = Float.parseFloat(shadowPercent) / 100;

        int loopcount_int = (int) (Float.parseFloat(styleConfig.loopCount));

        // loopCount is parsed and truncated toward zero, so "-1" or "-1.5" forces the shadow alpha
        // to 0, while "-0.5" truncates to 0 and keeps it.
        if (loopcount_int <= -1) {
            shadowColorAlpha = 0.0f;
        }


        float t_initial = styleConfig.letterSpacing;

        DebugLog.log(t_initial, "", "t_initial");

        float dur_interval = (float) (styleConfig.lineSpacing * 0.025);
        Log.e("dur_interval", "" + dur_interval);

        float t1 = t_initial;
        Log.e("t1", "" + t1);
        float t_final = styleConfig.letterSpacing + styleConfig.lineSpacing;
        Log.e("t_final", "" + t_final);

        // n is the number of windows. With letterSpacing 0 and lineSpacing 4, dur_interval is 0.1,
        // t_final is 4 and n is 41; n only scales the shrink step below.
        float n = ((t_final - t1) / (dur_interval)) + 1;
        Log.e("n", "" + n);
// To Calculate fontSize
        float endSize = 4 * styleConfig.rotation;
        float font_size_initial = styleConfig.rotation;
        float diff = endSize - font_size_initial;

        DebugLog.log(diff, "", "diff=");
        String restingY = styleConfig.shadowColor;
        String restingX = styleConfig.colorHex;

        StringBuilder line1 = new StringBuilder();
        // current font size, shrinks from endSize towards the initial size
        float currentFontSize = endSize;

        float t1_line1 = t_initial;
        // If lineSpacing is 0 or negative, t_final is not above t_initial and an empty string is
        // returned. Each pass sets t1_line1 to t2_line1, so float rounding builds up and the last
        // window may end slightly past t_final.
        while (t1_line1 < t_final) {
            float t2_line1 = t1_line1 + dur_interval;

            if (t1_line1 == t_final) {
                t1_line1 = t_final - dur_interval;
                t2_line1 = t_final;

            }

            // In the first half (letterSpacing to letterSpacing + lineSpacing/2) the size drops by
            // 2·diff/n while it is above the base and is set to the base otherwise. Later it grows
            // by 2 up to letterSpacing + lineSpacing/1.3, then drops by 2. With the numbers above
            // it falls from about 77 to about 18.5 near t=2, rises to about 38.5 near t=3 and ends
            // near 20.5; float drift can move a window across a boundary.
            if (t1_line1 < styleConfig.letterSpacing || t1_line1 > (styleConfig.letterSpacing) + (styleConfig.lineSpacing / 2)) {
                if (t1_line1 < styleConfig.letterSpacing + (styleConfig.lineSpacing / 2) || t1_line1 > (styleConfig.letterSpacing) + (styleConfig.lineSpacing / 1.3)) {
                    currentFontSize = currentFontSize - (2.0f);
                } else {
                    currentFontSize = currentFontSize + (2.0f);
                }
            } else {
                if (currentFontSize > font_size_initial) {
                    currentFontSize = currentFontSize - (diff / n) * 2;

                    DebugLog.log(currentFontSize, "", "FINAL_fontSize_if");

                } else {
                    currentFontSize = font_size_initial;

                    DebugLog.log(currentFontSize, "", "FINAL_fontSize_else");

                }
            }
            Log.e("enable_t1", "" + t1_line1);
            Log.e("enable_t2", "" + t2_line1);
            Log.e("FINAL_fontSize", "" + currentFontSize);


            // Each segment is enabled only from t1_line1 to t2_line1. FFmpeg's between() includes
            // both ends, so neighbouring segments are both drawn at each shared boundary instant.
            StringBuilder line = new StringBuilder()
                    .append("drawtext=")
                    .append("enable=" + "'between(t," + t1_line1 + ",")
                    .append(t2_line1 + ")':")

                    .append("fontfile=")
                    .append(fontPath + "/")
                    .append(styleConfig.defaultFont)
                    .append(":")

                    .append("fontsize=")
                    .append(currentFontSize)
                    .append(":")

                    .append("fontcolor=")
                    .append(AppUtils.getInstance().toHexColor(styleConfig.width))
                    .append(":")

                    .append("text='")
                    .append(AppUtils.getInstance().escapeFilterText(styleConfig.hint))
                    .append("':")

                    .append("shadowx=")
                    .append(styleConfig.textAlignment)
                    .append(":")

                    .append("shadowy=")
                    .append(styleConfig.textCase)
                    .append(":")

                    .append("shadowcolor=")
                    .append(AppUtils.getInstance().toHexColor(styleConfig.offsetX))
                    .append("@")
                    .append(shadowColorAlpha)
                    .append(":")

                    .append("borderw=")
                    .append(styleConfig.defaultLineHeight)
                    .append(":")
                    .append("bordercolor=")
                    .append(AppUtils.getInstance().toHexColor(styleConfig.defaultColor))
                    .append(":")

                    .append("y=")
                    .append(restingY)
                    .append(":")
                    .append("x=")
                    .append(restingX);

            String finalString;

            // The loop runs while t1_line1 < t_final, so the pass that stops it always has
            // t2_line1 >= t_final. A non-empty result therefore never ends in a comma.
            if (t2_line1 >= t_final) {
                finalString = line.toString();

            } else {
                line1.append(line.toString());
                finalString = ",";

            }
            // The segment whose window reaches t_final gets no trailing comma. Every other
            // segment is followed by ','.
            line1.append(finalString);
            t1_line1 = t2_line1;
            Log.e("main_string", line.toString());
        }
        Log.e("BounceInsideIN", line1.toString());
        return line1.toString();
    }
}
