/*
 * Builds a five-segment FFmpeg drawtext chain that draws one text at a fixed size and changes its
 * y per time window: 20 above, 20 below, 20 above, at rest, then moving down to y=1000.
 * buildFilter computes all window boundaries first. It then appends every segment into one
 * StringBuffer through the DebugLog helpers, in the same option order each time, with a comma
 * before each new drawtext. getInstance hands out one shared instance whose only state is the font
 * directory read at construction.
 */
package app.filter.drawtext;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

public class BounceTextFilter {
	public static BounceTextFilter instance;
	public String fontPath;

	/**
	 * Creates the shared instance lazily under the class lock, so concurrent first calls receive
	 * the same object.
	 */
	public static BounceTextFilter getInstance() {
		synchronized (BounceTextFilter.class) {
			if (BounceTextFilter.instance == null) {
				BounceTextFilter.instance = new BounceTextFilter();
			}
			return BounceTextFilter.instance;
		}
	}

	/**
	 * The font directory is read once here, so a later change to AppPaths.fontDir does not reach
	 * an instance that is already built.
	 */
	public BounceTextFilter() {
		this.fontPath = AppPaths.fontDir;
	}

	/**
	 * strokeAlpha is the start time and shadowDy the total length. The other options use the same
	 * field-to-option mapping as SlideTextFilter, repeated in every segment.
	 */
	public String buildFilter(final TextStyleConfig styleConfig) {
		final float t1_line1 = styleConfig.strokeAlpha;
		// The four inner boundaries pass 0.1 to 0.4 to ease. The fifth window runs from t1_line3
		// to strokeAlpha + shadowDy and carries the slide-out.
		final float t2_line1 = (float)DebugLog.ease(styleConfig.shadowDy, styleConfig.shadowDy, 0.1, t1_line1, t1_line1);
		final float t1_line2 = (float)DebugLog.ease(styleConfig.shadowDy, styleConfig.shadowDy, 0.2, t1_line1, t1_line1);
		final float t2_line2 = (float)DebugLog.ease(styleConfig.shadowDy, styleConfig.shadowDy, 0.3, t1_line1, t1_line1);
		final float t1_line3 = (float)DebugLog.ease(styleConfig.shadowDy, styleConfig.shadowDy, 0.4, t1_line1, t1_line1);
		// The chain ends at strokeAlpha + shadowDy, so start 2 and length 3 end it at t=5. If the
		// eased boundaries do not rise in order, a window whose start lies after its end is never
		// shown.
		final float t2_line3 = styleConfig.shadowDy + t1_line1;
		// loweredY is the +20 offset and raisedY the -20 one, since y grows downward.
		final String loweredY = DebugLog.concat(DebugLog.builderOf("("), styleConfig.shadowColor, "+(+20))");
		final String raisedY = DebugLog.concat(DebugLog.builderOf("("), styleConfig.shadowColor, "+(-20))");
		// restingY is shadowColor inserted as is into the y option of the fourth and fifth
		// segments, so it may be any expression that option accepts.
		final String restingY = styleConfig.shadowColor;
		String shadowPercent = styleConfig.durationText;
		// durationText is the shadow alpha as a percentage, so "40" gives 0.4. A loopCount at or
		// below -1 after truncation, such as "-1" or "-2.7", forces the alpha to 0.
		float shadowColorAlpha = Float.parseFloat(shadowPercent) / 100.0f;
		int loopcount_int = (int) (Float.parseFloat(styleConfig.loopCount));
		if (loopcount_int <= -1) {
			shadowColorAlpha = 0.0f;
		}
		// First window, strokeAlpha to t2_line1: the text is drawn at raisedY, 20 above its
		// resting y.
		final StringBuffer line1 = DebugLog.startBuffer("drawtext=", "enable='between(t,", t1_line1, ",", t2_line1);
		line1.append(")':");
		line1.append("fontfile=");
		line1.append(this.fontPath);
		line1.append("/");
		DebugLog.append(line1, styleConfig.defaultFont, ":", "fontsize=");
		// fontsize is rotation unchanged in every segment, unlike PulseTextFilter and
		// BounceInsideTextFilter, which change it per window.
		DebugLog.append(DebugLog.append(line1, styleConfig.rotation, ":", "fontcolor="), styleConfig.width, line1, ":", "text='");
		DebugLog.append(line1, AppUtils.getInstance().escapeFilterText(styleConfig.hint), "':", "shadowx=");
		DebugLog.append(line1, styleConfig.textAlignment, ":", "shadowy=");
		// The shadow colour comes from offsetX, with the alpha computed above appended after '@'.
		DebugLog.append(DebugLog.appendChain(line1, styleConfig.textCase, ":", "shadowcolor="), styleConfig.offsetX, line1, "@", shadowColorAlpha);
		line1.append(":");
		line1.append("borderw=");
		DebugLog.append(DebugLog.append(line1, styleConfig.defaultLineHeight, ":", "bordercolor="), styleConfig.defaultColor, line1, ":", "y=");
		DebugLog.append(line1, raisedY, ":", "x=");
		// This comma closes the first segment and opens the second, which runs from t2_line1 to
		// t1_line2 with y lowered by 20.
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
		DebugLog.append(line1, loweredY, ":", "x=");
		// Third window, t1_line2 to t2_line2, raises the text by 20 again.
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
		DebugLog.append(line1, raisedY, ":", "x=");
		// Fourth window, t2_line2 to t1_line3, holds the text at restingY.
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
		DebugLog.append(line1, restingY, ":", "x=");
		// Fifth window, t1_line3 to strokeAlpha + shadowDy, starts from restingY.
		DebugLog.append(line1, styleConfig.colorHex, ",", "drawtext=", "enable='between(t,");
		DebugLog.append(line1, t1_line3, ",", t2_line3, ")':");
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
		// last segment moves the text linearly from its position to y=1000
		DebugLog.append(line1, restingY, "+(", "1000", "-");
		line1.append(restingY);
		line1.append(")*(t-");
		line1.append(t1_line3);
		line1.append(")/(");
		DebugLog.append(line1, t2_line3, "-", t1_line3, ")':");
		// The last segment ends at x with no comma, so the string holds exactly five drawtext
		// entries.
		line1.append("x=");
		line1.append(styleConfig.colorHex);
		return line1.toString();
	}
}
