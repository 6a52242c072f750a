/*
 * Runs on the UI thread and moves the text one step in the task's direction, but only if the clock
 * has passed the time recorded before the task's 100 ms sleep.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

public class MoveTickRunnable implements Runnable {

    public final MoveRepeatTask repeatTask;
    public final long startTime;


    public MoveTickRunnable(final MoveRepeatTask repeatTask,
                               final long startTime) {
        this.repeatTask = repeatTask;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() > this.startTime) {

            repeatTask.fragment.editor.moveText(repeatTask.step);

        }
    }
}
