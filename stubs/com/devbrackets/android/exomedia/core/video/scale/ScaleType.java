/* Part of the ExoMedia stand-in (see ui.widget.VideoView): how the video fills the view. */
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    /** Scales the video evenly until it covers the whole view; the overflow is cut off. */
    CENTER_CROP
}
