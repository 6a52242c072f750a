/*
 * Holds one shared object whose public fields carry a context, three animation filter builders and
 * a list of text style items between callers; getInstance creates it lazily under a class lock.
 */
package app.ffmpeg;

import android.content.Context;

import java.util.List;

import model.text.TextStyleConfig;

public class EditSessionHolder {
    public static EditSessionHolder instance;
    public Context context;
    public StringBuilder animInFilters;
    public StringBuilder animOutFilters;
    public StringBuilder animPauseFilters;
    public List<TextStyleConfig> items;

    public static EditSessionHolder getInstance() {
        synchronized (EditSessionHolder.class) {
            if (instance == null) {
                instance = new EditSessionHolder();
            }

            return instance;
        }
    }
}
