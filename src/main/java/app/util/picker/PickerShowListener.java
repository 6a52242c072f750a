/*
 * Before the show animation runs, moves the adapter's highlight to the picker's selectedPosition
 * and scrolls the list there. Nothing happens if the list or its adapter is missing.
 */
package app.util.picker;

import android.view.animation.Animation;

import com.eldetix.selvolor.utils1.FontUiPicker.PickerUI;

// scroll to the current index on animation start
public class PickerShowListener implements Animation.AnimationListener {
	public final PickerUI picker;
	public PickerShowListener(final PickerUI picker) {
		this.picker = picker;
	}

	@Override public void onAnimationStart(Animation animation) {
		if (picker.listView != null && picker.listView.getPickerUIAdapter() != null) {
			final PickerAdapter adapter = picker.listView.getPickerUIAdapter();
			// Adding 2 converts to padded coordinates, while setSelection below uses the unshifted
			// value, which is the row two above the highlighted one.
			adapter.selectedIndex = picker.selectedPosition + 2;
			adapter.notifyDataSetChanged();
			picker.listView.setSelection(picker.selectedPosition);
		}
	}

	@Override public void onAnimationEnd(Animation animation) {

	}

	@Override public void onAnimationRepeat(Animation animation) {

	}
}
