package app.filter.drawtext;

import android.util.Log;
import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

/**
 * Emits one drawtext segment per short fixed-length window, each with its own fontsize, so the
 * size changes step by step over lineSpacing.
 */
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

    public String buildFilter(TextStyleConfig img) {


        String fontSize = img.durationText;
        // Written as the shadowcolor alpha after '@': "50" gives 0.5. A loopCount of -1 or below
        // zeroes it.
        float fontSizeFloat = Float.parseFloat(fontSize) / 100;

        int loopcount_int = (int) (Float.parseFloat(img.loopCount));

        if (loopcount_int <= -1) {
            fontSizeFloat = 0.0f;
        }


        float t_initial = img.letterSpacing;

        DebugLog.log(t_initial, "", "t_initial");

        // Each window is 1/40 of lineSpacing. A lineSpacing of 0 or below leaves t_final ≤
        // t_initial, so the loop never runs and "" is returned.
        float dur_interval = (float) (img.lineSpacing * 0.025);
        Log.e("dur_interval", "" + dur_interval);

        float t1 = t_initial;
        Log.e("t1", "" + t1);
        float t_final = img.letterSpacing + img.lineSpacing;
        Log.e("t_final", "" + t_final);

        // n is about 41 whatever lineSpacing is: 2 s gives 2/0.05+1 = 41.
        float n = ((t_final - t1) / (dur_interval)) + 1;
        Log.e("n", "" + n);
// To Calculate fontSize
        float endSize = 4 * img.rotation;
        float font_size_initial = img.rotation;
        // diff is 3 × rotation: rotation 20 gives endSize 80 and diff 60.
        float diff = endSize - font_size_initial;

        DebugLog.log(diff, "", "diff=");
        String shadow_y_text = img.shadowColor;
        String fontColor = img.colorHex;

        StringBuilder line1 = new StringBuilder();
        // current font size, shrinks from endSize towards the initial size
        float fontSizeINSIDEFinal = endSize;

        float t1_line1 = t_initial;
        while (t1_line1 < t_final) {
            float t2_line1 = t1_line1 + dur_interval;

            if (t1_line1 == t_final) {
                t1_line1 = (float) (t_final - dur_interval);
                t2_line1 = (float) (t_final);

            }

            // Up to half of lineSpacing, the size shrinks by 2*diff/n per window. From half to
            // lineSpacing/1.3 it grows 2 per window, and after that it shrinks 2 per window.
            if (t1_line1 < img.letterSpacing || t1_line1 > (img.letterSpacing) + (img.lineSpacing / 2)) {
                if (t1_line1 < img.letterSpacing + (img.lineSpacing / 2) || t1_line1 > (img.letterSpacing) + (img.lineSpacing / 1.3)) {
                    fontSizeINSIDEFinal = fontSizeINSIDEFinal - (2.0f);
                } else {
                    fontSizeINSIDEFinal = fontSizeINSIDEFinal + (2.0f);
                }
            } else {
                // The floor is checked before subtracting, so one window can land below rotation.
                // In the example the step is 60/41*2 ≈ 2.93, so 21.46 becomes 18.54.
                if (fontSizeINSIDEFinal > font_size_initial) {
                    fontSizeINSIDEFinal = fontSizeINSIDEFinal - (diff / n) * 2;

                    DebugLog.log(fontSizeINSIDEFinal, "", "FINAL_fontSize_if");

                } else {
                    fontSizeINSIDEFinal = font_size_initial;

                    DebugLog.log(fontSizeINSIDEFinal, "", "FINAL_fontSize_else");

                }
            }
            Log.e("enable_t1", "" + t1_line1);
            Log.e("enable_t2", "" + t2_line1);
            Log.e("FINAL_fontSize", "" + fontSizeINSIDEFinal);


            StringBuilder line = new StringBuilder()
                    .append("drawtext=")
                    .append("enable=" + "'between(t," + t1_line1 + ",")
                    .append(t2_line1 + ")':")

                    .append("fontfile=")
                    .append(fontPath + "/")
                    .append(img.defaultFont)
                    .append(":")

                    .append("fontsize=")
                    .append(fontSizeINSIDEFinal)
                    .append(":")

                    .append("fontcolor=")
                    .append(AppUtils.getInstance().toHexColor(img.width))
                    .append(":")

                    .append("text='")
                    .append(AppUtils.getInstance().escapeFilterText(img.hint))
                    .append("':")

                    .append("shadowx=")
                    .append(img.textAlignment)
                    .append(":")

                    .append("shadowy=")
                    .append(img.textCase)
                    .append(":")

                    .append("shadowcolor=")
                    .append(AppUtils.getInstance().toHexColor(img.offsetX))
                    .append("@")
                    .append(fontSizeFloat)
                    .append(":")

                    .append("borderw=")
                    .append(img.defaultLineHeight)
                    .append(":")
                    .append("bordercolor=")
                    .append(AppUtils.getInstance().toHexColor(img.defaultColor))
                    .append(":")

                    .append("y=")
                    .append(shadow_y_text)
                    .append(":")
                    .append("x=")
                    .append(fontColor);

            String finalString;

            if (t2_line1 >= t_final) {
                finalString = line.toString();

            } else {
                line1.append(line.toString());
                finalString = ",";

            }
            // The segment whose window reaches t_final gets no trailing comma. Every other
            // segment is followed by ','.
            line1.append(finalString);
            // The next window starts where this one ends. Float accumulation can make the count 40
            // or 41.
            t1_line1 = t2_line1;
            Log.e("main_string", line.toString());
        }
        Log.e("BounceInsideIN", line1.toString());
        return line1.toString();
    }
}
