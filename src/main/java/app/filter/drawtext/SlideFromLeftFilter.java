/*
 * Builds an FFmpeg filter string that draws config.hint with five chained drawtext passes, each
 * enabled only inside its own time window. The text first slides horizontally from x=0 to its
 * resting x, then shifts 20 pixels left, right and left, and finally settles at that x.
 * buildFilter first derives the window bounds from letterSpacing and lineSpacing through
 * DebugLog.interpolate and formats the style values every pass shares, then appends the passes in
 * time order. getInstance hands out one lazily created object whose fontPath prefixes every
 * fontfile path. The method only returns text; running the filter is left to the caller.
 */
package app.filter.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.util.DebugLog;
import model.text.TextStyleConfig;

public class SlideFromLeftFilter {
    /**
     * The one shared object, null until the first getInstance call creates it.
     */
    public static SlideFromLeftFilter instance;
    /**
     * Copied from AppPaths.fontDir when the object is constructed, so a later change to
     * AppPaths.fontDir is not seen by an existing instance unless fontPath is assigned again.
     */
    public String fontPath = AppPaths.fontDir;

    /**
     * Both synchronized blocks take the same class monitor, so the null check and the creation run
     * under one lock and threads racing on the first call all receive the same object.
     */
    public static SlideFromLeftFilter getInstance() {
        Class cls = SlideFromLeftFilter.class;
        SlideFromLeftFilter result;
        synchronized (SlideFromLeftFilter.class) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new SlideFromLeftFilter();
                }
                result = instance;
            }
        }
        return result;
    }

    /**
     * Reads config and returns the filter text without changing config or this object.
     * Float.parseFloat throws NumberFormatException for a non-numeric durationText or loopCount
     * and NullPointerException for null, so bad input fails before any text is built.
     */
    public String buildFilter(TextStyleConfig config) {
        // Escaped once and reused, wrapped in single quotes, as the text option of every pass.
        String str = AppUtils.getInstance().escapeFilterText(config.hint);
        float start = config.letterSpacing;
        float duration = config.lineSpacing;
        // The inner bounds come from DebugLog.interpolate with fractions 0.6 to 0.9 of duration.
        // The passes are written in the order start, phase1, phase2, phase3, phase4, phase5, so
        // the windows follow one another only if the bounds rise in that order.
        float phase1 = (float) DebugLog.interpolate(duration, duration, 0.6d, start, start);
        float phase2 = (float) DebugLog.interpolate(duration, duration, 0.7d, start, start);
        float phase3 = (float) DebugLog.interpolate(duration, duration, 0.8d, start, start);
        float phase4 = (float) DebugLog.interpolate(duration, duration, 0.9d, start, start);
        // The last window ends at start + duration: start 2 and duration 3 end the animation at
        // t=5.
        float phase5 = start + duration;
        // colorHex is pasted as-is into the x option of the passes, so it must already be a number
        // or an FFmpeg expression.
        String finalX = config.colorHex;
        // With colorHex 300, xStart is (300+(-20)) and xEnd is (300+(+20)), 20 pixels either side
        // of the resting x.
        String xStart = "(" + config.colorHex + "+(" + -20 + "))";
        String xEnd = "(" + config.colorHex + "+(+20))";
        // durationText is read as a percentage of shadow opacity: 80 gives 0.8.
        float alphaBase = Float.parseFloat(config.durationText) / 100.0f;
        // The int cast truncates toward zero, so loopCount -2.7 becomes -2 and zeroes the shadow
        // alpha, while -0.9 becomes 0 and keeps the percentage.
        if (((int) Float.parseFloat(config.loopCount)) <= -1) {
            alphaBase = 0.0f;
        }
        // One drawtext pass per time window, chained with commas.
        StringBuffer sb = new StringBuffer();
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        // between(t,a,b) is true for a <= t <= b, so at a shared bound such as t=phase1 both
        // neighbouring passes are enabled and both draw for that frame.
        sb.append("between(t,");
        // Floats go in through Float.toString, so a start of 2 appears as 2.0.
        sb.append(start);
        sb.append(",");
        sb.append(phase1);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        // Every pass repeats the same font path: fontPath, a slash, then defaultFont.
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        // fontcolor, shadowcolor and bordercolor each pass a config value through toHexColor:
        // width, offsetX and defaultColor respectively.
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
        // FFmpeg's color@alpha form applies alphaBase to the shadow colour only.
        sb.append("@");
        sb.append(alphaBase);
        sb.append(":");
        sb.append("borderw=");
        sb.append(config.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(config.defaultColor));
        sb.append(":");
        // x rises linearly from 0 at t=start to finalX at t=phase1. With start 0, phase1 4 and
        // finalX 200, t=1 gives 0+(200-0)*(1-0)/(4-0) = 50.
        sb.append("x=");
        sb.append("'");
        sb.append("0");
        sb.append("+(");
        sb.append(finalX);
        sb.append("-");
        sb.append("0");
        sb.append(")*(t-");
        sb.append(start);
        sb.append(")/(");
        sb.append(phase1);
        sb.append("-");
        sb.append(start);
        sb.append(")");
        sb.append("':");
        // y is the shadowColor value in every pass; only x changes between passes.
        sb.append("y=");
        sb.append(config.shadowColor);
        // Each comma ends one drawtext and starts the next; the last pass has none.
        sb.append(",");
        // Second window, phase1 to phase2: the text sits 20 pixels left of its resting x.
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
        sb.append("x=");
        sb.append(xStart);
        sb.append(":");
        sb.append("y=");
        sb.append(config.shadowColor);
        sb.append(",");
        // Third window, phase2 to phase3: the text sits 20 pixels right of its resting x.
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
        sb.append("x=");
        sb.append(xEnd);
        sb.append(":");
        sb.append("y=");
        sb.append(config.shadowColor);
        sb.append(",");
        // Fourth window, phase3 to phase4: the text is back to 20 pixels left.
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
        sb.append("x=");
        sb.append(xStart);
        sb.append(":");
        sb.append("y=");
        sb.append(config.shadowColor);
        sb.append(",");
        // Final window, phase4 to phase5: the text rests at finalX. Past phase5 no pass is
        // enabled, so nothing is drawn.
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
        sb.append("x=");
        sb.append(finalX);
        sb.append(":");
        sb.append("y=");
        sb.append(config.shadowColor);
        // The string ends with the last pass's y option and has no trailing comma.
        return sb.toString();
    }
}
