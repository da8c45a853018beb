/*
 * Feeds the auto image slider. Each page is an ImageView built in code, filling its parent and
 * center-cropped, into which Glide loads the banner image. The item list is held by reference, so
 * the page count follows whatever list the caller passed. Tapping a page fires an ACTION_VIEW
 * intent for that item's link.
 */
package com.obdelio.live.wallpapers.video.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdelio.live.wallpapers.video.Model.SliderItem;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

/**
 * Banner pages of the home slider; a tap on a page opens its app_link.
 */
public class SliderAdpter extends SliderViewAdapter<SliderAdpter.SliderAdapterVH> {
    private Context context;
    private ArrayList<SliderItem> sliderItems;

    public SliderAdpter(Context context, ArrayList<SliderItem> sliderItems) {
        this.context = context;
        this.sliderItems = sliderItems;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // No layout is inflated; the view holder's view is this ImageView itself.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SliderAdapterVH(imageView);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // The item is captured per binding, so a recycled page opens the link of the item it now
        // shows.
        SliderItem sliderItem = sliderItems.get(position);
        Glide.with(context).load(sliderItem.getUrl()).into(viewHolder.imageView);
        // The context is the application's, so the link opens in a new task.
        viewHolder.imageView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sliderItem.getApp_link())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public int getCount() {
        return sliderItems.size();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imageView;

        SliderAdapterVH(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
