/*
 * Uploads one local file to object storage through the OSS client. The constructor fixes the
 * client, bucket, object key and file path. Each overload builds a request from those values and
 * passes it to the non-blocking asyncPutObject, and results reach the caller only through the
 * callbacks. The no-argument overload logs success or failure with the object key, and the
 * one-callback overload adds no progress callback.
 */
package com.dorromex.imchat.util.ossoperator;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts one local file into the bucket under the object key.
 */
public class PutObjectSamples {
    private final OSS oss;
    private final String testBucket;
    private final String testObject;
    private final String uploadFilePath;

    public PutObjectSamples(OSS client, String testBucket, String testObject, String uploadFilePath) {
        this.oss = client;
        this.testBucket = testBucket;
        this.testObject = testObject;
        this.uploadFilePath = uploadFilePath;
    }

    // 从本地文件上传，使用非阻塞的异步接口
    public void asyncPutObjectFromLocalFile() {
        asyncPutObjectFromLocalFile(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Logging is all the default callback does, so callers that need the result must
                // pass their own callback.
                Log.d("PutObject", "UploadSuccess " + request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.e("PutObject", "UploadFailure " + request.getObjectKey());
            }
        });
    }

    public void asyncPutObjectFromLocalFile(OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // A null progress callback means no upload progress is reported.
        asyncPutObjectFromLocalFile(callback, null);
    }

    public void asyncPutObjectFromLocalFile(OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                                            OSSProgressCallback<PutObjectRequest> progressCallback) {
        // A new request is built on every call, so one instance can upload the same file again.
        PutObjectRequest put = new PutObjectRequest(testBucket, testObject, uploadFilePath);
        put.setProgressCallback(progressCallback);
        oss.asyncPutObject(put, callback);
    }
}
