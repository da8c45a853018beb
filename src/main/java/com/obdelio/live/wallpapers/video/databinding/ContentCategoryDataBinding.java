/*
 * Binds the scrolling video-list block: the pull-to-refresh wrapper, the list, the progress bar
 * and the start-creating section. It uses the same ids as the home content, so it must be given
 * its own subtree root to pick up its own views.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdelio.live.wallpapers.video.R;

public class ContentCategoryDataBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeVideoList;
    public final RecyclerView rvVideoList;
    public final ProgressBar progressVideoList;
    public final LayoutNoCreationBinding layoutNoCreation;

    public ContentCategoryDataBinding(View root) {
        super(root);
        swipeVideoList = root.findViewById(R.id.swipe_video_list);
        rvVideoList = root.findViewById(R.id.rv_video_list);
        progressVideoList = root.findViewById(R.id.progress_video_list);
        layoutNoCreation = new LayoutNoCreationBinding(root.findViewById(R.id.layout_no_creation));
    }
}
