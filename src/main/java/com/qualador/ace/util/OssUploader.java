package com.qualador.ace.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.qualador.ace.AhsApplication;

import java.util.UUID;

/**
 * Uploads local pictures to Aliyun OSS. The endpoint, bucket and key pair come from the system
 * properties ace.oss.endpoint, ace.oss.bucket, ace.oss.accessKeyId and ace.oss.accessKeySecret.
 * Without them, or when an upload fails, the failure is logged and toasted and no success
 * follows. Callbacks run on the main thread.
 */
public final class OssUploader {
    private static final String TAG = "OssUploader";
    private static OssUploader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String bucket = System.getProperty("ace.oss.bucket");
    private final OSS client;

    private OssUploader() {
        String endpoint = System.getProperty("ace.oss.endpoint");
        String accessKeyId = System.getProperty("ace.oss.accessKeyId");
        String accessKeySecret = System.getProperty("ace.oss.accessKeySecret");
        if (endpoint == null || bucket == null || accessKeyId == null || accessKeySecret == null) {
            client = null;
        } else {
            client = new OSSClient(AhsApplication.Companion.getInstance(), endpoint,
                    new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret));
        }
    }

    public static synchronized OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    /**
     * Stores the file under dir with a new name and reports its public URL.
     */
    public void upload(String localPath, String dir, UploadCallback callback) {
        callback.onStart();
        // An entry that is already a URL (a picture of goods being edited) stays as it is.
        if (localPath.startsWith("http")) {
            mainHandler.post(() -> callback.onSuccess(localPath));
            return;
        }
        if (client == null) {
            fail("no OSS settings", null);
            return;
        }
        int dot = localPath.lastIndexOf('.');
        final String objectKey = dir + "/" + UUID.randomUUID() + (dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : "");
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        request.setProgressCallback((putRequest, currentSize, totalSize) -> {
            final int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
            mainHandler.post(() -> callback.onProgress(progress));
        });
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                final String url = client.presignPublicObjectURL(bucket, objectKey);
                mainHandler.post(() -> callback.onSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                fail("upload of " + localPath + " failed", clientException != null ? clientException : serviceException);
            }
        });
    }

    private void fail(String message, Exception cause) {
        Log.e(TAG, message, cause);
        SimpleToast.instance.showDefaultToast("图片上传失败");
    }

    public interface UploadCallback {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String url);
    }
}
