/*
 * Binds one range seek bar per label and keeps its two values in step with fields of shared
 * TextStyleConfig items. A label containing "T" maps, by the first digit from 1 to 6 found in it,
 * to item index 0 to 5. For those rows the left value is letterSpacing and the right value is
 * strokeAlpha plus shadowDy. Other labels use item 0's spacing and opacity. When item 0's gravity
 * is nonzero, it is the upper bound of every slider. A user drag pauses the editor's video, rounds
 * the values to two decimals and writes them back into the same items, while every change, from
 * the user or not, redraws both thumbs with the row's label.
 */
package app.music.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.selvolor.ui.RangeChangeListener;
import app.selvolor.util.BitmapUtils;
import app.text.StyleSettings;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;
import com.eldetix.selvolor.RangeSeekBar;

import model.text.TextStyleConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RangeSliderAdapter extends RecyclerView.Adapter {
    public Context context;
    public int itemWidth;
    /**
     * One row per label; the label text also picks the field mapping and is drawn on the thumbs.
     */
    public ArrayList<String> labels;

    /**
     * Read and written in place. Item 0 must exist for any row, and track rows need an item at
     * their mapped index.
     */
    public List<TextStyleConfig> sliderItems;

    public RangeSliderAdapter(Context context, ArrayList<String> labels, int itemWidth, int type, List<TextStyleConfig> sliderItems) {
        this.context = context;
        this.sliderItems = sliderItems;
        this.itemWidth = itemWidth;
        this.labels = labels;
        // The cast throws ClassCastException unless the context implements StyleSettings; the
        // result is not kept.
        StyleSettings styleSettings = (StyleSettings) context;
    }

    /**
     * Draws text centred on a bitmap made from the drawable by BitmapUtils with size argument 40.
     * The y value is the canvas middle plus half the text's bound height, which places the text
     * centred vertically.
     */
    public final BitmapDrawable createThumbDrawable(Context context, int drawableRes, String text, int color) {
        Bitmap bitmap = BitmapUtils.drawableToBitmap(40, context.getResources().getDrawable(drawableRes));
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Style 1 is Typeface.BOLD.
        paint.setTypeface(Typeface.create("Arial", 1));
        paint.setColor(color);
        paint.setTextSize(14.0f);
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, (float) (canvas.getWidth() / 2), (float) ((canvas.getHeight() / 2) + (Math.abs(rect.height()) / 2)), paint);
        return new BitmapDrawable(bitmap);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RangeSliderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_slider_items_adapter, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        RangeSliderHolder rangeSliderHolder = (RangeSliderHolder) holder;

        ViewGroup.LayoutParams layoutParams = rangeSliderHolder.parentLayout.getLayoutParams();
        // Row height is one eighth of the item width, truncated; 800 gives 100.
        layoutParams.height = (int) (this.itemWidth * 0.125d);
        // When gravity is 0, the slider keeps whatever range it already had.
        if (sliderItems.get(0).gravity != 0.0) {
            rangeSliderHolder.rangeSlider.setRange(0.0f, sliderItems.get(0).gravity);
        }
        rangeSliderHolder.rangeSlider.setIndicatorTextDecimalFormat("00.00");
        rangeSliderHolder.rangeSlider.setRangeInterval(2.0f);

        if (labels.get(i).contains("T")) {
            int index = getTrackIndex(i);
            // With shadowDy 2 and strokeAlpha 3, the right thumb sits at 5. Dragging it to 7 later
            // stores 7 minus 2, so strokeAlpha becomes 5.
            rangeSliderHolder.rangeSlider.setValue(sliderItems.get(index).letterSpacing, (sliderItems.get(index).strokeAlpha + sliderItems.get(index).shadowDy));
        } else {
            rangeSliderHolder.rangeSlider.setValue(sliderItems.get(0).spacing, sliderItems.get(0).opacity);
        }
    }

    /**
     * Checks the digits from 1 to 6 in that order, and the first match wins, so "T12" gives 0. A
     * label with none of them also gives 0, the same as "T1".
     */
    public int getTrackIndex(int i) {
        if (labels.get(i).contains("1")) {
            return 0;
        } else if (labels.get(i).contains("2")) {
            return 1;
        } else if (labels.get(i).contains("3")) {
            return 2;
        } else if (labels.get(i).contains("4")) {
            return 3;
        } else if (labels.get(i).contains("5")) {
            return 4;
        } else if (labels.get(i).contains("6")) {
            return 5;
        }
        return 0;
    }

    public int getItemCount() {
        return this.labels.size();
    }

    /**
     * Both thumbs get the same label text in the orange colour; this runs on every range change,
     * so the drawables are rebuilt each time.
     */
    public void updateThumbs(RangeSeekBar rangeSeekBar, int i) {
        rangeSeekBar.getLeftSeekBar().setThumbDrawable(createThumbDrawable(this.context, R.drawable.seekbar_thumb_white, labels.get(i), context.getResources().getColor(R.color.app_orange)));
        rangeSeekBar.getRightSeekBar().setThumbDrawable(createThumbDrawable(this.context, R.drawable.seekbar_thumb_white, labels.get(i), context.getResources().getColor(R.color.app_orange)));
    }

    public class RangeSliderHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout parentLayout;
        public RangeSeekBar rangeSlider;

        public RangeSliderHolder(View view) {
            super(view);
            this.parentLayout = (ConstraintLayout) view.findViewById(R.id.cl_parent);
            ConstraintLayout cl_parent_slider = (ConstraintLayout) view.findViewById(R.id.cl_parent_slider);
            TextView itemName = (TextView) view.findViewById(R.id.tv_item_name);
            this.rangeSlider = (RangeSeekBar) view.findViewById(R.id.sb_item_range);
            this.rangeSlider.setOnRangeChangedListener(new RangeChangeListener() {
                public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean fromUser) {
                    updateThumbs(rangeSeekBar, getAdapterPosition());
                    // Values set during binding only redraw the thumbs; just user drags write into
                    // the items, so binding never changes them.
                    if (fromUser) {
                        ((EditActivity) RangeSliderAdapter.this.context).pauseVideoIfPlaying();

                        // Keeps at most two decimals with no forced integer digit: 3.456 gives
                        // "3.46" and 0.5 gives ".5", which Float.parseFloat accepts.
                        DecimalFormat df = new DecimalFormat(".##");

                        if (labels.get(getAdapterPosition()).contains("T")) {

                            int _index = getTrackIndex(getAdapterPosition());

                            String rightText = df.format(rightValue);
                            Log.e("abc=", "" + rightText);

                            // Some locales format with a decimal comma
                            if (rightText.contains(",")) {
                                rightText = rightText.replace(",", ".");
                                Log.e("Here String=", "" + rightText);
                            }

                            Log.e("Here=", "" + rightText);
                            try {
                                float rightF = Float.parseFloat(rightText);
                                Log.e("right_value=", "" + rightF);
                                // Subtracts the offset added at bind time, so strokeAlpha keeps
                                // only the part above shadowDy.
                                float lengthDiff = rightF - sliderItems.get(_index).shadowDy;

                                // The left value goes through the same rounding and comma
                                // replacement before parsing.
                                sliderItems.get(_index).letterSpacing = Float.parseFloat(df.format(leftValue).replace(",", "."));
                                sliderItems.get(_index).strokeAlpha = lengthDiff;

                            } catch (NumberFormatException ex) {
                                Log.e("onRangeChanged=", "NumberFormatException  " + ex.getMessage());
                            }

                        } else {
                            try {
                                // Non-track rows always write to item 0, whatever their position.
                                sliderItems.get(0).spacing = Float.parseFloat(df.format(leftValue).replace(",", "."));
                                sliderItems.get(0).opacity = Float.parseFloat(df.format(rightValue).replace(",", "."));

                            } catch (NumberFormatException ex) {
                                Log.e("onRangeChanged=", "NumberFormatException  " + "else" + ex.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }
}
