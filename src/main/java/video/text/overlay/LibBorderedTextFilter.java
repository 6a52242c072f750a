/*
 * Builds one FFmpeg drawtext filter string that draws text with shadow and border settings for a
 * window starting at strokeAlpha and lasting shadowDy. getInstance lazily creates a single shared
 * instance and returns it from inside the locked block. buildLibBorderedFilter computes the window
 * and the shadow alpha, then appends the options into a StringBuffer in a fixed order ending with
 * y and then x. Apart from its timing fields, it matches BorderedTextFilter.
 */
package video.text.overlay;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class LibBorderedTextFilter {
    public static LibBorderedTextFilter instance = null;

    /**
     * Taken from AppPaths.fontDir when the instance is constructed and used before defaultFont in
     * fontfile.
     */
    public String fontDir = AppPaths.fontDir;

    /**
     * Both lock statements use the same class object. The instance is created once on the first
     * call, and every caller gets that object.
     */
    public static LibBorderedTextFilter getInstance() {
        Class<LibBorderedTextFilter> cls = LibBorderedTextFilter.class;
        synchronized (cls) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new LibBorderedTextFilter();
                }
                return instance;
            }
        }
    }

    public String buildLibBorderedFilter(TextStyleConfig textStyleConfig) {
        // strokeAlpha is the start and shadowDy the duration. A start of 0 and a duration of 4
        // enable the text from 0 to 4.
        float startTime = textStyleConfig.strokeAlpha;
        float endTime = textStyleConfig.shadowDy + startTime;
        String xPos = textStyleConfig.colorHex;
        String yPos = textStyleConfig.shadowColor;
        // durationText is divided by 100, so "60" gives 0.6. loopCount is truncated before the
        // check, so "-0.9" leaves the alpha unchanged but "-1" sets it to 0. Non-numeric text in
        // either field throws.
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
        // The hint passes through escapeFilterText before going between the single quotes that the
        // earlier fragment opens.
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        startBuffer.append(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor=").toHexColor(textStyleConfig.defaultColor));
        startBuffer.append(":");
        startBuffer.append("bordercolor=");
        DebugLog.appendColored(AppUtils.getInstance(), textStyleConfig.defaultColor, startBuffer, ":", "y=");
        // y precedes x in this filter, and both are copied verbatim from shadowColor and colorHex.
        startBuffer.append(yPos);
        startBuffer.append(":");
        startBuffer.append("x=");
        startBuffer.append(xPos);
        return startBuffer.toString();
    }
}
