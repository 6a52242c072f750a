/*
 * Holds one saved text entry with its timestamps and file paths, and lets it travel in a Parcel.
 * writeToParcel and CREATOR must keep the same field order, or values land in the wrong fields.
 */
package model.text;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedTextItem implements Parcelable {


    /**
     * Never written to the parcel, so an item read back from a parcel has edited false.
     */
    public boolean edited =false;


    public long createdAt;

    public long updatedAt;


    public String title;

    public String text;

    public String path;

    public String thumbPath;

    public SavedTextItem(long createdAt, String title, String text, long updatedAt, String path, String thumbPath) {
        this.createdAt = createdAt;
        this.title = title;
        this.text = text;
        this.updatedAt = updatedAt;
        this.path = path;
        this.thumbPath = thumbPath;
    }
    public SavedTextItem() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is title, text, updatedAt, createdAt, path, thumbPath. updatedAt comes before
        // createdAt, unlike the constructor, and the reader mirrors this order.
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.createdAt);
        dest.writeString(this.path);
        dest.writeString(this.thumbPath);
    }

    public static final Parcelable.Creator<SavedTextItem> CREATOR = new Parcelable.Creator<SavedTextItem>() {
        @Override
        public SavedTextItem createFromParcel(Parcel in) {
            // Starts from the empty constructor and fills the fields in exactly the order they
            // were written.
            SavedTextItem savedTextItem = new SavedTextItem();
            savedTextItem.title = in.readString();
            savedTextItem.text = in.readString();
            savedTextItem.updatedAt = in.readLong();
            savedTextItem.createdAt = in.readLong();
            savedTextItem.path = in.readString();
            savedTextItem.thumbPath = in.readString();
            return savedTextItem;
        }

        @Override
        public SavedTextItem[] newArray(int size) {
            return new SavedTextItem[size];
        }
    };

    /**
     * Empty body; the label passed in is not kept anywhere on this item.
     */
    public void setLabel(String label) {
    }

    public String getTitle() {
        return title;
    }


    /**
     * Empty body; the index passed in is not stored.
     */
    public void setIndex(int index) {
    }
}
