/*
 * Emits an ffmpeg drawtext filter string in which the text exits to the left, moving x from its
 * starting value to 0 over a time window, while y is held fixed. The window begins at strokeAlpha
 * and lasts shadowDy. The font, the colors via AppUtils.toHexColor, the shadow, the border and the
 * escaped caption are appended in a fixed colon-separated order.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollOutToLeft {
    public static ScrollOutToLeft instance = null;
    /**
     * Resolved from AppPaths.fontsDir per instance; combined with a slash and defaultFont.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * The instance is made lazily under the class lock, taken twice through reentrancy, and only
     * while instance is null.
     */
    public static synchronized ScrollOutToLeft getInstance() {
        ScrollOutToLeft scrollOutToLeft;
        synchronized (ScrollOutToLeft.class) {
            if (instance == null) {
                instance = new ScrollOutToLeft();
            }
            scrollOutToLeft = instance;
        }
        return scrollOutToLeft;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from the start position to 0 while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.strokeAlpha;
        // Window end is strokeAlpha plus shadowDy, so 0.0 and 4.0 enable the text from t=0.0 to
        // t=4.0.
        float windowEnd = styleConfig.shadowDy + parseFloat;
        String str = styleConfig.colorHex;
        // durationText "60" maps to 0.6 for the shadow alpha written after "@".
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // Values that truncate to -1 or below make the shadow fully transparent.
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
        // With an end of 0 the position is str*(1-fraction): with start 0.0, end 4.0 and "400", at
        // t=1.0 the fraction is 0.25 and x=400+(0-400)*0.25=300.
        sb.append("x=");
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
        sb.append("y=");
        sb.append(styleConfig.shadowColor);
        return sb.toString();
    }
}
