// Stand-in for Facebook Audience Network's native ad (not served here): it never fills an ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    /**
     * Loads nothing, unlike the real call.
     */
    public void loadAd() {
    }
}
