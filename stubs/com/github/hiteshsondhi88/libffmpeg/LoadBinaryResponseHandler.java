/* Part of the ffmpeg runner stand-in (see FFmpeg): the callbacks of loadBinary, all optional. */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
