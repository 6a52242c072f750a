/*
 * RecyclerView adapter showing one cell per video path, with a Glide thumbnail and a click that
 * opens the video. The path list is stored by reference, so the caller and adapter share it and
 * getItemCount reads its size on each call. Each bind attaches a fresh click listener carrying the
 * adapter's listener and that cell's path.
 */
package app.selvolor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.eldetix.selvolor.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> videoPaths;
    public OnVideoClickListener clickListener;

    public VideoListAdapter(Context ctx, ArrayList<String> paths,OnVideoClickListener clickListener) {
        this.context = ctx;
        this.videoPaths = paths;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // it itself.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Log.d("akkskaa", "onBindViewHolder: "+i);
        // Positions follow the list order, which VideoListFragment sorts newest first.
        String itemPath = this.videoPaths.get(i);
        videoViewHolder.bind(context,clickListener, itemPath);
    }

    @Override
    public int getItemCount() {
        return this.videoPaths.size();
    }

    /**
     * Empty marker type; VideoClickListener casts it to MyCreationClickHandler to reach the
     * screen.
     */
    public static interface OnVideoClickListener{

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_item2);
            this.playIcon = (ImageView) view.findViewById(R.id.img_play2);
        }

        public void bind(Context context, OnVideoClickListener listener, String path) {
            // Hidden until the Glide request is set up, so an exception there leaves the play icon
            // invisible.
            this.playIcon.setVisibility(View.INVISIBLE);
            try {
                RequestBuilder<Drawable> request = Glide.with(context).load(path);
                request.thumbnail(0.1f);
                request.into(this.thumbnail);
                this.playIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }

            // A new listener on every bind, so a recycled cell always opens the path it shows now.
            this.itemView.setOnClickListener(new VideoClickListener(listener,path));
        }
    }
}
