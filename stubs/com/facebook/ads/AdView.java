// Stand-in for Facebook Audience Network's banner view (not served here): it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Shows nothing, unlike the real banner.
 */
public class AdView extends LinearLayout {
    public AdView(Context context, String placementId) {
        super(context);
    }

    /**
     * Requests nothing, unlike the real call.
     */
    public void loadAd() {
    }
}
