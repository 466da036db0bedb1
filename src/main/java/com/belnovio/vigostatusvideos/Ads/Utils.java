/*
 * Holds the interstitial ad unit id and a connectivity check that delegates to Freetime_Utils, so
 * both network helpers always give the same answer.
 */
package com.belnovio.vigostatusvideos.Ads;

import android.content.Context;

import com.belnovio.vigostatusvideos.utils.Freetime_Utils;

public class Utils {

    /**
     * Ad unit id for the interstitials.
     */
    public static String Google_Intertitial = "interstitial-ad-unit-id";

    public static boolean isOnline(Context context) {
        return Freetime_Utils.isNetworkAvailable(context);
    }
}
