/*
 * Binds the main app bar: the toolbar, the filter and category icons, the four sort choices
 * (random, popular, latest, oldest), each with a layout and a label, and the home content below.
 * Each view is looked up by id under the given root once, in the constructor, and kept in a final
 * field. An id absent from the layout leaves its field null, since findViewById returns null.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obdelio.live.wallpapers.video.R;

public class AppBarMainBinding extends ViewDataBinding {
    public final View toolbar;
    public final ImageView imgFilter;
    public final ImageView icCategory;
    public final View layoutRandom;
    public final View layoutPopular;
    public final View layoutLatest;
    public final View layoutOldest;
    public final TextView tvrandom;
    public final TextView tvpopular;
    public final TextView tvlatest;
    public final TextView tvold;
    public final ContentHomeBinding contentHome;

    public AppBarMainBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        imgFilter = root.findViewById(R.id.img_filter);
        icCategory = root.findViewById(R.id.ic_category);
        layoutRandom = root.findViewById(R.id.layout_random);
        layoutPopular = root.findViewById(R.id.layout_popular);
        layoutLatest = root.findViewById(R.id.layout_latest);
        layoutOldest = root.findViewById(R.id.layout_oldest);
        tvrandom = root.findViewById(R.id.tvrandom);
        tvpopular = root.findViewById(R.id.tvpopular);
        tvlatest = root.findViewById(R.id.tvlatest);
        tvold = root.findViewById(R.id.tvold);
        contentHome = new ContentHomeBinding(root.findViewById(R.id.content_home));
    }
}
