/*
 * Lists the .mp4 and .3gp files in a "Created" folder under an app-named directory on external
 * storage, reads each one's height and width, and shows them in a two-column staggered grid;
 * tapping a video opens Activity_VideoPlayer with its path. onResume rebuilds the list on every
 * visit, so files added elsewhere appear on return. When no video is found, a start-creating
 * layout is shown, and its button opens Activity_VideoList and closes this screen. getVideoList
 * and setData read the static mActivity, which onCreate sets before any resume.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.Common.CompareVideo;
import com.obdelio.live.wallpapers.video.Model.MyCreationVideoData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.Adapter_VideoList;
import com.obdelio.live.wallpapers.video.databinding.ActivityMyVideosBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Activity_MyVideo extends AppCompatActivity implements Adapter_VideoList.VideoSelectListener {

    /**
     * Static reference set in onCreate; getVideoList and setData pass it on instead of this.
     */
    public static Activity_MyVideo mActivity;

    ActivityMyVideosBinding mBinding;
    /**
     * Kept as a field so the loop can release the previous file's instance before creating the
     * next, leaving at most one open at a time.
     */
    MediaMetadataRetriever metadataRetriever;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    public Adapter_VideoList videoListAdapter;
    public int mPosition = 0;

    /**
     * getVideoList clears and refills this same object and returns it, and setData hands this same
     * object to the adapter.
     */
    ArrayList<MyCreationVideoData> myVideoList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_videos);
        mActivity = this;
        // Swipe-to-refresh is turned off; the list reloads only in onResume.
        mBinding.contentCategoryData.swipeVideoList.setEnabled(false);
        mBinding.ibBack.setOnClickListener(view -> onBackPressed());
        mBinding.contentCategoryData.layoutNoCreation.btnStartCreating.setOnClickListener(view -> {
            startActivity(new Intent(Activity_MyVideo.this, Activity_VideoList.class));
            finish();
        });
        loadBannerAd();
    }

    private void loadBannerAd() {
        LinearLayout bannerLayout = findViewById(R.id.fbBanner);
        FbGeneral.getInstance().loadFbbannerWithLoader(Activity_MyVideo.this, bannerLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the list from disk and creates the folder if it is missing. A missing or empty
     * folder gives an empty list. Files with other extensions, and files whose metadata cannot be
     * read or parsed, are skipped without notice. The list order comes from
     * CompareVideo.compareVideo.
     */
    public ArrayList<MyCreationVideoData> getVideoList() {
        myVideoList.clear();
        File folder = new File(getFilePath(Activity_MyVideo.mActivity));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // listFiles returns null when the path is not a readable directory, so both the sort and
        // the loop are guarded.
        File[] listFiles = folder.listFiles();
        if (listFiles != null) {
            Arrays.sort(listFiles, CompareVideo.compareVideo);
        }
        if (listFiles != null && listFiles.length > 0) {
            for (File videoFile : listFiles) {
                if (videoFile != null && videoFile.getAbsolutePath() != null && !videoFile.getAbsolutePath().isEmpty()) {
                    try {
                        // The extension check is case-sensitive, so "clip.mp4" is listed but
                        // "clip.MP4" is skipped.
                        if (videoFile.getName().endsWith(".mp4") || videoFile.getName().endsWith(".3gp")) {
                            // The previous file's retriever is released before the next is made;
                            // the last one is released after the loop.
                            if (this.metadataRetriever != null) {
                                this.metadataRetriever.release();
                            }
                            this.metadataRetriever = new MediaMetadataRetriever();
                            this.metadataRetriever.setDataSource(videoFile.getAbsolutePath());
                            // A missing value makes Integer.parseInt throw, and the file is left
                            // out.
                            myVideoList.add(new MyCreationVideoData(videoFile.getName(), videoFile.getAbsolutePath(), Integer.parseInt(this.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)), Integer.parseInt(this.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // Releases the retriever of the last video read.
            if (this.metadataRetriever != null) {
                // release() declares IOException since API 29.
                try {
                    this.metadataRetriever.release();
                } catch (IOException ignored) {
                }
            }
        }
        return myVideoList;
    }

    /**
     * Each call builds a new two-column vertical layout manager and a new adapter over
     * myVideoList, so every resume with videos replaces the grid's adapter.
     */
    public void setData() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.contentCategoryData.rvVideoList.setLayoutManager(staggeredGridLayoutManager);
        videoListAdapter = new Adapter_VideoList(myVideoList, Activity_MyVideo.mActivity, this);
        mBinding.contentCategoryData.rvVideoList.setAdapter(videoListAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        myVideoList = getVideoList();
        // The progress view is hidden in both branches. The empty-state layout is made visible
        // only when no video was found.
        if (myVideoList.size() > 0) {
            mBinding.contentCategoryData.rvVideoList.setVisibility(View.VISIBLE);
            setData();
            mBinding.contentCategoryData.progressVideoList.setVisibility(View.GONE);
            return;
        }
        mBinding.contentCategoryData.rvVideoList.setVisibility(View.GONE);
        mBinding.contentCategoryData.progressVideoList.setVisibility(View.GONE);
        mBinding.contentCategoryData.layoutNoCreation.layoutStartCreating.setVisibility(View.VISIBLE);
    }

    /**
     * Builds "<external storage>/<app_name>/Created/", with a trailing separator. mkdir creates
     * one level at a time, so the app directory has to be made before "Created".
     */
    public final String getFilePath(Activity activity) {
        File appDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File createdDir = new File(appDir, "Created");
        if (!createdDir.exists()) {
            createdDir.mkdir();
        }
        return createdDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void onVideoSelectListener(int position, MyCreationVideoData videoData) {
        // Passes the video's absolute path under the extra key "videoFilePath".
        startActivity(new Intent(Activity_MyVideo.this, Activity_VideoPlayer.class).putExtra("videoFilePath", videoData.getFilePath()));
    }
}
