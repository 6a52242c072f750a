/*
 * Builds an FFmpeg filter string that draws config.hint with five chained drawtext passes in
 * consecutive time windows, moving the text vertically while x stays at colorHex. The text slides
 * from y=0 to its resting y, shifts 20 pixels up, down and up, and then rests. Window bounds use
 * the same inputs as SlideFromLeftFilter: letterSpacing and lineSpacing with DebugLog.interpolate
 * fractions 0.6 to 0.9. Every pass repeats one set of font, colour, shadow and border options.
 * getInstance returns one lazily created shared object whose fontPath locates the font file.
 */
package app.filter.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.util.DebugLog;
import model.text.TextStyleConfig;

public class SlideVerticalFilter {
    /**
     * Holds the shared object once getInstance has created it; null before.
     */
    public static SlideVerticalFilter instance;
    /**
     * Taken from AppPaths.fontDir when the object is built and not reread later.
     */
    public String fontPath = AppPaths.fontDir;

    /**
     * Nested blocks on the same class monitor make the check and the creation one atomic step, so
     * all callers share a single object.
     */
    public static SlideVerticalFilter getInstance() {
        Class cls = SlideVerticalFilter.class;
        SlideVerticalFilter result;
        synchronized (SlideVerticalFilter.class) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new SlideVerticalFilter();
                }
                result = instance;
            }
        }
        return result;
    }

    /**
     * Builds and returns the filter text without changing config. Float.parseFloat throws on a
     * null or non-numeric durationText or loopCount before any text is produced.
     */
    public String buildFilter(TextStyleConfig config) {
        // Escaped once and reused inside the single-quoted text option of all five passes.
        String str = AppUtils.getInstance().escapeFilterText(config.hint);
        float start = config.letterSpacing;
        float duration = config.lineSpacing;
        // phase1 to phase4 come from DebugLog.interpolate with fractions 0.6 to 0.9. The windows
        // only line up end to end if start, phase1, phase2, phase3, phase4 and phase5 rise in that
        // order.
        float phase1 = (float) DebugLog.interpolate(duration, duration, 0.6d, start, start);
        float phase2 = (float) DebugLog.interpolate(duration, duration, 0.7d, start, start);
        float phase3 = (float) DebugLog.interpolate(duration, duration, 0.8d, start, start);
        float phase4 = (float) DebugLog.interpolate(duration, duration, 0.9d, start, start);
        // With start 1 and lineSpacing 6, the last window ends at t=7.
        float phase5 = start + duration;
        // shadowColor is used as the y value and is pasted in unquoted, so it must be a number or
        // an FFmpeg expression.
        String restingY = config.shadowColor;
        // With shadowColor 300, yStart is (300+(-20)), 20 pixels above the resting y, and yEnd is
        // (300+(+20)), 20 below.
        String yStart = "(" + config.shadowColor + "+(" + -20 + "))";
        String yEnd = "(" + config.shadowColor + "+(+20))";
        // durationText is read as a percentage: 25 gives shadow alpha 0.25.
        float alphaBase = Float.parseFloat(config.durationText) / 100.0f;
        // As in SlideFromLeftFilter, the cast truncates toward zero, so loopCount "-0.5" becomes 0
        // and keeps the shadow, while "-1.5" becomes -1 and hides it.
        if (((int) Float.parseFloat(config.loopCount)) <= -1) {
            alphaBase = 0.0f;
        }
        // One drawtext pass per time window, chained with commas.
        StringBuffer sb = new StringBuffer();
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        // between(t,a,b) holds for a <= t <= b, so at each shared bound two neighbouring passes
        // are both enabled; floats print through Float.toString, e.g. 1 as 1.0.
        sb.append("between(t,");
        sb.append(start);
        sb.append(",");
        sb.append(phase1);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        // Every pass uses fontPath, a slash and defaultFont as its font file.
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        // Colours go through toHexColor: width for the text, offsetX for the shadow and
        // defaultColor for the border.
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        sb.append(str);
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(config.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(config.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.offsetX));
        // FFmpeg's color@alpha form applies alphaBase to the shadow only.
        sb.append("@");
        sb.append(alphaBase);
        sb.append(":");
        sb.append("borderw=");
        sb.append(config.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.defaultColor));
        sb.append(":");
        // Linear slide from y=0 to restingY across the first window. With start 1, phase1 2 and
        // restingY 300, t=1.5 gives y=150.
        sb.append("y=");
        sb.append("'");
        sb.append("0");
        sb.append("+(");
        sb.append(restingY);
        sb.append("-");
        sb.append("0");
        sb.append(")*(t-");
        sb.append(start);
        sb.append(")");
        sb.append("/(");
        sb.append(phase1);
        sb.append("-");
        sb.append(start);
        sb.append(")");
        sb.append("':");
        // x stays at colorHex in every pass. Drawtext options are named, so writing y before x
        // changes nothing.
        sb.append("x=");
        sb.append(config.colorHex);
        // A comma closes each pass except the last.
        sb.append(",");
        // Second window, phase1 to phase2: 20 pixels above the resting y.
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        sb.append("between(t,");
        sb.append(phase1);
        sb.append(",");
        sb.append(phase2);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        sb.append(str);
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(config.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(config.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.offsetX));
        sb.append("@");
        sb.append(alphaBase);
        sb.append(":");
        sb.append("borderw=");
        sb.append(config.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.defaultColor));
        sb.append(":");
        sb.append("y=");
        sb.append(yStart);
        sb.append(":");
        sb.append("x=");
        sb.append(config.colorHex);
        sb.append(",");
        // Third window, phase2 to phase3: 20 pixels below the resting y.
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        sb.append("between(t,");
        sb.append(phase2);
        sb.append(",");
        sb.append(phase3);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        sb.append(str);
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(config.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(config.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.offsetX));
        sb.append("@");
        sb.append(alphaBase);
        sb.append(":");
        sb.append("borderw=");
        sb.append(config.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.defaultColor));
        sb.append(":");
        sb.append("y=");
        sb.append(yEnd);
        sb.append(":");
        sb.append("x=");
        sb.append(config.colorHex);
        sb.append(",");
        // Fourth window, phase3 to phase4: 20 pixels above again.
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        sb.append("between(t,");
        sb.append(phase3);
        sb.append(",");
        sb.append(phase4);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        sb.append(str);
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(config.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(config.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.offsetX));
        sb.append("@");
        sb.append(alphaBase);
        sb.append(":");
        sb.append("borderw=");
        sb.append(config.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.defaultColor));
        sb.append(":");
        sb.append("y=");
        sb.append(yStart);
        sb.append(":");
        sb.append("x=");
        sb.append(config.colorHex);
        sb.append(",");
        // Final window, phase4 to phase5: the text rests at restingY.
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        sb.append("between(t,");
        sb.append(phase4);
        sb.append(",");
        sb.append(phase5);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        sb.append(str);
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(config.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(config.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.offsetX));
        sb.append("@");
        sb.append(alphaBase);
        sb.append(":");
        sb.append("borderw=");
        sb.append(config.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.defaultColor));
        sb.append(":");
        sb.append("y=");
        sb.append(restingY);
        sb.append(":");
        sb.append("x=");
        sb.append(config.colorHex);
        // After phase5 no pass is enabled, so the text is not drawn; the string has no trailing
        // comma.
        return sb.toString();
    }
}
