package app.text;

/**
 * Marks the editor that the move arrows drive; the moves themselves go through
 * StyleSettings.setStartTime.
 */
public interface MoveCallback {
}
