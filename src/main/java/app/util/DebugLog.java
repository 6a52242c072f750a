/*
 * Builds text and writes log lines, with buffers passed in and appended to in place so callers can
 * chain several calls on one StringBuffer or StringBuilder. appendParam and its aliases hand back
 * an AppUtils, which the colour appenders then take as their first argument. Many methods are
 * plain aliases that forward to one helper, and the append overloads are told apart only by their
 * parameter types.
 */
package app.util;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.selvolor.util.AppUtils;

/**
 * Small string and logging helpers shared by the drawtext builders, the adapters and the
 * screens. Several names stand for the same helper; each caller keeps the one it uses.
 */
public class DebugLog {

    /**
     * Starts a filter buffer holding a + b + t0 + c + t1.
     */
    public static StringBuffer startBuffer(String a, String b, float t0, String c, float t1) {
        // Floats are appended through String.valueOf, so startBuffer("x", "y", 1.5f, ",", 2f)
        // holds "xy1.5,2.0"; whole numbers keep their ".0".
        StringBuffer sb = new StringBuffer();
        sb.append(a);
        sb.append(b);
        sb.append(t0);
        sb.append(c);
        sb.append(t1);
        return sb;
    }

    /**
     * Appends value, sep and the next key; returns the AppUtils instance for the colour that follows.
     */
    public static AppUtils appendParam(StringBuffer sb, Object value, String sep, String nextKey) {
        sb.append(value);
        sb.append(sep);
        sb.append(nextKey);
        // The AppUtils returned here is the one a following appendColored or appendShadow call
        // takes as utils.
        return AppUtils.getInstance();
    }

    /**
     * append, appendOpt and appendChain all forward unchanged to appendParam.
     */
    public static AppUtils append(StringBuffer sb, Object value, String sep, String nextKey) {
        return appendParam(sb, value, sep, nextKey);
    }

    public static AppUtils appendOpt(StringBuffer sb, Object value, String sep, String nextKey) {
        return appendParam(sb, value, sep, nextKey);
    }

    public static AppUtils appendChain(StringBuffer sb, Object value, String sep, String nextKey) {
        return appendParam(sb, value, sep, nextKey);
    }

    /**
     * Appends the colour as #RRGGBB, then sep and the next key.
     */
    public static void appendColored(AppUtils utils, int argb, StringBuffer sb, String sep, String key) {
        sb.append(utils.toHexColor(argb));
        sb.append(sep);
        sb.append(key);
    }

    /**
     * The compiler picks this overload over the appendShadow one when the last argument is a
     * String key rather than a float alpha.
     */
    public static void append(AppUtils utils, int argb, StringBuffer sb, String sep, String key) {
        appendColored(utils, argb, sb, sep, key);
    }

    /**
     * Appends the colour as #RRGGBB, then "@" and the alpha.
     */
    public static void appendShadow(AppUtils utils, int argb, StringBuffer sb, String at, float alpha) {
        sb.append(utils.toHexColor(argb));
        sb.append(at);
        // The alpha goes in as a float, so 0.5f with at set to "@" adds "@0.5" after the colour.
        sb.append(alpha);
    }

    public static void append(AppUtils utils, int argb, StringBuffer sb, String at, float alpha) {
        appendShadow(utils, argb, sb, at, alpha);
    }

    public static void appendPrefix(StringBuffer sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void append(StringBuffer sb, String a, String b, String c, String d) {
        appendPrefix(sb, a, b, c, d);
    }

    /**
     * For example appendRange(sb, 1f, ",", 2.5f, ")") adds "1.0,2.5)".
     */
    public static void appendRange(StringBuffer sb, float a, String sep, float b, String sep2) {
        sb.append(a);
        sb.append(sep);
        sb.append(b);
        sb.append(sep2);
    }

    public static void append(StringBuffer sb, float a, String sep, float b, String sep2) {
        appendRange(sb, a, sep, b, sep2);
    }

    /**
     * Returns start + duration * fraction.
     */
    public static double computeTime(double duration, double duration2, double fraction, double start, double start2) {
        // Example: duration 4, fraction 0.25 and start 1 give 2.0.
        return start + (duration * fraction);
    }

    public static double ease(double duration, double duration2, double fraction, double start, double start2) {
        return computeTime(duration, duration2, fraction, start, start2);
    }

    public static double interpolate(double duration, double duration2, double fraction, double start, double start2) {
        return computeTime(duration, duration2, fraction, start, start2);
    }

    /**
     * openGroup, builderOf, newBuilder and newLogBuilder each return a new builder starting with
     * s, and any of them can stand in for another.
     */
    public static StringBuilder openGroup(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newLogBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Appends to the caller's builder, so the builder keeps a and b afterwards; with sb holding
     * "x", joinParts(sb, "y", "z") returns "xyz".
     */
    public static String joinParts(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return joinParts(sb, a, b);
    }

    /**
     * Returns size * factor.
     */
    public static double scale(int size, int size2, int size3, double factor) {
        // size is widened to double before the multiply, so 5 with factor 0.5 gives 2.5 rather
        // than a truncated int.
        return ((double) size) * factor;
    }

    public static String numberedName(String prefix, int i) {
        return prefix + i;
    }

    public static void applyTextColor(Fragment fragment, int colorRes, TextView textView) {
        // getResources needs the fragment attached to a context; a detached fragment throws
        // IllegalStateException.
        textView.setTextColor(fragment.getResources().getColor(colorRes));
    }

    /**
     * Logs at error level under tag; log(2.5f, "t=", tag) writes "t=2.5".
     */
    public static void log(float value, String prefix, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void logValue(float value, String prefix, String tag) {
        log(value, prefix, tag);
    }

    /**
     * The builder is changed in place and still holds prefix and value after the message is
     * logged.
     */
    public static void log(StringBuilder sb, String value, String prefix, String tag) {
        sb.append(prefix);
        sb.append(value);
        Log.e(tag, sb.toString());
    }

    public static void logValue(StringBuilder sb, String value, String prefix, String tag) {
        log(sb, value, prefix, tag);
    }

    /**
     * The exception is turned into text by its toString, which gives the class name followed by
     * the message when there is one.
     */
    public static void log(Exception e, String prefix, String tag) {
        Log.e(tag, prefix + e);
    }

    /**
     * logError, logException and e forward here unchanged, as does the Exception overload of
     * concat.
     */
    public static void logError(Exception e, String prefix, String tag) {
        log(e, prefix, tag);
    }

    public static void logException(Exception e, String prefix, String tag) {
        log(e, prefix, tag);
    }

    public static void e(Exception e, String prefix, String tag) {
        log(e, prefix, tag);
    }

    public static void concat(Exception e, String prefix, String tag) {
        log(e, prefix, tag);
    }
}
