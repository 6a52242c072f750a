/*
 * Once the media scanner has indexed a saved video, opens a share chooser that sends the scanned
 * content URI as an mp4 stream.
 */
package app.selvolor.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.eldetix.selvolor.SaveActvity;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public ShareScanListener(SaveActvity activity, Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        intent.putExtra("android.intent.extra.SUBJECT", "Share Using");
        intent.putExtra("android.intent.extra.TITLE", "Share Using");
        // Receiving apps get the content URI from the scan, not the file path.
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The chooser makes the user pick a target on every share.
        context.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
