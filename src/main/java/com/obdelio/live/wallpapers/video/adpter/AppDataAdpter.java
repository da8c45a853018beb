/*
 * Lists apps as rows with an icon loaded by Glide and a name. Both the install button and the
 * whole row start an ACTION_VIEW intent for a store details URL. The URL is built by appending the
 * entry's getApp_url() value as the id parameter. Rows are plain views looked up once in
 * CustomViewHolder. The adapter keeps the caller's list itself, so changes to that list show only
 * after the adapter is notified.
 */
package com.obdelio.live.wallpapers.video.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdelio.live.wallpapers.video.Model.AppModel;
import com.obdelio.live.wallpapers.video.R;

import java.util.List;

public class AppDataAdpter extends RecyclerView.Adapter<AppDataAdpter.CustomViewHolder> {


    private Context context;
    private List<AppModel> dataList;

    /**
     * Caches the row's views so that each rebind skips the findViewById lookups.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView app_name;
        ImageView app_icon;
        RelativeLayout install;
        RelativeLayout main_lay;


        CustomViewHolder(View view) {
            super(view);
            mView = view;
            install = mView.findViewById(R.id.install_now);
            app_icon = mView.findViewById(R.id.app_icon);
            app_name = mView.findViewById(R.id.app_name);
            main_lay = mView.findViewById(R.id.main_lay);
        }
    }


    public AppDataAdpter(Context ctx, List<AppModel> data) {
        this.context = ctx;
        this.dataList = data;
    }

    @Override
    public AppDataAdpter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row needs install_now and main_lay as RelativeLayouts in R.layout.exit_data, or the
        // lookups in CustomViewHolder fail.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exit_data, parent, false);
        return new AppDataAdpter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppDataAdpter.CustomViewHolder holder, final int position) {


        // Glide loads the icon source from getApp_icon() into the row's ImageView.
        Glide.with(context).load(dataList.get(position).getApp_icon()).into(holder.app_icon);

        holder.app_name.setText(dataList.get(position).getApp_name());

        // Both listeners capture the position given at bind time rather than reading it at click
        // time. They build the same URL, so a tap on the button or on the row behaves alike.
        holder.install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id parameter is getApp_url() appended as is, so an entry such as
                // com.example.app gives ...details?id=com.example.app.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + dataList.get(position).getApp_url())));
            }
        });

        holder.main_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + dataList.get(position).getApp_url())));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private class EmptyClickListener implements View.OnClickListener {
        EmptyClickListener() {
        }

        public void onClick(View v) {
        }
    }

}
