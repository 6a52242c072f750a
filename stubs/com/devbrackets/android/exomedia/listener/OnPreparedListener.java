/* Part of the ExoMedia stand-in (see ui.widget.VideoView): told when the media can play. */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
