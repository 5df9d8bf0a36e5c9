/*
 * Shows the signed-in user's collected items in a RecyclerView. Every row inflates the same
 * item_collect layout, and bindItem picks one of four sections from the item's type string, shows
 * that section and fills it. Tapping an avatar opens the poster's user center. Tapping a row
 * either reports an item whose status is DELETED or FORBIDDEN to the OnDeleteListener, or opens
 * the detail screen for that type and article id. The list passed to the constructor is kept by
 * reference and shared with the caller, and removeItem changes it in place.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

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
import com.dorsaren.zhier.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder has to cast each holder back to
 * CollectViewHolder. That cast works because onCreateViewHolder is the only place holders are
 * made.
 */
public class CollectAdapter extends RecyclerView.Adapter {
  public Context context;
  /**
   * getItemCount treats null as an empty list, but every bind method calls items.get directly, so
   * rows only exist while this list is non-null.
   */
  public List<UserTypeBean> items;
  /**
   * Must be set through setDeleteListener before the user taps a DELETED or FORBIDDEN row, because
   * the row click calls it without a null check.
   */
  public OnDeleteListener deleteListener;

  public CollectAdapter(Context context, List<UserTypeBean> items) {
    this.context = context;
    this.items = items;
  }

  public void setDeleteListener(OnDeleteListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  /**
   * pos must be within 0..size-1, or List.remove throws IndexOutOfBoundsException.
   * notifyDataSetChanged rebinds every visible row, so each click listener captures its new
   * position. For example, after removing 2, the item that was at 3 is rebound with position 2.
   */
  public void removeItem(int pos) {
    items.remove(pos);
    notifyDataSetChanged();

    LogUtils.log("-----removeItem----" + pos);
  }

  @Override
  public int getItemCount() {
    // With a null list this returns 0 instead of throwing, so an adapter built before the data
    // arrives shows no rows.
    return items == null ? 0 : items.size();
  }

  /**
   * viewType is ignored, so every row has all four sections, and the bind step hides all but one.
   * attachToRoot is false so the RecyclerView attaches the view itself while still using the
   * parent's layout params.
   */
  public CollectViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
    return new CollectViewHolder(view);
  }

  /**
   * Dispatches on the type string: "PO" goes to bindPoItem, "DIARY" to bindDiaryItem, "VIDEO" to
   * bindVideoItem and "QUESTION" to bindQuestionItem. Any other string falls to the empty default,
   * and nothing in the holder is changed.
   */
  public void bindItem(final CollectViewHolder holder, final int position) {

    switch (items.get(position).getType()) {
      case "PO": { // PO Post
        bindPoItem(holder.itemView, position, holder);
        break;
      }
      case "DIARY": { // Work
        bindDiaryItem(holder.itemView, position, holder);
        break;
      }
      case "VIDEO": { // 视频
        bindVideoItem(holder.itemView, position, holder);
        break;
      }
      case "QUESTION": { // 求问
        bindQuestionItem(holder.itemView, position, holder);
        break;
      }
      default: {

      }
      break;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CollectViewHolder vh = (CollectViewHolder) holder;
    bindItem(vh, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    CollectViewHolder vh = createHolder(parent, viewType);
    return vh;
  }

  /**
   * Shows only the PO section. Unlike the other three types, its title view takes the item's
   * content, and its large image comes from getImage.
   */
  private void bindPoItem(View itemView, final int position, CollectViewHolder holder) {
    holder.poLayout.setVisibility(View.VISIBLE);
    holder.videoLayout.setVisibility(View.GONE);
    holder.answerLayout.setVisibility(View.GONE);
    holder.workLayout.setVisibility(View.GONE);

    holder.poTitle.setText(items.get(position).getContent());

    // Builds the label as "#name," for each tag. For tags "a" and "b" this gives "#a,#b,". A null
    // tag list leaves the label text as it was.
    List<UserTypeBean.TagBean> tag = items.get(position).getTag();
    if (tag != null) {
      String tags = "";
      for (int i = 0; i < tag.size(); i++) {
        tags += "#" + tag.get(i).getTag_name() + ",";
      }
      holder.poLabel.setText(tags);
    }

    // Appending "" turns the count and nickname into a String, so setText shows them as text.
    holder.poBrowse.setText(items.get(position).getView_num() + "");
    holder.poName.setText(items.get(position).getMember_nickname() + "");
    String member_avatar = items.get(position).getMember_avatar();
    // The avatar is loaded only for a non-empty URL. The placeholder shows while Glide loads it.
    if (!TextUtils.isEmpty(member_avatar)) {
      Glide.with(context)
          .load(member_avatar)
          .asBitmap()
          .placeholder(R.mipmap.head_img_default)
          .into(holder.poIcon);
    }
    // Opens the poster's user center using the member id of the item at the position captured when
    // this row was bound.
    holder.poIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UserCenterActivity.start2(context, items.get(position).getMember_id());
      }
    });

    // The photo is loaded without an empty check. The click handler below opens the viewer only
    // when the URL is non-empty.
    final String image = items.get(position).getImage();
    Glide.with(context)
        .load(image)
        .into(holder.poPhoto);

    holder.poPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(image)) {
          ArrayList<String> pathList = new ArrayList<String>();
          pathList.add(image);
          // Opens a one-image viewer at index 0 with saving enabled. The context must be an
          // Activity, or this cast throws ClassCastException.
          new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder((Activity) context)
              .setBigImageUrls(pathList)
              .setSavaImage(true)
              .setPosition(0)
              .build();
        }
      }
    });

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The status is read at click time, not bind time. DELETED or FORBIDDEN passes the article
        // id and position to deleteListener; any other status opens DetailActivity with type "PO".
        String status = items.get(position).getStatus();
        int article_id = items.get(position).getArticle_id();
        if(status.equals("DELETED")||status.equals("FORBIDDEN")){
          deleteListener.onDelete(article_id,position);
        }else{
          DetailActivity.launch(context, "PO", items.get(position).getArticle_id());
        }
      }
    });
  }

  /**
   * Shows only the work section for DIARY items. The title comes from getTitle, and the content
   * goes into a separate text view. The click handling follows the same status rule as bindPoItem,
   * with type "DIARY".
   */
  private void bindDiaryItem(View itemView, final int position, CollectViewHolder holder) {
    holder.poLayout.setVisibility(View.GONE);
    holder.videoLayout.setVisibility(View.GONE);
    holder.answerLayout.setVisibility(View.GONE);
    holder.workLayout.setVisibility(View.VISIBLE);

    holder.workTitle.setText(items.get(position).getTitle());

    List<UserTypeBean.TagBean> tag = items.get(position).getTag();
    if (tag != null) {
      String tags = "";
      for (int i = 0; i < tag.size(); i++) {
        tags += "#" + tag.get(i).getTag_name() + ",";
      }
      holder.workLabel.setText(tags);
    }

    holder.workBrowse.setText(items.get(position).getView_num() + "");
    holder.workName.setText(items.get(position).getMember_nickname() + "");
    holder.workContent.setText(items.get(position).getContent() + "");
    String member_avatar = items.get(position).getMember_avatar();
    if (!TextUtils.isEmpty(member_avatar)) {
      Glide.with(context)
          .load(member_avatar)
          .asBitmap()
          .placeholder(R.mipmap.head_img_default)
          .into(holder.workIcon);
    }
    holder.workIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UserCenterActivity.start2(context, items.get(position).getMember_id());
      }
    });
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String status = items.get(position).getStatus();
        int article_id = items.get(position).getArticle_id();
        if(status.equals("DELETED")||status.equals("FORBIDDEN")){
          deleteListener.onDelete(article_id,position);
        }else{
          DetailActivity.launch(context, "DIARY", items.get(position).getArticle_id());
        }
      }
    });
  }

  /**
   * Shows only the video section. The cover is loaded with an error image, so a failed or missing
   * cover still shows the default picture. The row click follows the same status rule, with type
   * "VIDEO".
   */
  private void bindVideoItem(View itemView, final int position, CollectViewHolder holder) {
    holder.poLayout.setVisibility(View.GONE);
    holder.videoLayout.setVisibility(View.VISIBLE);
    holder.answerLayout.setVisibility(View.GONE);
    holder.workLayout.setVisibility(View.GONE);

    holder.videoTitle.setText(items.get(position).getTitle());

    List<UserTypeBean.TagBean> tag = items.get(position).getTag();
    if (tag != null) {
      String tags = "";
      for (int i = 0; i < tag.size(); i++) {
        tags += "#" + tag.get(i).getTag_name() + ",";
      }
      holder.videoLabel.setText(tags);
    }

    holder.videoBrowse.setText(items.get(position).getView_num() + "");
    holder.videoName.setText(items.get(position).getMember_nickname() + "");
    holder.videoContent.setText(items.get(position).getContent() + "");
    Glide.with(context)
        .load(items.get(position).getCover())
        .error(R.mipmap.head_img_default)
        .into(holder.videoPhoto);

    String member_avatar = items.get(position).getMember_avatar();
    if (!TextUtils.isEmpty(member_avatar)) {
      Glide.with(context)
          .load(member_avatar)
          .asBitmap()
          .placeholder(R.mipmap.head_img_default)
          .into(holder.videoIcon);
    }

    holder.videoIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UserCenterActivity.start2(context, items.get(position).getMember_id());
      }
    });

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String status = items.get(position).getStatus();
        int article_id = items.get(position).getArticle_id();
        if(status.equals("DELETED")||status.equals("FORBIDDEN")){
          deleteListener.onDelete(article_id,position);
        }else{
          DetailActivity.launch(context, "VIDEO", items.get(position).getArticle_id());
        }
      }
    });
  }

  /**
   * Shows only the answer section for QUESTION items, with the title, content, tags, views and
   * nickname filled as in bindDiaryItem. The row click opens DetailActivity with type "QUESTION"
   * unless the status is DELETED or FORBIDDEN.
   */
  private void bindQuestionItem(View itemView, final int position, CollectViewHolder holder) {
    holder.poLayout.setVisibility(View.GONE);
    holder.videoLayout.setVisibility(View.GONE);
    holder.answerLayout.setVisibility(View.VISIBLE);
    holder.workLayout.setVisibility(View.GONE);

    holder.answerTitle.setText(items.get(position).getTitle());

    List<UserTypeBean.TagBean> tag = items.get(position).getTag();
    if (tag != null) {
      String tags = "";
      for (int i = 0; i < tag.size(); i++) {
        tags += "#" + tag.get(i).getTag_name() + ",";
      }
      holder.answerLabel.setText(tags);
    }

    holder.answerBrowse.setText(items.get(position).getView_num() + "");
    holder.answerName.setText(items.get(position).getMember_nickname() + "");
    holder.answerContent.setText(items.get(position).getContent() + "");

    String member_avatar = items.get(position).getMember_avatar();
    if (!TextUtils.isEmpty(member_avatar)) {
      Glide.with(context)
          .load(member_avatar)
          .asBitmap()
          .placeholder(R.mipmap.head_img_default)
          .into(holder.answerIcon);
    }

    holder.answerIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UserCenterActivity.start2(context, items.get(position).getMember_id());
      }
    });

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String status = items.get(position).getStatus();
        int article_id = items.get(position).getArticle_id();
        if(status.equals("DELETED")||status.equals("FORBIDDEN")){
          deleteListener.onDelete(article_id,position);
        }else{
          DetailActivity.launch(context, "QUESTION", items.get(position).getArticle_id());
        }

      }
    });
  }

  // 点击已删除或被禁用的收藏时回调
  public interface OnDeleteListener {
    /**
     * Receives the article id and the adapter position captured when the tapped row was bound.
     */
    void onDelete(int article_id, int position);
  }
}
