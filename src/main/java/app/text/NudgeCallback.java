package app.text;

/**
 * Marks the editor that the shadow arrows nudge; the nudges themselves go through
 * StyleSettings.nudgeShadow.
 */
public interface NudgeCallback {
}
