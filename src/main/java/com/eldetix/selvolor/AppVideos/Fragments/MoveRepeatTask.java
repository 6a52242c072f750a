/*
 * Background loop for a held arrow button: every 100 ms it posts a MoveTickRunnable to the UI
 * thread, running at least once and then for as long as AppPaths.moveRepeatActive stays true.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import app.util.DebugLog;
import app.selvolor.util.AppPaths;

public class MoveRepeatTask implements Runnable {

    public final MenubarTextFragment fragment;
    public final int step;


    public MoveRepeatTask(final MenubarTextFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;

    }

    @Override
    public void run() {
        do {

            final long startTime = System.currentTimeMillis();
            try {
                Thread.sleep(100);
                // getActivity() returns null once the fragment is detached; the resulting
                // exception is caught and logged, and the loop continues.
                fragment.getActivity().runOnUiThread(new MoveTickRunnable(this, startTime));
            } catch (Exception e) {
                DebugLog.logException(e, "", "ThreadException=");

            }
        } while (AppPaths.moveRepeatActive);
    }
}
