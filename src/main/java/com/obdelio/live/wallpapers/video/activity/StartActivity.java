/*
 * Entry screen shown before MainActivity. It loads an interstitial and a native ad through
 * FbGeneral, then fetches a list of promoted apps from Utils.AdDataURL in an AsyncTask and shows
 * them in a one-column RecyclerView. viewId must run before the task starts and before viewclick,
 * because both use the views it looks up. The start button reaches MainActivity through the
 * interstitial callback, and goes there directly if that call throws.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.Model.AppModel;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.AppDataAdpter;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {

    RelativeLayout gift_lay;
    ImageView start_button;
    /**
     * Filled only by GetAppsData.onPostExecute; the adapter is attached only after the full array
     * has been parsed.
     */
    ArrayList<AppModel> appModels;
    RecyclerView startrecyler;
    AppDataAdpter appDataAdpter;
    ScrollView scroll_top;
    ProgressBar progress_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad);

        viewId();

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);

        startrecyler.setLayoutManager(mLayoutManager);

        appModels = new ArrayList<>();

        try{
            FbGeneral.getInstance().loadFBInterstitial(this);
            NativeAdLayout fbNativeLarge = findViewById(R.id.fbNativeLarge);
            FbGeneral.getInstance().loadFbAdNativeWithLoader(this, fbNativeLarge);

        }catch (Exception e){

        }

        // Exceptions thrown while starting the task are swallowed; network and parse errors are
        // handled inside GetAppsData.
        try{
            new GetAppsData().execute(Utils.AdDataURL);
        }catch (Exception e){}

        viewclick();
    }

    private void viewId() {
        startrecyler = findViewById(R.id.startrecyler);
        start_button = findViewById(R.id.start_button);
        scroll_top = findViewById(R.id.scroll_top);
        // Resets the scroll position to the top when the screen is built.
        scroll_top.fullScroll(ScrollView.FOCUS_UP);
        progress_start = findViewById(R.id.progress_start);
        gift_lay = findViewById(R.id.gift_lay);
    }

    private void viewclick() {

        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    FbGeneral.getInstance().displayFBInterstitial(StartActivity.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(StartActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    Intent intent = new Intent(StartActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // The bounce animation starts as soon as the layout is built, before any ad has loaded.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_icon);
        gift_lay.startAnimation(animation);
        gift_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    FbGeneral.getInstance().displayFBInterstitial(StartActivity.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            // Whether the callback or the catch runs, the gift button ends in this
                            // same toast; it opens no other screen.
                            Toast.makeText(StartActivity.this, "Advertise not Loading , Please Try Again Later....", Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    Toast.makeText(StartActivity.this, "Advertise not Loading , Please Try Again Later....", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    private class GetAppsData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar shows while the request runs, and onPostExecute hides it.
            progress_start.setVisibility(View.VISIBLE);


        }


        @Override
        protected String doInBackground(String... params) {
            String result = null;

            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(params[0]);

                HttpParams httpParameters = httpClient.getParams();
                // Both the read and the connect time out after 5000 ms. A timeout throws an
                // IOException, which leaves result null.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                if (httpEntity != null) {
                    result = EntityUtils.toString(httpEntity);
                    result = result.trim();
                }
            } catch (IOException ignored) {

            } finally {
                // Closes the client's pooled connection.
                httpClient.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden before the result is checked, so the progress bar also disappears when the
            // request fails or returns nothing.
            progress_start.setVisibility(View.GONE);
            Log.w("msg", "result== " + result);
            // Only a body that is exactly this server error text is skipped, since matches
            // compares the whole string; other non-JSON bodies fail in the JSONObject constructor.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    //Getting JSON Array node
                    JSONArray apps = jsonObj.getJSONArray("get_apps");

                    Log.w("msg", "contacts== " + apps);
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);

                        // A missing key throws JSONException, which ends the loop before the
                        // adapter is set, so no list is shown even though earlier items were added
                        // to appModels.
                        String id = app.getString("id");
                        String app_icon = app.getString("app_icon");
                        String app_url = app.getString("app_url");
                        String app_name = app.getString("app_name");

                        appModels.add(new AppModel(id, app_icon, app_url, app_name));
                    }

                    appDataAdpter = new AppDataAdpter(StartActivity.this, appModels);
                    startrecyler.setAdapter(appDataAdpter);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and does not go to MainActivity.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
