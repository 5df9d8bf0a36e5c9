/*
 * Renders a mixed feed of UserTypeBean items with a single item layout that holds four
 * sub-layouts, and shows only the sub-layout that matches each item's type string. bindItem
 * dispatches on "DIARY", "PO", "VIDEO" or "QUESTION" to a binder. Each binder sets which
 * sub-layout is visible, fills its text, loads images with Glide, and wires clicks to the user
 * center, the detail screen or a photo pager. The data list is kept by reference, so removeItem
 * and any change the caller makes to that list alter what the adapter shows. A tap on the delete
 * icon goes to the listener registered with setOnDeleteListener, together with the position and
 * the article id.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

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
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {

    public Context context;
    /**
     * Backing list, stored as passed rather than copied; getItemCount treats null as empty, while
     * bindItem and removeItem expect a non-null list.
     */
    public List<UserTypeBean> data;

    /**
     * Called from the click handler of the PO delete icon, which bindPo installs.
     */
    private OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public RecommendAdapter(Context context, List<UserTypeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never asks to bind a position in that
        // case.
        return data == null ? 0 : data.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Inflates item_recommend against the parent with attachToRoot false, so RecyclerView attaches
     * the row itself. The same layout serves every viewType, because the item's type only decides
     * which sub-layout is visible.
     */
    public RecommendViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    public void bindItem(final RecommendViewHolder holder, final int position) {

        // The delete icon is made visible only when the adapter was built with a MyPoPhotoActivity
        // context.
        if (context instanceof MyPoPhotoActivity) {
            holder.poDelete.setVisibility(View.VISIBLE);
        }

        // Dispatches on the type string. A type other than the four cases matches nothing and this
        // call binds nothing. A null type throws NullPointerException, as any switch on a String
        // does.
        switch (data.get(position).getType()) {
            case "DIARY":
                bindDiary(holder.itemView, position, holder);
                break;
            case "PO":
                bindPo(holder.itemView, position, holder);
                break;
            case "VIDEO":
                bindVideo(holder.itemView, position, holder);
                break;
            case "QUESTION":
                bindQuestion(holder.itemView, position, holder);
                break;
        }

    }

    /**
     * Shows the PO sub-layout and hides the other three first, since a recycled holder may still
     * show the layout of another type. The heading comes from getContent here, not getTitle.
     */
    private void bindPo(final View holder, final int position, RecommendViewHolder viewHolder) {
        viewHolder.poLayout.setVisibility(View.VISIBLE);
        viewHolder.videoLayout.setVisibility(View.GONE);
        viewHolder.answerLayout.setVisibility(View.GONE);
        viewHolder.workLayout.setVisibility(View.GONE);
        viewHolder.poTitle.setText(data.get(position).getContent());
        List<UserTypeBean.TagBean> list = data.get(position).getTag();
        if (list != null) {
            // Joins the tags as "#name," for each one, so tags "a" and "b" give "#a,#b,". A null
            // tag list clears the label so recycled text does not remain.
            String label = "";
            for (int i = 0; i < list.size(); i++) {
                label = label + "#" + list.get(i).getTag_name() + ",";
            }
            viewHolder.poLabel.setText(label);
        } else {
            viewHolder.poLabel.setText("");
        }
        // Concatenating with "" makes the value a String, so setText shows it as text. A null
        // nickname on the next line shows as "null".
        viewHolder.poBrowse.setText(data.get(position).getView_num() + "");
        viewHolder.poName.setText(data.get(position).getMember_nickname() + "");
        String avatar = data.get(position).getMember_avatar();
        // With an avatar URL, Glide loads it as a bitmap with the default head image as
        // placeholder. With none, Glide.clear cancels any load still pending into this recycled
        // view before the default is set, so an earlier item's avatar cannot arrive late and
        // replace it.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(viewHolder.poIcon);
        } else {
            Glide.clear(viewHolder.poIcon);
            viewHolder.poIcon.setImageResource(R.mipmap.head_img_default);
        }
        // Opens the member's user center; data.get(position) is read when the click happens, not
        // at bind time.
        viewHolder.poIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, data.get(position).getMember_id());
            }
        });
        final String image = data.get(position).getImage();
        Glide.with(context).load(image).into(viewHolder.poPhoto);
        // Opens the photo pager on a one-URL list at index 0 with saving enabled; an empty image
        // URL makes the tap do nothing. The context is cast to Activity, so this click needs the
        // adapter to have been built with an Activity.
        viewHolder.poPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(image)) {
                    ArrayList<String> imageList = new ArrayList<String>();
                    imageList.add(image);
                    new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder((Activity) context).setBigImageUrls(imageList).setSavaImage(true).setPosition(0).build();
                }
            }
        });
        // The article id is read at bind time and handed to the delete listener along with the
        // position.
        final int articleId = data.get(position).getArticle_id();
        viewHolder.poDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position, articleId);
            }
        });
        // A tap anywhere else on the row opens the detail screen with type "PO" and the item's
        // article id.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context, "PO", data.get(position).getArticle_id());
            }
        });
    }

    /**
     * Shows the work sub-layout for DIARY items, with title, tag label, view count, nickname,
     * content, cover and avatar.
     */
    private void bindDiary(View holder, final int position, RecommendViewHolder viewHolder) {
        viewHolder.poLayout.setVisibility(View.GONE);
        viewHolder.videoLayout.setVisibility(View.GONE);
        viewHolder.answerLayout.setVisibility(View.GONE);
        viewHolder.workLayout.setVisibility(View.VISIBLE);

        viewHolder.workTitle.setText(data.get(position).getTitle());
        List<UserTypeBean.TagBean> list = data.get(position).getTag();
        if (list != null) {
            String label = "";
            for (int i = 0; i < list.size(); i++) {
                label = label + "#" + list.get(i).getTag_name() + ",";
            }
            viewHolder.workLabel.setText(label);
        } else {
            viewHolder.workLabel.setText("");
        }
        viewHolder.workBrowse.setText(data.get(position).getView_num() + "");
        viewHolder.workName.setText(data.get(position).getMember_nickname() + "");

        viewHolder.workContent.setText(data.get(position).getContent() + "");
        // An empty cover clears the view and sets a null drawable, so no earlier item's cover
        // stays in the recycled holder.
        String cover = data.get(position).getCover();
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(context).load(cover).into(viewHolder.workPhoto);
        } else {
            Glide.clear(viewHolder.workPhoto);
            viewHolder.workPhoto.setImageDrawable(null);
        }
        String avatar = data.get(position).getMember_avatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(viewHolder.workIcon);
        } else {
            Glide.clear(viewHolder.workIcon);
            viewHolder.workIcon.setImageResource(R.mipmap.head_img_default);
        }
        viewHolder.workIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, data.get(position).getMember_id());
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context, "DIARY", data.get(position).getArticle_id());
            }
        });
    }

    /**
     * Shows the video sub-layout; it is filled the same way as the diary layout, apart from how
     * the cover is loaded.
     */
    private void bindVideo(View holder, final int position, RecommendViewHolder viewHolder) {
        viewHolder.poLayout.setVisibility(View.GONE);
        viewHolder.videoLayout.setVisibility(View.VISIBLE);
        viewHolder.answerLayout.setVisibility(View.GONE);
        viewHolder.workLayout.setVisibility(View.GONE);

        viewHolder.videoTitle.setText(data.get(position).getTitle());
        List<UserTypeBean.TagBean> list = data.get(position).getTag();
        if (list != null) {
            String label = "";
            for (int i = 0; i < list.size(); i++) {
                label = label + "#" + list.get(i).getTag_name() + ",";
            }
            viewHolder.videoLabel.setText(label);
        } else {
            viewHolder.videoLabel.setText("");
        }
        viewHolder.videoBrowse.setText(data.get(position).getView_num() + "");
        viewHolder.videoName.setText(data.get(position).getMember_nickname() + "");

        viewHolder.videoContent.setText(data.get(position).getContent() + "");
        // The cover is loaded with no empty check; error() shows the default head image when the
        // load fails.
        Glide.with(context).load(data.get(position).getCover()).error(R.mipmap.head_img_default).into(viewHolder.videoPhoto);
        String avatar = data.get(position).getMember_avatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(viewHolder.videoIcon);
        } else {
            Glide.clear(viewHolder.videoIcon);
            viewHolder.videoIcon.setImageResource(R.mipmap.head_img_default);
        }
        viewHolder.videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, data.get(position).getMember_id());
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context, "VIDEO", data.get(position).getArticle_id());
            }
        });
    }

    /**
     * Shows the answer sub-layout for QUESTION items; it has no cover image, only title, tags,
     * counts, content and avatar.
     */
    private void bindQuestion(View holder, final int position, RecommendViewHolder viewHolder) {
        viewHolder.poLayout.setVisibility(View.GONE);
        viewHolder.videoLayout.setVisibility(View.GONE);
        viewHolder.answerLayout.setVisibility(View.VISIBLE);
        viewHolder.workLayout.setVisibility(View.GONE);

        viewHolder.answerTitle.setText(data.get(position).getTitle());
        List<UserTypeBean.TagBean> list = data.get(position).getTag();
        if (list != null) {
            String label = "";
            for (int i = 0; i < list.size(); i++) {
                label = label + "#" + list.get(i).getTag_name() + ",";
            }
            viewHolder.answerLabel.setText(label);
        } else {
            viewHolder.answerLabel.setText("");
        }
        viewHolder.answerBrowse.setText(data.get(position).getView_num() + "");
        viewHolder.answerName.setText(data.get(position).getMember_nickname() + "");

        viewHolder.answerContent.setText(data.get(position).getContent() + "");
        String avatar = data.get(position).getMember_avatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(viewHolder.answerIcon);
        } else {
            Glide.clear(viewHolder.answerIcon);
            viewHolder.answerIcon.setImageResource(R.mipmap.head_img_default);
        }
        viewHolder.answerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, data.get(position).getMember_id());
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context, "QUESTION", data.get(position).getArticle_id());
            }
        });
    }

    /**
     * Removes the item from the shared list and then redraws every row with notifyDataSetChanged,
     * which also rebinds click handlers to the new positions. A position outside the list makes
     * List.remove throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        data.remove(position);
        this.notifyDataSetChanged();
        LogUtils.log("-----removeItem----" + position);
    }

    /**
     * onDelete receives the adapter position and the article id of the PO row whose delete icon
     * was tapped.
     */
    public interface OnDeleteListener {
        public void onDelete(int position, int articleId);
    }

}
