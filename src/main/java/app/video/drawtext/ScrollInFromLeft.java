/*
 * Produces one ffmpeg drawtext filter string that moves text horizontally from x=0 to a target x
 * during a time window, while y stays fixed. Timing, the target x, colors, the font file and the
 * shadow settings are read from a TextStyleConfig, and colors are converted with
 * AppUtils.toHexColor. The result is a colon-separated option list that ends with y.
 */
package app.video.drawtext;

import android.util.Log;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollInFromLeft {
    public static ScrollInFromLeft instance = null;
    /**
     * Copied from AppPaths.fontsDir once per instance; the filter appends a slash and defaultFont
     * to it.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * The method is synchronized on the class, and the block locks the same class object again;
     * reentrant monitors allow this, and a new instance is made only while instance is null.
     */
    public static synchronized ScrollInFromLeft getInstance() {
        ScrollInFromLeft scrollInFromLeft;
        synchronized (ScrollInFromLeft.class) {
            if (instance == null) {
                instance = new ScrollInFromLeft();
            }
            scrollInFromLeft = instance;
        }
        return scrollInFromLeft;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from 0 to the target while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.letterSpacing;
        // Start plus lineSpacing marks the end of the slide, so start 1.0 with lineSpacing 4.0
        // enables the text from t=1.0 to t=5.0.
        float windowEnd = styleConfig.lineSpacing + parseFloat;
        String str = styleConfig.colorHex;
        // "25" in durationText becomes a shadow alpha of 0.25; non-numeric or null text makes
        // Float.parseFloat throw before any string is built.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        int truncatedLoopCount = (int) Float.parseFloat(styleConfig.loopCount);
        // Logs the truncated loopCount at error level on every call, which helps when checking why
        // the shadow alpha was cleared.
        Log.e("strokeScrollPosition=", "" + truncatedLoopCount);
        // Any value that truncates to -1 or lower hides the shadow by forcing its alpha to 0.
        if (truncatedLoopCount <= -1) {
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
        // escapeFilterText runs before the single quotes are added around the caption.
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
        // Because the start is 0, the expression reduces to target*fraction: with start 1.0, end
        // 5.0 and target "300", at t=3.0 the fraction is 0.5 and x=0+(300-0)*0.5=150.
        sb.append("x=");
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
        sb.append("y=");
        sb.append(styleConfig.shadowColor);
        return sb.toString();
    }
}
