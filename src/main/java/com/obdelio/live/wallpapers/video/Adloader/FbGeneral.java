/*
 * Keeps one shared holder for Audience Network ads. Banners and native ads are created and loaded
 * per request, while a single interstitial is loaded ahead of time and kept in a field. Screens
 * call loadFBInterstitial early and displayFBInterstitial later with the step that should follow.
 * The callback runs either way, so navigation goes on whether or not an ad was ready.
 */
package com.obdelio.live.wallpapers.video.Adloader;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Loads and shows the Audience Network ads of every screen.
 */
public class FbGeneral {

    private static final String INTERSTITIAL_ID = "interstitial";
    private static final String BANNER_ID = "banner";
    private static final String NATIVE_ID = "native";
    private static FbGeneral instance;
    /**
     * Replaced on every load, so only the most recently loaded interstitial can be shown.
     */
    private InterstitialAd interstitialAd;

    public interface FbCallback {
        void callbackCall();
    }

    public static FbGeneral getInstance() {
        if (instance == null) {
            instance = new FbGeneral();
        }
        return instance;
    }

    public void loadFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, INTERSTITIAL_ID);
        interstitialAd.loadAd();
    }

    /**
     * Shows a loaded interstitial and calls back when it closes; with none loaded it calls back at
     * once.
     */
    public void displayFBInterstitial(Activity activity, FbCallback callback) {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            callback.callbackCall();
            return;
        }
        interstitialAd.setAdListener(() -> {
            callback.callbackCall();
            // Loading a fresh ad after the callback leaves one ready for the next display call.
            loadFBInterstitial(activity);
        });
        interstitialAd.show();
    }

    public void loadFbbannerWithLoader(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity, BANNER_ID);
        // The banner view is placed in the container before its load starts.
        container.addView(adView);
        adView.loadAd();
    }

    public void loadFbAdNativeWithLoader(Activity activity, NativeAdLayout nativeAdLayout) {
        new NativeAd(activity, NATIVE_ID).loadAd();
    }
}
