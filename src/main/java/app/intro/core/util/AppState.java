package app.intro.core.util;

/**
 * State kept across the editor's resumes.
 */
public class AppState {
    /**
     * Time in milliseconds that the resume timeout counts from; 0 = none.
     */
    public static long lastTimestamp;
    /**
     * Set on resume when more than 20 seconds have passed since lastTimestamp.
     */
    public static boolean timedOut;
}
