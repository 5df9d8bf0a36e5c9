/*
 * Pairs the view and presenter interfaces for the comment list. The activity calls loadComments
 * and deleteComment, and the presenter answers through showComments, onDeleteSuccess or showError.
 */
package com.dorsaren.zhier.ui.activity.userinfo.comment;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class CommentContract {
    public interface CommentView extends MvpView {
        void showComments(Object data);
        void onDeleteSuccess();
    }

    public interface CommentPresenter extends Presenter {
        void loadComments(String orderType, int pageSize, int page);
        void deleteComment(int commentId);
    }
}
