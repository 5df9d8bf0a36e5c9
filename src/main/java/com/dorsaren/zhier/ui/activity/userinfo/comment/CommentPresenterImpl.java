/*
 * Sends the comment-list and delete requests to the server and passes the results back to the
 * view. Each method fills the shared requestParams map and signs it with SignUtils. It then
 * subscribes through RxJava, running network work on the io scheduler and delivering results on
 * the Android main thread. Subscriptions are registered with addDisposable, and each callback that
 * reaches the view first checks getView(). RestBaseBean's success flag chooses between the view's
 * success callback and showError with type 1, and transport errors also report type 1 with code
 * -1.
 */
package com.dorsaren.zhier.ui.activity.userinfo.comment;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class CommentPresenterImpl extends BasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenter{
    public static final int FIRST_PAGE = 1;
    /**
     * Created once per presenter, when the presenter is constructed, from
     * RetrofitClient.getInstance().
     */
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public CommentPresenterImpl(CommentContract.CommentView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadComments(final String order, final int pageSize,final int page) {
        // The map is shared between requests, so it is cleared first. sign is put last because
        // SignUtils computes it from the map as it stands at that point.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        // target_member_id is the member id of the user held by UserPrefs, so the list requested
        // is that user's comments.
        requestParams.put("target_member_id", UserPrefs.getInstance(). getUser().getMember_id());
        requestParams.put("order",order);
        requestParams.put("page_size",pageSize);
        requestParams.put("page",page);
        requestParams.put("sign", SignUtils.sign(requestParams));

        // Results are observed on the main thread so the view callbacks can update widgets
        // directly.
        addDisposable(apiService.getArticleComments(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean bean) {
                        handleResponse(bean);
                    }

                    @Override public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(1,
                                    ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A non-success response passes the server's message and code to showError.
                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() == null) {
                            return;
                        }

                        if (bean.isRequestSuccess()) {
                            getView().showComments(bean.getData());
                        } else {
                            getView().showError(1, bean.getMsg(),
                                    bean.getCode());

                        }
                    }
                }));
    }

    @Override
    public void deleteComment(int commentId) {
        // prepareParams sets up the shared map in BasePresenter. comment_id is added before sign
        // so the signature includes it.
        prepareParams();
        requestParams.put("comment_id",commentId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(apiService.deleteComment(requestParams)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<RestBaseBean>() {
            @Override
            public void onNext(@NonNull RestBaseBean bean) {
                handleResponse(bean);
            }

            @Override public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(1,
                            ExceptionMessages.toUserMessage(e), -1);
                }
            }

            @Override
            public void onComplete() {

            }

            // On success the view is only told onDeleteSuccess; the activity removes the row
            // locally rather than reloading the list.
            public void handleResponse(@NonNull RestBaseBean bean) {
                if (getView() == null) {
                    return;
                }

                if (bean.isRequestSuccess()) {
                    getView().onDeleteSuccess();
                } else {
                    getView().showError(1, bean.getMsg(),
                            bean.getCode());

                }
            }
        }));
    }

}
