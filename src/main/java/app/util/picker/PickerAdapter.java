/*
 * Adapter for a wheel-style list of font names that pads the list with two empty rows at each end,
 * so the first and last real entries can reach the center row. Each row shows its name in the font
 * loaded from the asset of that name. Outside flat mode, a row's rotation, alpha, size and color
 * come from its distance to selectedIndex, which is kept in padded coordinates. The padding rows
 * are recorded in positions so that isEnabled rejects them, and enabled=false rejects every row.
 */
package app.util.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldetix.selvolor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerAdapter extends ArrayAdapter<String> {

	/**
	 * Keys are the four padding indices in the padded list, and any key present marks that row as
	 * not selectable.
	 */
	public SparseIntArray positions;
        public boolean flatMode = false;
        public boolean enabled = true;
 /**
  * -1 means the text color is left as it is; any other value is applied to the center row
  * (centerColor) or to the four rows next to it (sideColor).
  */
 public int centerColor = -1;
 public int sideColor = -1;
 public Context context;
    public List<String> items;
 /**
  * This is an index into the padded items list, two greater than the matching index into the
  * caller's list.
  */
 public int selectedIndex;

 public PickerAdapter(Context context, int layoutId,
  List<String> items, int selectedIndex, boolean enabled, boolean flatMode) {
  // The base class receives the unpadded list, while getCount and getView use the padded copy
  // built below.
  super(context, layoutId, items);
  this.context = context;
        this.enabled = enabled;
        this.flatMode = flatMode;
  positions = new SparseIntArray(items.size());
    List<String> header = Arrays.asList("", "");
    List<String> itemList = new ArrayList<>();
    itemList.addAll(header);
    itemList.addAll(items);
    itemList.addAll(header);

             Log.e("items=",""+itemList);

    this.items = itemList;
    // -1 selects the first real entry; for example, items [A, B, C] with selectedIndex 1 give a
    // padded list of 7 entries and selectedIndex 3, which points at B.
    if(selectedIndex==-1){
        this.selectedIndex = 2;
    }else {
        this.selectedIndex = selectedIndex + 2;
    }

  // For 7 entries these mark 0, 1, 5 and 6, the empty padding rows.
  positions.put(0, 0);
  positions.put(1, 1);
  positions.put(this.items.size() - 2, this.items.size() - 2);
  positions.put(this.items.size() - 1, this.items.size() - 1);
 }

 @SuppressLint("WrongConstant")
 @Override public View getView(final int position, final View convertView, ViewGroup parent) {
  View view = convertView;
  if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater)
              context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   view = inflater.inflate(R.layout.pickerui_item, parent, false);
  }
  // The tag caches child views by id, so findViewById runs once per recycled row.
  SparseArray<View> holder = (SparseArray<View>) view.getTag();
  if (holder == null) {
   holder = new SparseArray<>();
   view.setTag(holder);
  }
  View viewTV = holder.get(R.id.tv_item);
  if (viewTV == null) {
   viewTV = view.findViewById(R.id.tv_item);
   holder.put(R.id.tv_item, viewTV);
  }
  TextView textView = (TextView) viewTV;
        String str = items.get(position);
  textView.setText(str);

            // Padding rows have empty text, so they load a fixed fallback font asset instead of an
            // asset named just .ttf.
            if (str.equalsIgnoreCase("")) {
                str = "AlexBrush-Regular";
            }
            Typeface tf = null;
            // A missing or unreadable asset is swallowed, leaving the view with whatever typeface
            // it had, which for a recycled row can be the previous row's font.
            try {
                tf = Typeface.createFromAsset(context.getAssets(), str + ".ttf");
                textView.setTypeface(tf);
            } catch (Exception ignored) {

            }

        // Rotation & transparency
        if(!flatMode) {
            // Example with selectedIndex 3: row 3 is upright at 16sp, rows 2 and 4 tilt 25 degrees
            // at 13sp, rows 1 and 5 tilt 50 degrees at 11sp and 70% alpha, and anything further
            // tilts 55 degrees; rows above the center get positive angles and rows below get
            // negative ones.
            if (position == selectedIndex) {
                if (centerColor!=-1){
                    textView.setTextColor(centerColor);
                }
                textView.setRotationX(0.0f);
                textView.setAlpha(1);
                textView.setTextSize(16);
            } else if (position - 1 == selectedIndex) {
                if (sideColor!=-1){
                    textView.setTextColor(sideColor);
                }
                textView.setRotationX(-25.0f);
                textView.setAlpha(1);
                textView.setTextSize(13);
            } else if (position - 2 == selectedIndex) {
                if (sideColor!=-1){
                    textView.setTextColor(sideColor);
                }
                textView.setRotationX(-50.0f);
                textView.setAlpha(0.70f);
                textView.setTextSize(11);
            } else if (position + 1 == selectedIndex) {
                if (sideColor!=-1){
                    textView.setTextColor(sideColor);
                }
                textView.setRotationX(25.0f);
                textView.setAlpha(1);
                textView.setTextSize(13);
            } else if (position + 2 == selectedIndex) {
                if (sideColor!=-1){
                    textView.setTextColor(sideColor);
                }
                textView.setRotationX(50.0f);
                textView.setAlpha(0.70f);
                textView.setTextSize(11);
            } else {
                // Far rows take their text appearance from a style resource instead of from
                // centerColor or sideColor.
                textView.setRotationX(position < selectedIndex ? 55.0f : -55.0f);
                textView.setTextAppearance(context, R.style.TextAppearance_LightText_PickerUI);
            }
        }

  return view;
 }

 @Override public int getCount() {
  return items.size();
 }

 @Override public boolean isEnabled(int position) {
        if (!enabled) return false;
  // A row is selectable only if it is not a padding key and the base class allows it; get returns
  // the -1 default for absent keys.
  return positions.get(position, -1) == -1 && super.isEnabled(position);
 }

}
