/*
 * Builds one FFmpeg drawtext filter string that draws the configured text with shadow and border
 * options for a window beginning at letterSpacing and lasting lineSpacing. getInstance lazily
 * provides one shared instance. buildShadowedFilter derives the window and the shadow alpha, then
 * appends the options into a StringBuffer in a fixed order that ends with x and then y.
 */
package video.text.overlay;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ShadowedTextFilter {
    public static ShadowedTextFilter instance = null;

    /**
     * Copied from AppPaths.fontDir when the shared instance is constructed.
     */
    public String fontDir = AppPaths.fontDir;

    /**
     * Creates the single instance on the first call while holding the class lock, then returns
     * that same object on every call.
     */
    public static ShadowedTextFilter getInstance() {
        ShadowedTextFilter shadowedTextFilter;
        synchronized (ShadowedTextFilter.class) {
            synchronized (ShadowedTextFilter.class) {
                if (instance == null) {
                    instance = new ShadowedTextFilter();
                }
                shadowedTextFilter = instance;
            }
        }
        return shadowedTextFilter;
    }

    public String buildShadowedFilter(TextStyleConfig textStyleConfig) {
        // letterSpacing is read as the start time and lineSpacing as the duration. Values of 2 and
        // 3 give a window from 2 to 5.
        float startTime = textStyleConfig.letterSpacing;
        float endTime = textStyleConfig.lineSpacing + startTime;
        String yPos = textStyleConfig.shadowColor;
        String xPos = textStyleConfig.colorHex;
        // "40" in durationText gives an alpha of 0.4. A loopCount that truncates to -1 or lower
        // zeroes it, and null or non-numeric text in either field throws from parseFloat.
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
        // The hint text is escaped with escapeFilterText before being wrapped in the single quotes
        // opened by the preceding fragment.
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        // x is written before y here, taken from colorHex and shadowColor respectively.
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "x=");
        startBuffer.append(xPos);
        startBuffer.append(":");
        startBuffer.append("y=");
        startBuffer.append(yPos);
        return startBuffer.toString();
    }
}
