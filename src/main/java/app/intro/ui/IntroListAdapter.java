/*
 * Shows intro items in a RecyclerView, one row per entry in imageIds, each with a thumbnail, a
 * numbered title and a listener that exports the matching raw resource. Besides the display data,
 * it holds the export state that ExportClickListener reads and writes: the Downloads directory,
 * the file name, the last output path and the streams of the copy in progress. Rows are inflated
 * in onCreateViewHolder and filled in onBindViewHolder.
 */
package app.intro.ui;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.R;

import app.util.DebugLog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class IntroListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Both lists are read by the same index, so rawResIds must be at least as long as imageIds.
     */
    public ArrayList<Integer> imageIds, rawResIds;
    /**
     * outputPath stays null until a row is clicked for the first time.
     */
    public String downloadDir, fileName, outputPath;
    /**
     * Set and closed by ExportClickListener; a new click replaces whatever stream an earlier click
     * left here.
     */
    public InputStream rawStream = null;
    public FileOutputStream outputStream = null;

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int thumbnailId = imageIds.get(i);
        ((IntroViewHolder) viewHolder).imageView.setImageResource(thumbnailId);
        ((IntroViewHolder) viewHolder).titleView.setText(DebugLog.newBuilder("Intro Video ").append(i + 1).append("").toString());
        ((IntroViewHolder) viewHolder).itemLayout.setOnClickListener(new ExportClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new IntroViewHolder(view);
    }

    public IntroListAdapter(Context context, ArrayList<Integer> imageIds, ArrayList<Integer> rawResIds) {
        this.downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // The leading slash lets the name be joined straight onto the directory path without
        // adding a separator.
        this.fileName = "/myfile.mp3";
        this.imageIds = imageIds;
        this.rawResIds = rawResIds;
        this.context = context;
    }

    public static class IntroViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public RelativeLayout itemLayout;

        public IntroViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.textView);
            itemLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }
}
