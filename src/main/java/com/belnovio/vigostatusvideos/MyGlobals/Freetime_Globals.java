/*
 * Converts dp to pixels by the system density, truncating toward zero. Example: 10.3 dp at density
 * 2 gives 20.6, returned as 20.
 */
package com.belnovio.vigostatusvideos.MyGlobals;

import android.content.res.Resources;

public class Freetime_Globals {

    /**
     * Converts dp to pixels with the system display density, the same metrics that the adapters
     * read the screen width from.
     */
    public static int getDensity(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
