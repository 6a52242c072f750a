/*
 * Constructs an ffmpeg drawtext filter string in which the text exits upward, moving y from a
 * start position to 0 during a time window, while x stays fixed. Timing comes from strokeAlpha and
 * shadowDy, and the remaining options use the same TextStyleConfig fields, with AppUtils producing
 * hex colors and the escaped caption.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollOutToTop {
    public static ScrollOutToTop instance = null;
    /**
     * Captured from AppPaths.fontsDir at construction and prefixed to defaultFont.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * A synchronized method with an inner block on the same lock; reentrancy allows it, and a new
     * instance is made only while instance is null.
     */
    public static synchronized ScrollOutToTop getInstance() {
        ScrollOutToTop scrollOutToTop;
        synchronized (ScrollOutToTop.class) {
            if (instance == null) {
                instance = new ScrollOutToTop();
            }
            scrollOutToTop = instance;
        }
        return scrollOutToTop;
    }

    // Builds an ffmpeg drawtext filter whose y moves linearly from the start position to 0 while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.strokeAlpha;
        // End of the exit window: strokeAlpha 4.0 plus shadowDy 1.0 gives 5.0.
        float windowEnd = styleConfig.shadowDy + parseFloat;
        String str = styleConfig.shadowColor;
        // "70" becomes a shadow alpha of 0.7 after division by 100.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // A loopCount of -1 or lower after truncation sets the shadow alpha to 0.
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
        // The position shrinks toward 0 as str*(1-fraction): with start 4.0, end 5.0 and "200", at
        // t=4.5 y=200+(0-200)*0.5=100.
        sb.append("y=");
        sb.append("'");
        sb.append(str);
        sb.append("+(");
        sb.append("0");
        sb.append("-");
        sb.append(str);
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
