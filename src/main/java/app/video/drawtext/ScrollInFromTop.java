/*
 * Creates an ffmpeg drawtext filter string that slides text vertically from y=0 down to a target y
 * during a time window, with x held fixed. It reads the timing, the target, the font, the colors
 * and the shadow settings from a TextStyleConfig, and formats colors with AppUtils.toHexColor. The
 * fixed x value is appended last.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollInFromTop {
    public static ScrollInFromTop instance = null;
    /**
     * Set from AppPaths.fontsDir at construction; the filter appends a slash and defaultFont to
     * it.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * A synchronized static method plus a block on the same class lock; reentrancy makes the
     * nested lock harmless, and creation happens only while instance is null.
     */
    public static synchronized ScrollInFromTop getInstance() {
        ScrollInFromTop scrollInFromTop;
        synchronized (ScrollInFromTop.class) {
            if (instance == null) {
                instance = new ScrollInFromTop();
            }
            scrollInFromTop = instance;
        }
        return scrollInFromTop;
    }

    // Builds an ffmpeg drawtext filter whose y moves linearly from 0 to the target while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.letterSpacing;
        // End time equals the start plus lineSpacing; start 3.0 and lineSpacing 2.0 give a window
        // from 3.0 to 5.0.
        float windowEnd = styleConfig.lineSpacing + parseFloat;
        String str = styleConfig.shadowColor;
        // Percent to fraction, so "100" gives full opacity 1.0; Float.parseFloat throws for null
        // or non-numeric input.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // A loopCount that truncates to -1 or less switches the shadow off by setting its alpha to
        // 0.
        if (((int) Float.parseFloat(styleConfig.loopCount)) <= -1) {
            shadowColorAlpha = 0.0f;
        }
        StringBuffer sb = new StringBuffer("");
        sb.append("drawtext=");
        sb.append("enable='between(t,");
        sb.append(parseFloat);
        sb.append(",");
        sb.append(windowEnd);
        sb.append(")':");
        sb.append("fontfile=");
        sb.append(this.fontPath);
        sb.append("/");
        sb.append(styleConfig.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(styleConfig.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(styleConfig.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        // The escaped caption is placed between single quotes.
        sb.append(AppUtils.getInstance().escapeFilterText(styleConfig.hint));
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(styleConfig.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(styleConfig.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(styleConfig.offsetX));
        sb.append("@");
        sb.append(shadowColorAlpha);
        sb.append(":");
        sb.append("borderw=");
        sb.append(styleConfig.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(styleConfig.defaultColor));
        sb.append(":");
        // Starting at 0 leaves target*fraction: with start 3.0, end 5.0 and target "500", at t=4.0
        // the fraction is 0.5 and y=0+(500-0)*0.5=250.
        sb.append("y=");
        sb.append("'");
        sb.append("0");
        sb.append("+(");
        sb.append(str);
        sb.append("-");
        sb.append("0");
        sb.append(")");
        sb.append("*(t-");
        sb.append(parseFloat);
        sb.append(")");
        sb.append("/(");
        sb.append(windowEnd);
        sb.append("-");
        sb.append(parseFloat);
        sb.append(")");
        sb.append("'");
        sb.append(":");
        sb.append("x=");
        sb.append(styleConfig.colorHex);
        return sb.toString();
    }
}
