package app.trimmer.callbacks;

/**
 * Told when the trimmer's video has been prepared and can play.
 */
public interface VideoPreparedListener {
    void onVideoPrepared();
}
