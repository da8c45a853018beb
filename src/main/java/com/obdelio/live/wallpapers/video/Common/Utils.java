/*
 * Shared mutable statics plus two helpers; other classes read the address and update fields
 * directly rather than having them passed in.
 */
package com.obdelio.live.wallpapers.video.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdelio.live.wallpapers.video.R;

/**
 * Server addresses and the update settings that the splash copies from the server's reply.
 */
public class Utils {

    /**
     * One base address for every server call; the system property "app.server" points it elsewhere.
     */
    public static String BASE_URL = System.getProperty("app.server", "http://localhost:8777/");
    /**
     * These three are joined with BASE_URL once, when the class loads, so assigning BASE_URL
     * later, as the tests do, does not change them.
     */
    public static String GETADdata = BASE_URL + "update_settings";
    public static String AdDataURL = BASE_URL + "promoted_apps";
    public static String AdBannerURL = BASE_URL + "banners";

    public static String check_update_version = null;
    public static String upadte_message = "";

    public static String getPackageName() {
        // Taken from the generated R class's Java package rather than from a Context.
        return R.class.getPackage().getName();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network counts as offline, as does one that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
