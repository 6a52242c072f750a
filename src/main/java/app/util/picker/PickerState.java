/*
 * Holds the picker's display settings, filled either from a PickerStateBuilder or from a Parcel,
 * and writes them back to a Parcel so they can travel in a Bundle or Intent.
 */
package app.util.picker;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.blur.BlurConfig;

import com.eldetix.selvolor.R;

import java.util.List;

// Parcelable container of the picker's configuration
public class PickerState implements Parcelable {
	public List<String> items;
	public int textCenterColor;
	public int textNoCenterColor;
	public int backgroundColor;
	public int linesColor;
	public boolean cyclic;
	public boolean showLines;
	public boolean alignCenter;
	public boolean dim;
	public float textSize;
	public int itemHeight;
	public int initialIndex;

	/**
	 * Builders read these statics when they are created, so changing them affects only builders
	 * created afterwards.
	 */
	public static boolean defaultShowLines = true;
	public static boolean defaultCyclic = true;

	/**
	 * Fields must be read in exactly the order writeToParcel writes them (items, four colors,
	 * cyclic, showLines, textSize, itemHeight, initialIndex, alignCenter, dim), because any
	 * mismatch shifts every later value.
	 */
	public PickerState(Parcel in) {
		items = in.createStringArrayList();
		textCenterColor = in.readInt();
		textNoCenterColor = in.readInt();
		backgroundColor = in.readInt();
		linesColor = in.readInt();
		// Booleans travel as one byte each, and any nonzero byte reads back as true.
		cyclic = in.readByte() != 0;
		showLines = in.readByte() != 0;
		textSize = in.readFloat();
		itemHeight = in.readInt();
		initialIndex = in.readInt();
		alignCenter = in.readByte() != 0;
		dim = in.readByte() != 0;
	}

	public PickerState(PickerStateBuilder builder) {
		// The list reference is shared with the builder, not copied.
		items = builder.items;
		textCenterColor = builder.textCenterColor;
		textNoCenterColor = builder.textNoCenterColor;
		backgroundColor = builder.backgroundColor;
		linesColor = builder.linesColor;
		showLines = builder.showLines;
		cyclic = builder.cyclic;
		alignCenter = builder.alignCenter;
		dim = builder.dim;
		textSize = builder.textSize;
		itemHeight = builder.itemHeight;
		initialIndex = builder.initialIndex;
	}

	@Override public int describeContents() {
		// 0 means no file descriptors are written into the parcel.
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(items);
		dest.writeInt(textCenterColor);
		dest.writeInt(textNoCenterColor);
		dest.writeInt(backgroundColor);
		dest.writeInt(linesColor);
		dest.writeByte((byte) (cyclic ? 1 : 0));
		dest.writeByte((byte) (showLines ? 1 : 0));
		dest.writeFloat(textSize);
		dest.writeInt(itemHeight);
		dest.writeInt(initialIndex);
		dest.writeByte((byte) (alignCenter ? 1 : 0));
		dest.writeByte((byte) (dim ? 1 : 0));
	}

	/**
	 * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances and
	 * arrays.
	 */
	public static final Creator<PickerState> CREATOR = new Creator<PickerState>() {
		@Override public PickerState createFromParcel(Parcel in) {
			return new PickerState(in);
		}

		@Override public PickerState[] newArray(int size) {
			return new PickerState[size];
		}
	};

	public static final class PickerStateBuilder {
		public List<String> items;
		public boolean cyclic = PickerState.defaultCyclic;
        /**
         * These color defaults are resource ids from R.color, not packed ARGB values.
         */
        public int backgroundColor = R.color.background_panel_pickerui;
        public int textCenterColor = R.color.text_center_pickerui;
		public int textNoCenterColor = R.color.text_no_center_pickerui;
		public float textSize = BlurConfig.radius;
		/**
		 * -1 is the same value that PickerAdapter maps to the first real entry.
		 */
		public int initialIndex = -1;

		public boolean showLines = PickerState.defaultShowLines;
        public int linesColor = R.color.lines_panel_pickerui;
		public int itemHeight = 15;

		public boolean alignCenter = true;
		public boolean dim = false;
	}
}
