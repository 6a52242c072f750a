package app.selvolor.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Told by the media scanner once VideoDownloader's copy is indexed, so it shows in the gallery.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoDownloader downloader;

    public MediaScanListener(VideoDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Runs on the scanner's thread, so the toast is posted to the main thread.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(downloader.context, "Video saved to My Creations", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
