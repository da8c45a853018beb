/*
 * Builds the Retrofit instance that every server call goes through. It is aimed at Utils.BASE_URL
 * and decodes JSON replies with Gson.
 */
package com.obdelio.live.wallpapers.video.API;

import android.os.Handler;
import android.os.Looper;

import com.obdelio.live.wallpapers.video.Common.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Callbacks are posted to the main looper, since the screens update their views from them.
     */
    public static Retrofit getClient() {
        // A new client is built on every call, so it reads BASE_URL as it stands at that moment.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Utils.BASE_URL)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
