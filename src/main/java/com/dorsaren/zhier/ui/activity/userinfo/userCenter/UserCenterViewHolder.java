/*
 * Holds one list row's image view and delete icon, found by id in the item layout when the holder
 * is built; findViewById returns null for any id the layout lacks.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorsaren.zhier.R;

class UserCenterViewHolder extends RecyclerView.ViewHolder{
    ImageView imageView;
    ImageView deleteView;
    public UserCenterViewHolder(View itemView) {
        super(itemView);

        imageView = (ImageView) itemView.findViewById(R.id.item_frag_recommend_image);
        deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
    }
}
