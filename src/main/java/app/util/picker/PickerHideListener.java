/*
 * Once the hide animation finishes, removes the picker panel from layout. When blur is active, it
 * also frees and detaches the blurred background bitmap.
 */
package app.util.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import app.ui.blur.BlurTarget;

import com.eldetix.selvolor.utils1.FontUiPicker.PickerUI;

// Hide picker on animation end
public class PickerHideListener implements Animation.AnimationListener {
	public final PickerUI picker;

	public PickerHideListener(PickerUI pickerUI) {
		this.picker = pickerUI;
	}

	@Override public void onAnimationStart(Animation animation) {
	}

	@Override public void onAnimationEnd(Animation animation) {
		picker.panel.setVisibility(View.GONE);
		BlurTarget blurTarget = picker.blurTarget;
		if (blurTarget.active) {
			Drawable drawable = blurTarget.imageView.getDrawable();
			if (drawable instanceof BitmapDrawable) {
				// The bitmap is recycled first and the image view cleared afterwards, so the view
				// no longer holds a recycled bitmap to draw.
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			blurTarget.imageView.setVisibility(View.GONE);
			blurTarget.imageView.setImageBitmap(null);
		}
	}

	@Override public void onAnimationRepeat(Animation animation) {
	}
}
