/*
 * Declares the contract between the comment detail screen and its presenter. The presenter
 * interface starts one request per user action, and the view interface receives each result.
 * Failures are reported through the showError that the view inherits.
 */
package com.dorsaren.zhier.ui.activity.comment.commentDetail;

import android.widget.TextView;

import com.dorsaren.zhier.model.ReplyBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class CommentDetailContract {

    public interface CommentDetailPresenter extends Presenter {
        /**
         * A type of 1 loads by comment id; any other value treats itemId as a reply id.
         */
        void loadComment(int itemId, int type);

        void sendReply(int commentId, int replyId, String content);

        void loadReplies(int commentId, String order, int pageSize, int page);

        void deleteReply(int replyId);

        void togglePraiseComment(String type, int commentId);

        void togglePraiseReply(String type, int replyId, TextView textView, ReplyBean replyBean);
    }

    public interface CommentDetailView extends MvpView {
        void updatePraiseState(String type);

        void showReplies(Object replies);

        void showComment(Object comment);

        void onReplyAdded();

        void onReplyDeleted();

        void updateReplyPraise(TextView textView, String type, ReplyBean replyBean);
    }
}
