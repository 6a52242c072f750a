/* Part of the ExoMedia stand-in (see ui.widget.VideoView): told when playback fails; true = handled. */
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
