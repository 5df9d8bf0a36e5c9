/*
 * Turns comment-detail actions into signed HTTP calls and routes each answer back to the view.
 * Every request method first calls prepareParams(), then puts its keys into the inherited
 * requestParams map and adds a sign computed over that map. It then subscribes with the network
 * work on the io scheduler and the callbacks on the Android main thread. A success goes to a
 * matching view callback, a server-reported failure goes to showError with the response's code,
 * and a thrown error goes to showError with -1. All methods share the same requestParams map, so
 * within each call the order prepare, put, sign must hold.
 */
package com.dorsaren.zhier.ui.activity.comment.commentDetail;

import android.widget.TextView;

import com.dorsaren.zhier.model.ReplyBean;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class CommentDetailPresenterImpl extends BasePresenter<CommentDetailContract.CommentDetailView>
        implements CommentDetailContract.CommentDetailPresenter {
    /**
     * Request codes passed first to showError so the view can tell which call failed. They are
     * numbered separately from CommentListPresenterImpl's codes, so 5 means a comment praise here
     * but a reply deletion there.
     */
    public static final int REQ_LOAD_COMMENT = 1;
    public static final int REQ_SEND_REPLY = 2;
    public static final int REQ_LOAD_REPLIES = 3;
    public static final int REQ_DELETE_REPLY = 4;
    public static final int REQ_PRAISE_COMMENT = 5;
    public static final int REQ_PRAISE_REPLY = 6;

    /**
     * Created once in the constructor and used by every request method.
     */
    private ApiService apiService;

    /**
     * Gets the client from RetrofitClient.getInstance() and builds the ApiService before any
     * request can be made.
     */
    public CommentDetailPresenterImpl(CommentDetailContract.CommentDetailView view) {
        super(view);
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        apiService = retrofitClient.create(ApiService.class);
    }

    @Override
    public void loadComment(int itemId, int type) {
        prepareParams();
        Observable<RestBaseBean> observable;
        // Example: loadComment(42, 1) sends comment_id=42 to getComment, while loadComment(42, 2),
        // or any type other than 1, sends reply_id=42 to getCommentReplies.
        if (type == 1) {
            requestParams.put("comment_id", itemId);
            observable = apiService.getComment(requestParams);
        } else {
            requestParams.put("reply_id", itemId);
            observable = apiService.getCommentReplies(requestParams);
        }
        // The sign is computed over the map as it stands, so it must be the last key added;
        // anything put after this line would not be covered by it.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // Network work runs on the io scheduler and the callbacks run on the main thread, so
        // onNext and onError can touch the view directly. The subscription is handed to the base
        // presenter's addDisposable.
        addDisposable(
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleResult(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // -1 marks an error thrown by the stream itself, which has no
                                // server code; a failure that the response reports carries
                                // getCode() instead.
                                if (getView() != null)
                                    getView().showError(REQ_LOAD_COMMENT, ExceptionMessages.toUserMessage(e), -1);
                            }

                            // Nothing to do on completion; each observer acts only in onNext and
                            // onError.
                            @Override
                            public void onComplete() {
                            }

                            // The view is skipped when getView() returns null, so a response
                            // arriving then does nothing instead of throwing.
                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null)
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().showComment(restBaseBean.getData());
                                    } else {
                                        // Both branches of loadComment report failures under
                                        // REQ_LOAD_COMMENT, so a failure on the reply path shows
                                        // up with the comment code.
                                        getView().showError(REQ_LOAD_COMMENT, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                            }
                        })
        );
    }

    /**
     * Empty; the class holds no state of its own besides apiService.
     */
    @Override
    public void release() {
    }

    @Override
    public void sendReply(int commentId, int replyId, String content) {
        prepareParams();
        requestParams.put("comment_id", commentId);
        // A replyId of 0 means there is no target reply, so the key is left out. For example,
        // sendReply(7, 0, "ok") sends comment_id=7 and content, while sendReply(7, 15, "ok") also
        // sends reply_id=15.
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
                                    getView().showError(REQ_SEND_REPLY, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().onReplyAdded();
                                    } else {
                                        getView().showError(REQ_SEND_REPLY, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );

    }

    @Override
    public void loadReplies(int commentId, String order, int pageSize, int page) {
        prepareParams();
        requestParams.put("comment_id", commentId);
        requestParams.put("order", order);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(
                apiService.getReply(requestParams)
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
                                    getView().showError(REQ_LOAD_REPLIES, ExceptionMessages.toUserMessage(e), -1);
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        // getData() is passed as a plain Object, so the view has
                                        // to cast or parse it.
                                        getView().showReplies(restBaseBean.getData());
                                    } else {
                                        getView().showError(REQ_LOAD_REPLIES, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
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
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().onReplyDeleted();
                                    } else {
                                        getView().showError(REQ_DELETE_REPLY, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void togglePraiseComment(String type, int commentId) {
        prepareParams();
        requestParams.put("comment_id", commentId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        // "ADD" selects likeComment and every other value selects unlikeComment. A null type
        // throws NullPointerException here, before any request is sent.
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
                                        getView().updatePraiseState(type);
                                    } else {
                                        getView().showError(REQ_PRAISE_COMMENT, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void togglePraiseReply(String type, int replyId, TextView textView, ReplyBean replyBean) {
        prepareParams();
        requestParams.put("reply_id", replyId);
        requestParams.put("sign", SignUtils.sign(requestParams));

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
                                        // Only a successful response updates the row; on failure
                                        // textView and replyBean are left as they were.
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
