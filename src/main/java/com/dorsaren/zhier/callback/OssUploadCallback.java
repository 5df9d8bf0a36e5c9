/*
 * OSS upload listener: success with the file name and URL, failure with the request and a client
 * or service exception, and progress as bytes sent out of the total.
 */
package com.dorsaren.zhier.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface OssUploadCallback {

    void onUploadSuccess(String fileName, String url);

    void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

    void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);
}
