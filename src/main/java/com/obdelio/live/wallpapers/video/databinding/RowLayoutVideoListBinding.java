/*
 * Binds one template row of a video list: the card, the thumbnail, the hot/new badge images, and
 * the name label with its wrapper. Views are resolved once when the binding is made, so a recycled
 * row reuses them without repeated lookups.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.obdelio.live.wallpapers.video.R;

public class RowLayoutVideoListBinding extends ViewDataBinding {
    public final CardView cvVideoList;
    public final ImageView videoListThumb;
    public final ImageView ivBackNewHot;
    public final ImageView ivNew;
    public final View layoutVideoName;
    public final TextView tvVideoName;

    public RowLayoutVideoListBinding(View root) {
        super(root);
        cvVideoList = root.findViewById(R.id.cv_video_list);
        videoListThumb = root.findViewById(R.id.video_list_thumb);
        ivBackNewHot = root.findViewById(R.id.iv_back_new_hot);
        ivNew = root.findViewById(R.id.iv_new);
        layoutVideoName = root.findViewById(R.id.layout_video_name);
        tvVideoName = root.findViewById(R.id.tv_video_name);
    }
}
