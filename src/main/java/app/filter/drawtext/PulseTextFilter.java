/*
 * Builds an FFmpeg drawtext chain of about 80 short segments, from strokeAlpha to strokeAlpha +
 * 2·shadowDy, that redraws one text with a font size that starts at twice rotation and changes
 * each window. buildFilter walks the windows in a loop and works out the size for each. It writes
 * the times and the size through roundToTwoDecimals and joins the segments with commas into one
 * string. getInstance hands out one shared instance whose only state is the font directory read at
 * construction.
 */
package app.filter.drawtext;

import android.util.Log;
import app.util.DebugLog;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import model.text.TextStyleConfig;

/**
 * Emits drawtext segments over short windows spanning 2 × shadowDy, changing fontsize per window.
 */
public class PulseTextFilter {
	public static PulseTextFilter instance;
	public String fontPath;

	public static PulseTextFilter getInstance() {
		synchronized (PulseTextFilter.class) {
			if (instance == null) {
				instance = new PulseTextFilter();
			}
			return instance;
		}
	}

	public PulseTextFilter() {
		this.fontPath = AppPaths.fontDir;
	}

	public String buildFilter(TextStyleConfig styleConfig) {
		String shadowPercent = styleConfig.durationText;
		// durationText is a percentage that becomes the shadow alpha, so "25" gives 0.25; a
		// loopCount that truncates to -1 or lower sets it to 0.
		float shadowColorAlpha = Float.parseFloat(shadowPercent) / 100;

		int loopcount_int = (int) (Float.parseFloat(styleConfig.loopCount));

		if (loopcount_int <= -1) {
			shadowColorAlpha = 0.0f;
		}

		float t_initial = styleConfig.strokeAlpha;

		DebugLog.log(t_initial, "", "t_initial");

		// Windows are shadowDy/40 long and the chain ends at strokeAlpha + 2*shadowDy, so there
		// are about 80 segments.
		float dur_interval = (float) (styleConfig.shadowDy * 0.025);

		DebugLog.log(dur_interval, "", "dur_interval");

		float t1 = t_initial;
		float t_final = styleConfig.shadowDy * 2 + styleConfig.strokeAlpha;
		Log.e("t_final", "" + t_final);

		Log.e("t1", "" + t1);

// To Calculate fontSize
		float currentFontSize = styleConfig.rotation * 2;
		String restingY = styleConfig.shadowColor;
		String restingX = styleConfig.colorHex;

		StringBuilder line1 = new StringBuilder();

		float t1_line1 = t_initial;
		// If shadowDy is 0 or negative, t_final is not above t_initial and an empty string is
		// returned.
		while (t1_line1 < t_final) {

			float t2_line1 = t1_line1 + dur_interval;

			if (t1_line1 == t_final) {
				t1_line1 = t_final - dur_interval;
				t2_line1 = t_final;
			}

			Log.e("in_for_t1", "" + t1_line1);
			Log.e("in_for_t2", "" + t2_line1);

			// The size shrinks 2 per window up to shadowDy/4, grows 2 up to shadowDy/2, then
			// shrinks 5. With rotation 30 it goes 60 → ~38 → ~58, then reaches 0 within about 12
			// windows.
			if (t1_line1 >= styleConfig.strokeAlpha && t1_line1 <= styleConfig.strokeAlpha + (float) (styleConfig.shadowDy / 4)) {
				currentFontSize = currentFontSize - 2.0f;
				DebugLog.log(currentFontSize, "", "fontSizeIncrease");

			} else if (t1_line1 < styleConfig.strokeAlpha + (float) (styleConfig.shadowDy / 4) || t1_line1 > styleConfig.strokeAlpha + (styleConfig.shadowDy / 2)) {
				currentFontSize = currentFontSize - 5.0f;
				Log.e("fontSizeINNN", "" + currentFontSize);

			} else {
				currentFontSize = currentFontSize + 2.0f;
				Log.e("fontSizeDecrease", "" + currentFontSize);
			}

			Log.e("FINAL_t1", "" + t1_line1);
			Log.e("FINAL_t2", "" + t2_line1);
			Log.e("FINAL_fontSize", "" + currentFontSize);

			// Only the written times go through roundToTwoDecimals. The loop keeps the unrounded
			// t1_line1, so rounding does not build up across windows, though float addition still
			// does.
			float enable_t1 = AppUtils.getInstance().roundToTwoDecimals(t1_line1);
			float enable_t2 = AppUtils.getInstance().roundToTwoDecimals(t2_line1);

			float fontSizeOut;
			// currentFontSize keeps falling below zero, so non-positive sizes are written as 0.
			if (currentFontSize > 0) {
				fontSizeOut = AppUtils.getInstance().roundToTwoDecimals(currentFontSize);
			} else
				fontSizeOut = 0;

			Log.e("enable_t1", "" + enable_t1);
			Log.e("enable_t2", "" + enable_t2);

			// Every option except enable and fontsize is identical in all segments; y and x are
			// shadowColor and colorHex as given.
			StringBuilder line = new StringBuilder()
					.append("drawtext=")
					.append("enable=" + "'between(t," + enable_t1 + "," + enable_t2 + ")':")

					.append("fontfile=")
					.append(fontPath + "/")
					.append(styleConfig.defaultFont)
					.append(":")

					.append("fontsize=")
					.append(fontSizeOut)
					.append(":")

					.append("fontcolor=")
					.append(AppUtils.getInstance().toHexColor(styleConfig.width))
					.append(":")

					.append("text='")
					.append(AppUtils.getInstance().escapeFilterText(styleConfig.hint))
					.append("':")

					.append("shadowx=")
					.append(styleConfig.textAlignment)
					.append(":")

					.append("shadowy=")
					.append(styleConfig.textCase)
					.append(":")

					.append("shadowcolor=")
					.append(AppUtils.getInstance().toHexColor(styleConfig.offsetX))
					.append("@")
					.append(shadowColorAlpha)
					.append(":")

					.append("borderw=")
					.append(styleConfig.defaultLineHeight)
					.append(":")
					.append("bordercolor=")
					.append(AppUtils.getInstance().toHexColor(styleConfig.defaultColor))
					.append(":")

					.append("y=")
					.append(restingY)
					.append(":")
					.append("x=")
					.append(restingX);

			String finalString = ",";
			// Only the last segment, the one reaching t_final, is written without a trailing comma.
			if (t2_line1 >= t_final) {
				finalString = line.toString();

			} else {
				line1.append(line.toString());
			}
			line1.append(finalString);

			// Stepping by dur_interval makes each window start where the previous one ended, so
			// the span is covered without gaps. The pass whose t2_line1 reaches t_final is the
			// last one, so the result never ends in a comma.
			t1_line1 = t1_line1 + dur_interval;

			Log.e("main_string", line.toString());

		}
		Log.e("Bounce_Result", line1.toString());

		return line1.toString();
	}
}
