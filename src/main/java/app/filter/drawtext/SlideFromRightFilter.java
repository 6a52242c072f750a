/*
 * Builds an FFmpeg filter string that draws config.hint with five chained drawtext passes in
 * consecutive time windows. The text shifts 20 pixels left, right and left of its resting x, rests
 * there, and in the last window slides toward x=1000. The window bounds come from strokeAlpha and
 * shadowDy through DebugLog.interpolate with fractions 0.1 to 0.4, and every pass repeats the same
 * font, colours, shadow and border. getInstance supplies one lazily created shared object whose
 * fontPath prefixes the font file. Nothing here runs FFmpeg; the caller uses the returned text.
 */
package app.filter.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import app.util.DebugLog;
import model.text.TextStyleConfig;

public class SlideFromRightFilter {
    /**
     * Null until the first getInstance call stores the shared object here.
     */
    public static SlideFromRightFilter instance;
    /**
     * Read once from AppPaths.fontDir at construction; reassign it to point an existing instance
     * at another font directory.
     */
    public String fontPath = AppPaths.fontDir;

    /**
     * Both nested blocks lock the same class monitor, so first callers on different threads cannot
     * create two objects.
     */
    public static SlideFromRightFilter getInstance() {
        Class cls = SlideFromRightFilter.class;
        SlideFromRightFilter result;
        synchronized (SlideFromRightFilter.class) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new SlideFromRightFilter();
                }
                result = instance;
            }
        }
        return result;
    }

    /**
     * Returns the filter text and leaves config unchanged. A null or non-numeric durationText or
     * loopCount makes Float.parseFloat throw before any text is built.
     */
    public String buildFilter(TextStyleConfig config) {
        String str = AppUtils.getInstance().escapeFilterText(config.hint);
        // The timing fields differ from SlideFromLeftFilter: strokeAlpha is the start time and
        // shadowDy the duration.
        float start = config.strokeAlpha;
        float duration = config.shadowDy;
        // The inner bounds come from DebugLog.interpolate with fractions 0.1 to 0.4. The passes
        // are written for the order start, phase1, phase2, phase3, phase4, phase5, so the windows
        // only follow one another if the bounds rise in that order.
        float phase1 = (float) DebugLog.interpolate(duration, duration, 0.1d, start, start);
        float phase2 = (float) DebugLog.interpolate(duration, duration, 0.2d, start, start);
        float phase3 = (float) DebugLog.interpolate(duration, duration, 0.3d, start, start);
        float phase4 = (float) DebugLog.interpolate(duration, duration, 0.4d, start, start);
        // start 1 and shadowDy 4 put the end of the last window at t=5.
        float phase5 = start + duration;
        // Here xStart is the +20 offset and xEnd the -20 one, the reverse of SlideFromLeftFilter.
        // With colorHex 300 they are (300+(+20)) and (300+(-20)).
        String xStart = "(" + config.colorHex + "+(+20))";
        String xEnd = "(" + config.colorHex + "+(" + -20 + "))";
        // colorHex goes into x unchanged, so it must be a number or an FFmpeg expression.
        String finalX = config.colorHex;
        // durationText is a percentage: 50 gives shadow alpha 0.5.
        float alphaBase = Float.parseFloat(config.durationText) / 100.0f;
        // Truncation toward zero means loopCount -1.2 (cast to -1) clears the shadow alpha and
        // -0.4 (cast to 0) does not.
        if (((int) Float.parseFloat(config.loopCount)) <= -1) {
            alphaBase = 0.0f;
        }
        // One drawtext pass per time window, chained with commas.
        StringBuffer sb = new StringBuffer();
        sb.append("drawtext=");
        sb.append("enable=");
        sb.append("'");
        // between(t,a,b) includes both ends, so at a shared bound both neighbouring passes are
        // enabled; floats appear through Float.toString, e.g. 1 as 1.0.
        sb.append("between(t,");
        sb.append(start);
        sb.append(",");
        sb.append(phase1);
        sb.append(")");
        sb.append("':");
        sb.append("fontfile=");
        // Each pass repeats fontPath, a slash and defaultFont as its font file.
        sb.append(this.fontPath + "/");
        sb.append(config.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(config.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        // fontcolor is toHexColor of width, and bordercolor further down is toHexColor of
        // defaultColor, identical in all five passes.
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
        // shadowcolor is the hex of offsetX joined with alphaBase in FFmpeg's color@alpha form.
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
        // First window, start to phase1: 20 pixels left of the resting x.
        sb.append("x=");
        sb.append(xEnd);
        sb.append(":");
        sb.append("y=");
        sb.append(config.shadowColor);
        // A comma separates passes; only the last lacks one.
        sb.append(",");
        // Second window, phase1 to phase2: 20 pixels right of the resting x.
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
        // Third window, phase2 to phase3: 20 pixels left again.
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
        // Fourth window, phase3 to phase4: the text rests at finalX.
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
        sb.append(finalX);
        sb.append(":");
        sb.append("y=");
        sb.append(config.shadowColor);
        sb.append(",");
        // Final window, phase4 to phase5, and the only pass here whose position changes with t.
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
        // x runs linearly from finalX at t=phase4 to 1000 at t=phase5. With finalX 200, phase4 3
        // and phase5 5, t=4 gives 200+(1000-200)*(4-3)/(5-3) = 600. A finalX above 1000 makes the
        // same formula move the text left.
        sb.append("x=");
        sb.append("'");
        sb.append(finalX);
        sb.append("+(");
        sb.append("1000");
        sb.append("-");
        sb.append(finalX);
        sb.append(")*(t-");
        sb.append(phase4);
        sb.append(")");
        sb.append("/(");
        sb.append(phase5);
        sb.append("-");
        sb.append(phase4);
        sb.append(")");
        sb.append("':");
        // y is shadowColor in every pass, so the motion is horizontal only.
        sb.append("y=");
        sb.append(config.shadowColor);
        // After phase5 no pass is enabled, so the text is no longer drawn.
        return sb.toString();
    }
}
