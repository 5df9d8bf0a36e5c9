/*
 * Caches the nine child views of one item_myphoto row, looked up once by id in the constructor, so
 * PoAdapter.bindItem can fill them without repeated findViewById calls.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

class PoViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public ImageView photo;
    public ImageView icon;
    public ImageView deleteButton;
    public TextView browse;
    public TextView title;
    public TextView label;
    public TextView name;
    public TextView time;

    public PoViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the id is absent from the layout, and bindItem dereferences
        // every field except layout without checking.
        layout = (LinearLayout) itemView.findViewById(R.id.lly_po);
        photo = (ImageView) itemView.findViewById(R.id.iv_po_photo);
        title = (TextView) itemView.findViewById(R.id.tv_po_title);
        label = (TextView) itemView.findViewById(R.id.tv_po_label);
        icon = (ImageView) itemView.findViewById(R.id.iv_po_icon);
        browse = (TextView) itemView.findViewById(R.id.tv_po_browse);
        name = (TextView) itemView.findViewById(R.id.tv_po_name);
        time = (TextView) itemView.findViewById(R.id.tv_po_time);
        deleteButton = (ImageView) itemView.findViewById(R.id.iv_po_delete);
    }
}
