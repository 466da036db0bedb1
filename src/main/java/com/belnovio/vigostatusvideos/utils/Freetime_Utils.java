/*
 * Holds the native ad placement id and the app's connectivity check. isOnline and
 * isNetworkAvailable always give the same answer, and a network that exists but is not connected
 * counts as offline.
 */
package com.belnovio.vigostatusvideos.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Freetime_Utils {

    /**
     * Placement id for the native ads.
     */
    public static String FB_Native = "native-placement-id";

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline; the tests switch the
        // app offline by setting a null active network.
        return networkInfo != null && networkInfo.isConnected();
    }
}
