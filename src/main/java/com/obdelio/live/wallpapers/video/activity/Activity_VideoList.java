/*
 * Shows video templates from the server in a two-column staggered grid, for one sort key or
 * category at a time, and lets the user re-sort, refresh, open the category list or pick a
 * template. The fetched list, its category list and the key it was fetched for are kept in static
 * fields of AppNextADs. callApi can therefore rebind the held list instead of requesting again
 * when the key is unchanged, and setData reads the list from there. On the request path, callApi
 * shows a progress bar or the swipe spinner and hides it on both success and failure.
 * disableScreen blocks touches only while there is no earlier list to show. Picking a template
 * passes it to Activity_DownloadVideo as JSON.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.obdelio.live.wallpapers.video.API.APIClient;
import com.obdelio.live.wallpapers.video.API.APIInterface;
import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.AppAd.AppNextADs;
import com.obdelio.live.wallpapers.video.Common.Globals;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.Model.ModelVideoList;
import com.obdelio.live.wallpapers.video.Model.ModelVideoListData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.Adapter_ListOfVideo;
import com.obdelio.live.wallpapers.video.databinding.ActivityMainBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Receives taps on grid items as the adapter's VideoSelectListener; setData passes this activity
 * to each new adapter.
 */
public class Activity_VideoList extends AppCompatActivity implements Adapter_ListOfVideo.VideoSelectListener {


    ActivityMainBinding mBinding;
    APIInterface apiInterface;
    /**
     * Static and set in onCreate to the newest instance; it serves as the adapter's context and as
     * the starter of the download screen.
     */
    public static Activity_VideoList mActivity;
    public Adapter_ListOfVideo adapterListOfVideo;
    public GridLayoutManager gridLayoutManager;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    PopupWindow popupWindow;

    /**
     * Sort key or category name passed to getVideoList. The four sort buttons overwrite it, and
     * swipe and try-again reuse the last value.
     */
    String category = "newest";
    /**
     * Grid position of the last template the user tapped; set only in onVideoSelectListener.
     */
    public int mPosition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mActivity = this;
        // A category sent by the starting intent replaces the default "newest" before the first
        // fetch.
        if (getIntent().getStringExtra("category") != null) {
            category = getIntent().getStringExtra("category");
        }

        /** Ad Inter*/
        try {
            // Preloads the interstitial that the category button displays later; a failure here is
            // ignored and the screen still opens.
            FbGeneral.getInstance().loadFBInterstitial(this);
        } catch (Exception e) {
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Main Screen");
            bundle.putString("full_text", "All video list by sorting screen opened");

        } catch (Exception e) {

        }

        // Built once before the first callApi below, because every request in callApi goes through
        // this service.
        apiInterface = APIClient
                .getClient()
                .create(APIInterface.class);
        // When offline, the shared list is shown if it holds items; otherwise the try-again layout
        // is shown.
        if (Utils.isNetworkAvailable(Activity_VideoList.this)) {
            callApi(false, category);
        } else {
            if (AppNextADs.getInstance().videoLists != null &&
                    AppNextADs.videoLists.size() > 0) {
                setData();
            } else {
                // With no network and no held list there is nothing to show; only the try-again
                // button hides this layout again.
                mBinding.appBarLayout.contentHome.layoutNoInternet.layoutTryAgain.setVisibility(View.VISIBLE);
            }
        }

        // swipe to refresh view
        mBinding.appBarLayout.contentHome.swipeVideoList.setColorSchemeResources(R.color.colorPrimary);
        mBinding.appBarLayout.contentHome.swipeVideoList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes callApi request even for an unchanged key, and makes it use
                // the swipe spinner instead of the progress bar.
                callApi(true, category);
            }
        });

        // open category list
        mBinding.appBarLayout.icCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /** Ad Inter*/
                    FbGeneral.getInstance().displayFBInterstitial(Activity_VideoList.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            // Runs once the ad step finishes; the category list exists only after
                            // a successful fetch has stored it, so before that a toast is shown.
                            if (AppNextADs.getInstance().categoryList != null &&
                                    AppNextADs.getInstance().categoryList.size() > 0) {

                                Intent intent = new Intent(Activity_VideoList.this, Activity_CategoryList.class);
                                intent.putExtra("categoryList", AppNextADs.getInstance().categoryList);
                                startActivity(intent);
                            } else {
                                Toast.makeText(Activity_VideoList.this, "Something Went Wrong , Please Try Agin Later..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Same navigation as the ad callback, so a throwing ad call still lets the
                    // user reach the categories.
                    if (AppNextADs.getInstance().categoryList != null &&
                            AppNextADs.getInstance().categoryList.size() > 0) {

                        Intent intent = new Intent(Activity_VideoList.this, Activity_CategoryList.class);
                        intent.putExtra("categoryList", AppNextADs.getInstance().categoryList);
                        startActivity(intent);
                    } else {
                        Toast.makeText(Activity_VideoList.this, "Something Went Wrong , Please Try Agin Later..", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        //call api when clicking on the try again button
        mBinding.appBarLayout.contentHome.layoutNoInternet.btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the tap does nothing and the try-again layout stays visible.
                if (Utils.isNetworkAvailable(Activity_VideoList.this)) {
                    mBinding.appBarLayout.contentHome.layoutNoInternet.layoutTryAgain.setVisibility(View.GONE);
                    callApi(false, category);
                }
            }
        });

        //1
        mBinding.appBarLayout.layoutRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four sort buttons stores its key, shows only its own indicator and
                // calls callApi. The stored key is reused by later swipes and retries.
                category = "random";
                mBinding.appBarLayout.tvlatest.setVisibility(View.GONE);
                mBinding.appBarLayout.tvold.setVisibility(View.GONE);
                mBinding.appBarLayout.tvpopular.setVisibility(View.GONE);
                mBinding.appBarLayout.tvrandom.setVisibility(View.VISIBLE);
                callApi(false, category);

            }
        });

        //2
        mBinding.appBarLayout.layoutPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = "popular";
                callApi(false, category);
                mBinding.appBarLayout.tvlatest.setVisibility(View.GONE);
                mBinding.appBarLayout.tvold.setVisibility(View.GONE);
                mBinding.appBarLayout.tvpopular.setVisibility(View.VISIBLE);
                mBinding.appBarLayout.tvrandom.setVisibility(View.GONE);
            }
        });

        //3
        mBinding.appBarLayout.layoutLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = "newest";
                callApi(false, category);
                mBinding.appBarLayout.tvlatest.setVisibility(View.VISIBLE);
                mBinding.appBarLayout.tvold.setVisibility(View.GONE);
                mBinding.appBarLayout.tvpopular.setVisibility(View.GONE);
                mBinding.appBarLayout.tvrandom.setVisibility(View.GONE);
            }
        });

        //4
        mBinding.appBarLayout.layoutOldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = "oldest";
                callApi(false, category);
                mBinding.appBarLayout.tvlatest.setVisibility(View.GONE);
                mBinding.appBarLayout.tvold.setVisibility(View.VISIBLE);
                mBinding.appBarLayout.tvpopular.setVisibility(View.GONE);
                mBinding.appBarLayout.tvrandom.setVisibility(View.GONE);
            }
        });

        // Loaded last; a failure is swallowed so the list screen is unaffected.
        loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            LinearLayout adContainer = findViewById(R.id.fbBanner);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, adContainer);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void handleClick(View view) {

        // Only the back and filter ids are handled; any other view id does nothing.
        switch (view.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.img_filter:
                initiatePopupWindow(mBinding.appBarLayout.imgFilter);
                break;

        }


    }

    /**
     * Example: the screen opens on "newest" and holds a list fetched for "newest". Tapping Popular
     * stores "popular", which differs from videoListsCategory, so a request is made. Tapping
     * Latest afterwards requests again, because the held list is now the one for "popular".
     */
    public void callApi(boolean fromSwipe, String categroy) {

        // A request is made on a swipe, when the shared list is empty, or when it was fetched for
        // another sort or category. Otherwise the cached list is rebound.
        if (fromSwipe || AppNextADs.videoLists.size() == 0 || !categroy.equals(AppNextADs.videoListsCategory)) {

            if (fromSwipe) {
                mBinding.appBarLayout.contentHome.swipeVideoList.setRefreshing(true);
            } else {
                mBinding.appBarLayout.contentHome.progressVideoList.setVisibility(View.VISIBLE);
            }

            // Touches stay enabled while an earlier list is still on screen; they are blocked only
            // over an empty grid.
            if (AppNextADs.videoLists != null && AppNextADs.videoLists.size() > 0) {
                disableScreen(false);
            } else {
                disableScreen(true);
            }

            apiInterface.getVideoList(categroy).enqueue(new Callback<ModelVideoListData>() {
                @Override
                public void onResponse(Call<ModelVideoListData> call, Response<ModelVideoListData> response) {
                    // Hidden on every response. The null-body path below shows it again through
                    // onFailure when the call was not a swipe.
                    mBinding.appBarLayout.contentHome.layoutNoInternet.layoutTryAgain.setVisibility(View.GONE);
                    Log.e("TAG", "" + response.code());
                    // An error status comes with no body, and is handled as a failure.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    AppNextADs.getInstance().modelVideoList = response.body();
                    AppNextADs.videoLists = AppNextADs.getInstance().modelVideoList.getData().getTemplatesList();
                    AppNextADs.getInstance().categoryList = AppNextADs.getInstance().modelVideoList.getData().getCategoriesList();
                    // The key is stored only on success, so after a failure the next call for the
                    // same key makes a request again.
                    AppNextADs.videoListsCategory = categroy;
                    // drop templates whose titles contain blocked words; step back after a removal so the next item is checked
                    for (int i = 0; i < AppNextADs.videoLists.size(); i++) {
                        try {
                            if (AppNextADs.getInstance().videoLists.get(i).getTitle().contains("Corona")) {
                                AppNextADs.getInstance().videoLists.remove(i--);
                            } else if (AppNextADs.getInstance().videoLists.get(i).getTitle().contains("Virus")) {
                                AppNextADs.getInstance().videoLists.remove(i--);
                            } else if (AppNextADs.getInstance().videoLists.get(i).getTitle().contains("Tera Baap Aaya")) {
                                AppNextADs.getInstance().videoLists.remove(i--);
                            } else if (AppNextADs.getInstance().videoLists.get(i).getTitle().contains("Lockdown")) {
                                AppNextADs.getInstance().videoLists.remove(i--);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter is built after filtering, so the grid only receives the
                    // remaining templates.
                    setData();
                    if (fromSwipe) {
                        mBinding.appBarLayout.contentHome.swipeVideoList.setRefreshing(false);
                    } else {
                        mBinding.appBarLayout.contentHome.progressVideoList.setVisibility(View.GONE);
                    }

                    // Touches come back in every outcome: here, in onFailure and in the cached
                    // branch.
                    disableScreen(false);
                }

                @Override
                public void onFailure(Call<ModelVideoListData> call, Throwable t) {
                    // Cancels the call, since the failure path also handles HTTP errors reported
                    // through onResponse.
                    call.cancel();
                    if (fromSwipe) {
                        mBinding.appBarLayout.contentHome.swipeVideoList.setRefreshing(false);
                    } else {
                        mBinding.appBarLayout.contentHome.progressVideoList.setVisibility(View.GONE);
                    }
                    Log.e("Activity_VideoList", "onFailure Message : " + t.getMessage());
                    // A failed swipe keeps the current grid visible; only a failed normal load
                    // shows the try-again layout.
                    if (!fromSwipe) {
                        mBinding.appBarLayout.contentHome.layoutNoInternet.layoutTryAgain.setVisibility(View.VISIBLE);
                    }
                    disableScreen(false);
                }
            });
        } else {
            // Reached only with fromSwipe false, because a swipe always takes the request branch.
            // It rebinds the list held from the last successful call for this key.
            setData();
            if (fromSwipe) {
                mBinding.appBarLayout.contentHome.swipeVideoList.setRefreshing(false);
            } else {
                mBinding.appBarLayout.contentHome.progressVideoList.setVisibility(View.GONE);
            }

            disableScreen(false);
        }

    }

    /**
     * On each call, builds a new two-column vertical staggered layout manager and a new adapter
     * over the shared list, so the grid restarts from the top. Nothing happens while the list is
     * null.
     */
    public void setData() {
        if (AppNextADs.getInstance().videoLists != null) {
            staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            mBinding.appBarLayout.contentHome.rvVideoList.setLayoutManager(staggeredGridLayoutManager);

            adapterListOfVideo = new Adapter_ListOfVideo(AppNextADs.getInstance().videoLists,
                    mActivity, Activity_VideoList.this);
            mBinding.appBarLayout.contentHome.rvVideoList.setAdapter(adapterListOfVideo);

        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Shows a popup with the same four sort choices as the bar under the filter icon. Any
     * exception while building or showing it is only printed.
     */
    private void initiatePopupWindow(View filterButton) {
        try {

            //We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.layout_filter_popup, null);


            LinearLayout layoutRandom = layout.findViewById(R.id.layout_random);
            LinearLayout layoutPopular = layout.findViewById(R.id.layout_popular);
            LinearLayout layoutLatest = layout.findViewById(R.id.layout_latest);
            LinearLayout layoutOldest = layout.findViewById(R.id.layout_oldest);


            // Each entry sorts as the matching button of the bar does, then closes the popup.
            View[] buttons = {mBinding.appBarLayout.layoutRandom, mBinding.appBarLayout.layoutPopular, mBinding.appBarLayout.layoutLatest, mBinding.appBarLayout.layoutOldest};
            // The order must match buttons above: index 0 is random, 1 popular, 2 latest, 3
            // oldest.
            LinearLayout[] entries = {layoutRandom, layoutPopular, layoutLatest, layoutOldest};
            for (int i = 0; i < entries.length; i++) {
                View button = buttons[i];
                // The button is copied into a local for each pass so the lambda captures that
                // pass's button. The popupWindow field is assigned below, before any entry can be
                // tapped.
                entries[i].setOnClickListener(v -> {
                    button.performClick();
                    popupWindow.dismiss();
                });
            }

            // The popup wraps its entries. It is placed from the top-right corner, offset by
            // Globals.getDensity(15) horizontally and by the toolbar height plus
            // Globals.getDensity(20) vertically.
            popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Focusable lets the popup take key input, such as the back key, while it is open.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);

            popupWindow.showAtLocation(mBinding.appBarLayout.imgFilter, Gravity.TOP | Gravity.RIGHT, Globals.getDensity(15), mBinding.appBarLayout.toolbar.getHeight() + Globals.getDensity(20));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touch events, and clearing it restores them.
     * A call with true must be followed by a later call with false, or the screen stays frozen.
     */
    public void disableScreen(boolean disable) {
        if (disable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onVideoSelectListener(int position, ModelVideoList item) {
        mPosition = position;
        // Uses the static instance as the starter, which is this activity once onCreate has run.
        Intent intent = new Intent(mActivity,
                Activity_DownloadVideo.class);
        // If an Activity_DownloadVideo is already in the task, the activities above it are cleared
        // and that one receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Gson gson = new Gson();
        // Gson turns the whole item into a JSON string, because the extra holds only a string; the
        // download screen has to read it back as a ModelVideoList.
        String data = gson.toJson(item);
        intent.putExtra("video_object", data);
        mActivity.startActivity(intent);



    }
}
