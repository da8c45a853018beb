/*
 * Lists video categories in a RecyclerView, one row per entry of categoryList, with a background
 * image, the name's first letter drawn in a gradient and the full name. Both the background and
 * the letter's text color come from drawableList at the index that the category's
 * getDrawableCount() returns. A tap passes a callback to FbGeneral.displayFBInterstitial, and that
 * callback reports the tapped category to the CategorySelectListener. If that call throws, the
 * category is reported at once instead. Categories reach the caller only through this listener,
 * which may be null, in which case taps do nothing.
 */
package com.obdelio.live.wallpapers.video.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.Adloader.FbGeneral;
import com.obdelio.live.wallpapers.video.Model.VideoCategoryData;
import com.obdelio.live.wallpapers.video.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_CategoryList extends RecyclerView.Adapter<Adapter_CategoryList.VideoViewHolder> {
    private Context context;
    Activity activity;
    public ArrayList<VideoCategoryData> categoryList;
    private List<Integer> drawableList;
    CategorySelectListener categorySelectListener;
    /**
     * One shader is shared by every row because it holds no per-row state. It runs vertically from
     * y=8 to y=18 in the text's local coordinates. MIRROR tiling reflects the gradient outside
     * that band, so glyph pixels above 8 or below 18 still get color.
     */
    private final LinearGradient textShader = new LinearGradient(0f, 8f, 0f, 18f, new int[]{Color.parseColor("#ff08b0"), Color.parseColor("#ff3e42")}, new float[]{0f, 1f}, Shader.TileMode.MIRROR);

    public Adapter_CategoryList(Context ctx, Activity activity, ArrayList<VideoCategoryData> categoryList, List<Integer> drawableList, Adapter_CategoryList.CategorySelectListener categorySelectListener) {
        this.context = ctx;
        this.activity = activity;
        this.categoryList = categoryList;
        this.drawableList = drawableList;
        this.categorySelectListener = categorySelectListener;
    }

    @Override
    public Adapter_CategoryList.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_category_list, parent, false);
        return new Adapter_CategoryList.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_CategoryList.VideoViewHolder videoViewHolder, int position) {
        final VideoCategoryData videoCategory = categoryList.get(position);
        // getDrawableCount() is used as a list index, so it must lie in 0..drawableList.size()-1
        // or get throws IndexOutOfBoundsException.
        videoViewHolder.ivBg.setImageResource(drawableList.get(videoCategory.getDrawableCount()));

        String categoryName = videoCategory.getName();
        // Takes the first character and upper-cases it, so "nature" shows "N". An empty name makes
        // substring(0, 1) throw.
        videoViewHolder.tvChar.setText(categoryName.substring(0, 1).toUpperCase());
        Log.w("msg", "color== "+drawableList.get(videoCategory.getDrawableCount()) );
        videoViewHolder.tvChar.setTextColor(drawableList.get(videoCategory.getDrawableCount()));
        // Once a shader is set on the paint, the glyphs are filled from the shader rather than
        // from the solid text color set just above.
        videoViewHolder.tvChar.getPaint().setShader(textShader);
        videoViewHolder.textCategoryTitle.setText(categoryName);

        videoViewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try keeps a tap from being lost: if showing the interstitial throws, the
                // catch below calls the listener directly.
                try {
                    FbGeneral.getInstance().displayFBInterstitial(activity, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            if (categorySelectListener != null) {
                                // The row is looked up by getAdapterPosition() when the callback
                                // runs, not by the bound position, so it follows any moves made
                                // since binding.
                                categorySelectListener.onCategorySelectListener(categoryList.get(videoViewHolder.getAdapterPosition()));
                            }
                        }
                    });
                }catch (Exception e)
                {
                    if (categorySelectListener != null) {
                        categorySelectListener.onCategorySelectListener(categoryList.get(videoViewHolder.getAdapterPosition()));
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the row's views once per inflated row so that each rebind can reuse them.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tvChar;
        ImageView ivBg;
        TextView textCategoryTitle;
        RelativeLayout layout_main;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.ivBg);
            tvChar = itemView.findViewById(R.id.tvChar);
            textCategoryTitle = itemView.findViewById(R.id.text_category_title);
            layout_main = itemView.findViewById(R.id.layout_main);
        }
    }

    /**
     * Receives the tapped category after the interstitial step or its fallback.
     */
    public interface CategorySelectListener {
        void onCategorySelectListener(VideoCategoryData videoCategoryData);
    }
}
