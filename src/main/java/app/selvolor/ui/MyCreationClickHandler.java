/*
 * Marker listener carrying the MyCreation screen, so VideoClickListener can reach its openVideo.
 */
package app.selvolor.ui;

import com.eldetix.selvolor.MyCreation;

public final class MyCreationClickHandler implements VideoListAdapter.OnVideoClickListener {
    public final MyCreation creation;

    public MyCreationClickHandler(MyCreation creation) {
        this.creation = creation;
    }
}
