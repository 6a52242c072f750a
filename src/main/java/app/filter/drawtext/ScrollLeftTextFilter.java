/*
 * Builds a five-part ffmpeg drawtext chain that shakes a caption sideways and then slides it
 * toward x = 0. The span starts at config.strokeAlpha and lasts config.shadowDy. Each of the first
 * four parts takes a tenth of the span, and the last part takes the remaining sixty percent. Every
 * part repeats the same font, size (config.rotation), colours, shadow, border and y, and differs
 * only in its time window and x. The parts are joined with commas into one string, and getInstance
 * lazily creates the single shared builder.
 */
package app.filter.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollLeftTextFilter {

    /**
     * Holds the one builder getInstance creates. buildFilter keeps its working values in locals,
     * so the shared object carries only fontDir.
     */
    public static ScrollLeftTextFilter instance;
    /**
     * Read from AppPaths.fontDirPath once, at construction. Every part's fontfile is this
     * directory plus config.defaultFont.
     */
    public String fontDir = AppPaths.fontDirPath;

    /**
     * Both blocks take the same class monitor, which is reentrant, so the null check and creation
     * run under one lock and at most one instance is made.
     */
    public static ScrollLeftTextFilter getInstance() {
        synchronized (ScrollLeftTextFilter.class) {
            synchronized (ScrollLeftTextFilter.class) {
                if (instance == null) {
                    instance = new ScrollLeftTextFilter();
                }

                return instance;
            }
        }
    }

    public String buildFilter(TextStyleConfig textStyleConfig) {
        StringBuilder builder = new StringBuilder();
        // Boundaries are offsets from the start at tenths of shadowDy. For example, strokeAlpha 2
        // and shadowDy 10 give parts 2–3, 3–4, 4–5, 5–6 and 6–12. A shadowDy of 0 collapses every
        // window onto the single instant strokeAlpha.
        float animationTime = textStyleConfig.strokeAlpha, animationEndTime,
                animationDuration = textStyleConfig.shadowDy;
        animationTime = (float) (animationTime + (0.1 * animationDuration)); // for the first duration
        float animationTime2 =
                (float) (textStyleConfig.strokeAlpha + (0.2 * animationDuration));
        float animationTime3 =
                (float) (textStyleConfig.strokeAlpha + (0.3 * animationDuration));
        float animationTime4 =
                (float) (textStyleConfig.strokeAlpha + (0.4 * animationDuration));
        animationEndTime = textStyleConfig.strokeAlpha + textStyleConfig.shadowDy;

        // Windows one to four sit at x-20, x+20, x-20 and x.
        String rightX = "(" + textStyleConfig.colorHex + "+(+20))";
        String leftX = "(" + textStyleConfig.colorHex + "+(-20))";
        // This plain x is where the fourth part rests and where the fifth part's slide begins.
        String initialXPosition = textStyleConfig.colorHex;
        // durationText is a percentage turned into the shadow colour's opacity after '@', so "50"
        // gives 0.5. A loopCount that truncates to -1 or lower forces 0, and non-numeric text
        // makes parseFloat throw.
        float alpha = (Float.parseFloat(textStyleConfig.durationText) / 100);
        if ((int) Float.parseFloat(textStyleConfig.loopCount) <= -1) {
            alpha = 0.0f;
        }

        builder.append("drawtext=");
        // The between() test is quoted because its commas would otherwise split the filtergraph.
        // Both ends are inclusive, so two parts draw together at each boundary instant.
        builder.append("enable='between(t," + textStyleConfig.strokeAlpha + "," + animationTime + ")':");
        builder.append("fontfile=");
        builder.append(fontDir + "/");
        builder.append(textStyleConfig.defaultFont + ":");
        builder.append("fontsize=");
        // The font size stays at config.rotation in all five parts; only the window and x change.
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
        // x comes before y in these parts. Each part but the last ends with a comma after y, so
        // the next drawtext joins the same chain.
        builder.append("x=" + leftX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //2nd text
        builder.append("drawtext=");
        // Part two swings to the right offset, so across parts one to three the text jumps 40
        // units back and forth every tenth of the span.
        builder.append("enable='between(t," + animationTime + "," + animationTime2 + ")':");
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
        builder.append("x=" + rightX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //3rd text
        builder.append("drawtext=");
        builder.append("enable='between(t," + animationTime2 + "," + animationTime3 + ")':");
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
        builder.append("x=" + leftX + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //4th text
        builder.append("drawtext=");
        // Part four uses the unshifted x, so the text is back at its resting place before the
        // slide starts.
        builder.append("enable='between(t," + animationTime3 + "," + animationTime4 + ")':");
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
        builder.append("x=" + initialXPosition + ":");
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor + ",");

        //5th text
        builder.append("drawtext=");
        // Part five covers 0.4 to 1.0 of the span, six times as long as each earlier part.
        builder.append("enable='between(t," + animationTime4 + "," + animationEndTime + ")':");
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
        // slides out from the target x to x=0 during the last part
        builder.append("x='" + initialXPosition + "+(" + "0.0" + "-" + initialXPosition
                + ")*(t-" + animationTime4 + ")/("
                + animationEndTime + "-" + animationTime4 + ")':");
        // The x above is a formula in t that drawtext evaluates per frame. With colorHex 100 and a
        // window of 6 to 12, x is 100 at t=6, 50 at t=9 and 0 at t=12. No comma follows this y,
        // which closes the chain.
        builder.append("y=");
        builder.append(textStyleConfig.shadowColor);

        // Returns the five drawtext filters as one comma-separated chain, with no leading or
        // trailing comma.
        return builder.toString();
    }
}
