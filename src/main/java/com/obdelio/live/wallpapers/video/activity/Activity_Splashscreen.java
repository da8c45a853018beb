/*
 * Splash screen that goes full-screen, asks FbGeneral to load an interstitial, and starts a
 * background POST to Utils.GETADdata. After 4 seconds it tries to show the interstitial, then
 * moves on to StartActivity. The POST sends the form fields tag and package_name, and the AdsList
 * entries in its JSON reply set Utils.check_update_version and Utils.upadte_message. The request
 * and the 4-second timer run independently, so those fields may be set before or after the switch
 * to StartActivity, or not at all if the request fails.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.databinding.ActivitySplashBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Splashscreen extends AppCompatActivity {

    ActivitySplashBinding mBinding;
    /**
     * Created during construction on the main thread, so the delayed task runs on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        FbGeneral.getInstance().loadFBInterstitial(this);
        // The three arguments become strings[0] (URL), strings[1] (tag value) and strings[2]
        // (package name) in doInBackground.
        new GetAppsData().execute(Utils.GETADdata, "saveSP_Service", Utils.getPackageName());
        checkAndShowAd();
    }

    private void checkAndShowAd() {
        handler.postDelayed(() -> {
            try {
                // SplashActivityGoto is reached only through this callback or, if
                // displayFBInterstitial throws, through the catch below.
                FbGeneral.getInstance().displayFBInterstitial(Activity_Splashscreen.this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {
                        SplashActivityGoto();
                    }

                });
            } catch (Exception ignored) {
                SplashActivityGoto();
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends neither shows the ad nor moves on.
        handler.removeCallbacksAndMessages(null);
    }

    public void SplashActivityGoto() {
        // finish removes the splash from the back stack, so pressing back on StartActivity does
        // not return here.
        startActivity(new Intent(Activity_Splashscreen.this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    private class GetAppsData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(strings[0]);
                HttpParams params = httpClient.getParams();
                // Read and connect timeouts are both 5000 ms.
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                List<NameValuePair> formFields = new ArrayList<>();
                // The "" + prefix turns a null argument into the text "null" instead of throwing.
                formFields.add(new BasicNameValuePair("tag", "" + strings[1]));
                formFields.add(new BasicNameValuePair("package_name", "" + strings[2]));
                httpPost.setEntity(new UrlEncodedFormEntity(formFields));
                HttpEntity httpEntity = httpClient.execute(httpPost).getEntity();
                if (httpEntity != null) {
                    // The body is trimmed before parsing. A null entity or an IOException yields
                    // null, and onPostExecute then does nothing.
                    return EntityUtils.toString(httpEntity).trim();
                }
                return null;
            } catch (IOException e) {
                return null;
            } finally {
                // Closes the client's pooled connection.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            Log.w("msg", "result== " + value);
            if (value != null) {
                // The body is skipped when the whole trimmed text matches the server's error-page
                // sentence, treated as a regex.
                if (!value.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        JSONArray adsList = jsonObject.getJSONArray("AdsList");
                        Log.w("msg", "contacts== " + adsList);
                        // Every entry writes to the same two Utils fields, so the last entry
                        // holding a key wins. For entries with check_update_version "2" and then
                        // "3", the field ends as "3". An entry that lacks a key leaves the earlier
                        // value in place.
                        for (int i = 0; i < adsList.length(); i++) {
                            JSONObject entry = adsList.getJSONObject(i);
                            Log.w("msg", "update_response=" + jsonObject);
                            try {
                                Utils.check_update_version = entry.getString("check_update_version");
                            } catch (JSONException ignored) {
                            }
                            try {
                                Utils.upadte_message = entry.getString("upadte_message");
                            } catch (JSONException ignored) {
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
