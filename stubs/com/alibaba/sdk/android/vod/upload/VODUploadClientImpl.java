// Stand-in for the Aliyun VOD upload SDK's client (com.aliyun.video.android:upload, served only by
// Aliyun's own repository; the real one puts the file into Aliyun OSS with the STS credentials).
// This one stores each queued file under <cacheDir>/vod/ named by its video id, the MD5 of its
// bytes, reporting start, progress and the result on the main thread. A numeric expiration (epoch
// ms) that has passed pauses the upload with onUploadTokenExpired until resumeWithToken.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private String accessKeyId;
    private String expiration;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    /**
     * The secret and the security token are ignored. Only the key id, which start checks, and the
     * expiration are kept, while Aliyun's client sends all three STS credentials with its OSS
     * upload.
     */
    public void init(String accessKeyId, String accessKeySecret, String securityToken, String expiration,
                     VODUploadCallback callback) {
        this.accessKeyId = accessKeyId;
        this.expiration = expiration;
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void start() {
        if (accessKeyId == null || accessKeyId.isEmpty()) {
            throw new IllegalStateException("init must be called before start");
        }
        if (expired()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadTokenExpired();
                }
            });
            return;
        }
        final List<UploadFileInfo> queued = new ArrayList<>(files);
        files.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : queued) {
                    upload(info);
                }
            }
        }, "vod-upload").start();
    }

    public void resumeWithToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.expiration = expiration;
        start();
    }

    private boolean expired() {
        try {
            return expiration != null && Long.parseLong(expiration) < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The file is copied into the cache directory instead of being sent to Aliyun. Its video id is
     * the MD5 hex of its bytes, not an id the service assigns.
     */
    private void upload(final UploadFileInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadStarted(info);
            }
        });
        File source = new File(info.getFilePath());
        File dir = new File(context.getCacheDir(), "vod");
        try {
            final String videoId = md5(source);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            final long total = source.length();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(new File(dir, videoId))) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long uploaded = done;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(info, uploaded, total);
                        }
                    });
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(info, new VodUploadResult(videoId));
                }
            });
        } catch (final IOException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadFailed(info, "FileNotExist", e.getMessage());
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
