/*
 * Reports whether the device has an active network that is both available and connected, through
 * one eagerly created shared instance. getInstance stores the application Context in a static
 * field, and isConnected uses it. If getInstance has never been called, isConnected skips the
 * check and returns the stored result, which starts as false.
 */
package app.selvolor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    public static ConnectivityChecker instance = new ConnectivityChecker();

    public static Context appContext;

    public ConnectivityManager connectivityManager;

    public boolean connected = false;


    public static ConnectivityChecker getInstance(Context context) {
        // Keeps the application context rather than the caller's own; a null context throws here.
        appContext = context.getApplicationContext();
        return instance;
    }


    public boolean isConnected() {
        if (appContext != null) {
            try {
                connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // All three conditions must hold, and the result is stored so that a later failed
                // check returns it.
                connected = networkInfo != null && networkInfo.isAvailable() &&
                        networkInfo.isConnected();
                return connected;


            } catch (Exception e) {
                System.out
                        .println("CheckConnectivity Exception: " + e.getMessage());
                Log.v("connectivity", e.toString());
            }
        }
        // Last known state when the check could not run
        return connected;
    }
}
