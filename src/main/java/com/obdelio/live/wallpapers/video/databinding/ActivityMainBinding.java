/*
 * Holds the main screen's views. The app bar subtree is found by id and wrapped in its own
 * binding, which in turn reaches the home content.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdelio.live.wallpapers.video.R;

public class ActivityMainBinding extends ViewDataBinding {
    public final AppBarMainBinding appBarLayout;

    public ActivityMainBinding(View root) {
        super(root);
        appBarLayout = new AppBarMainBinding(root.findViewById(R.id.app_bar_layout));
    }
}
