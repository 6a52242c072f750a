/*
 * Callback giving a seek's time, an action code and a position.
 */
package app.trimmer.callbacks;

public interface PositionListener {
    void onSeek(int time, int action, float pos);
}
