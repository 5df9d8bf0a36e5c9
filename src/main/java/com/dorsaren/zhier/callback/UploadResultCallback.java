/*
 * Upload listener with the same success, failure and progress calls as OssUploadCallback, plus
 * onListLoaded, which delivers a list of AliyunBean items.
 */
package com.dorsaren.zhier.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dorsaren.zhier.model.AliyunBean;

import java.util.List;

public interface UploadResultCallback {

    void onUploadSuccess(String fileName, String url);

    void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

    void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);

    void onListLoaded(List<AliyunBean> list);
}
