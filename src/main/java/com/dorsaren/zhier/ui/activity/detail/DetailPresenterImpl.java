/*
 * Sends the article-detail screen's network requests and routes each result back to a
 * DetailViewContract. Every request method follows the same path: it fills the shared
 * requestParams map, adds a sign entry computed over the keys already present, picks an ApiService
 * call, runs it on the io scheduler, delivers on the Android main thread, and registers the
 * subscription with addDisposable. A successful RestBaseBean goes to the matching view callback; a
 * failed response or a thrown error goes to showError with the request's numeric error code.
 * Because requestParams is one shared field, its contents at sign time decide what is sent.
 */
package com.dorsaren.zhier.ui.activity.detail;

import android.widget.TextView;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.CommentTotailBean;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

public class DetailPresenterImpl extends BasePresenter<DetailContract.DetailViewContract> implements DetailContract.DetailPresenterContract {
    /**
     * Codes passed as the first argument of showError so the view can tell which request failed;
     * the method bodies use the matching literal numbers (1 in loadDetail, 2 in followMember and
     * so on) rather than these names, so renumbering one must change both places.
     */
    public static final int ERROR_LOAD_DETAIL = 1;
    public static final int ERROR_FOLLOW_MEMBER = 2;
    public static final int ERROR_COLLECT_ARTICLE = 3;
    public static final int ERROR_LIKE_ARTICLE = 4;
    public static final int ERROR_LOAD_RECOMMEND = 5;
    public static final int ERROR_LOAD_COMMENTS = 6;
    public static final int ERROR_PUBLISH_COMMENT = 7;
    public static final int ERROR_REPLY_COMMENT = 8;
    public static final int ERROR_DELETE_COMMENT = 9;
    public static final int ERROR_DELETE_REPLY = 10;
    public static final int ERROR_LIKE_COMMENT = 11;
    /**
     * Used as the literal 12 by reportShare's error paths.
     */
    private static final int ERROR_CLEAR_NOTICE = 12;
    /**
     * Created through RetrofitClient's shared instance when the presenter is built, and used by
     * every request method.
     */
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    @Override
    public void release() {
    }

    /**
     * The view is handed to BasePresenter, and every callback reads it back through getView().
     */
    public DetailPresenterImpl(DetailContract.DetailViewContract view) {
        super(view);
    }

    @Override
    public void loadDetail(int id, String second) {
        // prepareParams runs before any key is added, and sign is put last, since SignUtils.sign
        // only covers entries already in requestParams; a key added after it would not be part of
        // the signature.
        prepareParams();
        requestParams.put("article_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        Observable observable = null;
        // type selects the endpoint: DIARY, VIDEO, PO or QUESTION. Any other value leaves
        // observable null and the subscribe chain below throws NullPointerException; a null type
        // throws from the switch itself.
        switch (second) {
            case "DIARY":
                observable = this.apiService.getArticleDiary(this.requestParams);
                break;

            case "VIDEO":
                observable = this.apiService.getArticleVideo(this.requestParams);
                break;

            case "PO":
                observable = this.apiService.getArticlePo(this.requestParams);
                break;

            case "QUESTION":
                observable = this.apiService.getArticleQuestion(this.requestParams);
                break;

        }
        // subscribeOn and unsubscribeOn keep the request and its cancellation on the io scheduler,
        // observeOn moves the callbacks to the main thread so the view can be touched directly,
        // and subscribeWith returns the observer so addDisposable can keep it.
        addDisposable((io.reactivex.disposables.Disposable) observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                // The observable is raw, so each emission is cast to RestBaseBean; any other type
                // raises ClassCastException inside onNext.
                handleResponse((RestBaseBean) t);
            }

            // Transport or parsing failures have no server code, so -1 is passed with the message
            // ExceptionMessages builds from the throwable.
            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(1, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            // Completion needs no handling because onNext already reported the result.
            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                // All UI work is skipped when getView() returns null, so a response arriving with
                // no view attached is dropped.
                if (getView() != null) {
                    // A response that arrives but reports failure still reaches showError, with
                    // the server's own message and code instead of -1.
                    if (result.isRequestSuccess()) {
                        // getData() is passed on as Object; the view decides how to read it for
                        // the requested type.
                        getView().onDetailLoaded(result.getData());
                    } else {
                        getView().showError(1, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void followMember(int id, String type) {

        prepareParams();
        requestParams.put("target_member_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        // Only the exact string ADD follows; every other value, including lowercase add, calls
        // unfollowMember, and a null type throws before any request is made.
        Observable observable = type.equals("ADD") ? apiService.followMember(requestParams) : apiService.unfollowMember(requestParams);
        addDisposable((io.reactivex.disposables.Disposable) observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(2, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onMemberFollowChanged();
                    } else {
                        getView().showError(2, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void collectArticle(int id, String type) {
        prepareParams();
        requestParams.put("article_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        // Same ADD test as followMember: ADD collects, anything else uncollects.
        Observable observable = type.equals("ADD") ? apiService.collectArticle(requestParams) : apiService.uncollectArticle(requestParams);
        addDisposable((io.reactivex.disposables.Disposable) observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(3, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onCollectChanged();
                    } else {
                        getView().showError(3, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void likeArticle(int id, String type) {
        prepareParams();
        requestParams.put("article_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        // ADD likes the article and any other value unlikes it; success carries no data to the
        // view, only the onLikeChanged signal.
        Observable observable = type.equals("ADD") ? apiService.likeArticle(requestParams) : apiService.unlikeArticle(requestParams);
        addDisposable((io.reactivex.disposables.Disposable) observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(4, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onLikeChanged();
                    } else {
                        getView().showError(4, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void likeComment(final String type, final int id, final TextView view, final CommentTotailBean item) {
        prepareParams();
        // Keyed by comment_id rather than article_id; ADD selects likeComment, anything else
        // unlikeComment.
        requestParams.put("comment_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        Observable observable = type.equals("ADD") ? apiService.likeComment(requestParams) : apiService.unlikeComment(requestParams);
        addDisposable((io.reactivex.disposables.Disposable) observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(11, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onCommentLikeChanged(view, type, item);
                    } else {
                        getView().showError(11, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void loadRecommend(int pageSize, String type) {
        // Builds the map from scratch with clear and its own time value instead of prepareParams,
        // so only time, page_size, type and sign are sent.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("page_size", pageSize);
        requestParams.put("type", type);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getRandomArticles(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(5, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        // result.getData() is passed through untyped, as in loadDetail.
                        getView().onRecommendLoaded(result.getData());
                    } else {
                        getView().showError(5, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void loadComments(int id, int replyNum, String order, int pageSize, int pageNum) {
        // Also starts from a cleared map; member_id and token are added only for a logged-in user,
        // so the list can be requested without a login and the sign covers whichever set was
        // added.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("article_id", id);
        // For example, loadComments(42, 3, order, 10, 2) sends article_id=42, extend_reply_num=3,
        // page_size=10 and page=2 along with time and order.
        requestParams.put("extend_reply_num", replyNum);
        requestParams.put("order", order);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", pageNum);
        if (UserPrefs.getInstance().isLoggedIn()) {
            // Member id and token are read from the current UserPrefs user at call time, not
            // cached in the presenter.
            requestParams.put("member_id", UserPrefs.getInstance().getUser().getMember_id());
            requestParams.put("token", UserPrefs.getInstance().getUser().getToken());
        }
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getArticleComments(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(6, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onCommentsLoaded(result.getData());
                    } else {
                        getView().showError(6, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void publishComment(int id, String content) {
        prepareParams();
        requestParams.put("article_id", id);
        // content is posted as given; no length or emptiness check is made here.
        requestParams.put("content", content);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.postArticleComment(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(7, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onCommentPublished();
                    } else {
                        getView().showError(7, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void replyComment(int commentId, int replyId, String content) {

        prepareParams();
        requestParams.put("comment_id", commentId);
        // A replyId of 0 omits reply_id: replyComment(5, 0, text) sends comment_id=5 and content
        // only, while replyComment(5, 9, text) also sends reply_id=9.
        if (replyId != 0) {
            requestParams.put("reply_id", replyId);
        }
        requestParams.put("content", content);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.postReply(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(8, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onCommentReplied();
                    } else {
                        getView().showError(8, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void deleteComment(int id) {
        prepareParams();
        // Keyed by comment_id; success carries no data and only calls onCommentDeleted.
        requestParams.put("comment_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.removeComment(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(9, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onCommentDeleted();
                    } else {
                        getView().showError(9, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void deleteReply(int id) {
        prepareParams();
        // Keyed by reply_id, the same key replyComment sends when it targets a reply.
        requestParams.put("reply_id", id);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.deleteReply(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(10, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onReplyDeleted();
                    } else {
                        getView().showError(10, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void reportShare(String type) {
        prepareParams();
        // Reports a share of the given type; success is routed to onNoticeCleared and failures use
        // code 12, the value of ERROR_CLEAR_NOTICE.
        requestParams.put("type", type);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.postShareCallback(requestParams).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onNext(@NonNull Object t) {
                handleResponse((RestBaseBean) t);
            }

            public void onError(@NonNull Throwable e) {
                if (getView() != null) {
                    getView().showError(12, ExceptionMessages.toUserMessage(e), -1);
                }
            }

            public void onComplete() {
            }

            public void handleResponse(@NonNull RestBaseBean result) {
                if (getView() != null) {
                    if (result.isRequestSuccess()) {
                        getView().onNoticeCleared();
                    } else {
                        getView().showError(12, result.getMsg(), result.getCode());
                    }
                }
            }
        }));
    }
}
