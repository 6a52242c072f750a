/*
 * Lists audio items with a title, an mm:ss length read from each file, and play and add buttons.
 * The adapter owns one MediaPlayer and one metadata retriever shared by all rows. play resets the
 * player, loads the file and prepares it asynchronously; MusicPreparedListener then starts
 * playback, and MusicCompletionListener clears the state when the track ends. An item's edited
 * flag makes its row show the stop icon, while playingIndex and selectedIndex track the active
 * row. The add button releases the player and passes the file to openSong, so the context must be
 * a MusicActivity.
 */
package app.music.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;
import com.eldetix.selvolor.R;

import app.util.DebugLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import model.text.SavedTextItem;

public class MusicAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SavedTextItem> items;
    public int baseSize;
    /**
     * Both indexes start at 0, so the first play click clears item 0's edited flag.
     */
    public int playingIndex = 0;
    public int selectedIndex = 0;
    /**
     * Set to null by the add button and created again on demand by play.
     */
    public MediaPlayer player;
    public MediaMetadataRetriever retriever;
    /**
     * Set true by MusicPreparedListener; set false by a pause click or by MusicCompletionListener.
     */
    public boolean isPlaying = false;
    /**
     * Track length in milliseconds, set when the player is prepared.
     */
    public int duration;
    public int playPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MusicViewHolder holder = (MusicViewHolder) viewHolder;
        // Row and button sizes are fractions of baseSize passed through DebugLog.scale and
        // truncated to int.
        holder.mainLayout.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.21);
        holder.musicImage.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.16);
        holder.musicImage.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.16);
        holder.playButton.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.12);

        holder.playButton.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.12);
        holder.nameView.setText(items.get(i).getTitle());
        holder.addButton.setVisibility(View.VISIBLE);
        holder.musicImage.setImageDrawable(context.getResources().getDrawable(R.drawable.anim_15));

        // Read the track length as mm:ss and remember it on the item
        TextView durationView = holder.durationView;
        // The length is read again on every bind. For example, 125000 ms gives minutes "2", padded
        // to "02", and seconds 125 % 60 = 5, padded to "05", which shows as "02:05".
        String path = items.get(i).path;
        String time;
        try {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(context, Uri.parse("file:///" + path));
            long durationMs = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMs));
            String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60);
            if (minutes.length() < 2) {
                minutes = "0" + minutes;
            }
            if (seconds.length() < 2) {
                seconds = "0" + seconds;
            }
            metadataRetriever.release();
            time = minutes + ":" + seconds;
            items.get(i).setLabel(time);
        } catch (Exception e) {
            Log.e("Exception=", DebugLog.newBuilder("MusicAdapterGalleryAudio ").append(e.getMessage()).toString());
            time = "";
        }
        durationView.setText(time);

        // A recycled holder always gets one of the two icons, so it never shows a stale one.
        if (items.get(i).edited) {
            holder.playButton.setImageResource(R.mipmap.ic_stop_black_24dp);
        } else {
            holder.playButton.setImageResource(R.mipmap.ic_play_circle_outline_black_24dp);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.layout_music_sub_cat_rv_item, viewGroup, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public MusicAdapter(Context context, List<SavedTextItem> items, int baseSize, int captionHeight) {
        super();
        Environment.getExternalStorageDirectory();

        this.context = context;
        this.items = items;
        this.baseSize = baseSize;
        this.retriever = new MediaMetadataRetriever();
        this.player = new MediaPlayer();
        new Handler();
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public ImageView musicImage;
        public TextView nameView;
        public TextView durationView;
        public ImageView playButton;
        public ImageView addButton;

        public MusicViewHolder(View view) {
            super(view);

            ProgressBar seekBar = view.findViewById(R.id.seekBar);
            musicImage = view.findViewById(R.id.iv_music_image);
            nameView = view.findViewById(R.id.tv_music_name);
            durationView = view.findViewById(R.id.tv_music_duration);
            mainLayout = view.findViewById(R.id.cl_main_layout);
            playButton = view.findViewById(R.id.iv_music_play);
            addButton = view.findViewById(R.id.iv_music_add);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the holder is not bound to a position, so the click is ignored.
                    int idx = getAdapterPosition();
                    if (idx != -1) {
                        // The previous row's flag is cleared before the new one is set, so when
                        // idx equals selectedIndex the flag ends up true.
                        items.get(selectedIndex).edited = false;
                        playingIndex = idx;
                        items.get(idx).edited = true;
                        // Plays when nothing is playing or a different row was tapped. Tapping the
                        // playing row resets the player instead, which drops its source, so the
                        // next play starts from the beginning. For example, with row 2 playing,
                        // tapping row 2 resets and tapping row 3 plays row 3.
                        if (!isPlaying || idx != selectedIndex) {
                            Log.e("Music=", "Played");
                            play(items.get(idx).path, idx);
                            selectedIndex = idx;
                            // Redraws every row so each row's icon follows its edited flag.
                            notifyDataSetChanged();
                        } else {
                            Log.e("Music=", "Paused");
                            // Only this holder's icon changes here; no redraw is requested, and
                            // the item keeps edited set to true.
                            playButton.setImageResource(R.mipmap.ic_play_circle_outline_black_24dp);
                            int tempIndex = playingIndex;
                            isPlaying = false;
                            if (player != null) {
                                player.reset();
                            }

                            items.get(tempIndex).edited = true;
                        }
                    }
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int i = getAdapterPosition();
                    if (i != -1) {
                        if (player != null) {
                            // The shared player is reset, released and set to null before the song
                            // is opened; play creates a new player if needed.
                            player.reset();
                            player.release();
                            player = null;
                        }
                        ((MusicActivity) context).openSong(items.get(getAdapterPosition()).path,
                                items.get(getAdapterPosition()).title, true);
                    }
                }
            });
        }
    }

    /**
     * Any exception is only logged, and then the call simply returns.
     */
    public void play(String path, int index) {
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            if (player != null) {
                // The retriever takes the plain path while the player gets a file URI. If the
                // retriever rejects the path, control jumps to the catch before the player is
                // reset.
                retriever.setDataSource(path);
                player.reset();
                player.setDataSource(context, Uri.parse("file:///" + path));
                // prepareAsync returns at once. MusicPreparedListener starts playback when
                // preparation ends, and MusicCompletionListener receives this index so it can
                // update that row later.
                player.prepareAsync();
                player.setOnPreparedListener(new MusicPreparedListener(this));
                player.setOnCompletionListener(new MusicCompletionListener(this, index));
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage() + "");
        }
    }
}
