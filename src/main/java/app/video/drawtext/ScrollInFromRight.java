/*
 * Builds an ffmpeg drawtext filter string in which the text enters horizontally, moving x from
 * 1000 toward a target x over a time window while y stays at a fixed value. Every setting comes
 * from a TextStyleConfig: timing fields, font file, colors through AppUtils.toHexColor, the
 * shadow, the border and the escaped caption. Options are appended in one fixed order and joined
 * by colons.
 */
package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollInFromRight {
    public static ScrollInFromRight instance = null;
    /**
     * Taken from AppPaths.fontsDir when the single instance is created, and combined with
     * defaultFont as fontfile.
     */
    public String fontPath = AppPaths.fontsDir;

    /**
     * Both synchronized blocks lock the same class object; the second acquire is reentrant, and
     * the instance is built only while instance is null.
     */
    public static ScrollInFromRight getInstance() {
        ScrollInFromRight scrollInFromRight;
        Class<ScrollInFromRight> cls = ScrollInFromRight.class;
        synchronized (cls) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new ScrollInFromRight();
                }
                scrollInFromRight = instance;
            }
        }
        return scrollInFromRight;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from 1000 to the target while enabled.
    public String buildFilter(TextStyleConfig styleConfig) {
        float parseFloat = styleConfig.letterSpacing;
        // lineSpacing gives the window length, added to letterSpacing as the start; for example,
        // 0.5 and 2.0 give an end of 2.5.
        float windowEnd = styleConfig.lineSpacing + parseFloat;
        String str = styleConfig.colorHex;
        // A durationText of "80" yields 0.8, which is written after "@" as the shadow color's
        // alpha.
        float shadowColorAlpha = Float.parseFloat(styleConfig.durationText) / 100.0f;
        // After truncation toward zero, a value of -1 or below turns the shadow alpha to 0; "-0.9"
        // truncates to 0 and leaves it alone.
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
        // The escaped caption is enclosed in single quotes to form the text option.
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
        // x runs linearly inside the enable window: with start 0.5, end 2.5 and target "200", at
        // t=1.5 the fraction is 1.0/2.0=0.5 and x=1000+(200-1000)*0.5=600, reaching 200 at t=2.5.
        sb.append("x=");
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
        sb.append("y=");
        sb.append(styleConfig.shadowColor);
        return sb.toString();
    }
}
