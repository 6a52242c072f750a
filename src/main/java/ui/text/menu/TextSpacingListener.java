/*
 * Turns seek bar progress into a spacing value using three bands, each with its own multiplier. It
 * stores the value as text in the fragment's pendingText, applies it on the editor, then calls
 * reset on the editor.
 */
package ui.text.menu;

import android.widget.SeekBar;

import com.eldetix.selvolor.AppVideos.Fragments.MenubarTextFragment;

public class TextSpacingListener implements SeekBar.OnSeekBarChangeListener {
public final MenubarTextFragment fragment;
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // The label shows the raw progress, not the computed spacing.
        this.fragment.tvSpacingOutput.setText("" + i);
        // Below 10 the factor is 0.2, from 10 to 19 it is 0.3, and from 20 to 30 it is 0.4. So 5
        // gives "1.0", 15 gives "4.5" and 25 gives "10.0". Some products print long double text,
        // for example 3 gives "0.6000000000000001".
        if (i < 10) {
            this.fragment.pendingText = String.valueOf(((double) i) * 0.2d);
        } else if (i >= 10 && i < 20) {
            this.fragment.pendingText = String.valueOf(((double) i) * 0.3d);
        } else if (i >= 20 && i <= 30) {
            this.fragment.pendingText = String.valueOf(((double) i) * 0.4d);
        }
        // Above 30 no band matches, so the previous pendingText is applied again with the new
        // progress.
        this.fragment.editor.applyTextSpacing(this.fragment.pendingText,i);
        this.fragment.editor.reset();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public TextSpacingListener(MenubarTextFragment menubarTextFragment) {
        this.fragment=menubarTextFragment;

    }
}
