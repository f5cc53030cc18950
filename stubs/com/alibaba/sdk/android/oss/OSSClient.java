/*
 * Stand-in for the Aliyun OSS Android SDK's OSSClient. The served SDK resolves names through a
 * fixed public address, which no run here may call; this one PUTs the file over HTTP to
 * http://<bucket>.<endpoint>/<key> on a background thread, with the configured timeouts, retries
 * and concurrency, and reports on that thread.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private final String endpoint;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    /**
     * The context and credential provider are ignored, so uploads go unsigned. The Aliyun SDK
     * signs each request with the provider's keys.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.conf = conf;
        this.executor = Executors.newFixedThreadPool(conf.maxConcurrentRequest);
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        int code = put(request);
                        if (code / 100 == 2) {
                            callback.onSuccess(request, new PutObjectResult());
                        } else {
                            // A non-2xx answer becomes a ServiceException that holds only the
                            // status. The SDK instead reads the error body for its code and
                            // message.
                            callback.onFailure(request, null, new ServiceException(code, "HTTP " + code));
                        }
                        return;
                    } catch (IOException e) {
                        OSSLog.logE("put " + request.getObjectKey() + " failed: " + e);
                        if (attempt >= conf.maxErrorRetry) {
                            callback.onFailure(request, new ClientException(e), null);
                            return;
                        }
                    }
                }
            }
        });
    }

    private int put(PutObjectRequest request) throws IOException {
        if (request.getUploadFilePath() == null) throw new FileNotFoundException("no local file to upload");
        File file = new File(request.getUploadFilePath());
        URL url = new URL("http://" + request.getBucketName() + "." + endpoint + "/" + request.getObjectKey());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(conf.connectionTimeout);
        connection.setReadTimeout(conf.socketTimeout);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        long total = file.length();
        connection.setFixedLengthStreamingMode(total);
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            long sent = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, total);
                }
            }
        }
        int code = connection.getResponseCode();
        OSSLog.logD("put " + url + ": " + code);
        connection.disconnect();
        return code;
    }
}
