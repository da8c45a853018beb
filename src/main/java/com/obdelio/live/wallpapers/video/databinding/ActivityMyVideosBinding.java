/*
 * Binds the saved-videos screen: the back button plus the content block, whose list, progress and
 * empty-state views get their own nested binding.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.obdelio.live.wallpapers.video.R;

public class ActivityMyVideosBinding extends ViewDataBinding {
    public final ImageView ibBack;
    public final ContentCategoryDataBinding contentCategoryData;

    public ActivityMyVideosBinding(View root) {
        super(root);
        ibBack = root.findViewById(R.id.ib_back);
        contentCategoryData = new ContentCategoryDataBinding(root.findViewById(R.id.content_category_data));
    }
}
