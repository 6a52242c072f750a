/*
 * Copies the raw audio resource for the clicked row into the public Downloads folder, then opens
 * EditActivity with that file's path as the "url" extra. It keeps no streams or paths of its own.
 * The output path, both streams and the resource list all live on the shared IntroListAdapter, so
 * every row writes to the same target file, and each export truncates and replaces the one before.
 * If the output file cannot be opened, the method returns without starting the activity; errors
 * inside the copy loop are only printed.
 */
package app.intro.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExportClickListener implements View.OnClickListener {
    public final int position;
    public final IntroListAdapter adapter;

    @Override
    public void onClick(View v) {

        // The path is built before copying so the same string can be passed to EditActivity at the
        // end.
        adapter.outputPath = adapter.downloadDir + adapter.fileName;
        // Start Edit Activity:
        Intent intentEdit = new Intent(adapter.context, EditActivity.class);
        try {
            // Copy the raw resource into the download folder
            adapter.rawStream = adapter.context.getResources().openRawResource(adapter.rawResIds.get(position));
            try {
                adapter.outputStream = new FileOutputStream(new File(adapter.downloadDir + adapter.fileName));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte resource
            // is read as 1024, 1024 and 452 bytes, and a fourth read returns -1.
            byte[] buff = new byte[1024];
            int read = 0;
            while (true) {
                try {
                    read = adapter.rawStream.read(buff, 0, buff.length);
                    if (read == -1) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    adapter.outputStream.write(buff, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // The finally block runs on the early return too, so both streams are closed in every
            // case; close errors are only printed.
            if (adapter.rawStream != null) {
                try {
                    adapter.rawStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (adapter.outputStream != null) {
                try {
                    adapter.outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.println(Log.ASSERT, "fout", adapter.downloadDir + adapter.fileName);
        intentEdit.putExtra("url", adapter.outputPath);
        intentEdit.putExtra("picture_id", 0);
        // The context may not be an activity, and starting an activity from such a context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intentEdit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intentEdit);
    }

    public ExportClickListener(IntroListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
