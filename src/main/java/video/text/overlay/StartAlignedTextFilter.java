/*
 * Builds one FFmpeg drawtext filter string whose enable window starts at letterSpacing plus
 * lineSpacing and ends at strokeAlpha. getInstance lazily hands out a single shared instance.
 * buildStartAlignedFilter works out that window and the shadow alpha first, then appends font,
 * colour, escaped text, shadow and border options into a StringBuffer, ending with x and then y.
 */
package video.text.overlay;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class StartAlignedTextFilter {
    public static StartAlignedTextFilter instance = null;

    /**
     * Copied from AppPaths.fontDir when the instance is built and placed before defaultFont in
     * fontfile.
     */
    public String fontDir = AppPaths.fontDir;

    /**
     * Creates the instance under the class lock on the first call, so concurrent callers always
     * share one object.
     */
    public static StartAlignedTextFilter getInstance() {
        StartAlignedTextFilter startAlignedTextFilter;
        synchronized (StartAlignedTextFilter.class) {
            synchronized (StartAlignedTextFilter.class) {
                if (instance == null) {
                    instance = new StartAlignedTextFilter();
                }
                startAlignedTextFilter = instance;
            }
        }
        return startAlignedTextFilter;
    }

    public String buildStartAlignedFilter(TextStyleConfig textStyleConfig) {
        // The start is a sum and the end is read directly. With a letterSpacing of 1, a
        // lineSpacing of 2 and a strokeAlpha of 6, the text shows from 3 to 6. If strokeAlpha were
        // 2, between(t,3,2) would never be true and nothing would be drawn.
        float startTime = textStyleConfig.letterSpacing + textStyleConfig.lineSpacing;
        float endTime = textStyleConfig.strokeAlpha;
        String yPos = textStyleConfig.shadowColor;
        String xPos = textStyleConfig.colorHex;
        // durationText is divided by 100, so "70" becomes 0.7. A loopCount that truncates to -1 or
        // below forces 0, and non-numeric values in either field throw.
        float shadowAlpha = Float.parseFloat(textStyleConfig.durationText) / 100.0f;
        // A negative value turns the shadow fully transparent
        if (((int) Float.parseFloat(textStyleConfig.loopCount)) <= -1) {
            shadowAlpha = 0.0f;
        }
        StringBuffer startBuffer = DebugLog.startBuffer("drawtext=", "enable='between(t,", startTime, ",", endTime);
        startBuffer.append(")':");
        startBuffer.append("fontfile=");
        startBuffer.append(this.fontDir);
        startBuffer.append("/");
        DebugLog.appendParam(startBuffer, textStyleConfig.defaultFont, ":", "fontsize=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.rotation, ":", "fontcolor="), textStyleConfig.width, startBuffer, ":", "text='");
        // The hint passes through escapeFilterText before being enclosed in the single quotes
        // opened earlier.
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        // x, from colorHex, is written before y, from shadowColor, so the returned string ends
        // with the y value.
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "x=");
        startBuffer.append(xPos);
        startBuffer.append(":");
        startBuffer.append("y=");
        startBuffer.append(yPos);
        return startBuffer.toString();
    }
}
