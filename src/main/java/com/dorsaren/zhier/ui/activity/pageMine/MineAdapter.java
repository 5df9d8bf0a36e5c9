/*
 * Shows a member's published posts in a RecyclerView, one row per UserTypeBean, all using a single
 * item_mine layout that holds a diary, a video and a question section. onCreateViewHolder inflates
 * the row, and onBindViewHolder dispatches on the item's type string to bindDiary, bindVideo or
 * bindQuestion. Each of those shows its own section, hides the other two, and fills text, images
 * and click handlers from items. A row tap opens DetailActivity, an avatar tap opens
 * UserCenterActivity, and an action-button tap goes to the ItemClickListener set through
 * setItemClickListener. removeItem drops an entry from the shared items list and redraws every
 * row.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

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
import com.dorsaren.zhier.utils.LogUtils;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The constructor stores the caller's list reference, so changes made by the caller or by
     * removeItem are seen by both; getItemCount treats a null list as empty.
     */
    public List<UserTypeBean> items;
    /**
     * Has no default value, so setItemClickListener must be called before any row's action view is
     * clicked.
     */
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder, which always builds
        // a PublishedItemHolder.
        this.bindItemViewHolder((PublishedItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called for the action button in a row with the adapter position and the item's article id;
     * that position is the one removeItem expects.
     */
    public interface ItemClickListener {
        void onArticleClick(int position, int id);
    }


    public MineAdapter(Context mContext, List<UserTypeBean> items) {
        this.context = mContext;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public PublishedItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout params from item_mine apply.
        View layoutView = LayoutInflater.from(this.context).inflate(R.layout.item_mine, parent, false);
        return new PublishedItemHolder(layoutView);
    }

    public void bindItemViewHolder(PublishedItemHolder holder, int position) {

        // The type string picks which of the three sections is shown; any value other than DIARY,
        // VIDEO or QUESTION binds nothing.
        String type = items.get(position).getType();
        switch (type) {
            case "DIARY":
                bindDiary(holder.itemView, position, holder);
                break;
            case "VIDEO":
                bindVideo(holder.itemView, position, holder);
                break;
            case "QUESTION":
                bindQuestion(holder.itemView, position, holder);
                break;
            default:
                break;
        }
    }

    private void bindDiary(View itemview, final int position, final PublishedItemHolder holder) {
        // All three sections live in the same recycled row, so each binder sets the visibility of
        // all three so no section is left over from the row's previous item.
        holder.videoLayout.setVisibility(View.GONE);
        holder.questionLayout.setVisibility(View.GONE);
        holder.diaryLayout.setVisibility(View.VISIBLE);

        holder.diaryTitle.setText(items.get(position).getTitle());
        // Cleared first, so a recycled row shows no old tags when this item's tag list is null.
        holder.diaryTags.setText("");
        List<UserTypeBean.TagBean> tag_list = items.get(position).getTag();
        if (tag_list != null) {
            String tag_name = "";
            // Each tag becomes "#name,", so tags a and b give "#a,#b," with a trailing comma, and
            // an empty list gives an empty string.
            for (int j = 0; j < tag_list.size(); j++) {
                tag_name += "#" + tag_list.get(j).getTag_name() + ",";
            }
            holder.diaryTags.setText(tag_name);
        }

        // Concatenating with "" turns a number into text, and a null field into the text "null".
        holder.diaryViewNum.setText("" + items.get(position).getView_num());
        holder.diaryNickname.setText("" + items.get(position).getMember_nickname());
        holder.diaryContent.setText("" + items.get(position).getContent());

        String cover = items.get(position).getCover();
        // A non-empty cover is loaded by Glide; otherwise the pending request is cleared and the
        // drawable removed, so a recycled row does not keep a previous item's cover.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(context).load(cover).into(holder.diaryCover);
        } else {
            Glide.clear(holder.diaryCover);
            holder.diaryCover.setImageDrawable(null);
        }

        String avatar = items.get(position).getMember_avatar();
        // The avatar loads as a bitmap and shows the default head image while loading; an empty
        // avatar leaves the view as it was.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(holder.diaryAvatar);
        }

        // Handlers capture the bound position, which stays current because removeItem rebinds
        // every row.
        holder.diaryAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, items.get(position).getMember_id());
            }
        });
        // The action button does not act itself; it hands the position and article id to the
        // listener.
        holder.diaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArticleClick(position, items.get(position).getArticle_id());
            }
        });
        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type string sent to DetailActivity matches the switch case that chose this
                // binder.
                DetailActivity.launch(context, "DIARY", items.get(position).getArticle_id());
            }
        });
    }


    private void bindVideo(View itemview, final int position, final PublishedItemHolder holder) {
        holder.videoLayout.setVisibility(View.VISIBLE);
        holder.questionLayout.setVisibility(View.GONE);
        holder.diaryLayout.setVisibility(View.GONE);

        holder.videoTitle.setText(items.get(position).getTitle());
        List<UserTypeBean.TagBean> tag_list = items.get(position).getTag();
        if (tag_list != null) {
            String tag_name = "";
            for (int j = 0; j < tag_list.size(); j++) {
                tag_name += "#" + tag_list.get(j).getTag_name() + ",";
            }
            holder.videoTags.setText(tag_name);
        }

        holder.videoViewNum.setText("" + items.get(position).getView_num());
        holder.videoNickname.setText("" + items.get(position).getMember_nickname());
        holder.videoContent.setText("" + items.get(position).getContent());
        // Unlike the diary cover, the video cover is always requested, and the default head image
        // is shown if loading fails.
        Glide.with(context).load(items.get(position).getCover()).error(R.mipmap.head_img_default).into(holder.videoCover);
        String avatar = items.get(position).getMember_avatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(holder.videoAvatar);
        }

        holder.videoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, items.get(position).getMember_id());
            }
        });

        holder.videoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArticleClick(position, items.get(position).getArticle_id());
            }
        });
        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context, "VIDEO", items.get(position).getArticle_id());
            }
        });
    }


    /**
     * Question rows have no cover image; apart from that, binding follows the diary and video
     * binders.
     */
    private void bindQuestion(View itemview, final int position, final PublishedItemHolder holder) {
        holder.videoLayout.setVisibility(View.GONE);
        holder.questionLayout.setVisibility(View.VISIBLE);
        holder.diaryLayout.setVisibility(View.GONE);

        holder.questionTitle.setText(items.get(position).getTitle());
        List<UserTypeBean.TagBean> tag_list = items.get(position).getTag();
        if (tag_list != null) {
            String tag_name = "";
            for (int j = 0; j < tag_list.size(); j++) {
                tag_name += "#" + tag_list.get(j).getTag_name() + ",";
            }
            holder.questionTags.setText(tag_name);
        }

        holder.questionViewNum.setText("" + items.get(position).getView_num());
        holder.questionNickname.setText("" + items.get(position).getMember_nickname());
        holder.questionContent.setText("" + items.get(position).getContent());
        String avatar = items.get(position).getMember_avatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(holder.questionAvatar);
        }

        holder.questionAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start2(context, items.get(position).getMember_id());
            }
        });
        holder.questionAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArticleClick(position, items.get(position).getArticle_id());
            }
        });
        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(context, "QUESTION", items.get(position).getArticle_id());
            }
        });
    }

    /**
     * Removes by index from the shared list, so position must lie in 0..size-1 or List.remove
     * throws. notifyDataSetChanged then rebinds every row, so the positions captured in click
     * handlers are renewed.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
        LogUtils.log("-----removeItem----" + position);
    }




}
