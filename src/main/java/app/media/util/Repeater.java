package app.media.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A simple repeater utility for repeatedly calling an {@link RepeatListener}
 */
public class Repeater {

  public Handler handler;
  public HandlerThread repeaterThread;

  public RepeatListener listener;
  public RepeatRunnable tick;
  public volatile boolean running = false;

  /**
   * Integer division gives 33 ms, not 33.3.
   */
  public int intervalMillis = 1000 / 30; // 30 FPS
  public boolean useBackgroundThread = false;

  public Repeater() {
    tick = new RepeatRunnable();
    // The no-argument Handler binds to the constructing thread's Looper, so the constructing
    // thread must have one.
    handler = new Handler();
  }

  public void start() {
    if (running) return;

    running = true;

    // Set useBackgroundThread before start(). Each start replaces the handler with one on a new
    // HandlerThread.
    if (useBackgroundThread) {
      repeaterThread = new HandlerThread("ExoMedia_Repeater_HandlerThread");
      repeaterThread.start();
      handler = new Handler(repeaterThread.getLooper());
    }

    handler.postDelayed(tick, intervalMillis);
  }

  /**
   * An interface to receive the timing update callback from the repeater
   */
  public interface RepeatListener {

    void onRepeat();

  }

  /**
   * A {@link Runnable} that just makes the callback and posts the next callback
   */
  public class RepeatRunnable implements Runnable {

    @Override
    public void run() {
      if (listener != null) {
        listener.onRepeat();
      }
      // Clearing running stops the loop after the current tick, since the next post is skipped.
      if (running) {
        handler.postDelayed(tick, intervalMillis);
      }
    }

  }

}
