/*
 * Lazy singleton that sends asynchronous HTTP GET requests with OkHttp and reports results through
 * a SimpleCallback. The nested holder class creates the instance on the first getInstance call,
 * and class initialization ensures there is only one. Callbacks run on OkHttp's worker thread, not
 * on the Android main thread.
 */
package com.dorsaren.zhier.utils;

import com.dorsaren.zhier.callback.SimpleCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHolder {


    private static class SingletonHolder {
        private static final HttpClientHolder INSTANCE = new HttpClientHolder();
    }

    private HttpClientHolder() {
    }

    public static HttpClientHolder getInstance() {
        return HttpClientHolder.SingletonHolder.INSTANCE;
    }

    public void requestUrl(String url,final SimpleCallback callback) {
        // Each request builds a new client, and newBuilder().build() makes another client with the
        // same settings.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logWithTag("-----", "response=====" + e.getMessage());
                // On a network failure the callback gets onStart.
                callback.onStart();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() consumes the body, so it is read once and reused for logging and
                // onFinish; non-2xx responses are logged but get no callback.
                String string=response.body().string();
                LogUtils.log("---onResponse---"+string);
                if(response.isSuccessful()){
                    callback.onFinish(string);
                }
            }
        });


    }


}
