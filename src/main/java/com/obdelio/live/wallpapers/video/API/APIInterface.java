/*
 * Declares the single template-list request: a GET of video_list, relative to the base address,
 * whose reply Gson maps onto ModelVideoListData.
 */
package com.obdelio.live.wallpapers.video.API;

import com.obdelio.live.wallpapers.video.Model.ModelVideoListData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * category is a sort order (random, popular, newest, oldest) or the name of a category.
     */
    @GET("video_list")
    Call<ModelVideoListData> getVideoList(@Query("category") String category);
}
