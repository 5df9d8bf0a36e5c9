/*
 * Lazily created singleton that builds one OkHttp client and one Retrofit instance and hands out
 * service proxies. getInstance() constructs it once. create() returns a cached proxy for each
 * service interface and builds it from the shared Retrofit on first use. clearCache() forces new
 * proxies to be built.
 */
package com.dorsaren.zhier.network;

import com.dorsaren.zhier.utils.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    /**
     * Declared volatile so the double-checked locking in getInstance() never publishes a
     * half-built instance.
     */
    private static volatile RetrofitClient instance;
    /**
     * This field is static and every constructor call reassigns it, so building another
     * RetrofitClient replaces the Retrofit used by all later create() calls.
     */
    private static Retrofit retrofit;
    private static final long connectTimeout = 15;
    private static final long writeTimeout = 20;
    private static final long readTimeout = 20;
    /**
     * Keyed by the service interface class; each value is the proxy Retrofit generated for that
     * class.
     */
    static Map<Class, Object> serviceCache = new ConcurrentHashMap<>();

    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogUtils.log("okhttp-->", message);
        }
    });

    public RetrofitClient() {
        init();
    }

    private void init() {
        // Level NONE turns HTTP logging off, but the interceptor stays in the chain.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder()
                                .header("Version", "2.0.0");

                        return chain.proceed(builder.build());
                    }
                }).build();

        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonResultConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(NetworkConstant.BASE_URL)
                .client(client)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        T t;
        if (isCached(service)) {
            t = (T) serviceCache.get(service);
        } else {
            t = retrofit.create(service);
            cache(service, t);
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private boolean isCached(Class service) {
        return serviceCache.containsKey(service);
    }

    @SuppressWarnings("unchecked")
    private <T> T cache(Class<T> type, T service) {
        return (T) serviceCache.put(type, service);

    }

    /**
     * After this, create() builds new proxies from the current Retrofit.
     */
    public static void clearCache() {
        serviceCache.clear();
    }
}
