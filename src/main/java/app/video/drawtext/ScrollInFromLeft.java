package app.video.drawtext;

import android.util.Log;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class ScrollInFromLeft {
    public static ScrollInFromLeft instance = null;
    public String fontPath = AppPaths.fontsDir;

    /**
     * One shared instance, made on first use under the class lock.
     */
    public static synchronized ScrollInFromLeft getInstance() {
        ScrollInFromLeft scrollInFromLeft;
        synchronized (ScrollInFromLeft.class) {
            if (instance == null) {
                instance = new ScrollInFromLeft();
            }
            scrollInFromLeft = instance;
        }
        return scrollInFromLeft;
    }

    // Builds an ffmpeg drawtext filter whose x moves linearly from 0 to the target while enabled.
    public String buildFilter(TextStyleConfig cVar) {
        float parseFloat = cVar.letterSpacing;
        // The window length is lineSpacing and is also the progress divisor, so it must be
        // nonzero.
        float parseFloat2 = cVar.lineSpacing + parseFloat;
        String str = cVar.colorHex;
        float parseFloat3 = Float.parseFloat(cVar.durationText) / 100.0f;
        // Parsed once so the same truncated value is logged and tested; truncation toward zero
        // means only -1 or below zeroes the shadow alpha.
        int parseFloat4 = (int) Float.parseFloat(cVar.loopCount);
        // Logs the truncated loopCount at error level on every call.
        Log.e("strokeScrollPosition=", "" + parseFloat4);
        if (parseFloat4 <= -1) {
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
        // Slides from x=0 to colorHex: target 500 over 3.0 to 5.0 gives x=250 at t=4.
        sb.append("x=");
        sb.append("'");
        sb.append("0");
        sb.append("+(");
        sb.append(str);
        sb.append("-");
        sb.append("0");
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
