/*
 * Turns the comment list screen's actions on an article into signed HTTP calls and delivers each
 * result to the view. Every method writes its keys into the inherited requestParams map and adds a
 * sign computed over that map. It then subscribes with the network work on the io scheduler and
 * the callbacks on the Android main thread. A success goes to a per-action view callback, a
 * server-reported failure goes to showError with the response's code, and a thrown error goes to
 * showError with -1. loadComments is the one method that builds the map by hand rather than
 * starting with prepareParams().
 */
package com.dorsaren.zhier.ui.activity.comment.commentList;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class CommentListPresenterImpl extends BasePresenter<CommentListContract.CommentListView>
        implements CommentListContract.CommentListPresenter {
    /**
     * Request codes given to showError to name the failed call. Their numbering is separate from
     * CommentDetailPresenterImpl's, so 3 is a reply post here but a reply load there.
     */
    public static final int REQ_LOAD_COMMENTS = 1;
    public static final int REQ_ADD_COMMENT = 2;
    public static final int REQ_ADD_REPLY = 3;
    public static final int REQ_DELETE_COMMENT = 4;
    public static final int REQ_DELETE_REPLY = 5;
    public static final int REQ_PRAISE_COMMENT = 6;
    public static final int REQ_PRAISE_REPLY = 7;

    /**
     * Built once in the constructor and used by every request.
     */
    private ApiService apiService;

    /**
     * Gets the client from RetrofitClient.getInstance() and creates the ApiService used by all
     * requests.
     */
    public CommentListPresenterImpl(CommentListContract.CommentListView view) {
        super(view);
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        apiService = retrofitClient.create(ApiService.class);
    }

    @Override
    public void addComment(int articleId, String content) {
        prepareParams();
        requestParams.put("article_id", articleId);
        requestParams.put("content", content);
        // Signing comes after every other key so the sign covers article_id and content; a key
        // added later would be sent unsigned.
        requestParams.put("sign", SignUtils.sign(requestParams));

        // Callbacks are observed on the main thread so the handlers below can update the view
        // directly. The subscription is registered through the base presenter's addDisposable.
        addDisposable(
                apiService.postArticleComment(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // -1 is sent when the stream throws, since no server code exists
                                // then; server-reported failures below carry getCode() instead.
                                if (getView() != null)
                                    getView().showError(REQ_ADD_COMMENT, ExceptionMessages.toUserMessage(e), -1);
                            }

                            // Empty; results arrive only through onNext.
                            @Override
                            public void onComplete() {
                            }

                            // Skips the view when getView() returns null, so a response landing at
                            // that point cannot throw.
                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().onCommentAdded();
                                    } else {
                                        getView().showError(REQ_ADD_COMMENT, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void addReply(int commentId, int replyId, String content) {
        prepareParams();
        requestParams.put("comment_id", commentId);
        // A replyId of 0 means the reply targets the comment itself. For example, addReply(9, 0,
        // "hi") sends comment_id=9 and content only, whereas addReply(9, 21, "hi") also sends
        // reply_id=21.
        if (replyId != 0) {
            requestParams.put("reply_id", replyId);
        }
        requestParams.put("content", content);
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(
                apiService.postReply(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null)
                                    getView().showError(REQ_ADD_REPLY, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null)
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().onReplyAdded();
                                    } else {
                                        getView().showError(REQ_ADD_REPLY, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                            }
                        })
        );
    }

    @Override
    public void loadComments(int articleId, int extendReplyNum, String order, int pageSize, int page) {
        // Unlike the other methods, this one does not call prepareParams(). It clears the shared
        // map and adds time from PrefUtils.getServerTime() itself, so keys left over from a
        // previous request cannot carry into this one.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("article_id", articleId);
        requestParams.put("extend_reply_num", extendReplyNum);
        requestParams.put("order", order);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        // member_id and token are added only for a logged-in user, so a guest request carries
        // neither. The sign is computed over whichever set of keys is present.
        if (UserPrefs.getInstance().isLoggedIn()) {
            requestParams.put("member_id", UserPrefs.getInstance().getUser().getMember_id());
            requestParams.put("token", UserPrefs.getInstance().getUser().getToken());
        }
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(
                apiService.getArticleComments(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {

                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null)
                                    getView().showError(REQ_LOAD_COMMENTS, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            // The response data goes to showComments as a raw Object for the view
                            // to interpret.
                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null)
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().showComments(restBaseBean.getData());
                                    } else {
                                        getView().showError(REQ_LOAD_COMMENTS, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                            }
                        })
        );
    }

    @Override
    public void release() {
    }

    @Override
    public void deleteComment(int commentId) {
        prepareParams();
        requestParams.put("comment_id", commentId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(
                apiService.removeComment(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null)
                                    getView().showError(REQ_DELETE_COMMENT, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null)
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().onCommentDeleted();
                                    } else {
                                        getView().showError(REQ_DELETE_COMMENT, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                            }
                        })
        );
    }

    @Override
    public void deleteReply(int replyId) {
        prepareParams();
        requestParams.put("reply_id", replyId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(
                apiService.deleteReply(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null)
                                    getView().showError(REQ_DELETE_REPLY, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null)
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().onReplyDeleted();
                                    } else {
                                        getView().showError(REQ_DELETE_REPLY, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                            }
                        })
        );
    }

    @Override
    public void praiseComment(String type, TextView textView, CommentTotailBean commentTotailBean) {
        prepareParams();
        requestParams.put("comment_id", commentTotailBean.getComment_id());
        requestParams.put("sign", SignUtils.sign(requestParams));

        // "ADD" chooses likeComment and any other string chooses unlikeComment. A null type throws
        // NullPointerException here, after the map has already been signed.
        Observable<RestBaseBean> observable = type.equals("ADD") ? apiService.likeComment(requestParams) : apiService.unlikeComment(requestParams);
        addDisposable(
                observable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null)
                                    getView().showError(REQ_PRAISE_COMMENT, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        // type is passed back as given so the view can apply the
                                        // same like or unlike to the row it names.
                                        getView().updateCommentPraise(textView, type, commentTotailBean);
                                    } else {
                                        getView().showError(REQ_PRAISE_COMMENT, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void praiseReply(String type, int replyId, TextView textView, CommentTotailBean.ReplyBean replyBean) {
        prepareParams();
        requestParams.put("reply_id", replyId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        // Makes the same "ADD" versus anything-else choice as praiseComment, using the reply
        // endpoints.
        Observable<RestBaseBean> observable = type.equals("ADD") ? apiService.likeReply(requestParams) : apiService.unlikeReply(requestParams);
        addDisposable(
                observable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null)
                                    getView().showError(REQ_PRAISE_REPLY, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        // Only a successful response updates the row; failures
                                        // reach showError with REQ_PRAISE_REPLY (7).
                                        getView().updateReplyPraise(textView, type, replyBean);
                                    } else {
                                        getView().showError(REQ_PRAISE_REPLY, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }
}
