package app.filter.drawtext;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

/**
 * Builds one ffmpeg drawtext chain of five comma-joined segments. Each segment draws the same text
 * only inside its own enable window. Together they move the text in from y=1000 and then wobble it
 * around its resting y.
 */
public class SlideTextFilter {
	public static SlideTextFilter instance;
	public String fontPath;

	/**
	 * Creates the shared instance lazily under the class lock, so concurrent first calls get the
	 * same object.
	 */
	public static SlideTextFilter getInstance() {
		synchronized (SlideTextFilter.class) {
			if (SlideTextFilter.instance == null) {
				SlideTextFilter.instance = new SlideTextFilter();
			}
			return SlideTextFilter.instance;
		}
	}

	public SlideTextFilter() {
		// The font directory is read once here. A later reassignment of AppPaths.fontDir does not
		// reach an existing instance.
		this.fontPath = AppPaths.fontDir;
	}

	/**
	 * Options are filled by position, not by field name. fontsize comes from rotation, fontcolor
	 * from width, text from hint, shadowx/shadowy from textAlignment/textCase, shadowcolor from
	 * offsetX, borderw from defaultLineHeight, bordercolor from defaultColor, y from shadowColor
	 * and x from colorHex. All five segments repeat this, so a change must be made in each.
	 */
	public String buildFilter(final TextStyleConfig img) {
		final float t_initial = img.letterSpacing;
		// Each boundary is the end of one window and the start of the next, so moving one resizes
		// two segments. The chain ends at letterSpacing + lineSpacing.
		final float t2_line1 = (float)DebugLog.ease(img.lineSpacing, img.lineSpacing, 0.6, (double)t_initial, (double)t_initial);
		final float t1_line2 = (float)DebugLog.ease(img.lineSpacing, img.lineSpacing, 0.7, (double)t_initial, (double)t_initial);
		final float t2_line2 = (float)DebugLog.ease(img.lineSpacing, img.lineSpacing, 0.8, (double)t_initial, (double)t_initial);
		final float t1_line3 = (float)DebugLog.ease(img.lineSpacing, img.lineSpacing, 0.9, (double)t_initial, (double)t_initial);
		final float t_final = img.lineSpacing + t_initial;
		final String shadow_y_text = img.shadowColor;
		// The parentheses make the ±20 apply to the whole resting y expression rather than to its
		// last term.
		final String shadow_dy_text = DebugLog.concat(DebugLog.builderOf("("), img.shadowColor, "+(-20))");
		final String shadow_dy_text2 = DebugLog.concat(DebugLog.builderOf("("), img.shadowColor, "+(+20))");
		String font_size_str = img.durationText;
		// This is written as the shadowcolor alpha after '@': "50" gives 0.5. Text that is not
		// numeric throws NumberFormatException.
		float font_size_float = Float.parseFloat(font_size_str) / 100.0f;
		int loopcount_int = (int) (Float.parseFloat(img.loopCount));
		// loopCount is parsed as a float and truncated, so "-0.5" becomes 0 and keeps the shadow.
		// Only -1 or below zeroes the alpha.
		if (loopcount_int <= -1) {
			font_size_float = 0.0f;
		}
		final StringBuffer line1 = DebugLog.startBuffer("drawtext=", "enable='between(t,", t_initial, ",", t2_line1);
		line1.append(")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, img.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, img.rotation, ":", "fontcolor="), img.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(img.hint), "':", "shadowx=");
		DebugLog.append(line1, img.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, img.textCase, ":", "shadowcolor="), img.offsetX, line1, "@", font_size_float);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, img.defaultLineHeight, ":", "bordercolor="), img.defaultColor, line1, ":", "y='");
		// first segment moves the text linearly from y=1000 to its position
		DebugLog.append(line1, "1000", "+(", shadow_y_text, "-");
		line1.append("1000");
		line1.append(")*(t-");
		line1.append(t_initial);
		// Progress (t-t_initial)/(t2_line1-t_initial) runs 0→1 over the window. With resting y
		// 400, halfway gives 1000+(400-1000)*0.5 = 700.
		line1.append(")/(");
		DebugLog.append(line1, t2_line1, "-", t_initial, ")':");
		line1.append("x=");
		// x is the last option, so the comma that opens the next segment follows it directly.
		DebugLog.append(line1, img.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t2_line1, ",", t1_line2, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, img.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, img.rotation, ":", "fontcolor="), img.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(img.hint), "':", "shadowx=");
		DebugLog.append(line1, img.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, img.textCase, ":", "shadowcolor="), img.offsetX, line1, "@", font_size_float);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, img.defaultLineHeight, ":", "bordercolor="), img.defaultColor, line1, ":", "y=");
		// Segments two to four place the text at resting y -20, +20 and -20. The fifth holds it at
		// resting y.
		DebugLog.append(line1, shadow_dy_text, ":", "x=");
		DebugLog.append(line1, img.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t1_line2, ",", t2_line2, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, img.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, img.rotation, ":", "fontcolor="), img.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(img.hint), "':", "shadowx=");
		DebugLog.append(line1, img.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, img.textCase, ":", "shadowcolor="), img.offsetX, line1, "@", font_size_float);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, img.defaultLineHeight, ":", "bordercolor="), img.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, shadow_dy_text2, ":", "x=");
		DebugLog.append(line1, img.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t2_line2, ",", t1_line3, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, img.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, img.rotation, ":", "fontcolor="), img.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(img.hint), "':", "shadowx=");
		DebugLog.append(line1, img.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, img.textCase, ":", "shadowcolor="), img.offsetX, line1, "@", font_size_float);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, img.defaultLineHeight, ":", "bordercolor="), img.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, shadow_dy_text, ":", "x=");
		DebugLog.append(line1, img.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t1_line3, ",", t_final, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, img.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, img.rotation, ":", "fontcolor="), img.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(img.hint), "':", "shadowx=");
		DebugLog.append(line1, img.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, img.textCase, ":", "shadowcolor="), img.offsetX, line1, "@", font_size_float);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, img.defaultLineHeight, ":", "bordercolor="), img.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, shadow_y_text, ":", "x=");
		line1.append(img.colorHex);
		return line1.toString();
	}
}
