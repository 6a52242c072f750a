/*
 * Builds a five-part ffmpeg drawtext chain that slides a caption in from x = 1000 to its set x,
 * shakes it sideways and then holds it there. The span starts at config.letterSpacing and lasts
 * config.lineSpacing. The slide takes the first sixty percent of the span, and each of the other
 * four parts takes a tenth. All parts share the font, size (config.rotation), colours, shadow,
 * border and y, and differ only in time window and x. They are joined by commas into one returned
 * string, and getInstance lazily creates the single shared builder.
 */
package app.filter.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollRightTextFilter {

    /**
     * Holds the single builder created by getInstance. buildFilter keeps its working values in
     * locals, so this object carries only fontDir.
     */
    public static ScrollRightTextFilter instance;
    /**
     * Copied from AppPaths.fontDirPath at construction, so a later change to that path is not seen
     * by the existing instance. Every part's fontfile is this directory plus config.defaultFont.
     */
    public String fontDir = AppPaths.fontDirPath;

    public String buildFilter(TextStyleConfig textStyleConfig) {
        StringBuilder builder = new StringBuilder();
        float animationTime = textStyleConfig.letterSpacing, animationEndTime,
                animationDuration = textStyleConfig.lineSpacing;
        // Boundaries sit at 0.6, 0.7, 0.8 and 0.9 of lineSpacing past letterSpacing. For example,
        // letterSpacing 1 and lineSpacing 5 give parts 1–4, 4–4.5, 4.5–5, 5–5.5 and 5.5–6.
        animationTime = (float) (animationTime + (0.6 * animationDuration)); // for the first duration
        float animationTime2 =
                (float) (textStyleConfig.letterSpacing + (0.7 * animationDuration));
        float animationTime3 =
                (float) (textStyleConfig.letterSpacing + (0.8 * animationDuration));
        float animationTime4 =
                (float) (textStyleConfig.letterSpacing + (0.9 * animationDuration));
        animationEndTime = textStyleConfig.letterSpacing + textStyleConfig.lineSpacing;
        // finalX is colorHex unchanged: the x that the slide ends at and the last part holds.
        // leftX and rightX wrap colorHex in parentheses, so an expression there takes the ±20 as a
        // whole.
        String finalX = textStyleConfig.colorHex;
        String leftX = "(" + textStyleConfig.colorHex + "+(-20))";
        String rightX = "(" + textStyleConfig.colorHex + "+(+20))";
        // durationText is a percentage turned into the shadow colour's opacity after '@', so "50"
        // gives 0.5. A loopCount that truncates to -1 or lower forces 0, and non-numeric text
        // makes parseFloat throw.
        float alpha = (Float.parseFloat(textStyleConfig.durationText) / 100);
        if ((int) Float.parseFloat(textStyleConfig.loopCount) <= -1) {
            alpha = 0.0f;
        }

        builder.append("drawtext=");
        // The enable test is quoted because between() holds commas that the filtergraph would
        // otherwise split on. Both ends are inclusive, so neighbouring parts overlap at each
        // boundary instant.
        builder.append("enable='between(t," + textStyleConfig.letterSpacing + "," + animationTime +
                ")':");
        builder.append("fontfile=");
        builder.append(fontDir + "/");
        builder.append(textStyleConfig.defaultFont + ":");
        builder.append("fontsize=");
        // The size stays at config.rotation in every part; only the window and x vary.
        builder.append(textStyleConfig.rotation + ":");
        builder.append("fontcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.width) + ":");
        builder.append("text='");
        builder.append(AppUtils.getInstance().escapeFilterText(textStyleConfig.hint) + "':");
        builder.append("shadowx=");
        builder.append(textStyleConfig.textAlignment + ":");
        builder.append("shadowy=");
        builder.append(textStyleConfig.textCase + ":");
        builder.append("shadowcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.offsetX) + "@");
        builder.append(alpha + ":");
        builder.append("borderw=" + textStyleConfig.defaultLineHeight + ":");
        builder.append("bordercolor=" + AppUtils.getInstance().toHexColor(textStyleConfig.defaultColor) + ":");
        // slides in from x=1000 to the target x during the first part
        builder.append("x='" + "1000" + "+(" + textStyleConfig.colorHex + "-" + "1000"
                + ")*(t-" + textStyleConfig.letterSpacing + ")/("
                + animationTime + "-" + textStyleConfig.letterSpacing + ")':");
        // The slide above is linear in t and uses the first window as its time base. With colorHex
        // 100 and the times from the example, x is 1000 at t=1, 550 at t=2.5 and 100 at t=4, where
        // part two takes over.
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");
        //2nd text
        builder.append("drawtext=");
        // Parts two to four sit 20 left, 20 right and 20 left of finalX, a tenth of the span each,
        // so the text jumps 40 units between neighbours.
        builder.append("enable='between(t," + animationTime + "," + animationTime2 +
                ")':");
        builder.append("fontfile=");
        builder.append(fontDir + "/");
        builder.append(textStyleConfig.defaultFont + ":");
        builder.append("fontsize=");
        builder.append(textStyleConfig.rotation + ":");
        builder.append("fontcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.width) + ":");
        builder.append("text='");
        builder.append(AppUtils.getInstance().escapeFilterText(textStyleConfig.hint) + "':");
        builder.append("shadowx=");
        builder.append(textStyleConfig.textAlignment + ":");
        builder.append("shadowy=");
        builder.append(textStyleConfig.textCase + ":");
        builder.append("shadowcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.offsetX) + "@");
        builder.append(alpha + ":");
        builder.append("borderw=" + textStyleConfig.defaultLineHeight + ":");
        builder.append("bordercolor=" + AppUtils.getInstance().toHexColor(textStyleConfig.defaultColor) + ":");
        // Part two steps left first, right after the slide has brought the text to finalX at the
        // end of part one.
        builder.append("x=" + leftX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //3rd text
        builder.append("drawtext=");
        builder.append("enable='between(t," + animationTime2 + "," + animationTime3 +
                ")':");
        builder.append("fontfile=");
        builder.append(fontDir + "/");
        builder.append(textStyleConfig.defaultFont + ":");
        builder.append("fontsize=");
        builder.append(textStyleConfig.rotation + ":");
        builder.append("fontcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.width) + ":");
        builder.append("text='");
        builder.append(AppUtils.getInstance().escapeFilterText(textStyleConfig.hint) + "':");
        builder.append("shadowx=");
        builder.append(textStyleConfig.textAlignment + ":");
        builder.append("shadowy=");
        builder.append(textStyleConfig.textCase + ":");
        builder.append("shadowcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.offsetX) + "@");
        builder.append(alpha + ":");
        builder.append("borderw=" + textStyleConfig.defaultLineHeight + ":");
        builder.append("bordercolor=" + AppUtils.getInstance().toHexColor(textStyleConfig.defaultColor) + ":");
        // Part three mirrors part two on the other side, the widest swing of the shake.
        builder.append("x=" + rightX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //4th text
        builder.append("drawtext=");
        builder.append("enable='between(t," + animationTime3 + "," + animationTime4 +
                ")':");
        builder.append("fontfile=");
        builder.append(fontDir + "/");
        builder.append(textStyleConfig.defaultFont + ":");
        builder.append("fontsize=");
        builder.append(textStyleConfig.rotation + ":");
        builder.append("fontcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.width) + ":");
        builder.append("text='");
        builder.append(AppUtils.getInstance().escapeFilterText(textStyleConfig.hint) + "':");
        builder.append("shadowx=");
        builder.append(textStyleConfig.textAlignment + ":");
        builder.append("shadowy=");
        builder.append(textStyleConfig.textCase + ":");
        builder.append("shadowcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.offsetX) + "@");
        builder.append(alpha + ":");
        builder.append("borderw=" + textStyleConfig.defaultLineHeight + ":");
        builder.append("bordercolor=" + AppUtils.getInstance().toHexColor(textStyleConfig.defaultColor) + ":");
        // Part four repeats the left offset before the text settles.
        builder.append("x=" + leftX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //5th text
        builder.append("drawtext=");
        // The last part holds finalX for the final tenth of the span. It is the only part with no
        // comma after y, which ends the chain.
        builder.append("enable='between(t," + animationTime4 + "," + animationEndTime +
                ")':");
        builder.append("fontfile=");
        builder.append(fontDir + "/");
        builder.append(textStyleConfig.defaultFont + ":");
        builder.append("fontsize=");
        builder.append(textStyleConfig.rotation + ":");
        builder.append("fontcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.width) + ":");
        builder.append("text='");
        builder.append(AppUtils.getInstance().escapeFilterText(textStyleConfig.hint) + "':");
        builder.append("shadowx=");
        builder.append(textStyleConfig.textAlignment + ":");
        builder.append("shadowy=");
        builder.append(textStyleConfig.textCase + ":");
        builder.append("shadowcolor=");
        builder.append(AppUtils.getInstance().toHexColor(textStyleConfig.offsetX) + "@");
        builder.append(alpha + ":");
        builder.append("borderw=" + textStyleConfig.defaultLineHeight + ":");
        builder.append("bordercolor=" + AppUtils.getInstance().toHexColor(textStyleConfig.defaultColor) + ":");
        builder.append("x=" + finalX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor);

        // Returns the five drawtext filters as one comma-separated chain, with no leading or
        // trailing comma.
        return builder.toString();
    }


    /**
     * Works like the other builders' getInstance. The class monitor guards the null check so at
     * most one instance is created, and the nested block simply takes the same reentrant monitor
     * again.
     */
    public static ScrollRightTextFilter getInstance() {
        synchronized (ScrollRightTextFilter.class) {
            synchronized (ScrollRightTextFilter.class) {
                if (instance == null) {
                    instance = new ScrollRightTextFilter();
                }
            }
        }

        return instance;
    }
}
