/*
 * RecyclerView adapter for CC_ImageUploadInfo items, inflating rows from recyclerview_items1 and
 * showing each item's name and Glide-loaded image. Unlike CC_RecyclerViewAdapter, a click on the
 * image only passes the bound position to the RecyclerClick callback and starts nothing itself, so
 * the caller decides what a click does. The list passed in is used directly, and getItemCount
 * reads its size on each call. Setting the name view selected lets it run a marquee when the
 * layout sets marquee ellipsizing.
 */
package com.taldevik.offlinemap.firebase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.offlinemap.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class CC_RecyclerViewAdapter1 extends RecyclerView.Adapter<CC_RecyclerViewAdapter1.ViewHolder> {

    Context context;

    List<CC_ImageUploadInfo> mainCCImageUploadInfoList;

    RecyclerClick recyclerClick;

    public interface RecyclerClick{
        public void onItemClick(int position);
    }

    public CC_RecyclerViewAdapter1(Context context, List<CC_ImageUploadInfo> mainCCImageUploadInfoList, RecyclerClick recyclerClick) {

        this.mainCCImageUploadInfoList = mainCCImageUploadInfoList;
        this.context = context;

        this.recyclerClick = recyclerClick;
    }

    @Override
    public CC_RecyclerViewAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items1, parent, false);

        return new CC_RecyclerViewAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CC_RecyclerViewAdapter1.ViewHolder holder, int position) {

        final CC_ImageUploadInfo uploadInfo = mainCCImageUploadInfoList.get(position);

        holder.imageNameTextView.setText(uploadInfo.getImageName());
        Glide.with(context).load(uploadInfo.getImageURL()).into(holder.imageView);
        holder.imageNameTextView.setSelected(true);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position is the one captured at bind time; appURL is never read here.
                recyclerClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainCCImageUploadInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView imageNameTextView;

        public ViewHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageNameTextView = itemView.findViewById(R.id.ImageNameTextView);
        }

    }
}
