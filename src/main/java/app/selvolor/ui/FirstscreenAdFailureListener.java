package app.selvolor.ui;

import android.widget.Toast;

import com.eldetix.selvolor.Firstscreen;

import d.h.b.b.a.b_2;

public class FirstscreenAdFailureListener extends b_2 {
    public final Firstscreen activity;

    public FirstscreenAdFailureListener(Firstscreen activity) {
        this.activity = activity;
    }
    @Override
    public void a(int errorCode) {
        // Shows the error code in a short toast (0). Nothing retries the load.
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, 0).show();
    }

}
