/*
 * Turns a template passed as JSON into a local image folder. onCreate shows the template's title
 * and thumbnail, and the button starts DownloadTemplate with the zip address. The task disables
 * the button and shows progress, then streams and unpacks the archive on a background thread. Back
 * on the main thread it restores the controls and either reports failure or opens
 * Activity_Createvideo on the unpacked folder; the task reads the folder id from the videoData
 * field.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdelio.live.wallpapers.video.Model.ModelVideoList;
import com.obdelio.live.wallpapers.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Shows the template passed as Gson JSON in "video_object"; its button downloads and unpacks the
 * template's image archive, then opens its image slots.
 */
public class Activity_DownloadVideo extends AppCompatActivity {

    ModelVideoList videoData;
    ProgressBar progressDownload;
    Button btnDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);
        videoData = new Gson().fromJson(getIntent().getStringExtra("video_object"), ModelVideoList.class);

        ((TextView) findViewById(R.id.tv_title)).setText(videoData.getTitle());
        Glide.with(this).load(videoData.getThumbUrl()).into((ImageView) findViewById(R.id.iv_thumb));
        progressDownload = findViewById(R.id.progress_download);
        btnDownload = findViewById(R.id.btn_download);
        // onPreExecute disables the button as soon as execute is called, so this button cannot
        // start a second download while one runs.
        btnDownload.setOnClickListener(v -> new DownloadTemplate().execute(videoData.getZipUrl()));
    }

    /**
     * Unpacks the archive at the given address into templates/<id>/ of the app's storage and
     * returns that folder, or null when the download fails.
     */
    private class DownloadTemplate extends AsyncTask<String, String, File> {

        @Override
        protected void onPreExecute() {
            progressDownload.setVisibility(View.VISIBLE);
            btnDownload.setEnabled(false);
        }

        @Override
        protected File doInBackground(String... urls) {
            // Files go to files/templates/<id>, so downloading the same template again writes over
            // the same names.
            File folder = new File(getFilesDir(), "templates" + File.separator + videoData.getId());
            // The result of mkdirs is not checked. A folder that cannot be made surfaces as an
            // IOException when the first file is opened.
            folder.mkdirs();
            byte[] buffer = new byte[8192];
            try (ZipInputStream zipInputStream = new ZipInputStream(new URL(urls[0]).openStream())) {
                ZipEntry entry;
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    // Directory entries carry no data and are skipped; the files inside them still
                    // arrive as separate entries.
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Only the last name part of an entry is kept. So a/b/1.png is written as
                    // 1.png directly in the folder, and same-named files from different subfolders
                    // overwrite each other.
                    try (OutputStream outputStream = new FileOutputStream(new File(folder, new File(entry.getName()).getName()))) {
                        int read;
                        // read returns -1 at the end of the current entry, which ends this loop;
                        // getNextEntry then moves on to the next entry.
                        while ((read = zipInputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, read);
                        }
                    }
                }
                return folder;
            } catch (IOException e) {
                // Any failure is reported only as null, and files already written stay in the
                // folder.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File folder) {
            progressDownload.setVisibility(View.GONE);
            btnDownload.setEnabled(true);
            if (folder == null) {
                Toast.makeText(Activity_DownloadVideo.this, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(Activity_DownloadVideo.this, Activity_Createvideo.class).putExtra("templateFolder", folder.getAbsolutePath()));
        }
    }
}
