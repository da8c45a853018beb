/*
 * Scales dp by the system display density and truncates toward zero: 10 dp at density 2.75 gives
 * 27.5, returned as 27 pixels.
 */
package com.obdelio.live.wallpapers.video.Common;

import android.content.res.Resources;

public class Globals {

    /**
     * Converts dp to whole pixels with the screen's density.
     */
    public static int getDensity(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
