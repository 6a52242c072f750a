/*
 * Applies shadow opacity while the user drags a seek bar. The progress becomes a 0 to 1 fraction
 * that goes, together with the raw progress, to the fragment's style settings. The output label is
 * then refreshed from that same settings object.
 */
package ui.text.menu;

import android.util.Log;
import android.widget.SeekBar;

import com.eldetix.selvolor.AppVideos.Fragments.MenuTextShadowSubFragment;

public class ShadowOpacityListener implements SeekBar.OnSeekBarChangeListener {
public final MenuTextShadowSubFragment fragment;
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only user drags apply; progress set from code leaves the settings untouched.
        if (fromUser) {
            Log.e("i=",""+i);
            // The float cast avoids integer division: a progress of 40 sends 0.4f and 40, whereas
            // 40 / 100 in ints would give 0.
            fragment.styleSettings.applyShadowOpacity(((float) i / 100),i);
            this.fragment.tvShadowOpacityOutput.setText(fragment.styleSettings.getShadowOpacityLabel());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The fragment's styleSettings and tvShadowOpacityOutput must be ready before the first drag.
     */
    public ShadowOpacityListener(MenuTextShadowSubFragment menuTextShadowSubFragment) {
        this.fragment=menuTextShadowSubFragment;
    }
}
