/*
 * Receives the category list as a Serializable intent extra, gives each item a background index,
 * and shows the items in a three-column grid through Adapter_CategoryList. The activity is the
 * adapter's selection listener and forwards the chosen category's name to Activity_VideoList. An
 * interstitial starts loading on creation, into the shared FbGeneral holder, so a later display
 * call can use it.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.Model.VideoCategoryData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.Adapter_CategoryList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the categories passed in "categoryList"; a tap lists that category's templates.
 */
public class Activity_CategoryList extends AppCompatActivity implements Adapter_CategoryList.CategorySelectListener {

    /**
     * Backgrounds are cycled by index, so adding a drawable here changes the cycle length.
     */
    private final List<Integer> drawableList = Arrays.asList(R.drawable.category_bg_1, R.drawable.category_bg_2, R.drawable.category_bg_3);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        FbGeneral.getInstance().loadFBInterstitial(this);

        // Callers must always pass categoryList; the loop below dereferences it without a null
        // check.
        ArrayList<VideoCategoryData> categoryList = (ArrayList<VideoCategoryData>) getIntent().getSerializableExtra("categoryList");
        // Each category takes the backgrounds in turn.
        for (int i = 0; i < categoryList.size(); i++) {
            // With three drawables, items 0 to 5 get indexes 0, 1, 2, 0, 1, 2.
            categoryList.get(i).setDrawableCount(i % drawableList.size());
        }
        RecyclerView rvCategoryList = findViewById(R.id.rv_category_list);
        rvCategoryList.setLayoutManager(new GridLayoutManager(this, 3));
        rvCategoryList.setAdapter(new Adapter_CategoryList(this, this, categoryList, drawableList, this));
    }

    @Override
    public void onCategorySelectListener(VideoCategoryData videoCategoryData) {
        startActivity(new Intent(this, Activity_VideoList.class).putExtra("category", videoCategoryData.getName()));
    }
}
