/*
 * Uploads a local video file to object storage using temporary STS credentials. upload() builds
 * the object key, then either starts the put at once with cached credentials that have not
 * expired, or first requests new ones from the backend with a signed URL, stores them and starts
 * the put from the HTTP callback. The put carries callback parameters so the storage service
 * notifies the backend, and the backend's reply is parsed for the url and key passed to the
 * listener. Progress, success and every failure path report to the listener captured for that
 * upload.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.callback.OssUploadCallback;
import com.dorsaren.zhier.model.StsBean;
import com.dorsaren.zhier.network.NetworkConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is shared by the whole process. Each upload() call overwrites context,
 * filePath, listener and objectKey. Each upload captures these values when it starts, so an
 * asynchronous STS fetch finishes with its own values; the listener field is cleared afterwards.
 */
public class OssUploader {

    /**
     * Sent as the type in the STS request and the callback body, and passed to ObjectNames.build.
     */
    public static final String videoType = "VIDEO";

    private String testEndpoint = "https://dev.v.app.example";
    private String testBucket = "test-video-bucket";

    private String prodEndpoint = "https://v.app.example";
    private String prodBucket = "video-bucket";

    /**
     * Read at each use, so changing them affects uploads and failure reports made afterwards.
     */
    public String endpoint = prodEndpoint;
    public String bucket = prodBucket;
    private Context context;
    private String filePath;
    private OssUploadCallback listener;

    /**
     * The instance is created on the first getInstance call through class initialization, which
     * the JVM runs once.
     */
    private static class SingletonHolder {
        private static final OssUploader instance = new OssUploader();
    }

    private OssUploader() {
    }

    public static OssUploader getInstance() {
        return SingletonHolder.instance;
    }

    private String objectKey = "";
    public static final String videoPathPrefix = "article/video/";

    public void upload(Context context, String filePath, OssUploadCallback listener) {
        // Keeps the application context rather than the caller's, since the singleton outlives any
        // one screen.
        this.context = context.getApplicationContext();
        this.filePath = filePath;
        this.listener = listener;
        objectKey = videoPathPrefix + ObjectNames.build(filePath, videoType);
        LogUtils.log("---key---" + objectKey);

        StsBean stsBean = UserPrefs.getInstance().getVideoSts();
        // Seconds, to match the stored expiration; credentials are reused only while now is
        // strictly before it, so equality counts as expired.
        long curTime = System.currentTimeMillis() / 1000;
        if (stsBean != null) {
            long expirationTime = stsBean.getExpiration();

            if (curTime - expirationTime < 0) {
                LogUtils.log("--StsBean---" + stsBean.getExpiration());
                uploadWithSts(stsBean);
            } else {
                fetchStsToken(); // 重新获取sts凭证
            }
        } else {
            fetchStsToken(); // 重新获取sts凭证
        }
        // Cleared only after the put or STS request has taken its own reference, so the running
        // upload still reports to it.
        this.listener = null;

    }

    /**
     * Uses the current field values, including the listener as it stands at the time of the call.
     */
    public void uploadWithSts(StsBean stsBean) {
        uploadWithSts(stsBean, context, filePath, objectKey, listener);
    }

    /**
     * Takes explicit values so the callbacks below use those of this upload rather than the shared
     * fields.
     */
    private void uploadWithSts(StsBean stsBean, final Context context, final String filePath,
            final String objectKey, final OssUploadCallback listener) {
        LogUtils.log("-------start初始化-------");
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                stsBean.getAccessKeyId(), stsBean.getAccessKeySecret(),
                stsBean.getSecurityToken());

        // config
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // An endpoint given by address still needs the host name the requests carry.
        conf.setIpWithHeader(Uri.parse(endpoint).getHost());
        OSSLog.enableLog();

        // A new client is built for each upload with the endpoint field as it is now.
        OSS oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        // 异步获取当前任务的进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.log("--PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                listener.onUploadProgress(request, currentSize, totalSize);
            }
        });
        // 上传中添加回调参数
        Map<String, String> callbackParam = new HashMap<String, String>() {
            {
                put("callbackUrl",
                        NetworkConstant.BASE_URL + "aliyunoss/v1/callback");
                put("callbackBodyType", "application/x-www-form-urlencoded");
                put("callbackBody", "bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimetype=${mimeType}&imgheight=${imageInfo.height}&imgwidth=${imageInfo.width}&imgformat=${imageInfo.format}&type=" + videoType);
            }
        };
        put.setCallbackParam(callbackParam);

        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.log("--onSuccess--" + result.getServerCallbackReturnBody());
                //上传成功回调
                String response = result.getServerCallbackReturnBody();
                try {
                    // Expects {"data": {...}}, where data holds "object" and "url". A missing
                    // field gives "". If the body is not JSON, the listener gets a failure.
                    JSONObject jsonResp = new JSONObject(response);
                    // A missing data field gives "", and parsing that throws, which also ends in
                    // the failure branch.
                    String data = jsonResp.optString("data");
                    JSONObject jsonData = new JSONObject(data);
                    String key = jsonData.optString("object");
                    String url = jsonData.optString("url");
                    listener.onUploadSuccess(url, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onUploadFailure(request, new ClientException(e), null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtils.log("--onFailure--");

                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                    LogUtils.log("--请求异常--" + clientException.getMessage());
                }
                // 服务异常
                if (serviceException != null) {
                    LogUtils.log("--ErrorCode", serviceException.getErrorCode());
                    LogUtils.log("--RequestId", serviceException.getRequestId());
                    LogUtils.log("--HostId", serviceException.getHostId());
                    LogUtils.log("--RawMessage", serviceException.getRawMessage());
                }

                // Both exceptions are passed on as given, and either may be null.
                listener.onUploadFailure(request, clientException, serviceException);
            }
        });

    }

    /**
     * 请求sts并上传
     */
    private void fetchStsToken() {
        // Copied before the request is queued; upload() clears the listener field right after this
        // method returns, so the callbacks must use cb.
        final String path = filePath;
        final String key = objectKey;
        final OssUploadCallback cb = listener;
        final Context ctx = context;
        Map<String, String> params = new HashMap<>();
        // The signature covers type and time, so the URL must carry the same values it was
        // computed from.
        String curTime = PrefUtils.getServerTime();
        params.put("type", videoType);
        params.put("time", curTime);
        String sign = SignUtils.sign(params);

        String url = NetworkConstant.BASE_URL + "aliyunoss/v1/sts?time=" + curTime
                + "&type=" + videoType + "&sign=" + sign;
        LogUtils.log("---url---" + url);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // 使用异步的Callback
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the listener gets a failure.
                LogUtils.log("-----", "response=====" + e.getMessage());
                // A new request object only identifies the upload; it takes the bucket field as it
                // is when the failure arrives.
                cb.onUploadFailure(new PutObjectRequest(bucket, key, path), new ClientException(e), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept here for parsing.
                String result = response.body().string();
                LogUtils.log("---onResponse---" + response.code());
                // The upload resumes only on HTTP success with code 0 and a parsed bean. In every
                // other case, the listener gets a failure.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonResp = new JSONObject(result);
                        String data = jsonResp.optString("data");
                        if (jsonResp.optInt("code") == 0) {
                            StsBean stsBean = new Gson().fromJson(data, StsBean.class);
                            if (stsBean != null) {
                                // Saved first and read back, so this upload uses the stored copy
                                // and later uploads reuse it until it expires.
                                UserPrefs.getInstance().saveVideoSts(stsBean); // 保存sts

                                StsBean returnStsBean = UserPrefs.getInstance().getVideoSts();
                                uploadWithSts(returnStsBean, ctx, path, key, cb); // 重新上传
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on a non-2xx status, a non-zero code, a null bean or bad JSON; the
                // number in the message is the HTTP status.
                cb.onUploadFailure(new PutObjectRequest(bucket, key, path),
                        new ClientException("STS request failed: " + response.code()), null);
            }
        });
    }

}
