/*
 * Holds direct references to every view in the item_collect row: four sections (PO, answer, video,
 * work), each with its own title, tag, view-count, name and avatar views, plus a delete view, a
 * data view and a delete button. All lookups happen once in the constructor, so binding a recycled
 * row only toggles visibility and sets content. The fields are public in a package-private class,
 * so the adapter in this package reads them directly.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

class CollectViewHolder extends RecyclerView.ViewHolder {
  public LinearLayout poLayout;
  public ImageView poPhoto;
  public TextView poTitle;
  public TextView poLabel;
  public ImageView poIcon;
  public TextView poBrowse;
  public TextView poName;
  public LinearLayout answerLayout;
  public ImageView answerIcon;
  public TextView answerTitle;
  public TextView answerName;
  public TextView answerContent;
  public TextView answerLabel;
  public TextView answerBrowse;
  public RelativeLayout videoLayout;
  public ImageView videoPhoto;
  public TextView videoTitle;
  public TextView videoContent;
  public TextView videoLabel;
  public ImageView videoIcon;
  public TextView videoBrowse;
  public TextView videoName;
  public LinearLayout workLayout;
  public TextView workTitle;
  public ImageView workPhoto;
  public TextView workContent;
  public TextView workLabel;
  public ImageView workIcon;
  public TextView workBrowse;
  public TextView workName;
  public LinearLayout deleteView;
  public LinearLayout dataView;
  public TextView deleteButton;


  /**
   * Each cast must match the view type in the layout, or construction throws ClassCastException.
   * An id missing from the inflated layout leaves its field null.
   */
  public CollectViewHolder(View itemView) {
    super(itemView);

    poLayout = (LinearLayout) itemView.findViewById(R.id.lly_po);
    poPhoto = (ImageView) itemView.findViewById(R.id.iv_po_photo); //PO大图
    poTitle = (TextView) itemView.findViewById(R.id.tv_po_title); //PO内容
    poLabel = (TextView) itemView.findViewById(R.id.tv_po_label); //标签
    poIcon = (ImageView) itemView.findViewById(R.id.iv_po_icon); //PO的Icon
    poBrowse = (TextView) itemView.findViewById(R.id.tv_po_browse); //多少人浏览
    poName = (TextView) itemView.findViewById(R.id.tv_po_name); //发帖人昵称


    // The answer section is what bindQuestionItem fills for QUESTION items.
    answerLayout = (LinearLayout) itemView.findViewById(R.id.lly_answer);
    answerIcon = (ImageView)itemView.findViewById(R.id.iv_answer_icon);
    answerTitle=(TextView)itemView.findViewById(R.id.tv_answer_title);
    answerName=(TextView)itemView.findViewById(R.id.tv_answer_name);
    answerContent = (TextView)itemView.findViewById(R.id.tv_answer_content);
    answerLabel=(TextView)itemView.findViewById(R.id.tv_answer_label);
    answerBrowse = (TextView)itemView.findViewById(R.id.tv_answer_browse);

    // This section is a RelativeLayout, unlike the other three LinearLayout sections, so the cast
    // here differs.
    videoLayout = (RelativeLayout) itemView.findViewById(R.id.rly_video);
    videoPhoto = (ImageView)itemView.findViewById(R.id.iv_video_photo);
    videoTitle = (TextView)itemView.findViewById(R.id.tv_video_title);
    videoContent=(TextView)itemView.findViewById(R.id.tv_video_content);
    videoLabel=(TextView)itemView.findViewById(R.id.tv_video_label);
    videoIcon=(ImageView)itemView.findViewById(R.id.iv_video_icon);
    videoBrowse=(TextView)itemView.findViewById(R.id.tv_video_browse);
    videoName = (TextView)itemView.findViewById(R.id.tv_video_name);


    // The work section is what bindDiaryItem fills for DIARY items.
    workLayout = (LinearLayout) itemView.findViewById(R.id.lly_work);
    workTitle = (TextView) itemView.findViewById(R.id.tv_work_title);
    workPhoto = (ImageView) itemView.findViewById(R.id.iv_work_photo);
    workContent = (TextView) itemView.findViewById(R.id.tv_work_content);
    workLabel= (TextView) itemView.findViewById(R.id.tv_work_label);
    workIcon= (ImageView) itemView.findViewById(R.id.iv_work_icon);
    workBrowse= (TextView) itemView.findViewById(R.id.tv_work_browse);
    workName= (TextView) itemView.findViewById(R.id.tv_work_name);


    // The delete view, data view and delete button are looked up from the same row as the four
    // content sections.
    deleteView=(LinearLayout)itemView.findViewById(R.id.lly_collect_delete_view);
    dataView = (LinearLayout) itemView.findViewById(R.id.lly_data_view);
    deleteButton =(TextView) itemView.findViewById(R.id.tv_delete_collect);
  }


}
