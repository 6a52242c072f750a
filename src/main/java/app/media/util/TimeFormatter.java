/*
 * Formats millisecond durations as MM:SS or H:MM:SS text, sharing one static builder and Formatter
 * across calls.
 */
package app.media.util;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {

  public static StringBuilder builder = new StringBuilder();
  public static Formatter formatter = new Formatter(builder, Locale.getDefault());

  public static String formatDuration(long durationMillis) {
    if (durationMillis < 0) {
      return "--:--";
    }

    long seconds = (durationMillis % 60000) / 1000;
    long minutes = (durationMillis % 3600000) / 60000;
    long hours = (durationMillis % 86400000) / 3600000;

    // Formatter appends into builder, so clearing it first keeps earlier results out of this
    // string.
    builder.setLength(0);

    return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : formatter.format("%02d:%02d", minutes, seconds).toString();
  }
}
