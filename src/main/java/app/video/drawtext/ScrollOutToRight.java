/*
 * Assembles an ffmpeg drawtext filter string in which the text exits to the right, moving x
 * linearly from its start position to 1000 during a time window, with y held fixed. The window
 * starts at strokeAlpha and runs for shadowDy seconds of t. The font path, the hex colors, the
 * shadow, the border and the escaped caption precede the position options, and all are joined by
 * colons.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollOutToRight {
    public static ScrollOutToRight instance = null;
    /**
     * Initialised from AppPaths.fontsDir once per singleton and used as the directory part of
     * fontfile.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * Two nested synchronized blocks on the same class object; because the lock is reentrant the
     * inner one adds nothing, and creation runs only while instance is null.
     */
    public static ScrollOutToRight getInstance() {
        ScrollOutToRight scrollOutToRight;
        Class<ScrollOutToRight> cls = ScrollOutToRight.class;
        synchronized (cls) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new ScrollOutToRight();
                }
                scrollOutToRight = instance;
            }
        }
        return scrollOutToRight;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from the start position to 1000 while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.strokeAlpha;
        // The exit ends at strokeAlpha plus shadowDy; 2.0 and 1.0 give an end of 3.0.
        float windowEnd = styleConfig.shadowDy + parseFloat;
        String str = styleConfig.colorHex;
        // A durationText of "30" becomes 0.3; the parse throws on null or non-numeric strings.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // The truncated loopCount clears the alpha only when it is -1 or lower.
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
        // x moves from the start value to 1000: with start 2.0, end 3.0 and "100", at t=2.5 the
        // fraction is 0.5 and x=100+(1000-100)*0.5=550.
        sb.append("x=");
        sb.append("'");
        sb.append(str);
        sb.append("+(");
        sb.append("1000");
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
