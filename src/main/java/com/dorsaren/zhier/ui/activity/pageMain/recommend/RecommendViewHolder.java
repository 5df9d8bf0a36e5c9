/*
 * Holds references to the views of item_recommend, looked up once when the holder is created so
 * that binding does not search the view tree again. The views fall into four groups, PO, answer,
 * video and work, each under its own container layout. RecommendAdapter shows one container per
 * item and fills only that group's fields. The class is package-private, so only code in this
 * package can create or use it.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;

class RecommendViewHolder extends RecyclerView.ViewHolder {

    /**
     * Container for PO items; the adapter makes it visible only in bindPo.
     */
    public LinearLayout poLayout;
    public ImageView poPhoto;
    public TextView poTitle;
    public TextView poLabel;
    public ImageView poIcon;
    public TextView poBrowse;
    public TextView poName;
    /**
     * Made visible by the adapter only under MyPoPhotoActivity; a tap is reported to the adapter's
     * OnDeleteListener.
     */
    public ImageView poDelete;

    public ImageView answerIcon;
    public TextView answerTitle;
    public TextView answerName;
    public TextView answerContent;
    public TextView answerLabel;
    public TextView answerBrowse;
    /**
     * Container for QUESTION items; this group has no cover image view.
     */
    public LinearLayout answerLayout;

    /**
     * A RelativeLayout, unlike the other three containers, so its cast below must match the type
     * in the XML.
     */
    public RelativeLayout videoLayout;
    public TextView videoTitle;
    public TextView videoContent;
    public TextView videoLabel;
    public TextView videoBrowse;
    public ImageView videoPhoto;
    public ImageView videoIcon;
    public TextView videoName;

    /**
     * Container for DIARY items, filled by the adapter's bindDiary.
     */
    public LinearLayout workLayout;
    public ImageView workIcon;
    public ImageView workPhoto;
    public TextView workTitle;
    public TextView workContent;
    public TextView workLabel;
    public TextView workBrowse;
    public TextView workName;

    /**
     * Each cast must match the view's class in item_recommend, or creation fails with
     * ClassCastException. An id missing from the layout leaves its field null until the adapter
     * touches it.
     */
    public RecommendViewHolder(View itemView) {
        super(itemView);
        poLayout = (LinearLayout) itemView.findViewById(R.id.lly_po);
        poPhoto = (ImageView) itemView.findViewById(R.id.iv_po_photo);
        poTitle = (TextView) itemView.findViewById(R.id.tv_po_title);
        poLabel = (TextView) itemView.findViewById(R.id.tv_po_label);
        poIcon = (ImageView) itemView.findViewById(R.id.iv_po_icon);
        poBrowse = (TextView) itemView.findViewById(R.id.tv_po_browse);
        poName = (TextView) itemView.findViewById(R.id.tv_po_name);
        poDelete = (ImageView) itemView.findViewById(R.id.iv_po_delete);

        answerLayout = (LinearLayout) itemView.findViewById(R.id.lly_answer);
        answerIcon = (ImageView) itemView.findViewById(R.id.iv_answer_icon);
        answerTitle = (TextView) itemView.findViewById(R.id.tv_answer_title);
        answerName = (TextView) itemView.findViewById(R.id.tv_answer_name);
        answerContent = (TextView) itemView.findViewById(R.id.tv_answer_content);
        answerLabel = (TextView) itemView.findViewById(R.id.tv_answer_label);
        answerBrowse = (TextView) itemView.findViewById(R.id.tv_answer_browse);

        // The video group is looked up here, and the work group after it, in the same way as the
        // groups above.
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.rly_video);
        videoPhoto = (ImageView) itemView.findViewById(R.id.iv_video_photo);
        videoTitle = (TextView) itemView.findViewById(R.id.tv_video_title);
        videoContent = (TextView) itemView.findViewById(R.id.tv_video_content);
        videoLabel = (TextView) itemView.findViewById(R.id.tv_video_label);
        videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        videoBrowse = (TextView) itemView.findViewById(R.id.tv_video_browse);
        videoName = (TextView) itemView.findViewById(R.id.tv_video_name);

        workLayout = (LinearLayout) itemView.findViewById(R.id.lly_work);
        workTitle = (TextView) itemView.findViewById(R.id.tv_work_title);
        workPhoto = (ImageView) itemView.findViewById(R.id.iv_work_photo);
        workContent = (TextView) itemView.findViewById(R.id.tv_work_content);
        workLabel = (TextView) itemView.findViewById(R.id.tv_work_label);
        workIcon = (ImageView) itemView.findViewById(R.id.iv_work_icon);
        workBrowse = (TextView) itemView.findViewById(R.id.tv_work_browse);
        workName = (TextView) itemView.findViewById(R.id.tv_work_name);
    }
}
