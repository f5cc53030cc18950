/*
 * Uploads local files to an Alibaba Cloud OSS bucket and builds the public address of the uploaded
 * objects. newInstance creates one static OSS client on first use, and every instance shares it.
 * Each putObjectMethod overload starts a new thread that hands the client, bucket, key and file
 * path to PutObjectSamples. upLoad2Oss uploads a list one file at a time, calling itself again
 * from each success callback, and reports the gathered keys through OssCallBack. upLoadAvatar runs
 * this for one picked picture and turns the key into a URL on the UI thread.
 */
package com.dorromex.imchat.util.ossoperator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorromex.imchat.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one shared OSS client; each instance keeps the list of object keys uploaded by its
 * upLoad2Oss chain.
 */
public class OSSOperUtils {
    // 运行sample前需要配置以下字段为有效的值
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static final String testBucket = "imchatapp";
    public static final String endpoint = "oss-accelerate.aliyuncs.com";

    /**
     * Created only inside newInstance and passed on as is by putObjectMethod, so newInstance must
     * run before any upload.
     */
    private static OSS oss;
    /**
     * Keys are appended in upload order, so entry i matches the i-th file of the list given to
     * upLoad2Oss.
     */
    private final ArrayList<String> path = new ArrayList<>();

    /**
     * The client is built only on the first call, so later contexts are ignored. Each call gives a
     * new instance with its own key list, so a running upload keeps its keys.
     */
    public static OSSOperUtils newInstance(Context context) {
        OSSOperUtils utils = new OSSOperUtils();
        if (oss == null) {
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
            // 创建OSSClient实例
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are in milliseconds, so connecting and socket reads may each take up
            // to 150 seconds.
            conf.setConnectionTimeout(150 * 1000); // 连接超时
            conf.setSocketTimeout(150 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSSLog.enableLog(); // 开启 OSS 日志
            oss = new OSSClient(context, endpoint, credentialProvider, conf);
        }
        return utils;
    }

    /**
     * The address an uploaded object is served from, e.g. key "photo/1.jpg" gives
     * "http://imchatapp.oss-accelerate.aliyuncs.com/photo/1.jpg".
     */
    public static String objectUrl(String key) {
        return "http://" + testBucket + "." + endpoint + "/" + key;
    }


    // 从本地文件上传，使用非阻塞的异步接口
    public void putObjectMethod(final String uploadObject, final String uploadFilePath) {
        // Returns at once while the upload is set up on a new thread; this overload gives the
        // caller no way to learn the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PutObjectSamples putObjectSamples = new PutObjectSamples(oss, testBucket,
                        uploadObject, uploadFilePath);
                putObjectSamples.asyncPutObjectFromLocalFile();
            }
        }).start();
    }

    // 从本地文件上传，使用非阻塞的异步接口
    public void putObjectMethod(final String uploadObject, final String uploadFilePath,
                                final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PutObjectSamples putObjectSamples = new PutObjectSamples(oss, testBucket,
                        uploadObject, uploadFilePath);
                // The callback goes straight to PutObjectSamples, so callers should not assume it
                // runs on the UI thread; upLoadAvatar moves its work there itself.
                putObjectSamples.asyncPutObjectFromLocalFile(completedCallback);
            }
        }).start();
    }

    // 从本地文件上传，使用非阻塞的异步接口
    public void putObjectMethod(final String uploadObject, final String uploadFilePath,
                                final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback,
                                final OSSProgressCallback<PutObjectRequest> progressCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PutObjectSamples putObjectSamples = new PutObjectSamples(oss, testBucket,
                        uploadObject, uploadFilePath);
                putObjectSamples.asyncPutObjectFromLocalFile(completedCallback, progressCallback);
            }
        }).start();
    }

    /**
     * Uploads the files in lists one after another. Each success records the key, removes the head
     * of the list and calls this method again, so the next upload starts only after the one before
     * has finished. An empty list ends the chain with true and the keys gathered by this instance.
     * The list is changed in place, so it must be mutable and owned by the caller. A failure stops
     * the chain and reports false; files already uploaded stay in the bucket.
     */
    public void upLoad2Oss(final List<String> lists, final String folder, final String suffix, final OssCallBack callBack) {
        // An empty list on the first call reports success at once with the keys gathered so far,
        // which is an empty list for a fresh instance.
        if (lists.size() > 0) {
            // The key is the current time in milliseconds plus suffix, so folder "photo/" and
            // suffix ".jpg" give "photo/<millis>.jpg".
            final String ossPath = System.currentTimeMillis() + suffix;
            try {
                putObjectMethod(folder + ossPath, lists.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                        // The key is added only after success, so path never holds
                                        // the key of a failed upload.
                                        path.add(folder + ossPath);
                                        lists.remove(0);
                                        upLoad2Oss(lists, folder, suffix, callBack);
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException serviceException) {
                                        // The callback gets false with a null list, so receivers
                                        // must check result before reading ossPath; any later
                                        // files are not uploaded.
                                        callBack.uploadSussess(false, null);
                                        // serviceException carries the server's error code and
                                        // message; when it is null, the client-side exception e is
                                        // logged instead.
                                        if (serviceException != null) {
                                            Log.e("www", "上传失败!\t" + serviceException.getErrorCode() + serviceException.getRawMessage());
                                        } else {
                                            Log.e("www", "上传失败!\t" + e);
                                        }
                                    }
                                }
                );
            } catch (Exception e) {
                // Only exceptions thrown while starting the upload land here, and callBack is not
                // called on this path.
                Log.e("www", "错误:" + e.toString());
            }
        } else {
            // Reached when the list is empty, either at once or after each file in it has
            // succeeded.
            callBack.uploadSussess(true, path);
        }
    }

    /**
     * Uploads the avatar PictureSelector handed back in data under "photo/" and hands its address
     * to callBack on the activity's thread. A failure shows a toast instead.
     */
    public static void upLoadAvatar(final Activity activity, Intent data, final UrlCallBack callBack) {
        // Only the first selected picture is used, and it is copied into an ArrayList because
        // upLoad2Oss removes entries from the list it is given.
        List<String> paths = new ArrayList<>(Collections.singletonList(PictureSelector.obtainMultipleResult(data).get(0).getPath()));
        // A fresh instance keeps this upload's key list apart from any other upload.
        newInstance(activity).upLoad2Oss(paths, "photo/", ".jpg", new OssCallBack() {
            @Override
            public void uploadSussess(final boolean result, final ArrayList<String> ossPath) {
                // The upload callback may arrive off the UI thread, so both the URL callback and
                // the toast are posted to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            // A single file was uploaded, so ossPath holds exactly one key, which
                            // objectUrl turns into the public address.
                            callBack.uploaded(objectUrl(ossPath.get(0)));
                        } else {
                            ToastUtil.showToast("头像上传失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives the public URL of an uploaded avatar; upLoadAvatar calls it on the UI thread and
     * only on success.
     */
    public interface UrlCallBack {
        void uploaded(String url);
    }

    /**
     * Receives the outcome of upLoad2Oss: true with the keys in upload order, or false with null.
     */
    public interface OssCallBack {
        void uploadSussess(boolean result, ArrayList<String> ossPath);
    }
}
