package core.common.text.helper;

import android.util.Log;

/**
 * Small string helpers for log lines.
 */
public class StringHelper {

    /**
     * Logs prefix followed by value under tag.
     */
    public static void logValue(float value, String prefix, String tag) {
        Log.e(tag, prefix + value);
    }

    /**
     * Returns a builder that already holds start.
     */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
