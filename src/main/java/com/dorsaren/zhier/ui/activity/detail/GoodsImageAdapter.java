/*
 * Shows a list of image URLs in a list view, one thumbnail per row, and opens a full-screen viewer
 * for the tapped image. getView recycles rows through a tagged holder and rebinds the image, the
 * visibilities and the click handler on each call.
 */
package com.dorsaren.zhier.ui.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsImageAdapter extends BaseAdapter implements Serializable {
    private List<String> list;
    private Context context;
    public GoodsImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public List<String> getData() {
        return this.list;
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    /**
     * Row ids are simply positions, so they change if the list is reordered.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsImageViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise its holder is
        // read back from the tag set here.
        if (convertView == null) {
            holder = new GoodsImageViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_gd, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delimg);
            convertView.setTag(holder);
        } else {
            holder = (GoodsImageViewHolder) convertView.getTag();
        }
        Glide.with(context).load(this.list.get(position)).centerCrop().crossFade().into(holder.image);
        holder.image.setVisibility(View.VISIBLE);
        // The delete icon is always hidden, and both visibilities are set again on each bind so a
        // recycled row gets this row's state.
        holder.deleteButton.setVisibility(View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The viewer gets a one-item list holding only the tapped URL, which is why its
                // start position is 0.
                ArrayList arrayList = new ArrayList();
                arrayList.add(list.get(position));
                // context is cast to Activity here, so the adapter must be built with an Activity
                // or the tap throws ClassCastException.
                new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder((Activity) GoodsImageAdapter.this.context).setBigImageUrls(arrayList).setSavaImage(true).setPosition(0).build();
            }
        });
        return convertView;
    }

    public class GoodsImageViewHolder {
        public ImageView image;
        public ImageView deleteButton;
    }
}
