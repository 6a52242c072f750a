package app.text;

/**
 * Marks the editor that the move arrows drive; the moves themselves go through
 * StyleSettings.moveText.
 */
public interface MoveCallback {
}
