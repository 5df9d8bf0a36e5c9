/*
 * Declares the contract between the article comment list screen and its presenter. Comment and
 * reply actions go in through the presenter, and results come back through one view callback per
 * action. Failures are reported through the showError that the view inherits.
 */
package com.dorsaren.zhier.ui.activity.comment.commentList;

import android.widget.TextView;

import com.dorsaren.zhier.model.CommentTotailBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class CommentListContract {

    public interface CommentListPresenter extends Presenter {
        void loadComments(int articleId, int extendReplyNum, String order, int pageSize, int page);

        void addComment(int articleId, String content);

        void addReply(int commentId, int replyId, String content);

        void deleteComment(int commentId);

        /**
         * A type of "ADD" likes and any other value unlikes. textView and the bean come back
         * unchanged in updateCommentPraise so the view can update that row.
         */
        void praiseComment(String type, TextView textView, CommentTotailBean commentTotailBean);

        void praiseReply(String type, int replyId, TextView textView, CommentTotailBean.ReplyBean replyBean);

        void deleteReply(int replyId);
    }

    public interface CommentListView extends MvpView {
        void showComments(Object comments);

        void onCommentAdded();

        void onReplyAdded();

        void updateCommentPraise(TextView textView, String type, CommentTotailBean commentTotailBean);

        void updateReplyPraise(TextView textView, String type, CommentTotailBean.ReplyBean replyBean);

        void onCommentDeleted();

        void onReplyDeleted();
    }
}
