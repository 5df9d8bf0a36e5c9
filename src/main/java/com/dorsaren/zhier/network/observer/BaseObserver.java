/*
 * Base RxJava observer that turns each emission into onSuccess with tag RESULT_OK, or into
 * onFailure with tag RESULT_UNLOGIN. Subclasses override those two callbacks.
 */
package com.dorsaren.zhier.network.observer;

import android.util.Log;

import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.network.exception.ResultException;

import io.reactivex.observers.DisposableObserver;

public class BaseObserver<M> extends DisposableObserver<M> {

    public void onSuccess(M object, int tag) {
    }

    public void onFailure(String msg, int tag) {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            if (e instanceof ResultException) {
                // A ResultException supplies its own message; any other error gets a fixed network
                // message and is logged.
                onFailure(((ResultException) e).getErrMsg(), NetworkConstant.RESULT_UNLOGIN);
            } else {
                onFailure("网络异常，请检查网络", NetworkConstant.RESULT_UNLOGIN);
                Log.d("HttpManager", "解析失败==：" + e.getMessage());
            }
        }
        // Runs after every error, even a null throwable, so subclasses can put cleanup in
        // onComplete either way.
        onComplete();
    }

    private void notifyFailure(String msg, int tag) {
        onFailure(msg, tag);
    }

    @Override
    public void onNext(M object) {
        if (object != null) {
            onSuccess(object, NetworkConstant.RESULT_OK);
        } else {
            notifyFailure("http error", NetworkConstant.RESULT_UNLOGIN);
        }
    }

}
