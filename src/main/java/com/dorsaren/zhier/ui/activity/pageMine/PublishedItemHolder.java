package com.dorsaren.zhier.ui.activity.pageMine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

/**
 * Row holder with three alternative layouts: answer, video and work. Each has its own title,
 * content, label, icon, browse count, name and delete button. This class only looks the views up
 * and sets no visibility or content.
 */
class PublishedItemHolder extends RecyclerView.ViewHolder {

    /**
     * Public so code outside the holder can fill these views directly.
     */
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
    public LinearLayout workLayout;
    public TextView workTitle;
    public ImageView workPhoto;
    public TextView workContent;
    public TextView workLabel;
    public ImageView workIcon;
    public TextView workBrowse;
    public TextView workName;
    public ImageView answerDelete;
    public TextView videoName;
    public ImageView videoDelete;
    public ImageView workDelete;

    /**
     * Every id must exist in the inflated row layout. A missing id makes findViewById return null,
     * and that field stays null.
     */
    public PublishedItemHolder(View itemView) {
        super(itemView);
        answerLayout = (LinearLayout) itemView.findViewById(R.id.lly_answer);
        answerIcon = (ImageView) itemView.findViewById(R.id.iv_answer_icon);
        answerTitle = (TextView) itemView.findViewById(R.id.tv_answer_title);
        answerName = (TextView) itemView.findViewById(R.id.tv_answer_name);
        answerContent = (TextView) itemView.findViewById(R.id.tv_answer_content);
        answerLabel = (TextView) itemView.findViewById(R.id.tv_answer_label);
        answerBrowse = (TextView) itemView.findViewById(R.id.tv_answer_browse);
        answerDelete = (ImageView) itemView.findViewById(R.id.iv_answer_delete);
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.rly_video);
        videoPhoto = (ImageView) itemView.findViewById(R.id.iv_video_photo);
        videoTitle = (TextView) itemView.findViewById(R.id.tv_video_title);
        videoContent = (TextView) itemView.findViewById(R.id.tv_video_content);
        videoLabel = (TextView) itemView.findViewById(R.id.tv_video_label);
        videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        videoBrowse = (TextView) itemView.findViewById(R.id.tv_video_browse);
        videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
        videoDelete = (ImageView) itemView.findViewById(R.id.iv_video_delete);
        workLayout = (LinearLayout) itemView.findViewById(R.id.lly_work);
        workTitle = (TextView) itemView.findViewById(R.id.tv_work_title);
        workPhoto = (ImageView) itemView.findViewById(R.id.iv_work_photo);
        workContent = (TextView) itemView.findViewById(R.id.tv_work_content);
        workLabel = (TextView) itemView.findViewById(R.id.tv_work_label);
        workIcon = (ImageView) itemView.findViewById(R.id.iv_work_icon);
        workBrowse = (TextView) itemView.findViewById(R.id.tv_work_browse);
        workName = (TextView) itemView.findViewById(R.id.tv_work_name);
        workDelete = (ImageView) itemView.findViewById(R.id.iv_work_delete);
    }
}
