/*
 * Builds one FFmpeg drawtext filter string that draws the configured text between a start time and
 * that time plus a duration, both read from a TextStyleConfig. getInstance lazily returns a single
 * shared instance. buildEndAlignedFilter derives the window and the shadow alpha, then appends
 * font, colour, escaped text, shadow and border options into a StringBuffer, finishing with x and
 * then y.
 */
package video.text.overlay;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class EndAlignedTextFilter {
    public static EndAlignedTextFilter instance = null;

    /**
     * Copied from AppPaths.fontDir when the instance is constructed, so the path is fixed from the
     * first getInstance call on.
     */
    public String fontDir = AppPaths.fontDir;

    /**
     * Builds the instance on the first call while holding the class lock, so every caller receives
     * the same object.
     */
    public static EndAlignedTextFilter getInstance() {
        EndAlignedTextFilter endAlignedTextFilter;
        synchronized (EndAlignedTextFilter.class) {
            synchronized (EndAlignedTextFilter.class) {
                if (instance == null) {
                    instance = new EndAlignedTextFilter();
                }
                endAlignedTextFilter = instance;
            }
        }
        return endAlignedTextFilter;
    }

    public String buildEndAlignedFilter(TextStyleConfig textStyleConfig) {
        // strokeAlpha is read as the start time and shadowDy as the duration. A start of 3 and a
        // duration of 2 enable the text from 3 to 5.
        float startTime = textStyleConfig.strokeAlpha;
        float endTime = textStyleConfig.shadowDy + startTime;
        String yPos = textStyleConfig.shadowColor;
        String xPos = textStyleConfig.colorHex;
        // "25" in durationText gives a shadow alpha of 0.25. A loopCount that truncates to -1 or
        // below sets it to 0, and a null or non-numeric string in either field throws from
        // parseFloat.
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
        // escapeFilterText is applied to the hint before it is enclosed in the single quotes
        // opened just before.
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        // This order puts x ahead of y, with colorHex as x and shadowColor as y, so the string
        // ends with the y value.
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "x=");
        startBuffer.append(xPos);
        startBuffer.append(":");
        startBuffer.append("y=");
        startBuffer.append(yPos);
        return startBuffer.toString();
    }
}
