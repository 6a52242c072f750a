/*
 * Builds an ffmpeg drawtext filter chain that makes one caption pulse in size. The span starts at
 * config.strokeAlpha and lasts config.shadowDy, and it is cut into windows a fortieth of its
 * length. Each window gets its own drawtext, with a font size stepped up or down from the window
 * before, starting from config.rotation. Position, colours, shadow and border come from other
 * TextStyleConfig fields and repeat unchanged in every window. The windows are joined with commas
 * into one returned string, and getInstance lazily creates the single shared builder.
 */
package app.filter.drawtext;

import android.util.Log;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class BounceTextFilter2 {

    public static BounceTextFilter2 instance;
    /**
     * Copied from AppPaths.fontDirPath when the instance is constructed, so a later change to that
     * path does not reach the existing singleton.
     */
    public String fontDir = AppPaths.fontDirPath;


    public static BounceTextFilter2 getInstance() {
        synchronized (BounceTextFilter2.class) {
            synchronized (BounceTextFilter2.class) {
                if (instance == null) {
                    instance = new BounceTextFilter2();
                }
            }

        }
        return instance;
    }

    public String buildFilter(TextStyleConfig config) {

        // durationText is read as a percentage and becomes the shadow colour's opacity after '@',
        // so "50" gives 0.5. A loopCount of -1 or lower forces 0, while "-0.5" truncates to 0 and
        // keeps the opacity. Non-numeric text makes parseFloat throw.
        float alpha = (Float.parseFloat(config.durationText) / 100);
        if ((int) Float.parseFloat(config.loopCount) <= -1) {
            alpha = 0.0f;
        }

        float t_initial = config.strokeAlpha;
        Log.e("t_initial", "" + t_initial);
        // Each window is 2.5% of shadowDy, about 40 windows in all. For example, strokeAlpha 0 and
        // shadowDy 4 give 0.1-long windows ending at 4. A shadowDy of zero or less runs the loop
        // no times and returns an empty string.
        float dur_interval = (float) (config.shadowDy * 0.025);
        float t1 = t_initial;
        Log.e("dur_interval", "" + dur_interval);
        Log.e("t1", "" + t1);
        float t_final = (config.strokeAlpha + config.shadowDy);
        // When config.gravity lies more than 2 beyond the normal end, the span becomes twice
        // shadowDy with the same step, so there are about twice as many windows.
        if ((config.gravity - t_final) > 2) {
            t_final = (config.strokeAlpha + (2 * config.shadowDy));
        }

        Log.e("t_final", "" + t_final);
        StringBuilder core_builder = new StringBuilder();
        float fontSize = config.rotation;
        String xPosition = config.colorHex;
        String yPosition = config.shadowColor;
        float t2;
        StringBuilder builder;
        float k;

        // k holds the unrounded running time. t1 is reset from k at the end of each pass, so the
        // two-decimal rounding below never builds up across windows.
        for (k = t1; k < t_final; k += dur_interval) {

            t2 = t1 + dur_interval;

            if (k == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }
            Log.e("in_for_t1", "" + t1);
            Log.e("in_for_t2", "" + t2);

            // The change depends on where t1 falls: within a quarter of shadowDy past the start it
            // adds 2, from there to halfway it subtracts 2, and later it adds 5. With start 0 and
            // shadowDy 4, windows starting up to 1.0 grow, those up to 2.0 shrink, and the rest
            // grow by 5.
            if (t1 >= config.strokeAlpha && t1 <= (config.strokeAlpha + (config.shadowDy / 4))) {
                fontSize += 2;
                Log.e("fontSizeIncrease", "" + fontSize);

            } else if (!(t1 < config.strokeAlpha + (config.shadowDy / 4)) && !(t1 > (config.strokeAlpha + (config.shadowDy / 2)))) {
                fontSize = fontSize - 2;
                Log.e("fontSizeDecrease", "" + fontSize);
            } else {
                fontSize += 5;
                Log.e("fontSizeINNN", "" + fontSize);

            }

            Log.e("FINAL_t1", "" + t1);
            Log.e("FINAL_t2", "" + t2);
            Log.e("FINAL_fontSize", "" + fontSize);

            t1 = AppUtils.getInstance().roundToTwoDecimals(t1);
            t2 = AppUtils.getInstance().roundToTwoDecimals(t2);
            float fontSizeTemp = AppUtils.getInstance().roundToTwoDecimals(fontSize);

            Log.e("enable_t1", "" + t1);
            Log.e("enable_t2", "" + t2);

            builder = new StringBuilder();
            builder.append("drawtext=");
            // The between() test is quoted so its commas are not read as filter separators. Its
            // ends are inclusive, so neighbouring windows both draw at their shared instant.
            builder.append("enable='between(t," + t1 + "," + t2 + ")':");
            builder.append("fontfile=");
            builder.append(fontDir + "/");
            builder.append(config.defaultFont + ":");
            builder.append("fontsize=");
            builder.append(fontSizeTemp + ":");
            builder.append("fontcolor=");
            builder.append(AppUtils.getInstance().toHexColor(config.width) + ":");
            builder.append("text='");
            builder.append(AppUtils.getInstance().escapeFilterText(config.hint) + "':");
            builder.append("shadowx=");
            builder.append(config.textAlignment + ":");
            builder.append("shadowy=");
            builder.append(config.textCase + ":");
            builder.append("shadowcolor=");
            builder.append(AppUtils.getInstance().toHexColor(config.offsetX) + "@");
            builder.append(alpha + ":");
            builder.append("borderw=" + (config.defaultLineHeight) + ":");
            builder.append("bordercolor=" + AppUtils.getInstance().toHexColor(config.defaultColor) + ":");
            builder.append("y=");
            builder.append(yPosition + ":");
            builder.append("x=");
            builder.append(xPosition);
            // The joining comma is left off only on the last window, the one reaching t_final.
            if (k + dur_interval >= t_final)
                core_builder.append(builder.toString());
            else
                core_builder.append(builder.toString() + ",");
            Log.e("main_string", builder.toString());

            t1 = k + dur_interval;
        }

        Log.e("Bounce_Result", core_builder.toString());
        return core_builder.toString();

    }
}
