/* Part of the ExoMedia stand-in (see ui.widget.VideoView): told when playback reaches the end. */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
