package app.media.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A {@link Handler} based timer that can be used to get the current playback position
 */
public class ProgressTimer {

  public ProgressListener listener;
  public TickRunnable tickTask;
  public volatile boolean running = false;

  public int intervalMillis = 1000 / 30; // 30 FPS
  public long startPosition = 0;
  public long elapsedMillis = 0;
  public long offsetMillis = 0;
  public float speed = 1.0f;

  public Handler handler;
  public HandlerThread timerThread;

  public ProgressTimer() {
    tickTask = new TickRunnable();
    // Binds to the constructing thread's Looper. Every tick and listener call runs there.
    handler = new Handler();
  }

  /**
   * An interface to receive the timing update callback from the timer
   */
  public interface ProgressListener {

    /**
     * Receive timing updates
     *
     * @param timeMillis The time, in ms, that represents the
     *                   start position during tracking plus the
     *                   time tracking has progressed.
     */
    void onProgress(long timeMillis);

  }

  /**
   * A {@link Runnable} that just makes the callback and posts the next callback
   */
  public class TickRunnable implements Runnable {

    public long now = 0;
    public long lastTick = -1;

    @Override
    public void run() {
      now = System.currentTimeMillis();
      if (lastTick == -1) {
        // The first tick starts counting from now, at the start position
        lastTick = now;
        elapsedMillis = startPosition;
      }

      final long timeSinceLastTick = now - lastTick;
      // The float product is truncated back to long. For example, 33 ms at speed 1.5 adds 49, not
      // 49.5.
      elapsedMillis += (timeSinceLastTick * speed);
      lastTick = now;

      // The next tick is posted before the listener runs, so a throwing listener does not stop
      // rescheduling.
      if (running) {
        handler.postDelayed(tickTask, intervalMillis);
      }

      if (listener != null) {
        listener.onProgress(elapsedMillis + offsetMillis);
      }
    }

  }

}
