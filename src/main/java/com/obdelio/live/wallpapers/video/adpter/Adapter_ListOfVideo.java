/*
 * Shows remote videos as thumbnails whose height follows each video's aspect ratio, with a title
 * and optional hot or new badges. Each badge's tint is chosen from a fixed color list by row
 * position. Thumbnails load from getThumbUrl() through Glide. A tap hands the current position and
 * item to the VideoSelectListener. Sizes are derived from the system display width, not from the
 * parent view's width.
 */
package com.obdelio.live.wallpapers.video.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdelio.live.wallpapers.video.Common.Globals;
import com.obdelio.live.wallpapers.video.Model.ModelVideoList;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.databinding.RowLayoutVideoListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter_ListOfVideo extends RecyclerView.Adapter<Adapter_ListOfVideo.VideoViewHolder> {
    /**
     * Colors as packed ints, used in order by row position and wrapping after the twelfth: row 12
     * reuses the first color and row 13 the second.
     */
    private static final List<Integer> tintColors = Arrays.asList(-16732441, -589767, -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182, -11724117, -7202133, -18611);
    private Context context;
    public ArrayList<ModelVideoList> videoList;
    VideoSelectListener videoSelectListener;

    public Adapter_ListOfVideo(ArrayList<ModelVideoList> videoList, Context ctx, VideoSelectListener videoSelectListener) {
        this.context = ctx;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    @Override
    public Adapter_ListOfVideo.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Adapter_ListOfVideo.VideoViewHolder videoViewHolder, int position) {
        final ModelVideoList videoData = videoList.get(position);
        videoViewHolder.mBinding.tvVideoName.setText(videoData.getTitle());

        // The width is half the display width less Globals.getDensity(8.0). Example: with
        // widthPixels 1080 and getDensity(8.0) returning 24, realWidth is 516.
        int realWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - Globals.getDensity(8.0);
        // The height keeps the video's aspect ratio over the width less getDensity(5.0).
        // Multiplying before dividing keeps integer precision. Continuing the example with
        // getDensity(5.0) at 15 and a 1080x1920 video, the result is 1920*501/1080 = 890 after
        // truncation. A width of 0 throws ArithmeticException.
        int realHeight = videoData.getHeight() * (realWidth - Globals.getDensity(5.0)) / videoData.getWidth();
        videoViewHolder.mBinding.videoListThumb.setLayoutParams(new RelativeLayout.LayoutParams(realWidth, realHeight));

        // From here on, position only indexes tintColors, never videoList.
        position = position % tintColors.size();

        // Every branch sets both badges, so recycled rows never show a stale badge. Hot and new
        // rows show the tinted badge back, and new rows the new badge on it.
        if (videoData.getIsHot()) {
            videoViewHolder.mBinding.ivBackNewHot.setVisibility(View.VISIBLE);
            videoViewHolder.mBinding.ivNew.setVisibility(View.GONE);
            videoViewHolder.mBinding.ivBackNewHot.setColorFilter(tintColors.get(position));
        } else if (videoData.getIsNew()) {
            videoViewHolder.mBinding.ivBackNewHot.setVisibility(View.VISIBLE);
            videoViewHolder.mBinding.ivNew.setVisibility(View.VISIBLE);
            videoViewHolder.mBinding.ivBackNewHot.setColorFilter(tintColors.get(position));
        } else {
            videoViewHolder.mBinding.ivBackNewHot.setVisibility(View.GONE);
            videoViewHolder.mBinding.ivNew.setVisibility(View.GONE);
        }

        // Glide loads the thumbnail into the resized view, so the image is fitted to the size set
        // above.
        Glide.with(context).load(videoData.getThumbUrl()).into(videoViewHolder.mBinding.videoListThumb);
        videoViewHolder.mBinding.cvVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and item are both read at click time, so they match the list as it is
                // now; a row that is being rebound has no position (-1) and its tap is ignored.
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

    /**
     * Holds the generated binding, which gives typed access to the row layout's views.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        RowLayoutVideoListBinding mBinding;

        public VideoViewHolder(RowLayoutVideoListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * Called with the position at click time and the item at that position.
     */
    public interface VideoSelectListener {
        void onVideoSelectListener(int position, ModelVideoList model);
    }
}
