/*
 * Observer for HttpResult emissions. It turns each result's data back into JSON text and hands it
 * to onSuccess when the code signals success; otherwise the result's message goes to onFailure.
 * Errors are handled the same way as in BaseObserver.
 */
package com.dorsaren.zhier.network.observer;

import android.util.Log;

import com.google.gson.Gson;
import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.network.entity.HttpResult;
import com.dorsaren.zhier.network.exception.ResultException;

import io.reactivex.observers.DisposableObserver;

public class HttpResultObserver extends DisposableObserver {

    public void onSuccess(String object, int tag) {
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
                onFailure(((ResultException) e).getErrMsg(), NetworkConstant.RESULT_UNLOGIN);
            } else {
                onFailure("网络异常，请检查网络", NetworkConstant.RESULT_UNLOGIN);
                Log.d("HttpManager", "解析失败==：" + e.getMessage());
            }
        }
        onComplete();
    }

    private void notifyFailure(String msg, int tag) {
        onFailure(msg, tag);
    }

    @Override
    public void onNext(Object object) {
        // Any emitted item that is not an HttpResult makes this cast throw a ClassCastException.
        handleResult((HttpResult) object);
    }

    public void handleResult(HttpResult cloudResult) {
        // The data is serialized before the code is checked, and null data becomes the text
        // "null". For example, code 1 with null data calls onSuccess("null", 1), and code 0 calls
        // onFailure(msg, -1).
        String object = new Gson().toJson(cloudResult.getData());

        if (cloudResult.getCode() == NetworkConstant.RESULT_OK) {
            onSuccess(object, NetworkConstant.RESULT_OK);
        } else {
            notifyFailure(cloudResult.getMsg(), NetworkConstant.RESULT_UNLOGIN);
        }
    }
}
