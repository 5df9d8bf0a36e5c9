/*
 * Renders each UserTypeBean as a PO row and wires the row's clicks: the avatar opens the author's
 * user center, the photo opens a PhotoPagerConfig viewer, the row opens the post detail, and the
 * delete button reports position and article id to an OnDeleteListener. The adapter works on the
 * caller's list directly; removeItem deletes from it and redraws everything.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PoAdapter extends RecyclerView.Adapter<PoViewHolder> {
    public Context context;
    /**
     * The list passed in, kept by reference; getItemCount treats null as empty, but binding
     * assumes it is non-null.
     */
    public List<UserTypeBean> items;

    public interface OnDeleteListener {
        void onItemDelete(int position,int articleId);
    }

    /**
     * Must be set before any delete button is tapped; the click handler calls it without a null
     * check.
     */
    private OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public PoAdapter(Context context, List<UserTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoViewHolder(parent, viewType);
    }

    public PoViewHolder createPoViewHolder(ViewGroup parent, int type) {
        View root = LayoutInflater.from(context).inflate(
                R.layout.item_myphoto, parent, false);
        return new PoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(PoViewHolder holder, int position) {
        bindPoViewHolder(holder, position);
    }

    public void bindPoViewHolder(PoViewHolder holder, final int position) {
        bindItem(holder.itemView, position, holder);
    }

    private void bindItem(final View view, final int position, PoViewHolder holder) {
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.title.setText(items.get(position).getContent());
        List<UserTypeBean.TagBean> tag = items.get(position).getTag();
        if (tag != null) {
            // Each tag becomes #name followed by a comma, so tags a and b give #a,#b,; a null tag
            // list clears the label and an empty one gives an empty string.
            String str = "";
            for (int i = 0; i < tag.size(); i++) {
                str = str+"#"+tag.get(i).getTag_name()+",";
            }
            holder.label.setText(str);
        } else {
            holder.label.setText("");
        }
        // Prefixing an empty string converts each value to text; a null value would appear as the
        // word null.
        holder.browse.setText(""+items.get(position).getView_num());
        holder.name.setText("" + items.get(position).getMember_nickname());
        String time = DateUtils.formatRelativeTime("" + items.get(position).getAdd_time());
        holder.time.setText("" + time);
        String avatar_url = items.get(position).getMember_avatar();
        // With no avatar URL, Glide.clear cancels any load still tied to this recycled ImageView
        // so a late image from another row can't overwrite the placeholder.
        if (!TextUtils.isEmpty(avatar_url)) {
            Glide.with(context).load(avatar_url).asBitmap().placeholder(R.mipmap.head_img_default).into(holder.icon);
        } else {
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.head_img_default);
        }

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context,items.get(position).getMember_id());
            }
        });

        // The photo load is started even for an empty URL, but a tap only opens the viewer when
        // the URL is non-empty; the viewer receives a one-item list starting at index 0.
        final String image = items.get(position).getImage();
        Glide.with(context).load(image).into(holder.photo);
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(image)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(image);
                // The cast requires the adapter to have been built with an Activity context.
                new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder((Activity) context).setBigImageUrls(list).setSavaImage(true).setPosition(0).build();

            }}
        });

        // position and articleId are captured when the row binds; removeItem's full
        // notifyDataSetChanged rebinds rows so captured positions match the list again after a
        // deletion.
        final int articleId = items.get(position).getArticle_id();

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemDelete(position,articleId);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context,"PO",items.get(position).getArticle_id());
            }
        });
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
        LogUtils.debug("-----removeItem----" + position);
    }
}
