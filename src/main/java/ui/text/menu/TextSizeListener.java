/*
 * Turns seek bar progress into a text size on the fragment's editor, updates the size label, then
 * calls reset on the editor.
 */
package ui.text.menu;

import android.widget.SeekBar;

import com.eldetix.selvolor.AppVideos.Fragments.MenubarTextFragment;

public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
public final MenubarTextFragment fragment;
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // The size is twice the progress, so 15 gives 30, and the raw progress is also passed.
        // There is no fromUser check, so progress set from code applies as well.
        fragment.editor.applyTextSize(i * 2,i);
        fragment.tvSizeOutput.setText(fragment.editor.getTextSizeLabel());
        // Called after the label is read, so the label reflects the newly applied size.
        fragment.editor.reset();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public TextSizeListener(MenubarTextFragment menubarTextFragment) {
        this.fragment=menubarTextFragment;

    }
}
