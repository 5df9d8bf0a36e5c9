/*
 * Holds the views of one published-item row, whose layout carries three groups, one each for
 * questions, videos and diaries. The constructor looks up every view once from the row view, and
 * callers then read the public fields.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

class PublishedItemHolder extends RecyclerView.ViewHolder {

    /**
     * Question group; these fields bind to the ids named answer in the layout.
     */
    public LinearLayout questionLayout;
    public ImageView questionAvatar;
    public TextView questionTitle;
    public TextView questionNickname;
    public TextView questionContent;
    public TextView questionTags;
    public TextView questionViewNum;
    /**
     * Video group, bound to the ids named video.
     */
    public RelativeLayout videoLayout;
    public ImageView videoCover;
    public TextView videoTitle;
    public TextView videoContent;
    public TextView videoTags;
    public ImageView videoAvatar;
    public TextView videoViewNum;
    /**
     * Diary group; these fields bind to the ids named work.
     */
    public LinearLayout diaryLayout;
    public TextView diaryTitle;
    public ImageView diaryCover;
    public TextView diaryContent;
    public TextView diaryTags;
    public ImageView diaryAvatar;
    public TextView diaryViewNum;
    public TextView diaryNickname;
    /**
     * Each group's action image binds to that group's delete id: answer, video and work.
     */
    public ImageView questionAction;
    public TextView videoNickname;
    public ImageView videoAction;
    public ImageView diaryAction;

    /**
     * Each lookup is cast to a fixed widget type, so the row layout must hold every id with that
     * type; a different widget type throws ClassCastException, and an absent id leaves the field
     * null.
     */
    public PublishedItemHolder(View itemView) {
        super(itemView);
        questionLayout = (LinearLayout) itemView.findViewById(R.id.lly_answer);
        questionAvatar = (ImageView) itemView.findViewById(R.id.iv_answer_icon);
        questionTitle = (TextView) itemView.findViewById(R.id.tv_answer_title);
        questionNickname = (TextView) itemView.findViewById(R.id.tv_answer_name);
        questionContent = (TextView) itemView.findViewById(R.id.tv_answer_content);
        questionTags = (TextView) itemView.findViewById(R.id.tv_answer_label);
        questionViewNum = (TextView) itemView.findViewById(R.id.tv_answer_browse);
        questionAction = (ImageView) itemView.findViewById(R.id.iv_answer_delete);
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.rly_video);
        videoCover = (ImageView) itemView.findViewById(R.id.iv_video_photo);
        videoTitle = (TextView) itemView.findViewById(R.id.tv_video_title);
        videoContent = (TextView) itemView.findViewById(R.id.tv_video_content);
        videoTags = (TextView) itemView.findViewById(R.id.tv_video_label);
        videoAvatar = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        videoViewNum = (TextView) itemView.findViewById(R.id.tv_video_browse);
        videoNickname = (TextView) itemView.findViewById(R.id.tv_video_name);
        videoAction = (ImageView) itemView.findViewById(R.id.iv_video_delete);
        diaryLayout = (LinearLayout) itemView.findViewById(R.id.lly_work);
        diaryTitle = (TextView) itemView.findViewById(R.id.tv_work_title);
        diaryCover = (ImageView) itemView.findViewById(R.id.iv_work_photo);
        diaryContent = (TextView) itemView.findViewById(R.id.tv_work_content);
        diaryTags = (TextView) itemView.findViewById(R.id.tv_work_label);
        diaryAvatar = (ImageView) itemView.findViewById(R.id.iv_work_icon);
        diaryViewNum = (TextView) itemView.findViewById(R.id.tv_work_browse);
        diaryNickname = (TextView) itemView.findViewById(R.id.tv_work_name);
        diaryAction = (ImageView) itemView.findViewById(R.id.iv_work_delete);
    }
}
