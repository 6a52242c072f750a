/*
 * Builds an ffmpeg drawtext chain in which a caption grows from size 0 toward its set size and
 * then shrinks and grows again. The span starts at config.letterSpacing and lasts
 * config.lineSpacing, and it is split into windows of 2.5% of that length. Each window is drawn by
 * its own drawtext, with a font size derived from the one before. Placement, colours, shadow and
 * border repeat in every window, and the comma-joined result is passed to FfmpegManager's
 * showLongLog and returned.
 */
package app.filter.drawtext;

import android.util.Log;
import app.ffmpeg.FfmpegManager;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class FontSizeSweepFilter {
    public static FontSizeSweepFilter instance;
    public String fontDir = AppPaths.fontDirPath;

    public static FontSizeSweepFilter getInstance() {
        synchronized (FontSizeSweepFilter.class) {
            synchronized (FontSizeSweepFilter.class) {
                if (instance == null) {
                    instance = new FontSizeSweepFilter();
                }
            }

        }
        return instance;
    }

    public String buildFilter(TextStyleConfig config) {

        // Same shadow-opacity rule as the other builders: durationText over 100, forced to 0 when
        // loopCount truncates to -1 or lower.
        float alpha = (Float.parseFloat(config.durationText) / 100);
        if ((int) Float.parseFloat(config.loopCount) <= -1) {
            alpha = 0.0f;
        }

        float t_initial = config.letterSpacing;
        Log.e("t_initial", "" + t_initial);
        float dur_interval = (float) (config.lineSpacing * 0.025);
        float t1 = t_initial;
        Log.e("dur_interval", "" + dur_interval);
        Log.e("t1", "" + t1);
        float t_final = (config.letterSpacing + config.lineSpacing);

        // n is the number of steps in the span plus one, which is 41 for any positive lineSpacing,
        // and it sets the growth step below. A lineSpacing of 0 makes n NaN but also skips the
        // loop, so an empty string is returned.
        float n = ((t_final - t_initial) / (dur_interval)) + 1;
        Log.e("n", "" + n);
        StringBuilder core_builder = new StringBuilder();
        float fontSize = config.rotation;
        // fontSizeTemp is the size actually printed and starts at 0, while fontSize holds the
        // target taken from config.rotation.
        float fontSizeTemp = 0;
        String xPosition = config.colorHex;
        String yPosition = config.shadowColor;
        float t2;

        for (float k = t1; k < t_final; k += dur_interval) {

            t2 = t1 + dur_interval;

            if (k == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }

            // grows during the first half, then alternates by 2
            if (!(t1 < config.letterSpacing) && !(t1 > (config.letterSpacing + (config.lineSpacing / 2)))) {
                // The comparison runs before the add, so the size can pass the target by up to one
                // step. A rotation of 41 gives n 41 and a step of 2, so the size climbs 2, 4 … 40,
                // then 42 if the first half still has a window left.
                if (fontSizeTemp < fontSize) {
                    fontSizeTemp = fontSizeTemp + fontSize / n * 2;
                } else {
                    fontSizeTemp = fontSize;
                    fontSize = fontSizeTemp;
                }
            } else if (!(t1 < config.letterSpacing + (config.lineSpacing / 2)) && !(t1 > (config.letterSpacing + ((config.lineSpacing) / 1.3)))) {
                fontSizeTemp = fontSizeTemp - 2;

            } else {
                fontSizeTemp = fontSizeTemp + 2;

            }


            Log.e("enable_t1", "" + t1);
            Log.e("enable_t2", "" + t2);
            Log.e("FINAL_fontSize", "" + fontSizeTemp);
            StringBuilder builder = new StringBuilder();
            builder.append("drawtext=");
            // t1 and t2 are printed unrounded here, so the repeated float additions can show as
            // long decimal tails.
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
            if (t2 >= t_final)
                core_builder.append(builder.toString());
            else
                core_builder.append(builder.toString() + ",");

            // The next start is taken from k rather than from t2, so window starts and the loop
            // counter follow the same accumulated sum.
            t1 = k + dur_interval;
        }

        FfmpegManager.getInstance().showLongLog(String.valueOf(core_builder));
        return core_builder.toString();

    }
}
