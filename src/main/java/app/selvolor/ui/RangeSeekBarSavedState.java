/*
 * Parcelable view state that carries a range seek bar's thumb index, left, right and center
 * values, and min and max positions across a save and restore. CREATOR rebuilds it through the
 * Parcel constructor, and writeToParcel writes the same fields right after the superclass state.
 */
package app.selvolor.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RangeSeekBarSavedState extends View.BaseSavedState {

    public int thumbIndex;
    public float rightValue;
    public float leftValue;
    public float centerValue;
    public float minPosition;
    public float maxPosition;


    public static final Creator<RangeSeekBarSavedState> CREATOR = new Creator<RangeSeekBarSavedState>() {
        @Override
        public RangeSeekBarSavedState createFromParcel(Parcel in) {
            return new RangeSeekBarSavedState(in);
        }

        @Override
        public RangeSeekBarSavedState[] newArray(int size) {
            return new RangeSeekBarSavedState[size];
        }
    };

    public RangeSeekBarSavedState(Parcel source) {
        super(source);

        // Must read in exactly the order writeToParcel writes: left, right, center, index, min,
        // max; swapping two floats would silently exchange their values.
        leftValue = source.readFloat();
        rightValue = source.readFloat();
        centerValue = source.readFloat();
        thumbIndex = source.readInt();
        minPosition = source.readFloat();
        maxPosition = source.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeFloat(leftValue);
        dest.writeFloat(rightValue);
        dest.writeFloat(centerValue);
        dest.writeInt(thumbIndex);
        dest.writeFloat(minPosition);
        dest.writeFloat(maxPosition);
    }

    /**
     * Used when saving; every field stays 0 until set.
     */
    public RangeSeekBarSavedState(Parcelable superState) {
        super(superState);
    }
}
