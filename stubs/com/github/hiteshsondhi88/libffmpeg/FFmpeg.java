/*
 * Stand-in for the FFmpegAndroid runner (com.github.hiteshsondhi88.libffmpeg): the served library
 * bundles an Android-only ffmpeg binary, so this one runs the host's ffmpeg instead. The binary is
 * the system property "ffmpeg.binary" ("ffmpeg" on the PATH by default). Callbacks come on the main
 * thread: onStart at once, onProgress once per output line, then onSuccess or onFailure, onFinish last.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    static String binary() {
        return System.getProperty("ffmpeg.binary", "ffmpeg");
    }

    /** Checks that the binary runs here; says so through the handler. */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // Unlike the library, which loads its binary in the background and can report onFailure,
        // this blocks the calling thread while the binary runs once. It calls the handler on that
        // same thread, and a binary that cannot run always throws, so onFailure is never called.
        boolean works;
        try {
            Process process = new ProcessBuilder(binary(), "-version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            works = process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            works = false;
        }
        if (!works) {
            throw new FFmpegNotSupportedException("ffmpeg cannot run: " + binary());
        }
        handler.onStart();
        handler.onSuccess();
        handler.onFinish();
    }

    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        running = true;
        handler.onStart();
        final List<String> command = new ArrayList<>();
        command.add(binary());
        command.addAll(Arrays.asList(cmd));
        // This worker has no time limit, while the library's execute can be given a timeout.
        Thread worker = new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean success;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                InputStream in = process.getInputStream();
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    if (c == '\r' || c == '\n') {
                        if (line.length() > 0) {
                            final String text = line.toString();
                            output.append(text).append('\n');
                            mainHandler.post(() -> handler.onProgress(text));
                            line.setLength(0);
                        }
                    } else {
                        line.append((char) c);
                    }
                }
                if (line.length() > 0) {
                    output.append(line);
                }
                success = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                output.append(e);
                success = false;
            }
            final boolean ok = success;
            final String result = output.toString();
            mainHandler.post(() -> {
                running = false;
                if (ok) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(result);
                }
                handler.onFinish();
            });
        }, "ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }
}
