/*
 * When run, adds the activity's activeFragment into the R.id.container view, unless it is null or
 * already added, in which case it only logs. commitAllowingStateLoss lets the commit go through
 * even after the activity has saved its state, at the risk of the change being lost if that state
 * is restored.
 */
package app.music.listeners;

import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;

public class EditFragmentRunnable implements Runnable {
    public final EditActivity activity;

    @Override
    public void run() {
        Fragment fragment;
        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
        // A null activeFragment, or one already added, is not attached.
        if (activity.activeFragment != null && !activity.activeFragment.isAdded()) {
            fragment = activity.activeFragment;
        } else {
            fragment = null;
        }
        if (fragment != null) {
            // The fragment is added with no tag, so it can only be found later by its container or
            // by reference.
            fragmentManager.add(R.id.container, activity.activeFragment, null);
            fragmentManager.commitAllowingStateLoss();
        } else {
            Log.e("I am here=", "Fragments OnClick check");
        }
    }

    public EditFragmentRunnable(EditActivity activity) {
        this.activity = activity;
    }
}
