/*
 * Groups the two halves of the article-detail screen's MVP contract: the presenter interface lists
 * the requests the screen can make, and the view interface lists the callbacks a presenter calls
 * when a request finishes. In DetailPresenterImpl each request ends in one of these callbacks, for
 * example loadComments in onCommentsLoaded, or in showError on failure.
 */
package com.dorsaren.zhier.ui.activity.detail;

import android.widget.TextView;

import com.dorsaren.zhier.model.CommentTotailBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class DetailContract {
    public interface DetailViewContract extends MvpView {
        void onDetailLoaded(Object item);

        void onMemberFollowChanged();

        void onCollectChanged();

        void onLikeChanged();

        /**
         * Receives back the exact TextView and comment bean given to likeComment, together with
         * its type, so the screen can update that one row.
         */
        void onCommentLikeChanged(TextView view, String type, CommentTotailBean item);

        void onRecommendLoaded(Object item);

        void onCommentsLoaded(Object item);

        void onCommentPublished();

        void onCommentReplied();

        void onCommentDeleted();

        void onReplyDeleted();

        void onNoticeCleared();
    }

    public  interface DetailPresenterContract extends Presenter {
        void loadDetail(int id, String type);
        void followMember(int id, String type);
        void collectArticle(int id, String type);
        void likeArticle(int id, String type);
        void likeComment(String type, int id,  TextView view,  CommentTotailBean item);
        void loadRecommend(int pageSize, String userStatus);
        void loadComments(int id, int replyNum, String order, int pageSize, int pageNum);
        void publishComment(int id, String content);
        void replyComment(int commentId, int replyId, String content);
        void deleteComment(int id);
        void deleteReply(int id);
        void reportShare(String type);
    }
}
