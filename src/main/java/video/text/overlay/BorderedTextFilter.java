/*
 * Builds a single FFmpeg drawtext filter that shows the configured text, with its shadow and
 * border settings, between two times taken from a TextStyleConfig. getInstance lazily supplies one
 * shared instance. buildBorderedFilter reads the timing, position and shadow alpha first, then
 * appends the options into one StringBuffer in a fixed order that ends with y and then x.
 */
package video.text.overlay;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class BorderedTextFilter {
    public static BorderedTextFilter instance = null;

    /**
     * Copied from AppPaths.fontDir when the shared instance is constructed, and used as the folder
     * in front of defaultFont.
     */
    public String fontDir = AppPaths.fontDir;

    /**
     * Creates the instance on the first call under the class lock, so concurrent callers share one
     * object.
     */
    public static BorderedTextFilter getInstance() {
        BorderedTextFilter borderedTextFilter;
        synchronized (BorderedTextFilter.class) {
            synchronized (BorderedTextFilter.class) {
                if (instance == null) {
                    instance = new BorderedTextFilter();
                }
                borderedTextFilter = instance;
            }
        }
        return borderedTextFilter;
    }

    public String buildBorderedFilter(TextStyleConfig textStyleConfig) {
        // letterSpacing is read as the start time and lineSpacing as the duration. For example,
        // 1.5 and 4 give a window from 1.5 to 5.5.
        float startTime = textStyleConfig.letterSpacing;
        float endTime = textStyleConfig.lineSpacing + startTime;
        String xPos = textStyleConfig.colorHex;
        String yPos = textStyleConfig.shadowColor;
        // durationText is a percentage, so "80" becomes 0.8. A loopCount that truncates to -1 or
        // below forces the alpha to 0, and non-numeric text in either field makes parseFloat
        // throw.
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
        // The hint is escaped by escapeFilterText before it goes between the single quotes that
        // the previous fragment opens.
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        startBuffer.append(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor=").toHexColor(textStyleConfig.defaultColor));
        startBuffer.append(":");
        startBuffer.append("bordercolor=");
        DebugLog.appendColored(AppUtils.getInstance(), textStyleConfig.defaultColor, startBuffer, ":", "y=");
        // y is written before x here, the reverse of EndAlignedTextFilter. Both are copied
        // verbatim from shadowColor and colorHex, so they can carry FFmpeg expressions.
        startBuffer.append(yPos);
        startBuffer.append(":");
        startBuffer.append("x=");
        startBuffer.append(xPos);
        return startBuffer.toString();
    }
}
