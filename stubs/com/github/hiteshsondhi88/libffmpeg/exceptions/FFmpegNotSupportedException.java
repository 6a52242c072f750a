/* Part of the ffmpeg runner stand-in (see FFmpeg): the binary cannot run here. */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
