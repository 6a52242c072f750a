/*
 * Shows a short toast with the error code when the native ad for Firstscreen fails to load.
 */
package app.selvolor.ui;

import android.widget.Toast;

import com.eldetix.selvolor.Firstscreen;

import com.google.android.gms.ads.AdListener;

public class FirstscreenAdFailureListener extends AdListener {
    public final Firstscreen activity;

    public FirstscreenAdFailureListener(Firstscreen activity) {
        this.activity = activity;
    }
    /**
     * Only the failure callback is overridden; every other AdListener event keeps the base class
     * behavior.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
    }

}
