// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// the app calls. No ad is ever filled: every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that is never filled: loadAd answers onAdFailedToLoad a moment later on the main
 * looper, through the listener set by then (the app sets it after loadAd).
 */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /**
     * Does nothing here, while the SDK shows a loaded ad full screen; no ad ever loads in this
     * stub.
     */
    public void show() {
    }
}
