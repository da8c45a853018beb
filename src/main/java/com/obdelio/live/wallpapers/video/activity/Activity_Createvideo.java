/*
 * Lists the template images found in a folder as slots in a three-column grid and lets the user
 * swap each one for a picture from the system picker. Adapter_ImageList reaches back through the
 * static activityCreatevideo to call getNewImage, which stores the slot position before starting
 * the picker. onActivityResult then writes the chosen URI into that slot and redraws only that
 * row.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.Model.ImageJsonData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.Adapter_ImageList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The image slots of a downloaded template, one per image of its folder ("templateFolder"), in
 * file-name order; a tap on a slot lets the user pick a picture for it.
 */
public class Activity_Createvideo extends AppCompatActivity {

    private static final int PICK_IMAGE = 101;
    /**
     * Set in onCreate; Adapter_ImageList calls getNewImage on it.
     */
    public static Activity_Createvideo activityCreatevideo;

    /**
     * Shared with the adapter by reference, so results written here show up on notifyItemChanged.
     */
    ArrayList<ImageJsonData> imageList = new ArrayList<>();
    Adapter_ImageList adapterImageList;
    /**
     * Holds the slot between getNewImage and onActivityResult; each new pick overwrites it, so
     * only one pick is tracked at a time.
     */
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createvideo);
        activityCreatevideo = this;

        // Only .png, .jpg and .jpeg names are taken. listFiles returns null when the path is not a
        // readable directory, which leaves the grid empty.
        File[] files = new File(getIntent().getStringExtra("templateFolder")).listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"));
        if (files != null) {
            // Files compare by path, which here means by file name: 10.png sorts before 2.png.
            Arrays.sort(files);
            for (File file : files) {
                imageList.add(new ImageJsonData(file.getAbsolutePath()));
            }
        }
        RecyclerView rvImageList = findViewById(R.id.rv_image_list);
        rvImageList.setLayoutManager(new GridLayoutManager(this, 3));
        adapterImageList = new Adapter_ImageList(this, imageList);
        rvImageList.setAdapter(adapterImageList);
    }

    public void getNewImage(int position) {
        selectedPosition = position;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageList.get(selectedPosition).setSelectedPath(data.getData().toString());
            adapterImageList.notifyItemChanged(selectedPosition);
        }
    }
}
