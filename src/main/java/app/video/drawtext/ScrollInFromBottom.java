/*
 * Turns one TextStyleConfig into a single ffmpeg drawtext filter string in which the text slides
 * vertically from y=1000 to a target y during a time window. The window start, its length, the
 * target y and the fixed x all come from the config, and colors pass through AppUtils.toHexColor.
 * Options are joined with colons in a fixed order ending with x, with no trailing separator.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollInFromBottom {
    public static ScrollInFromBottom instance = null;

    /**
     * Read from AppPaths.fontsDir when the singleton is constructed, then joined to defaultFont
     * with a slash to form fontfile.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * Creates the shared instance lazily under the class lock, and only while instance is null;
     * the inner block takes the same lock again, which Java allows because monitors are reentrant.
     */
    public static ScrollInFromBottom getInstance() {
        ScrollInFromBottom scrollInFromBottom;
        Class<ScrollInFromBottom> cls = ScrollInFromBottom.class;
        synchronized (cls) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new ScrollInFromBottom();
                }
                scrollInFromBottom = instance;
            }
        }
        return scrollInFromBottom;
    }

    // Builds an ffmpeg drawtext filter whose y moves linearly from 1000 to the target while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.letterSpacing;
        // The window ends at start plus lineSpacing, so lineSpacing is the slide length; start 2.0
        // and lineSpacing 3.0 give 5.0, and the float appends print "2.0" and "5.0".
        float windowEnd = styleConfig.lineSpacing + parseFloat;
        String str = styleConfig.shadowColor;
        // durationText is a percentage turned into a 0 to 1 alpha, so "50" gives 0.5;
        // Float.parseFloat throws on null or non-numeric text, so both string fields must hold
        // numbers.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // The cast truncates toward zero, so "-1" or "-2.5" clear the shadow alpha, while "-0.5"
        // becomes 0 and keeps it.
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
        // The caption goes through escapeFilterText and is then wrapped in single quotes, so it
        // stays one drawtext value.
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
        // Linear interpolation quoted as one expression: with start 2.0, end 5.0 and target "400",
        // at t=3.5 the fraction is 1.5/3.0=0.5 and y=1000+(400-1000)*0.5=700. The target string is
        // inserted verbatim inside parentheses, and outside the window the enable clause hides the
        // text.
        sb.append("y=");
        sb.append("'");
        sb.append("1000");
        sb.append("+(");
        sb.append(str);
        sb.append("-");
        sb.append("1000");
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
