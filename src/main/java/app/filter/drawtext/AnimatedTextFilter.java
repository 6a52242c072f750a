/*
 * Builds an FFmpeg filter string made of five drawtext filters joined by commas. Each filter is
 * enabled in its own time window, and all of them share the font, colour, shadow, border and x
 * settings read from one TextStyleConfig. getInstance lazily hands out one shared instance, whose
 * fontDir is fixed when that instance is created. buildAnimatedFilter works out the window
 * boundaries and y expressions first. It then appends each segment's options, in the same order,
 * into one StringBuffer, so the segments differ only in their enable range and their y value.
 */
package app.filter.drawtext;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class AnimatedTextFilter {
    /**
     * Set by getInstance on its first call and null until then.
     */
    public static AnimatedTextFilter instance = null;

    /**
     * Captured from AppPaths.fontDir when the object is constructed, so a later change to
     * AppPaths.fontDir does not reach an instance that already exists. Each segment's fontfile is
     * this directory, a slash and the config's defaultFont.
     */
    public String fontDir = AppPaths.fontDir;

    /**
     * Creates the shared instance on the first call while holding the class lock, so concurrent
     * first callers receive the same object. Later calls return that object unchanged.
     */
    public static AnimatedTextFilter getInstance() {
        AnimatedTextFilter animatedTextFilter;
        synchronized (AnimatedTextFilter.class) {
            synchronized (AnimatedTextFilter.class) {
                if (instance == null) {
                    instance = new AnimatedTextFilter();
                }
                animatedTextFilter = instance;
            }
        }
        return animatedTextFilter;
    }

    // Five chained drawtext segments: the text jumps between y-20, y+20 and y, then slides from y to 0.
    public String buildAnimatedFilter(TextStyleConfig textStyleConfig) {
        // strokeAlpha is read as the start time and shadowDy as the total duration. endTime below
        // is their sum: a start of 2 and a duration of 5 give 7.
        float startTime = textStyleConfig.strokeAlpha;
        float duration = textStyleConfig.shadowDy;
        // The four inner boundaries come from computeTime with the fractions 0.1 to 0.4. Each
        // segment's window ends at the value where the next one begins.
        float time1 = (float) DebugLog.computeTime(duration, duration, 0.1d, startTime, startTime);
        float time2 = (float) DebugLog.computeTime(duration, duration, 0.2d, startTime, startTime);
        float time3 = (float) DebugLog.computeTime(duration, duration, 0.3d, startTime, startTime);
        float time4 = (float) DebugLog.computeTime(duration, duration, 0.4d, startTime, startTime);
        float endTime = duration + startTime;
        // The literal pieces put the base y expression inside parentheses before adding +20 or
        // -20, so the offset applies to the whole expression rather than to its last term.
        String yUp = DebugLog.joinParts(DebugLog.openGroup("("), textStyleConfig.shadowColor, "+(+20))");
        String yDown = DebugLog.joinParts(DebugLog.openGroup("("), textStyleConfig.shadowColor, "+(-20))");
        String baseY = textStyleConfig.shadowColor;
        // durationText is read as a percentage: "50" gives an alpha of 0.5. Float.parseFloat
        // throws on null or non-numeric text, so both durationText and loopCount must hold
        // numbers.
        float shadowAlpha = Float.parseFloat(textStyleConfig.durationText) / 100.0f;
        // A negative value turns the shadow fully transparent
        if (((int) Float.parseFloat(textStyleConfig.loopCount)) <= -1) {
            shadowAlpha = 0.0f;
        }
        // The first segment runs from startTime to time1 and is drawn at yDown. Every segment
        // appends the same sequence: font file, size, colour, escaped text, shadow offsets, shadow
        // colour with shadowAlpha, border width and colour, then y and x.
        StringBuffer startBuffer = DebugLog.startBuffer("drawtext=", "enable='between(t,", startTime, ",", time1);
        startBuffer.append(")':");
        startBuffer.append("fontfile=");
        startBuffer.append(this.fontDir);
        startBuffer.append("/");
        DebugLog.appendParam(startBuffer, textStyleConfig.defaultFont, ":", "fontsize=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.rotation, ":", "fontcolor="), textStyleConfig.width, startBuffer, ":", "text='");
        // The hint text goes through escapeFilterText before it is placed between the single
        // quotes opened by the preceding fragment.
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "y=");
        DebugLog.appendParam(startBuffer, yDown, ":", "x=");
        // Ends the current segment with x set to colorHex, then the comma starts the next drawtext
        // filter and reopens its enable range.
        DebugLog.appendPrefix(startBuffer, textStyleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
        // The second segment runs from time1 to time2 at yUp. FFmpeg's between() includes both
        // ends, so at exactly t=time1 this segment and the previous one are both enabled.
        DebugLog.appendRange(startBuffer, time1, ",", time2, ")':");
        startBuffer.append("fontfile=");
        startBuffer.append(this.fontDir);
        startBuffer.append("/");
        DebugLog.appendParam(startBuffer, textStyleConfig.defaultFont, ":", "fontsize=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.rotation, ":", "fontcolor="), textStyleConfig.width, startBuffer, ":", "text='");
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "y=");
        DebugLog.appendParam(startBuffer, yUp, ":", "x=");
        DebugLog.appendPrefix(startBuffer, textStyleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
        // The third segment, from time2 to time3, goes back to yDown.
        DebugLog.appendRange(startBuffer, time2, ",", time3, ")':");
        startBuffer.append("fontfile=");
        startBuffer.append(this.fontDir);
        startBuffer.append("/");
        DebugLog.appendParam(startBuffer, textStyleConfig.defaultFont, ":", "fontsize=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.rotation, ":", "fontcolor="), textStyleConfig.width, startBuffer, ":", "text='");
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "y=");
        DebugLog.appendParam(startBuffer, yDown, ":", "x=");
        DebugLog.appendPrefix(startBuffer, textStyleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
        // The fourth segment, from time3 to time4, holds the text at the unshifted baseY.
        DebugLog.appendRange(startBuffer, time3, ",", time4, ")':");
        startBuffer.append("fontfile=");
        startBuffer.append(this.fontDir);
        startBuffer.append("/");
        DebugLog.appendParam(startBuffer, textStyleConfig.defaultFont, ":", "fontsize=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.rotation, ":", "fontcolor="), textStyleConfig.width, startBuffer, ":", "text='");
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "y=");
        DebugLog.appendParam(startBuffer, baseY, ":", "x=");
        DebugLog.appendPrefix(startBuffer, textStyleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
        // The last segment, from time4 to endTime, is the only one whose y is a time-dependent
        // expression rather than a fixed value.
        DebugLog.appendRange(startBuffer, time4, ",", endTime, ")':");
        startBuffer.append("fontfile=");
        startBuffer.append(this.fontDir);
        startBuffer.append("/");
        DebugLog.appendParam(startBuffer, textStyleConfig.defaultFont, ":", "fontsize=");
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.rotation, ":", "fontcolor="), textStyleConfig.width, startBuffer, ":", "text='");
        DebugLog.appendParam(startBuffer, AppUtils.getInstance().escapeFilterText(textStyleConfig.hint), "':", "shadowx=");
        DebugLog.appendParam(startBuffer, textStyleConfig.textAlignment, ":", "shadowy=");
        DebugLog.appendShadow(DebugLog.appendOpt(startBuffer, textStyleConfig.textCase, ":", "shadowcolor="), textStyleConfig.offsetX, startBuffer, "@", shadowAlpha);
        startBuffer.append(":");
        startBuffer.append("borderw=");
        // This segment's y value opens a quote here. The ")':" fragment passed to appendRange
        // below closes it after the expression.
        DebugLog.appendColored(DebugLog.appendParam(startBuffer, textStyleConfig.defaultLineHeight, ":", "bordercolor="), textStyleConfig.defaultColor, startBuffer, ":", "y='");
        // Linear slide of y from its base value to 0 over the last segment
        DebugLog.appendPrefix(startBuffer, baseY, "+(", "0", "-");
        startBuffer.append(baseY);
        startBuffer.append(")*(t-");
        startBuffer.append(time4);
        startBuffer.append(")/(");
        DebugLog.appendRange(startBuffer, endTime, "-", time4, ")':");
        // x is appended directly here because no further segment follows, so the returned string
        // ends with colorHex.
        startBuffer.append("x=");
        startBuffer.append(textStyleConfig.colorHex);
        return startBuffer.toString();
    }
}
