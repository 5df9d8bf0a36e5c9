/*
 * Declares the feedback screen's two sides. The presenter accepts submitFeedback with content and
 * photos as strings, and the view learns of success through onSubmitSuccess with a user object.
 */
package com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback;

import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class SuggestFeedbackContract {
    public interface SuggestFeedbackView extends MvpView {
        void onSubmitSuccess(UserBean userBean);
    }

    public interface SuggestFeedbackPresenter extends Presenter {
        void submitFeedback(String content, String photos);
    }
}
