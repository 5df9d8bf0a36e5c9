/*
 * Presenter for the feedback screen, created around its view with its own ApiService obtained from
 * RetrofitClient. submitFeedback fills the shared request parameters through prepareParams, and
 * release holds nothing to free.
 */
package com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback;

import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.ui.api.ApiService;

public class SuggestFeedbackPresenterImpl extends BasePresenter<SuggestFeedbackContract.SuggestFeedbackView> implements
        SuggestFeedbackContract.SuggestFeedbackPresenter {
    public static final int TYPE_SUBMIT = 1;
    public static final int TYPE_ERROR = 2;
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);


    public SuggestFeedbackPresenterImpl(SuggestFeedbackContract.SuggestFeedbackView view) {
        super(view);
    }

    @Override
    public void release() {
    }

    @Override
    public void submitFeedback(String content, String photos) {
        prepareParams();
    }
}
