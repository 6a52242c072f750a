/*
 * Lists the text-animation choices in a RecyclerView, one row per TextFontItem, sizing each row
 * from baseSize and choosing its drawable by row index. The single selection is kept both in the
 * items' selected flags and in selectedPosition. A tap on a row's type icon moves the selection,
 * redraws every row, and reports the choice to the StyleSettings implementation, which is the
 * context passed to the constructor. animType is fixed at construction and decides which type code
 * is sent with the chosen index.
 */
package app.music.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StyleSettings;
import app.util.DebugLog;

import com.eldetix.selvolor.R;

import java.util.List;

import model.text.TextFontItem;

public class AnimationAdapter extends RecyclerView.Adapter {


    /**
     * Starts at 0, so the first click clears item 0's flag whether or not it was selected; items
     * must not be empty when a click arrives.
     */
    public int selectedPosition = 0;
    public Context context;
    public List<TextFontItem> items;
    /**
     * Obtained by casting the context, so the constructor throws ClassCastException unless the
     * context implements StyleSettings.
     */
    public StyleSettings listener;
    public int animType;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        AnimationViewHolder holder = (AnimationViewHolder) viewHolder;
        // Every size is DebugLog.scale of baseSize with a fraction, truncated to int: 0.16 by 0.25
        // for the row and animation container, 0.15 square for clLayout, 0.07 square for the text
        // icon, and 0.16 by 0.1 for the name.
        holder.itemContainer.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.16);

        holder.itemContainer.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.25);

        holder.animationContainer.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.16);

        holder.animationContainer.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.25);

        holder.clLayout.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.15);

        holder.clLayout.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.15);

        holder.typeTextIcon.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.07);

        holder.typeTextIcon.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.07);

        holder.nameView.getLayoutParams().width = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.16);

        holder.nameView.getLayoutParams().height = (int) DebugLog.scale(baseSize, baseSize, baseSize, 0.1);

        TextFontItem animationItem = items.get(i);
        holder.nameView.setText(animationItem.name);
        // The drawable name is built from the row index, not from the item. getIdentifier returns
        // 0 when no drawable has that name.
        int imageId = context.getResources().getIdentifier(DebugLog.numberedName("anim_image_",i),
                "drawable", context.getPackageName());
        holder.typeTextIcon.setImageResource(imageId);
        // Both branches set both colours, so a recycled holder never keeps the other state's
        // colours. Only the unselected branch also sets alpha back to 1.
        if (animationItem.selected) {
            holder.typeIcon.setBackgroundColor(context.getResources().getColor(R.color.app_orange));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.app_orange));
        } else {
            holder.typeIcon.setBackgroundColor(context.getResources().getColor(R.color.app_grey));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.app_white));

            holder.typeIcon.setAlpha(1.0f);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.layout_animation_item, viewGroup, false);
        return new AnimationViewHolder(view);
    }




    public int baseSize;

    /**
     * captionHeight and activity are accepted but not stored. items is an untyped List and is
     * treated as TextFontItem elements.
     */
    public AnimationAdapter(Context context, List items, int baseSize, int captionHeight, int animType, Activity activity) {
        super();
        this.context = context;
        this.items = items;
        this.baseSize = baseSize;
        this.listener = (StyleSettings) context;
        this.animType = animType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * An inner class, so the click handler reads and changes the adapter's items, selectedPosition
     * and listener directly.
     */
    public class AnimationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView typeIcon,typeTextIcon;
        public TextView nameView;
        public ConstraintLayout clLayout,itemContainer;
        public RelativeLayout animationContainer;

        @Override
        public void onClick(View view) {
            // The old flag is cleared before the position check, so a click while the holder has
            // no position (-1) leaves no item flagged.
            items.get(selectedPosition).selected = false;
            int clickPosition = getAdapterPosition();
            if (clickPosition != -1) {
                items.get(clickPosition).selected = true;
                selectedPosition = clickPosition;
                // Redraws every row so that both the old and the new selection show their new
                // colours.
                notifyDataSetChanged();
                listener.applyAnimation(clickPosition);
                int type =2;




                // animType 1 sends type 1; any other value sends type 2.
                if (animType != 1) {
                     type = 2;
                }else{
                    type = 1;
                }
                listener.setAnimationIndex(clickPosition, type);
            }
        }

        public AnimationViewHolder(View view) {
            super(view);
            itemContainer = (ConstraintLayout) view.findViewById(R.id.animation_item_container);
            animationContainer  = (RelativeLayout) view.findViewById(R.id.animation_container);
            clLayout = (ConstraintLayout) view.findViewById(R.id.cl_layout);
            typeIcon = (ImageView) view.findViewById(R.id.iv_animation_type);
            typeTextIcon = (ImageView) view.findViewById(R.id.iv_animation_type_text);
            nameView = (TextView) view.findViewById(R.id.tv_animation_name);
            // Only typeIcon listens for clicks, not the whole row.
            typeIcon.setOnClickListener(this);
        }
    }
}
