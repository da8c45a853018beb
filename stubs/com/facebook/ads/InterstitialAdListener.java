// Stand-in for Facebook Audience Network's interstitial listener (not served here).
package com.facebook.ads;

/**
 * The real interface declares more callbacks.
 */
public interface InterstitialAdListener {
    void onInterstitialDismissed();
}
