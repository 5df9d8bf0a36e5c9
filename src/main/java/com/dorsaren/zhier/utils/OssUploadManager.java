/*
 * Uploads images to OSS with temporary STS credentials, either one file through uploadFile or a
 * list through uploadImages, and asks the store to post each result to the app server's callback
 * endpoint. Both entry points reuse the STS token cached in UserPrefs while it is unexpired.
 * Otherwise they fetch a new one with OkHttp, and requestStsToken then resumes the same mode. A
 * list is sent one image at a time, from its last element backward, with each success starting the
 * next, until onListLoaded receives the collected results. The singleton keeps the context,
 * callback, object key and lists in fields, and each call overwrites them, including the callback
 * an earlier upload still reports to.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.text.TextUtils;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.model.ImgData;
import com.dorsaren.zhier.model.StsBean;
import com.dorsaren.zhier.network.NetworkConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云上传
 */
public class OssUploadManager {
	private String DEV_IMG_HOST = "https://dev.img.app.example";
	private String DEV_BUCKET = "app-test-img";
	private String IMG_HOST = "https://img.app.example/";
	private String BUCKET_NAME = "app-img";
	/**
	 * endpoint and bucket default to the production host and bucket and are public, so callers can
	 * change them before starting an upload.
	 */
	public String endpoint = IMG_HOST;
	public String bucket = BUCKET_NAME;
	/**
	 * objectKey holds the key of the current upload. uploadWithSts reads it instead of taking a
	 * parameter, so uploadFile must set it first.
	 */
	private String objectKey = "";
	private String pathPrefix;
	private String filePath;
	private Context context;
	private UploadResultCallback callback;
	/**
	 * imageList is the caller's own list, not a copy. uploadImageAt removes each element as it is
	 * sent, so a full run empties the caller's list.
	 */
	private List<ImgData> imageList = new ArrayList<>();
	/**
	 * uploadedList gathers one AliyunBean for each image whose server reply had a body, and it is
	 * cleared at the start of every list upload.
	 */
	private List<AliyunBean> uploadedList = new ArrayList<>();
	// PO路径
	public static final String PO_PATH = "article/po/";
	// 视频路径
	public static final String VIDEO_PATH = "article/video/";
	// 日记路径
	public static final String DIARY_PATH = "article/diary/";
	// 头像路径
	public static final String AVATAR_PATH = "member/avatar/";
	// 上传图片类型
	public static final String IMAGE_TYPE = "IMAGE";

	private OssUploadManager() {
	}

	/**
	 * With the holder idiom, the instance is created when InstanceHolder is first loaded, which
	 * happens on the first getInstance call.
	 */
	public static OssUploadManager getInstance() {
		return InstanceHolder.instance;
	}


	public void uploadFile(Context context, String filePath, String pathPrefix, UploadResultCallback callback) {
		this.context = context;
		this.filePath = filePath;
		this.callback = callback;
		// The key is the path prefix followed by a name that ObjectNames builds from the file
		// path.
		objectKey = pathPrefix + ObjectNames.build(this.filePath, IMAGE_TYPE);
		LogUtils.log("---key---" + objectKey);
		StsBean stsBean = UserPrefs.getInstance().getSts();
		// The cached token is reused only while the current time in seconds is before its
		// expiration. For example, with expiration 1000 and now 999 the difference is -1, so the
		// token is reused; at 1000 it is 0 and a new token is fetched.
		if (stsBean != null && System.currentTimeMillis() / 1000 - stsBean.getExpiration() < 0) {
			LogUtils.log("--StsBean---" + stsBean.getExpiration());
			uploadWithSts(stsBean);
		} else {
			requestStsToken(false);
		}
	}

	public void uploadImages(Context context, List<ImgData> list, String pathPrefix, UploadResultCallback callback) {
		this.context = context;
		this.imageList = list;
		this.callback = callback;
		this.pathPrefix = pathPrefix;
		uploadedList.clear();
		StsBean stsBean = UserPrefs.getInstance().getSts();
		if (stsBean != null && System.currentTimeMillis() / 1000 - stsBean.getExpiration() < 0) {
			LogUtils.log("--StsBean---" + stsBean.getExpiration());
			// Uploading starts at the last element. An empty list gives -1, which uploadImageAt
			// answers with a toast and no callback.
			uploadImageAt(stsBean, list.size() - 1);
		} else {
			requestStsToken(true);
		}
	}

	/**
	 * Uploads the image at index, removes it from imageList once the request is built, and on
	 * success recurses with index - 1. Removing from the end keeps index - 1 equal to the new last
	 * element: with three images it sends 2, 1 and 0 and then reports the list.
	 */
	private void uploadImageAt(final StsBean stsBean, final int index) {
		if (index < 0) {
			ToastUtils.showToast(context, "图片数量异常");
			return;
		}
		String filePath = imageList.get(index).getPath();
		String key = ObjectNames.build(filePath, IMAGE_TYPE);
		objectKey = pathPrefix + key;
		LogUtils.log("---key---" + objectKey);
		// The list path sends compressed bytes from ImageUtils2, while uploadFile sends the file
		// as it is on disk.
		byte[] data = ImageUtils2.compressUnderLimit(filePath);
		LogUtils.log("-------start初始化-------");
		OSSCredentialProvider credentialProvider =
				new OSSStsTokenCredentialProvider(stsBean.getAccessKeyId(),
						stsBean.getAccessKeySecret(), stsBean.getSecurityToken());

		// Both upload paths use the same client settings: 15-second connect and socket timeouts,
		// at most 5 concurrent requests and 2 retries on error.
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000);
		conf.setSocketTimeout(15 * 1000);
		conf.setMaxConcurrentRequest(5);
		conf.setMaxErrorRetry(2);
		// An endpoint given by address still needs the host name the requests carry.
		conf.setIpWithHeader(Uri.parse(endpoint).getHost());

		OSSLog.enableLog();
		// A new client is built for every image and is given the application context rather than
		// the caller's.
		OSS oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);

		PutObjectRequest put = new PutObjectRequest(bucket, objectKey, data);
		// Removing the image here, before the request finishes, is what makes imageList.size() in
		// onSuccess count only the images still to send.
		imageList.remove(index);

		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				LogUtils.log("--PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
				callback.onUploadProgress(request, currentSize, totalSize);
			}
		});

		// These parameters make OSS post the object's bucket, key, etag, size, MIME type and image
		// height, width and format to the server's callback endpoint. The server's answer to that
		// post comes back as getServerCallbackReturnBody.
		put.setCallbackParam(new HashMap<String, String>() {
			{
				put("callbackUrl", NetworkConstant.BASE_URL + "aliyunoss/v1/callback");
				put("callbackBodyType", "application/x-www-form-urlencoded");
				put("callbackBody",
						"bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimetype=${mimeType}&imgheight=${imageInfo.height}&imgwidth=${imageInfo.width}&imgformat=${imageInfo.format}&type=IMAGE");
			}
		});

		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				LogUtils.log("--onSuccess--" + result.getServerCallbackReturnBody());
				String callbackBody = result.getServerCallbackReturnBody();
				try {
					// An empty callback body adds no entry, so uploadedList can end up shorter
					// than the number of images sent.
					if (!TextUtils.isEmpty(callbackBody)) {
						JSONObject object = new JSONObject(callbackBody);
						String data = object.optString("data");
						// The reply must carry a JSON object in its data field. If data is missing
						// or is not an object, a JSONException is thrown and the chain ends with
						// onUploadFailure.
						JSONObject dataObject = new JSONObject(data);
						String object1 = dataObject.optString("object");
						String url = dataObject.optString("url");
						AliyunBean bean = new AliyunBean();
						bean.setObject(object1);
						bean.setUrl(url);
						bean.setStatus(true);
						uploadedList.add(bean);
					}
					// While images remain, the next one goes out with the same token; only after
					// the last one does the whole list reach onListLoaded.
					if (imageList.size() > 0) {
						uploadImageAt(stsBean, index - 1);
					} else {
						callback.onListLoaded(uploadedList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onUploadFailure(request, new ClientException(e), null);
				}
			}

			// In list mode a failure stops the chain and is reported to the callback.
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				LogUtils.log("--onFailure--");
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
					LogUtils.log("--请求异常--" + clientExcepion.getMessage());
				}
				if (serviceException != null) {
					// 服务异常
					LogUtils.log("--ErrorCode", serviceException.getErrorCode());
					LogUtils.log("--RequestId", serviceException.getRequestId());
					LogUtils.log("--HostId", serviceException.getHostId());
					LogUtils.log("--RawMessage", serviceException.getRawMessage());
				}
				// Images uploaded before the failure remain in uploadedList and are not passed to
				// the callback.
				callback.onUploadFailure(request, clientExcepion, serviceException);
			}
		});
	}

	/**
	 * Uploads filePath under objectKey, both of which uploadFile sets, so this public method
	 * relies on uploadFile having run first. On success, onUploadSuccess receives the url and
	 * object from the server's reply.
	 */
	public void uploadWithSts(StsBean stsBean) {
		LogUtils.log("-------start初始化-------");
		OSSCredentialProvider credentialProvider =
				new OSSStsTokenCredentialProvider(stsBean.getAccessKeyId(),
						stsBean.getAccessKeySecret(), stsBean.getSecurityToken());
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000);
		conf.setSocketTimeout(15 * 1000);
		conf.setMaxConcurrentRequest(5);
		conf.setMaxErrorRetry(2);
		// An endpoint given by address still needs the host name the requests carry.
		conf.setIpWithHeader(Uri.parse(endpoint).getHost());
		OSSLog.enableLog();
		OSS oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);

		// This request reads the file from its path instead of from an in-memory byte array.
		PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				LogUtils.log("--PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
				callback.onUploadProgress(request, currentSize, totalSize);
			}
		});

		put.setCallbackParam(new HashMap<String, String>() {
			{
				put("callbackUrl", NetworkConstant.BASE_URL + "aliyunoss/v1/callback");
				put("callbackBodyType", "application/x-www-form-urlencoded");
				put("callbackBody",
						"bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimetype=${mimeType}&imgheight=${imageInfo.height}&imgwidth=${imageInfo.width}&imgformat=${imageInfo.format}&type=IMAGE");
			}
		});

		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				LogUtils.log("--onSuccess--" + result.getServerCallbackReturnBody());
				String callbackBody = result.getServerCallbackReturnBody();
				try {
					// There is no empty check here. An empty body throws JSONException, which is
					// caught and reported as a failure.
					JSONObject object = new JSONObject(callbackBody);
					String data = object.optString("data");
					JSONObject dataObject = new JSONObject(data);
					String object1 = dataObject.optString("object");
					String url = dataObject.optString("url");
					callback.onUploadSuccess(url, object1);
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onUploadFailure(request, new ClientException(e), null);
				}
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				LogUtils.log("--onFailure--");
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
					LogUtils.log("--请求异常--" + clientExcepion.getMessage());
				}
				if (serviceException != null) {
					// 服务异常
					LogUtils.log("--ErrorCode", serviceException.getErrorCode());
					LogUtils.log("--RequestId", serviceException.getRequestId());
					LogUtils.log("--HostId", serviceException.getHostId());
					LogUtils.log("--RawMessage", serviceException.getRawMessage());
				}
				// Report the failure to the caller.
				callback.onUploadFailure(request, clientExcepion, serviceException);
			}
		});
	}

	// 请求stsToken
	private void requestStsToken(final boolean isList) {
		// The sign is computed over type and time, and the same two values go into the query
		// string beside it.
		Map<String, Object> params = new HashMap<>();
		String time = PrefUtils.getServerTime();
		params.put("type", "IMAGE");
		params.put("time", time);
		String url = NetworkConstant.BASE_URL + "aliyunoss/v1/sts?time=" + time + "&type=IMAGE&sign=" + SignUtils.sign(params);
		OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder();
		OkHttpClient okHttpClient = httpBuilder.build();
		Request request = new Request.Builder().url(url).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.log("-----", "response=====" + e.getMessage());
				// A network failure passes a null request to onUploadFailure, so callbacks must
				// accept null here.
				callback.onUploadFailure(null, new ClientException(e), null);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String callbackBody = response.body().string();
				LogUtils.log("---onResponse---" + response.code());
				if (response.isSuccessful()) {
					try {
						JSONObject object = new JSONObject(callbackBody);
						String data = object.optString("data");
						int code = object.optInt("code");
						// Only code 0 is treated as success. Any other code is reported as a
						// failure.
						if (code == 0) {
							Gson gson = new Gson();
							// The data field holds the token as JSON, which Gson maps to StsBean.
							// An empty data string gives null and falls through to the failure
							// report below.
							StsBean bean = gson.fromJson(data, StsBean.class);
							if (bean != null) {
								UserPrefs.getInstance().saveSts(bean);
								StsBean stsBean = UserPrefs.getInstance().getSts();
								// isList resumes the mode that asked for the token, and a list
								// restarts from its last remaining element.
								if (isList) {
									uploadImageAt(stsBean, imageList.size() - 1);
								} else {
									uploadWithSts(stsBean);
								}
								// Returning here is the only way to skip the failure report. An
								// HTTP error, a non-zero code, a JSON error or a null bean all
								// reach it, with the HTTP status in the message.
								return;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				callback.onUploadFailure(null, new ClientException("sts request failed: " + response.code()), null);
			}
		});
	}

	private static class InstanceHolder {
		private static final OssUploadManager instance = new OssUploadManager();
	}
}
