/*
 * Reads the last chosen in and out animation positions from a private shared preferences file,
 * with 0 as the default when nothing is stored.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AnimationPrefs {

    public static AnimationPrefs instance;
    public static SharedPreferences preferences;

    public int getInPosition(){
        return preferences.getInt("lastSelectedAnimationPositionIn",0);
    }

    public int getOutPosition(){
        return preferences.getInt("lastSelectedAnimationPositionOut",0);
    }

    public static AnimationPrefs getInstance(Context context) {
        // Every call rebinds the static preferences from the given context, even when the instance
        // exists; mode 0 is MODE_PRIVATE, and the getters need this to have run first.
        preferences = context.getSharedPreferences("SelvoLorLite", 0);
        if (instance != null) {
            return instance;
        }
        instance = new AnimationPrefs();
        return instance;
    }
}
