/*
 * Generates an ffmpeg drawtext filter string in which the text leaves downward, moving y from a
 * given start position toward 1000 over a time window, while x stays fixed. Unlike the scroll-in
 * builders, the window here is timed by strokeAlpha and shadowDy. The other options come from the
 * same TextStyleConfig fields and are joined by colons in a fixed order.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollOutToBottom {
    public static ScrollOutToBottom instance = null;
    /**
     * Copied from AppPaths.fontsDir when the instance is created, and joined with defaultFont as
     * fontfile.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * The class lock is taken by the synchronized method and again by the block; it is reentrant,
     * and the instance is created only while instance is null.
     */
    public static synchronized ScrollOutToBottom getInstance() {
        ScrollOutToBottom scrollOutToBottom;
        synchronized (ScrollOutToBottom.class) {
            if (instance == null) {
                instance = new ScrollOutToBottom();
            }
            scrollOutToBottom = instance;
        }
        return scrollOutToBottom;
    }

    // Builds an ffmpeg drawtext filter whose y moves linearly from the start position to 1000 while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.strokeAlpha;
        // shadowDy is the exit length added to the strokeAlpha start: 1.0 and 2.0 give a window
        // from 1.0 to 3.0.
        float windowEnd = styleConfig.shadowDy + parseFloat;
        String str = styleConfig.shadowColor;
        // "40" becomes alpha 0.4 for the shadow color; input that does not parse throws.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // Truncation toward zero means only values of -1 or lower zero the shadow alpha.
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
        // The start string appears twice, once as the base and once subtracted: with start 1.0,
        // end 3.0 and "300", at t=2.0 the fraction is 0.5 and y=300+(1000-300)*0.5=650.
        sb.append("y=");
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
        sb.append("x=");
        sb.append(styleConfig.colorHex);
        return sb.toString();
    }
}
