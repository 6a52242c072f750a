package app.music.listeners;

import android.util.Log;

import androidx.fragment.app.Fragment;

import b.m.a.r;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;

/**
 * Attaches the activity's active fragment to R.id.container if there is one and it passes the
 * check below. Otherwise it only logs.
 */
public class EditFragmentRunnable implements Runnable {
    public final EditActivity activity;

    @Override
    public void run() {
        Fragment fragment;
        r fragmentManager = activity.getSupportFragmentManager().a();
        // A null activeFragment, or one for which v() is true, is not attached.
        if (activity.activeFragment != null && !activity.activeFragment.v()) {
            fragment = activity.activeFragment;
        } else {
            fragment = null;
        }
        if (fragment != null) {
            fragmentManager.a(R.id.container, activity.activeFragment, null, 1);
            ((b.m.a.a_2) fragmentManager).a(true);
        } else {
            Log.e("I am here=", "Fragments OnClick check");
        }
    }

    public EditFragmentRunnable(EditActivity activity) {
        this.activity = activity;
    }
}
