// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// the app calls. No ad is ever filled: every load answers "no fill".
package com.google.android.gms.ads;

/**
 * The error that every load reports: no ad to fill.
 */
public class LoadAdError {
}
