/*
 * RecyclerView adapter that shows a list of CC_ImageUploadInfo items, each as a name and an image
 * inflated from recyclerview_items. Binding fills the name, starts a Glide image load and sets a
 * click listener on the image. A click first reports the position to the RecyclerClick callback
 * given at construction, then opens the item's appURL in whatever activity handles ACTION_VIEW for
 * it. The adapter keeps the list reference it was given, so the list's current size and contents
 * decide what is shown at each bind.
 */
package com.taldevik.offlinemap.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.offlinemap.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class CC_RecyclerViewAdapter extends RecyclerView.Adapter<CC_RecyclerViewAdapter.ViewHolder> {

    Context context;

    List<CC_ImageUploadInfo> mainCCImageUploadInfoList;

    RecyclerClick recyclerClick;

    public interface RecyclerClick{
        public void onItemClick(int position);
    }

    public CC_RecyclerViewAdapter(Context context, List<CC_ImageUploadInfo> mainCCImageUploadInfoList, RecyclerClick recyclerClick) {

        this.mainCCImageUploadInfoList = mainCCImageUploadInfoList;
        this.context = context;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public CC_RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items, parent, false);

        return new CC_RecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CC_RecyclerViewAdapter.ViewHolder holder, int position) {

        final CC_ImageUploadInfo uploadInfo =  mainCCImageUploadInfoList.get(position);

        holder.imageNameTextView.setText(uploadInfo.getImageName());

        // Glide loads the image off the main thread and sets it on the view when ready, tied to
        // the adapter's context.
        Glide.with(context).load(uploadInfo.getImageURL()).into(holder.imageView);

        // A TextView only runs a marquee while selected, so this keeps a long name scrolling if
        // the layout asks for marquee ellipsizing.
        holder.imageNameTextView.setSelected(true);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback fires before the link opens, using the position captured when this
                // row was bound.
                recyclerClick.onItemClick(position);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uploadInfo.getAppURL()));
                // NEW_TASK is required when the stored context is not an Activity, since
                // startActivity from any other context throws without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return mainCCImageUploadInfoList.size();
    }

    /**
     * Looks up the row's image and name views once so each later bind reuses them instead of
     * searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView imageNameTextView;

        public ViewHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.imageView) ;
            imageNameTextView = itemView.findViewById(R.id.ImageNameTextView) ;
        }
    }
}
