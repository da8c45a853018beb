/*
 * Home screen. It starts two network loads: a banner feed for the image slider, and a Retrofit
 * request for the "newest" video list. The video list is filtered and stored in AppNextADs' shared
 * fields, which the template and category screens then read. It also shows the rate prompt, and
 * two seconds later compares the installed version code with Utils.check_update_version to offer
 * an update. The three main tiles open their screens through FbGeneral's interstitial callback,
 * and open them directly if that call throws.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obdelio.live.wallpapers.video.API.APIClient;
import com.obdelio.live.wallpapers.video.API.APIInterface;
import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.AppAd.AppNextADs;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.Model.ModelVideoListData;
import com.obdelio.live.wallpapers.video.Model.SliderItem;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.SliderAdpter;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderView;
import com.vorlonsoft.android.rate.AppRate;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    RelativeLayout rel_create,rel_category, rel_creation;
    ImageView icMoreapp,icRate,icPrivacy;

    SliderView sliderView;
    /**
     * Filled only by GetAppsData.onPostExecute; it starts empty, so the slider has no adapter
     * until the banner response is parsed.
     */
    ArrayList<SliderItem> sliderItems;


    APIInterface apiInterface;
    /**
     * Set by loadMessage just before showUpdateDialog reads it, so it only holds a value once an
     * update has been detected.
     */
    private String upadte_message;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);

        //initialize view
        rel_create=findViewById(R.id.rel_create);
        rel_category=findViewById(R.id.rel_category);
        sliderView = findViewById(R.id.imageSlider);
        rel_creation=findViewById(R.id.rel_creation);
        icMoreapp=findViewById(R.id.icMoreapp);
        icRate=findViewById(R.id.icRate);
        icPrivacy=findViewById(R.id.icPrivacy);

        sliderItems = new ArrayList<>();

        // Any exception from loading the interstitial is swallowed, so a failed ad load never
        // stops the screen from opening.
        try{
            FbGeneral.getInstance().loadFBInterstitial(this);
        }catch (Exception e){}

        // The banner response fills sliderItems, and the slider is set up only after the whole
        // array has been parsed.
        new GetAppsData().execute(Utils.AdBannerURL);

        // Runs on every onCreate; AppRate itself decides whether the prompt actually appears.
        showRateDialog();
        // The Handler is bound to the main thread's looper, so checkForUpdate runs on the UI
        // thread after a 2000 ms delay and can show its dialog from there.
        new Handler().postDelayed(new CheckUpdateRunnable(), 2000);


        // The request is asynchronous, so the tiles below are live before the video list arrives;
        // until then categoryList may still be null.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<ModelVideoListData> videoListCall = apiInterface.getVideoList("newest");
        videoListCall.enqueue(new Callback<ModelVideoListData>() {
            @Override
            public void onResponse(Call<ModelVideoListData> call, final Response<ModelVideoListData> response) {
                // Logs the HTTP status for every response, including error responses that go on to
                // the failure path.
                Log.e( "TAG",""+response.code());
                // An error status comes with no body, and is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The whole response is kept on the AppNextADs instance, while videoLists and
                // videoListsCategory are static fields; other screens read these instead of
                // fetching the list again.
                AppNextADs.getInstance().modelVideoList = response.body();
                AppNextADs.videoLists = AppNextADs.getInstance().modelVideoList.getData().getTemplatesList();
                AppNextADs.getInstance().categoryList = AppNextADs.getInstance().modelVideoList.getData().getCategoriesList();
                // Records which category the shared videoLists currently holds.
                AppNextADs.videoListsCategory = "newest";

                // The same list is filtered in place, so later readers of AppNextADs.videoLists
                // see only the kept templates.
                int i;

                // drop templates whose titles contain filtered words
                for (i=0;i < AppNextADs.videoLists.size(); i++) {

                    // Removing an item shifts the later ones down one index, so i-- makes the loop
                    // check the same index again. Example: [A, "Corona X", "Virus Y", B]; at i=1
                    // "Corona X" goes, i drops to 0 and then rises to 1, where "Virus Y" now sits
                    // and is removed too. A null title throws inside contains; the catch logs it,
                    // and that item is kept.
                    try {
                        if (AppNextADs.videoLists.get(i).getTitle().contains("Corona")){
                            AppNextADs.videoLists.remove(i);
                            i--;
                        } else if (AppNextADs.videoLists.get(i).getTitle().contains("Virus")){
                            AppNextADs.videoLists.remove(i);
                            i--;
                        } else if (AppNextADs.videoLists.get(i).getTitle().contains("Tera Baap Aaya")){
                            AppNextADs.videoLists.remove(i);
                            i--;
                        } else if (AppNextADs.videoLists.get(i).getTitle().contains("Lockdown")){
                            AppNextADs.videoLists.remove(i);
                            i--;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ModelVideoListData> call, Throwable t) {
                // Nothing is retried here, and the shared lists keep whatever values they held
                // before, which may be null on first launch.
                call.cancel();
            }
        });

        // Each tile hands its navigation to FbGeneral's callback, and repeats the same navigation
        // in the catch so the screen still opens if that call throws.
        rel_create.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try{
                    FbGeneral.getInstance().displayFBInterstitial(MainActivity.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(MainActivity.this, Activity_VideoList.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                }catch (Exception e){
                    startActivity(new Intent(MainActivity.this, Activity_VideoList.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });

        rel_category.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try{
                    FbGeneral.getInstance().displayFBInterstitial(MainActivity.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            // categoryList comes from the video-list response above. If the
                            // response has not arrived or it failed, the user gets a toast instead
                            // of an empty category screen.
                            if (AppNextADs.getInstance().categoryList != null && AppNextADs.getInstance().categoryList.size() > 0){
                                Intent intent = new Intent(MainActivity.this, Activity_CategoryList.class);
                                intent.putExtra("categoryList", AppNextADs.getInstance().categoryList);
                                startActivity(intent);
                            } else {
                                Toast.makeText(MainActivity.this, "Something Went Wrong , Please Try Agin Later..", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });



                }catch (Exception e){

                    // Same check and navigation as the callback path, used when
                    // displayFBInterstitial throws.
                    if (AppNextADs.getInstance().categoryList != null && AppNextADs.getInstance().categoryList.size() > 0){
                        Intent intent = new Intent(MainActivity.this, Activity_CategoryList.class);
                        intent.putExtra("categoryList", AppNextADs.getInstance().categoryList);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this, "Something Went Wrong , Please Try Agin Later..", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        rel_creation.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try{
                    FbGeneral.getInstance().displayFBInterstitial(MainActivity.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(MainActivity.this, Activity_MyVideo.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                }catch (Exception e){
                    startActivity(new Intent(MainActivity.this, Activity_MyVideo.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });

        icMoreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(i);
            }
        });


        // Opens this app's own store listing, built from the runtime package name.
        icRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        icPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://privacy.example/privacy-policy.html"));
                startActivity(i);
            }
        });
    }

    /**
     * Sets launch-count and day thresholds on AppRate (install days 0, launch times 3, remind
     * interval 1) before monitor() records this launch. The dialog shows only when those
     * conditions hold, and any exception is ignored.
     */
    public void showRateDialog() {
        try {

            AppRate.with(MainActivity.this)
                    .setTitle("Rate Us 5 Star")
                    .setInstallDays((byte) 0)
                    .setLaunchTimes((byte) 3)
                    .setRemindInterval((byte) 1)
                    .monitor();
            // Show a dialog if meets conditions
            AppRate.showRateDialogIfMeetsConditions(MainActivity.this);
        } catch (Exception e) {
        }

    }

    /**
     * Fetches the banner feed off the main thread and fills sliderItems on the main thread in
     * onPostExecute.
     */
    class GetAppsData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected String doInBackground(String... params) {
            // Stays null when the request throws an IOException or the response has no entity, and
            // onPostExecute skips the parse in that case.
            String result = null;

            HttpClient httpClient = new DefaultHttpClient();
            try {
                // params[0] is the URL passed to execute; the request is a POST with no body.
                HttpPost httpPost = new HttpPost(params[0]);

                HttpParams httpParameters = httpClient.getParams();
                // Both the socket read and the connect wait up to 5000 ms each before throwing,
                // and that exception lands in the ignored IOException path.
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
            Log.w("msg", "result== " + result);
            // String.matches requires the whole trimmed body to match, so only a response that is
            // exactly this server error text is skipped; any other non-JSON body fails in the
            // JSONObject constructor and is logged.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    //Getting JSON Array node
                    JSONArray banners = jsonObj.getJSONArray("BannerAdsList");

                    Log.w("msg", "contacts== " + banners);
                    for (int i = 0; i < banners.length(); i++) {
                        JSONObject banner = banners.getJSONObject(i);

                        // getString throws if a key is missing. That aborts the rest of the parse,
                        // and the slider is never set, though items already added stay in
                        // sliderItems.
                        String id = banner.getString("id");
                        String url = banner.getString("url");
                        String priority = banner.getString("priority");
                        String app_link = banner.getString("app_link");

                        sliderItems.add(new SliderItem(id, url, priority, app_link));
                    }

                    // The adapter is built only after the loop finishes, so a JSONException from
                    // any item leaves the slider without an adapter.
                    SliderAdpter adapter = new SliderAdpter(getApplicationContext(), sliderItems);

                    sliderView.setSliderAdapter(adapter);

                    // Once set up, the slider changes pages by itself every 4 seconds; the
                    // indicator is given an animation but then hidden.
                    sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
                    sliderView.startAutoCycle();
                    sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
                    sliderView.getPagerIndicator().setVisibility(View.GONE);

                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Runs checkForUpdate when the delayed Handler post fires.
     */
    private class CheckUpdateRunnable implements Runnable {

        @Override
        public void run(){
            checkForUpdate();
        }
    }

    private void loadMessage() {
        // A non-empty server message wins; an empty one falls back to the bundled string resource.
        // The equals call assumes Utils.upadte_message is non-null.
        if (!Utils.upadte_message.equals("")) {
            upadte_message = Utils.upadte_message;
            Log.w("msg", "upadte_message--" + upadte_message);
        } else {
            upadte_message = getResources().getString(R.string.message_title);

            Log.w("msg", "upadte_message  else--" + upadte_message);
        }

    }

    /**
     * Compares the installed versionCode with Utils.check_update_version parsed as an int.
     * Example: installed 5 and remote "7" shows the dialog; remote "5" or "4" does nothing; "abc"
     * throws NumberFormatException, which is logged with no dialog; null only logs.
     */
    private void checkForUpdate() {

        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // pInfo stays null only when the lookup of this app's own package fails.
        int currentVersion = pInfo.versionCode;

        if (Utils.check_update_version != null) {
            final String check_update_version = Utils.check_update_version;
            Log.w("msg", "dialog 11------" + check_update_version);
            try {
                int newversion = Integer.parseInt(check_update_version);
                if (currentVersion < newversion) {

                    Log.w("msg", "dialog else----");

                    loadMessage();
                    showUpdateDialog(upadte_message);
                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        } else {
            Log.w("msg", "dialog null" + Utils.check_update_version);
        }

    }

    private void showUpdateDialog(String Msg) {
        // The dialog cannot be closed by back or an outside touch, so the user must choose Update
        // or "No, thanks".
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom)
                .setTitle("New version available")
                .setMessage(Msg)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Both the try and the catch open the same store page.
                            redirectStore("http://play.google.com/store/apps/details?id=" + getPackageName());
                        } catch (Exception e) {
                            redirectStore("http://play.google.com/store/apps/details?id=" + getPackageName());
                        }
                    }
                })

                .setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                            }
                        }).create();


        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // FLAG_ACTIVITY_NEW_TASK lets the store open in its own task instead of this app's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it always launches ExitActivity, and this activity
        // stays underneath it.
        startActivity(new Intent(this, ExitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
