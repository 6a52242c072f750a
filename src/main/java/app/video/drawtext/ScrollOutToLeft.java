package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollOutToLeft {
    public static ScrollOutToLeft instance = null;
    public String fontPath = AppPaths.fontsDir;

    /**
     * Lazily builds the single shared instance; the class lock keeps concurrent first calls from
     * creating two.
     */
    public static synchronized ScrollOutToLeft getInstance() {
        ScrollOutToLeft scrollOutToLeft;
        synchronized (ScrollOutToLeft.class) {
            if (instance == null) {
                instance = new ScrollOutToLeft();
            }
            scrollOutToLeft = instance;
        }
        return scrollOutToLeft;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from the start position to 0 while enabled.
    public String buildFilter(TextStyleConfig cVar) {
        float parseFloat = cVar.strokeAlpha;
        // The window runs from strokeAlpha to strokeAlpha plus shadowDy; e.g. 0.5 and 2.0 give 0.5
        // to 2.5.
        float parseFloat2 = cVar.shadowDy + parseFloat;
        String str = cVar.colorHex;
        // A null or non-numeric durationText or loopCount throws here, so the caller gets no
        // filter at all.
        float parseFloat3 = Float.parseFloat(cVar.durationText) / 100.0f;
        if (((int) Float.parseFloat(cVar.loopCount)) <= -1) {
            parseFloat3 = 0.0f;
        }
        StringBuffer sb = new StringBuffer("");
        sb.append("drawtext=");
        sb.append("enable='between(t,");
        sb.append(parseFloat);
        sb.append(",");
        sb.append(parseFloat2);
        sb.append(")':");
        sb.append("fontfile=");
        sb.append(this.fontPath);
        sb.append("/");
        sb.append(cVar.defaultFont);
        sb.append(":");
        sb.append("fontsize=");
        sb.append(cVar.rotation);
        sb.append(":");
        sb.append("fontcolor=");
        sb.append(AppUtils.getInstance().toHexColor(cVar.width));
        sb.append(":");
        sb.append("text=");
        sb.append("'");
        sb.append(AppUtils.getInstance().escapeFilterText(cVar.hint));
        sb.append("'");
        sb.append(":");
        sb.append("shadowx=");
        sb.append(cVar.textAlignment);
        sb.append(":");
        sb.append("shadowy=");
        sb.append(cVar.textCase);
        sb.append(":");
        sb.append("shadowcolor=");
        sb.append(AppUtils.getInstance().toHexColor(cVar.offsetX));
        sb.append("@");
        sb.append(parseFloat3);
        sb.append(":");
        sb.append("borderw=");
        sb.append(cVar.defaultLineHeight);
        sb.append(":");
        sb.append("bordercolor=");
        sb.append(AppUtils.getInstance().toHexColor(cVar.defaultColor));
        sb.append(":");
        // x leaves colorHex and reaches 0 at the window end: from 600 over 0.5 to 2.5, t=1.5 gives
        // x=300. Both ends of between() are inclusive, so at the end time x is 0.
        sb.append("x=");
        sb.append("'");
        sb.append(str);
        sb.append("+(");
        sb.append("0");
        sb.append("-");
        sb.append(str);
        sb.append(")");
        sb.append("*(t-");
        sb.append(parseFloat);
        sb.append(")");
        sb.append("/(");
        sb.append(parseFloat2);
        sb.append("-");
        sb.append(parseFloat);
        sb.append(")");
        sb.append("'");
        sb.append(":");
        sb.append("y=");
        sb.append(cVar.shadowColor);
        return sb.toString();
    }
}
