/*
 * Confirmation dialog for deleting a comment or a reply identified by itemId. On confirm it
 * dismisses itself and forwards the delete to the presenter of whichever known activity hosts it,
 * chosen by the runtime type of the Context. deleteType decides between the comment call and the
 * reply call.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListActivity;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.utils.PrefUtils;

public class CommentDeleteDialog implements View.OnClickListener {

    private Context context;
    private View    view;
    private Dialog  dialog;
    private TextView messageView;
    private TextView commitView;
    private TextView cancelView;
    /**
     * A value of 1 means a comment; any other value is treated as a reply, both for the message
     * text and for the delete call.
     */
    private int deleteType;
    public CommentDeleteDialog(Context context, int  itemId,int commentType) {
        this.context = context;
        this.itemId = itemId;
        this.deleteType = commentType;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_delete_commets, null);
        initView();
    }

    /**
     * Id passed unchanged to the presenter's delete call.
     */
    private int itemId;

    private void initView() {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(view);

        messageView = (TextView) view.findViewById(R.id.tv_message);
        commitView = (TextView) view.findViewById(R.id.tv_commit);
        cancelView = (TextView) view.findViewById(R.id.tv_cancle);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.sharedialogWindowAnim);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is four fifths of PrefUtils.getWidth2(). Multiplying before dividing keeps
        // integer precision, so 1080 gives 864.
        layoutParams.width = PrefUtils.getWidth2() * 4 / 5;
        dialog.setCanceledOnTouchOutside(true);

        messageView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        if(deleteType == 1) {
            messageView.setText("确定删除评论吗?");
        }else{
            messageView.setText("确定删除回复吗?");
        }
    }

    // 显示dialog
    public void show() {
        if (dialog != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    // 关闭dialog
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }




    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_commit:

                // The dialog is closed before the presenter call, so it is already gone even if
                // that call throws.
                dismiss();
                // 删除评论或回复
                if (deleteType == 1) {
                    // Comments can be deleted only from DetailActivity or CommentListActivity;
                    // with any other host nothing is sent.
                    if (context instanceof DetailActivity) {
                        ((DetailActivity) context).presenter.deleteComment(itemId);
                    }else if (context instanceof CommentListActivity) {
                        ((CommentListActivity)context).presenter.deleteComment(itemId);
                    }
                }else{
                    // Replies can also be deleted from CommentDetailActivity, whose presenter
                    // field is named mPresenter.
                    if (context instanceof DetailActivity) {
                        ((DetailActivity) context).presenter.deleteReply(itemId);
                    } else if (context instanceof CommentListActivity) {
                        ((CommentListActivity)context).presenter.deleteReply(itemId);
                    } else if (context instanceof CommentDetailActivity) {
                        ((CommentDetailActivity)context).mPresenter.deleteReply(itemId);
                    }
                }
                break;
            // Cancel only closes the dialog; a tap outside does the same because outside cancel is
            // enabled.
            case R.id.tv_cancle:
                dismiss();
                break;

        }

    }
}
