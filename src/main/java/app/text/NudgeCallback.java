package app.text;

/**
 * Marks the editor that the shadow arrows nudge; the nudges themselves go through
 * StyleSettings.setAlignment.
 */
public interface NudgeCallback {
}
