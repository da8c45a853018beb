/*
 * Exit screen that fetches a JSON list of apps from Utils.AdDataURL on a background task and lists
 * them in one column under a native ad. GetAppsData shows the progress bar first, fetches the body
 * off the main thread, then parses it on the main thread and only then attaches the adapter. "Yes"
 * ends the app's task stack with finishAffinity. "Home" and "No" both start MainActivity.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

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

public class ExitActivity extends Activity {
    RecyclerView exitrecyler;
    ProgressBar progress_exit;
    ScrollView start_scroll;
    LinearLayout home_d;
    LinearLayout yes;
    LinearLayout no;


    AppDataAdpter appDataAdpter;
    ArrayList<AppModel> appModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        viewId();

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        exitrecyler.setLayoutManager(layoutManager);
        // The list is created before the task runs, because onPostExecute adds to it.
        appModels = new ArrayList<>();
        new GetAppsData().execute(Utils.AdDataURL);
        // Scrolls the page to its top so the screen opens at the first item.
        start_scroll.fullScroll(ScrollView.FOCUS_UP);
        click();




       /* facebook native*/
        NativeAdLayout adContainer = findViewById(R.id.fbNativeLarge);
        // Fills the native ad container at the same time as the app list loads.
        FbGeneral.getInstance().loadFbAdNativeWithLoader(this,adContainer);
    }

    private void viewId() {
        exitrecyler = findViewById(R.id.exitrecyler);
        progress_exit = findViewById(R.id.progress_exit);
        start_scroll = findViewById(R.id.start_scroll);
        home_d = findViewById(R.id.home_d);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void click() {
        home_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExitActivity.this, MainActivity.class));
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExitActivity.this, MainActivity.class));
            }
        });
    }

    /**
     * Takes the URL as its first argument and returns the trimmed response body. The result is
     * null on an IOException or an empty entity.
     */
    private class GetAppsData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_exit.setVisibility(View.VISIBLE);


        }

        @Override
        protected String doInBackground(String... urls) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(urls[0]);
                HttpParams httpParameters = httpclient.getParams();
                // The socket read timeout and the connect timeout are each 5000 ms, so a stalled
                // server fails within seconds instead of blocking the task.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                if (httpEntity != null) {
                    String result = EntityUtils.toString(httpEntity);
                    return result.trim();
                }
            } catch (IOException ex) {
                return null;
            } finally {
                // Closes the client's pooled connection.
                httpclient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress_exit.setVisibility(View.GONE);
            JSONObject jo;
            JSONArray data;
            Log.w("msg", "result== " + result);
            // matches needs the whole body to equal the server's error text, with each '.'
            // matching any character. Any other body, including a non-JSON one, is passed on to
            // the JSON parser.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred."))
                try {
                    jo = new JSONObject(result);
                    data = jo.getJSONArray("get_apps");
                    Log.w("msg", "contacts== " + data);
                    // Every entry needs id, app_icon, app_url and app_name. A missing key makes
                    // getString throw, which ends the loop, and the adapter below is then never
                    // set.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject app = data.getJSONObject(i);
                        String id = app.getString("id");
                        String app_logo = app.getString("app_icon");
                        String app_link = app.getString("app_url");
                        String app_name = app.getString("app_name");

                        appModels.add(new AppModel(id, app_logo, app_link, app_name));


                    }
                    // The adapter is attached only after every entry has parsed, so a partial list
                    // is never shown.
                    appDataAdpter = new AppDataAdpter(ExitActivity.this, appModels);
                    exitrecyler.setAdapter(appDataAdpter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }
}
