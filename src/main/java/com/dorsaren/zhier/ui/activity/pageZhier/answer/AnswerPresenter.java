/*
 * Loads the banner and the paged question list for the answer screen and reports results to
 * AnswerView. Each method clears the requestParams map, adds the server time from PrefUtils and
 * its own keys, signs the map last, and subscribes to an ApiService call on the IO scheduler with
 * callbacks on the main thread. Successes go to showBanner or showQuestions; server failures and
 * thrown errors go to showError with TYPE_BANNER or TYPE_QUESTION.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.answer;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AnswerPresenter extends BasePresenter<AnswerContract.AnswerView> implements AnswerContract.AnswerPresenterApi {

    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
    /**
     * Error tag for question loads; AnswerDynaActivity.showError acts only on this value, 2.
     */
    private static final int TYPE_QUESTION = 2;
    /**
     * Error tag for banner loads, which the activity's showError ignores.
     */
    public static final int TYPE_BANNER = 1;

    public AnswerPresenter(AnswerContract.AnswerView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    /**
     * Sends only time and its signature to getQuestionDescription.
     */
    @Override
    public void loadBanner() {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        // Signing happens after time is added, so the signature covers it.
        requestParams.put("sign", SignUtils.sign(requestParams));

        DisposableObserver disposableObserver = apiService.getQuestionDescription(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // -1 marks a failure that has no server response code.
                            getView().showError(TYPE_BANNER, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().showBanner(bean.getData());
                            } else {
                                getView().showError(TYPE_BANNER, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });

        addDisposable(disposableObserver);
    }

    /**
     * order is HOT or NEW and pageNumber starts at 1, as supplied by AnswerDynaActivity.loadData;
     * all six entries go in before the sign is computed.
     */
    @Override
    public void loadQuestions(String order, String article_type, int pageSize, int pageNumber) {
        requestParams.clear();
        requestParams.put("target_member_id", "");
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", article_type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", pageNumber);
        requestParams.put("sign", SignUtils.sign(requestParams));

        DisposableObserver disposableObserver = apiService.getArticles(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_QUESTION, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                // The raw data is passed on unchanged; the activity converts it
                                // into UserTypeBean items.
                                getView().showQuestions(bean.getData());
                            } else {
                                getView().showError(TYPE_QUESTION, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });

        // Registered with the base presenter in the same way as the banner subscription.
        addDisposable(disposableObserver);
    }

}
