/*
 * A ListView for the picker whose adapter is read back as a PickerAdapter.
 */
package app.util.picker;

import android.content.Context;
import android.widget.ListView;

/**
 * The picker's list of names.
 */
public class PickerListView extends ListView {

    public PickerListView(Context context) {
        super(context);
    }

    /**
     * Throws ClassCastException for any other adapter type.
     */
    public PickerAdapter getPickerUIAdapter() {
        return (PickerAdapter) getAdapter();
    }
}
