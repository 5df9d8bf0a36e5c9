/*
 * Defines the message screen's contract: the presenter loads paged messages and user info, and the
 * view receives each result as an untyped object.
 */
package com.dorsaren.zhier.ui.activity.pageMessage;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class MessageContract {

    public interface MessagePresenter extends Presenter {

        void loadMessages(int pagesize, int pageIndex);

        void loadUserInfo();
    }

    public interface MessageView extends MvpView {

        void showMessages(Object AnyDtoObject);

        void showUserInfo(Object AnyDtoObject);
    }
}
