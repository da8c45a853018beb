/*
 * Shows a row of image slots, each with a preview and a plus marker. A slot whose selected path is
 * null shows its default image with the plus marker. A slot with a selected path shows that image
 * and hides the marker. A tap asks the static Activity_Createvideo.activityCreatevideo to pick a
 * new image for that slot's position. That static field must therefore be set while this adapter
 * is on screen. After a slot's selected path changes, the adapter must be notified so the row is
 * rebound and the new image appears.
 */
package com.obdelio.live.wallpapers.video.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdelio.live.wallpapers.video.Model.ImageJsonData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.activity.Activity_Createvideo;

import java.util.ArrayList;

public class Adapter_ImageList extends RecyclerView.Adapter<Adapter_ImageList.VideoViewHolder> {
    private Context context;
    private ArrayList<ImageJsonData> imageList;


    public Adapter_ImageList(Context ctx, ArrayList<ImageJsonData> imageList) {
        this.context = ctx;
        this.imageList = imageList;
    }

    @Override
    public Adapter_ImageList.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_image_list, parent, false);
        return new Adapter_ImageList.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_ImageList.VideoViewHolder videoViewHolder, int position) {
        // Both branches set the marker's visibility, so a recycled row never keeps the state of
        // the slot it showed before.
        if (imageList.get(position).getSelectedPath() == null) {
            Glide.with(context).load(imageList.get(position).getImagePath()).into(videoViewHolder.ivVideoImage);
            videoViewHolder.ivPlus.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(imageList.get(position).getSelectedPath()).into(videoViewHolder.ivVideoImage);
            videoViewHolder.ivPlus.setVisibility(View.GONE);
        }

        // colorIndex cycles 0, 1, 2 down the list; position 4 gives 1. Each branch applies the
        // same tint, and any failure while tinting is swallowed so the row still binds.
        int colorIndex = position % 3;
        try {

            if (colorIndex == 0) {
                videoViewHolder.roundbg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CFCECE")));
            } else if (colorIndex == 1) {
                videoViewHolder.roundbg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CFCECE")));
            } else {
                videoViewHolder.roundbg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CFCECE")));
            }
        } catch (Exception ignored) {

        }
        videoViewHolder.cvParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the slot's current place in
                // the list rather than the place it had when bound.
                Activity_Createvideo.activityCreatevideo.getNewImage(videoViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        CardView cvParentLayout;
        ImageView ivPlus, ivVideoImage;
        LinearLayout roundbg;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivPlus = itemView.findViewById(R.id.iv_plus);
            ivVideoImage = itemView.findViewById(R.id.iv_video_image);
            roundbg = itemView.findViewById(R.id.roundbg);
            cvParentLayout = itemView.findViewById(R.id.cv_parent_layout);
        }
    }
}
