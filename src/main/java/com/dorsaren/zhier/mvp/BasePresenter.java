/*
 * Base presenter that holds its view, the request parameters and the RxJava subscriptions it owns.
 * Common parameters come from the logged-in user and the server time, and they are rebuilt on each
 * resume and each prepareParams call. onDestroy2 drops the view, disposes the tracked
 * subscriptions, then calls the subclass's release().
 */
package com.dorsaren.zhier.mvp;

import android.os.Bundle;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends MvpView> implements Presenter {

    private T view;

    public BasePresenter(T view) {
        this.view = view;
        // Field initializers run before this constructor body, so commonParams already exists here
        // even though it is declared further down.
        initCommonParams();
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    protected Map<String, Object> requestParams = new HashMap<>();
    protected Map<String, Object> commonParams = new HashMap<>();

    private void initCommonParams() {
        // member_id and token are added only for a logged-in user; time is added in every case.
        if (UserPrefs.getInstance().isLoggedIn()) {
            commonParams.put("member_id", UserPrefs.getInstance().getUser().getMember_id());
            commonParams.put("token", UserPrefs.getInstance().getUser().getToken());
        }
        commonParams.put("time", PrefUtils.getServerTime());
    }

    private void resetCommonParams(){
        commonParams.clear();
        initCommonParams();
    }

    /**
     * Each request starts from commonParams as they are now (the member logged in, the server
     * time); add request-specific keys after calling this.
     */
    protected void prepareParams() {
        resetCommonParams();
        requestParams.clear();
        requestParams.putAll(commonParams);
    }

    protected void addDisposable(Disposable disposable) {
        // A subscription that is already disposed is not added, so the composite holds only live
        // ones.
        if (disposable != null && !disposable.isDisposed()) {
            disposables.add(disposable);
        }
    }

    protected void removeDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.remove(disposable);
        }
    }

    protected void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            // clear() disposes the tracked subscriptions but leaves the composite usable, so
            // addDisposable still works afterwards.
            disposables.clear();
        }
    }

    public void detachView() {
        view = null;
    }

    public abstract void release();

    public T getView() {
        return view;
    }

    @Override
    public void onResume2(){
        resetCommonParams();
    }

    @Override
    public void onPause2(){

    }

    @Override
    public void onSaveInstanceState2(Bundle outState){

    }

    @Override
    public void onRestoreInstanceState2(Bundle savedInstanceState){

    }

    @Override
    public void onDestroy2(){
        // The view is dropped before subscriptions are cleared and before release(), so getView()
        // returns null inside release().
        detachView();
        clearDisposables();
        release();
    }
}
