/*
 * Lists the videos saved in the SelvoLor folder on external storage as a two-column grid, newest
 * first, below a banner ad. onCreateView loads the banner, creates a dim-screen wake lock, scans
 * the folder for non-empty files with known video extensions, sorts them and hands them to
 * VideoListAdapter with a click handler bound to MyCreation.instance. The wake lock keeps the
 * screen on from onResume until onPause.
 */
package app.selvolor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.selvolor.MyCreation;
import com.eldetix.selvolor.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoListFragment extends Fragment {

    public LinearLayoutManager layoutManager;
    public VideoListAdapter adapter;
    public RecyclerView videoGrid;
    public View rootView;
    /**
     * Paths of the saved videos
     */
    public ArrayList<String> videoPaths;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    @SuppressLint({"InvalidWakeLockTag", "WrongConstant"})
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment1,container,false);

        LinearLayout adContainer = (LinearLayout)rootView.findViewById(R.id.ll_ad_container);
        // SMART_BANNER sizes the ad to the screen width; loading starts before the view is
        // attached.
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        adView.loadAd(new AdRequest.Builder().build());
        if(adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);


        // Created only here. onResume acquires it and onPause releases it; releasing a lock that
        // is not held throws, so the two must stay paired.
        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

        videoGrid=rootView.findViewById(R.id.VideogridView);
        videoPaths=new ArrayList();
        String fullPath = Environment.getExternalStorageDirectory().toString();
        // A fixed folder under the external storage root; if it is missing or unreadable the list
        // stays empty and the grid is hidden.
        File directory = new File(fullPath + "/SelvoLor");

        // listFiles returns null on an I/O or permission failure, so it is checked before
        // iterating.
        if (directory.exists() && directory.isDirectory() && directory.listFiles() != null) {
            for (File file : directory.listFiles()) {
                // Empty files are skipped.
                if (file.length() > 0){
                    String name = file.getPath();
                    // get file name
                    int nameStart = name.lastIndexOf("/") + 1;
                    String fileName = name.substring(nameStart);
                    if (fileName.endsWith(".3gp") || fileName.endsWith(".3GP") || fileName.endsWith(".mp4") || fileName.endsWith(".MP4") || fileName.endsWith(".mkv") || fileName.endsWith(".MKV") || fileName.endsWith(".webm") || fileName.endsWith(".WEBM") || fileName.endsWith(".mov") || fileName.endsWith(".MOV") || fileName.endsWith(".m4v") || fileName.endsWith(".M4V")) {
                        videoPaths.add(file.getPath());
                    }
                }

            }
            // Sorts oldest first by modification time, then reverses, so position 0 is the newest
            // video.
            Collections.sort(videoPaths, new FileDateComparator(this));
            Collections.reverse(VideoListFragment.this.videoPaths);
        }

        // An empty list hides the grid entirely.
        if (this.videoPaths.isEmpty()) {
            VideoListFragment.this.videoGrid.setVisibility(View.GONE);
        } else {
            VideoListFragment.this.videoGrid.setVisibility(View.VISIBLE);
        }

        this.videoGrid.setLayoutManager(this.layoutManager = new LinearLayoutManager((getActivity())));
        this.layoutManager.setStackFromEnd(true);
        this.layoutManager.setReverseLayout(true);
        // Two cells per row, filled in adapter order.
        this.videoGrid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Needs MyCreation.instance to be set and to be a MyCreation; the handler carries it so
        // item clicks can call openVideo.
        this.adapter = new VideoListAdapter(getActivity(),this.videoPaths,new MyCreationClickHandler((MyCreation) MyCreation.instance));
        this.videoGrid.setAdapter(this.adapter);

        return rootView;



    }

    @Override
    public void onPause() {
        this.wakeLock.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Acquired with no timeout, so the screen stays on until onPause.
        this.wakeLock.acquire();
        super.onResume();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
