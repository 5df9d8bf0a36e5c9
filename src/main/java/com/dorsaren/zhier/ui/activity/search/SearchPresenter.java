/*
 * Runs the search screen's three network calls (keyword search, hot search words and paged
 * suggestions) and passes each reply to the view. Each request method rebuilds the inherited
 * requestParams map, adds the server time and a signature over what it already holds, then
 * subscribes on the io scheduler and observes on the Android main thread so the view callbacks run
 * on the UI thread. Each subscription is handed to addDisposable. A successful reply reaches a
 * show method for that call. A failed reply or a thrown error ends in showError, tagged with a
 * TYPE_ constant so the view can tell which call failed.
 */
package com.dorsaren.zhier.ui.activity.search;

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

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Retrofit service built once in the constructor and used by every request method.
     */
    private ApiService api;

    /**
     * 搜索
     */
    public static final int TYPE_SEARCH = 1;
    /**
     * Error tag passed to showError when the hot-words request fails. Its value 2 is also the
     * searchType that switches search() to the member endpoint.
     */
    public static final int TYPE_HOT_WORDS = 2;
    /**
     * 搜索联想词
     */
    public static final int TYPE_PAGED_SEARCH = 3;

    public SearchPresenter(SearchContract.View view) {
        super(view);
        this.api = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    /**
     * Searches page 1 with 10 results for the keyword. A searchType of 2 queries searchMembers,
     * and any other value, such as 1 or 3, queries searchArticles. Failures are tagged TYPE_SEARCH
     * whatever searchType was.
     */
    @Override
    public void search(String keyword, int searchType) {
        // requestParams is shared with the other request methods, so it is cleared first.
        // Otherwise keys left from the previous call, including its sign, would be signed and sent
        // again.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("page_size", 10);
        requestParams.put("page", 1);
        requestParams.put("keyword", keyword);
        // sign is put last because SignUtils.sign reads the map as it stands, so a param added
        // after it would not be covered by the signature.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // subscribeOn io runs the HTTP call off the main thread, and observeOn mainThread brings
        // onNext and onError back to the UI thread, where the view may be touched.
        addDisposable((searchType == 2 ? api.searchMembers(requestParams) : api.searchArticles(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleBean(restBaseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // getView() is checked for null before each use, and a null view drops the
                        // outcome.
                        if (getView() != null) {
                            // A thrown error carries no server code, so -1 is passed as the code.
                            // ExceptionMessages turns the throwable into the text the user sees.
                            getView().showError(TYPE_SEARCH, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Splits the reply on isRequestSuccess: the data payload goes to
                    // showSearchResult, and otherwise the server's msg and code go to showError.
                    public void handleBean(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                /* 搜索成功 */
                                getView().showSearchResult(restBaseBean.getData());
                            } else {
                                getView().showError(TYPE_SEARCH, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }
                })
        );
    }

    /**
     * Fetches the hot search words with only time and sign sent. The data goes to showHotWords,
     * and failures are tagged TYPE_HOT_WORDS.
     */
    @Override
    public void loadHotWords() {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(
                api.getHotSearchWords(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleBean(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null) {
                                    getView().showError(TYPE_HOT_WORDS, ExceptionMessages.toUserMessage(e), -1);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            public void handleBean(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        getView().showHotWords(restBaseBean.getData());
                                    } else {
                                        getView().showError(TYPE_HOT_WORDS, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Requests one page of suggestions from getSearchSuggestions, with the page and size chosen by
     * the caller, e.g. pageNum 2 and pageSize 20. The data goes to showSuggestions, and failures
     * are tagged TYPE_PAGED_SEARCH.
     */
    @Override
    public void searchPaged(String keyword, int pageNum, int pageSize) {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("page_size", pageSize);
        requestParams.put("page", pageNum);
        requestParams.put("keyword", keyword);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(
                api.getSearchSuggestions(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RestBaseBean>() {
                            @Override
                            public void onNext(@NonNull RestBaseBean restBaseBean) {
                                handleBean(restBaseBean);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (getView() != null) {
                                    getView().showError(TYPE_PAGED_SEARCH, ExceptionMessages.toUserMessage(e), -1);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            public void handleBean(@NonNull RestBaseBean restBaseBean) {
                                if (getView() != null) {
                                    if (restBaseBean.isRequestSuccess()) {
                                        /* 获取联想词成功 */
                                        getView().showSuggestions(restBaseBean.getData());
                                    } else {
                                        getView().showError(TYPE_PAGED_SEARCH, restBaseBean.getMsg(), restBaseBean.getCode());
                                    }
                                }
                            }
                        })
        );
    }

}
