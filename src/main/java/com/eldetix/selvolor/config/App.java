package com.eldetix.selvolor.config;

import android.app.Application;
import android.os.StrictMode;
import android.util.Log;

import b.b.k.n;

import d.g.a.a.d_2;
import d.g.a.a.h;
import d.g.a.a.l.b_2;

public class App extends Application {
    /**
     * The same tag and message are logged whether the callback runs or b_2 is thrown.
     */
    private static final String TAG = "UnsupportedExcDialog";


    @Override
    public void onCreate() {
        super.onCreate();

        // An empty builder enables no VM checks and replaces whatever VM policy was in force.
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder().build()
        );
        initCheck();
    }

    static {
        n.a(true);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    public final void initCheck() {
        try {
            d_2.a(this).a(new h() {
                @Override
                public void b() {
                    Log.e(TAG, "YES");
                }
            });
        } catch (b_2 e) {
            Log.e(TAG, "YES");
        }
    }


}
