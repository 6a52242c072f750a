/*
 * Builds a five-segment FFmpeg drawtext chain that draws one text at a fixed size. It moves the
 * text from y=1000 to its resting y, offsets it 20 above, 20 below and 20 above, and finally holds
 * it at rest. buildFilter takes the start from letterSpacing and the length from lineSpacing and
 * computes the window boundaries. It then appends each segment into one StringBuffer through the
 * DebugLog helpers, with a comma before every new drawtext. The field-to-option mapping is the
 * same as in BounceTextFilter, with letterSpacing and lineSpacing in place of strokeAlpha and
 * shadowDy.
 */
package app.filter.drawtext;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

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

	/**
	 * fontDir is captured once here and used as the fontfile directory of all five segments.
	 */
	public SlideTextFilter() {
		this.fontPath = AppPaths.fontDir;
	}

	public String buildFilter(final TextStyleConfig styleConfig) {
		final float t_initial = styleConfig.letterSpacing;
		// The inner boundaries pass 0.6 to 0.9 to ease, where BounceTextFilter passes 0.1 to 0.4.
		// Here the motion toward rest comes in the first window and the offsets come afterwards.
		final float t2_line1 = (float)DebugLog.ease(styleConfig.lineSpacing, styleConfig.lineSpacing, 0.6, t_initial, t_initial);
		final float t1_line2 = (float)DebugLog.ease(styleConfig.lineSpacing, styleConfig.lineSpacing, 0.7, t_initial, t_initial);
		final float t2_line2 = (float)DebugLog.ease(styleConfig.lineSpacing, styleConfig.lineSpacing, 0.8, t_initial, t_initial);
		final float t1_line3 = (float)DebugLog.ease(styleConfig.lineSpacing, styleConfig.lineSpacing, 0.9, t_initial, t_initial);
		// t_final is letterSpacing + lineSpacing, so start 1 and length 4 end the chain at t=5.
		final float t_final = styleConfig.lineSpacing + t_initial;
		final String restingY = styleConfig.shadowColor;
		// raisedY subtracts 20 from the resting y and loweredY adds 20; y grows downward, so
		// raised is higher on screen.
		final String raisedY = DebugLog.concat(DebugLog.builderOf("("), styleConfig.shadowColor, "+(-20))");
		final String loweredY = DebugLog.concat(DebugLog.builderOf("("), styleConfig.shadowColor, "+(+20))");
		String shadowPercent = styleConfig.durationText;
		// durationText becomes the shadow alpha as a percentage, so "80" gives 0.8, and a
		// loopCount that truncates to -1 or lower zeroes it. If either string cannot be parsed,
		// Float.parseFloat throws.
		float shadowColorAlpha = Float.parseFloat(shadowPercent) / 100.0f;
		int loopcount_int = (int) (Float.parseFloat(styleConfig.loopCount));
		if (loopcount_int <= -1) {
			shadowColorAlpha = 0.0f;
		}
		// First window, letterSpacing to t2_line1; its y is the quoted linear expression built
		// below.
		final StringBuffer line1 = DebugLog.startBuffer("drawtext=", "enable='between(t,", t_initial, ",", t2_line1);
		line1.append(")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, styleConfig.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, styleConfig.rotation, ":", "fontcolor="), styleConfig.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(styleConfig.hint), "':", "shadowx=");
		DebugLog.append(line1, styleConfig.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, styleConfig.textCase, ":", "shadowcolor="), styleConfig.offsetX, line1, "@", shadowColorAlpha);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, styleConfig.defaultLineHeight, ":", "bordercolor="), styleConfig.defaultColor, line1, ":", "y='");
		// first segment moves the text linearly from y=1000 to its position
		DebugLog.append(line1, "1000", "+(", restingY, "-");
		line1.append("1000");
		line1.append(")*(t-");
		line1.append(t_initial);
		line1.append(")/(");
		DebugLog.append(line1, t2_line1, "-", t_initial, ")':");
		line1.append("x=");
		// The comma after x ends the first segment; the second, t2_line1 to t1_line2, raises the
		// text by 20.
		DebugLog.append(line1, styleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t2_line1, ",", t1_line2, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, styleConfig.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, styleConfig.rotation, ":", "fontcolor="), styleConfig.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(styleConfig.hint), "':", "shadowx=");
		DebugLog.append(line1, styleConfig.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, styleConfig.textCase, ":", "shadowcolor="), styleConfig.offsetX, line1, "@", shadowColorAlpha);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, styleConfig.defaultLineHeight, ":", "bordercolor="), styleConfig.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, raisedY, ":", "x=");
		// Third window, t1_line2 to t2_line2, lowers the text by 20.
		DebugLog.append(line1, styleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t1_line2, ",", t2_line2, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, styleConfig.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, styleConfig.rotation, ":", "fontcolor="), styleConfig.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(styleConfig.hint), "':", "shadowx=");
		DebugLog.append(line1, styleConfig.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, styleConfig.textCase, ":", "shadowcolor="), styleConfig.offsetX, line1, "@", shadowColorAlpha);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, styleConfig.defaultLineHeight, ":", "bordercolor="), styleConfig.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, loweredY, ":", "x=");
		// Fourth window, t2_line2 to t1_line3, raises the text by 20 again.
		DebugLog.append(line1, styleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t2_line2, ",", t1_line3, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, styleConfig.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, styleConfig.rotation, ":", "fontcolor="), styleConfig.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(styleConfig.hint), "':", "shadowx=");
		DebugLog.append(line1, styleConfig.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, styleConfig.textCase, ":", "shadowcolor="), styleConfig.offsetX, line1, "@", shadowColorAlpha);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, styleConfig.defaultLineHeight, ":", "bordercolor="), styleConfig.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, raisedY, ":", "x=");
		// Fifth window, t1_line3 to t_final, holds the text at restingY. FFmpeg's between()
		// includes both ends, so at each shared boundary instant two segments are drawn.
		DebugLog.append(line1, styleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t1_line3, ",", t_final, ")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, styleConfig.defaultFont, ":", "fontsize=");
		DebugLog.append(DebugLog.append(line1, styleConfig.rotation, ":", "fontcolor="), styleConfig.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(styleConfig.hint), "':", "shadowx=");
		DebugLog.append(line1, styleConfig.textAlignment, ":", "shadowy=");
		DebugLog.append(DebugLog.appendChain(line1, styleConfig.textCase, ":", "shadowcolor="), styleConfig.offsetX, line1, "@", shadowColorAlpha);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, styleConfig.defaultLineHeight, ":", "bordercolor="), styleConfig.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, restingY, ":", "x=");
		// No comma follows the last x, so the result is a complete chain of five drawtext filters.
		line1.append(styleConfig.colorHex);
		return line1.toString();
	}
}
