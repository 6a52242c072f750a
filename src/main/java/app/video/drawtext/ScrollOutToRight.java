package app.video.drawtext;

import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollOutToRight {
    public static ScrollOutToRight instance = null;
    public String fontPath = AppPaths.fontsDir;

    /**
     * Lazily creates the single shared builder; both synchronized blocks take the same class lock,
     * so only the first call constructs.
     */
    public static ScrollOutToRight getInstance() {
        ScrollOutToRight scrollOutToRight;
        Class<ScrollOutToRight> cls = ScrollOutToRight.class;
        synchronized (cls) {
            synchronized (cls) {
                if (instance == null) {
                    instance = new ScrollOutToRight();
                }
                scrollOutToRight = instance;
            }
        }
        return scrollOutToRight;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from the start position to 1000 while enabled.
    public String buildFilter(TextStyleConfig cVar) {
        float parseFloat = cVar.strokeAlpha;
        // The end time is strokeAlpha plus shadowDy; start 1.0 and duration 0.5 close the window
        // at 1.5.
        float parseFloat2 = cVar.shadowDy + parseFloat;
        String str = cVar.colorHex;
        // durationText is a percentage; "40" becomes @0.4 on the shadow color.
        float parseFloat3 = Float.parseFloat(cVar.durationText) / 100.0f;
        // Casting truncates toward zero; "-1.9" still hides the shadow, "-0.9" does not.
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
        // Moves from colorHex out to x=1000: from 200 over 1.0 to 1.5, t=1.25 gives
        // 200+800*0.5=600.
        sb.append("x=");
        sb.append("'");
        sb.append(str);
        sb.append("+(");
        sb.append("1000");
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
