/*
 * Shows the user's saved video files as thumbnails, reusing the video-list row layout with its
 * title area hidden. Each thumbnail is sized like the remote list: half the display width, with a
 * height that follows the stored width and height. The image is loaded by Glide from a file Uri
 * built from the stored path. A tap reports the current position and item to the
 * VideoSelectListener.
 */
package com.obdelio.live.wallpapers.video.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdelio.live.wallpapers.video.Common.Globals;
import com.obdelio.live.wallpapers.video.Model.MyCreationVideoData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.databinding.RowLayoutVideoListBinding;

import java.io.File;
import java.util.ArrayList;

public class Adapter_VideoList extends RecyclerView.Adapter<Adapter_VideoList.VideoViewHolder> {
    private Context context;
    public ArrayList<MyCreationVideoData> videoList;
    Adapter_VideoList.VideoSelectListener videoSelectListener;

    public Adapter_VideoList(ArrayList<MyCreationVideoData> videoList, Context ctx, Adapter_VideoList.VideoSelectListener videoSelectListener) {
        this.context = ctx;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    @Override
    public Adapter_VideoList.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapter_VideoList.VideoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Adapter_VideoList.VideoViewHolder videoViewHolder, int position) {
        final MyCreationVideoData videoData = videoList.get(position);
        // The title area is hidden on every bind because these entries carry no title.
        videoViewHolder.mBinding.layoutVideoName.setVisibility(View.GONE);

        // The same width and aspect-ratio math as the remote video list. A stored width of 0
        // throws ArithmeticException on the next line.
        int realWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - Globals.getDensity(8.0);
        int realHeight = videoData.getHeight() * (realWidth - Globals.getDensity(5.0)) / videoData.getWidth();
        videoViewHolder.mBinding.videoListThumb.setLayoutParams(new RelativeLayout.LayoutParams(realWidth, realHeight));

        // getFilePath() must not be null, since constructing a File from a null path throws
        // NullPointerException.
        Glide.with(context).load(Uri.fromFile(new File(videoData.getFilePath()))).into(videoViewHolder.mBinding.videoListThumb);
        videoViewHolder.mBinding.cvVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; a tap on a row that has been removed or is
                // being rebound has no position (-1) and is ignored.
                if (videoSelectListener != null && videoViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    videoSelectListener.onVideoSelectListener(videoViewHolder.getAdapterPosition(), videoList.get(videoViewHolder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        RowLayoutVideoListBinding mBinding;

        public VideoViewHolder(RowLayoutVideoListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * Receives the position at click time and the saved-video entry at that position.
     */
    public interface VideoSelectListener {
        void onVideoSelectListener(int position, MyCreationVideoData videoData);
    }
}
