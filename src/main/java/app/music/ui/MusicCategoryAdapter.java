/*
 * Lists music categories in a RecyclerView, each showing the image resource and label of a
 * LabeledValue, and sends taps to the hosting MusicActivity. The first two positions are special.
 * They get 14sp text and a visible icon (microphone at 0, music note at 1), while later positions
 * get 18sp text and no icon. The holder's click listener routes them the same way: recording at 0,
 * own music at 1, the list otherwise. The context passed in must be a MusicActivity, because
 * clicks cast it.
 */
package app.music.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.AppVideos.Activities.MusicActivity;
import com.eldetix.selvolor.R;

import java.util.List;

import model.text.LabeledValue;

public class MusicCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The image height is set to 35 percent of this width, truncated; 400 gives 140.
     */
    public int itemWidth;
    public List<LabeledValue> items;
    /**
     * Overwritten on every bind with that position's item, so it holds whichever item was bound
     * last.
     */
    public LabeledValue selectedItem;

    public MusicCategoryAdapter(Context context, List<LabeledValue> items, int itemWidth, Activity activity) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MusicCategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_music_category_rv_item, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MusicCategoryHolder musicCategoryHolder = (MusicCategoryHolder) holder;
        ViewGroup.LayoutParams layoutParams = musicCategoryHolder.categoryImage.getLayoutParams();
        // The layout params object is changed in place before the view is next laid out.
        layoutParams.height = (int) (this.itemWidth * 0.35d);
        this.selectedItem = this.items.get(i);
        // LabeledValue.value is used as a drawable resource id here.
        musicCategoryHolder.categoryImage.setImageResource(this.selectedItem.value);
        musicCategoryHolder.categoryName.setText(this.selectedItem.label);
        // Positions 2 and up return early. Because holders are reused, each branch sets text size
        // and icon visibility again rather than relying on defaults.
        if (i > 1) {
            musicCategoryHolder.categoryName.setTextSize(18.0f);
            musicCategoryHolder.categoryIcon.setVisibility(View.GONE);
            return;
        }
        musicCategoryHolder.categoryName.setTextSize(14.0f);
        musicCategoryHolder.categoryIcon.setVisibility(View.VISIBLE);
        musicCategoryHolder.categoryIcon.setImageResource(i == 0 ? R.mipmap.ic_mic_black_24dp : R.mipmap.ic_music_note_black_24dp);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public class MusicCategoryHolder extends RecyclerView.ViewHolder {
        public ImageView categoryIcon;
        public ImageView categoryImage;
        public TextView categoryName;

        public MusicCategoryHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_parent);
            this.categoryIcon = (ImageView) view.findViewById(R.id.iv_music_image_icon);
            this.categoryImage = (ImageView) view.findViewById(R.id.iv_music_image);
            this.categoryName = (TextView) view.findViewById(R.id.tv_category_name);
            // Position 0 records audio, position 1 opens own music, others open the music list
            this.categoryImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // getAdapterPosition() is read inside the handler, so the value used is the one current at
                    // click time.
                    if (MusicCategoryHolder.this.getAdapterPosition() == 0) {
                        ((MusicActivity) MusicCategoryAdapter.this.context).checkRecordPermission();
                    } else if (MusicCategoryHolder.this.getAdapterPosition() == 1) {
                        ((MusicActivity) MusicCategoryAdapter.this.context).openMyMusic();
                    } else {
                        ((MusicActivity) MusicCategoryAdapter.this.context).openMyMusicList();
                    }
                }
            });
        }
    }
}
