/*
 * Sends a saved video straight to an installed app whose package name contains appFilter, once the
 * media scanner has indexed the file. The scan callback builds an mp4 send intent with the scanned
 * content URI, pins it to a matching package if one is found, and starts it; any failure shows a
 * toast on the main thread.
 */
package app.selvolor.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eldetix.selvolor.SaveActvity;

public class OpenAppScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;
    public final String appFilter;


    public OpenAppScanListener(SaveActvity activity, Context context, String appFilter) {
        this.context = context;
        this.appFilter = appFilter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/mp4");
            intent.putExtra("android.intent.extra.STREAM", uri);

            for (ResolveInfo resInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                // Compares against the lowercased package name, so appFilter must be lowercase to
                // match; when several packages match, the last one listed wins.
                if (resInfo.activityInfo.packageName.toLowerCase().contains(appFilter))
                    intent.setPackage(resInfo.activityInfo.packageName);
            }
            // If nothing matched, the intent stays implicit and the system resolves it among all
            // send targets.
            context.startActivity(intent);
        } catch (Exception unused) {
            // Any failure, such as having no handler, ends in this toast, posted to the main
            // thread since the scanner calls back on its own thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, "Application not found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
