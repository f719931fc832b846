/*
 * Resumable download of one URL into a file called name under savePath, running on whatever thread
 * calls run. run creates the directory and file, uses the length of an existing file as the resume
 * offset in a Range request, and lets checkResponse finish or fail the task on a 416, a missing
 * reply or a non-2xx reply. It then copies the body in 8192-byte chunks through
 * ProgressRandomAccessFile, which counts bytes and throttles progress callbacks. pause and cancel
 * set the status, which the copy loop checks before each write, and cancel also aborts the call;
 * the outcome reaches the global callback as success, failure or cancel.
 */
package com.velrivik.lib.httplib.http.impl;

import android.text.TextUtils;

import com.velrivik.lib.httplib.base.HttpFileCallback;
import com.velrivik.lib.httplib.http.IHttpFileTask;
import com.velrivik.lib.httplib.httputils.HttpUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloadFileTask implements IHttpFileTask {
    /**
     * Expected final length: bytes already on disk plus the reply body length, or the on-disk size
     * after a 416; an unknown body length (-1) makes it one less than the resume offset.
     */
    private long totalSize;
    /**
     * Bytes in the file so far: the resume offset plus every byte written through
     * ProgressRandomAccessFile.
     */
    private long downloadSize;
    private String name;
    private String url;
    private String savePath;
    private int status = STATUS_WAITE;
    private long _id;
    private HttpFileCallback mGlobalCallback;
    private final int BUFFER_SIZE = 8192;
    private Call mCall;
    private String tag;
    private String resultContent;
    private int resultCode;

    /**
     * A null or empty file name falls back to a name that HttpUtils derives from the URL.
     */
    public HttpDownloadFileTask(String pUrl, String pSavePath, String pFileName) {
        this.url = pUrl;
        if (TextUtils.isEmpty(pFileName)) {
            this.name = HttpUtils.getNameFromUrl(pUrl);
        } else {
            this.name = pFileName;
        }
        this.savePath = pSavePath;

    }

    private void onCallProgress() {
        if (mGlobalCallback != null) {
            mGlobalCallback.onProgressUpdate(this);
        }
    }

    private void onCallSuccess() {
        setStatus(STATUS_FINISH);
        if (mGlobalCallback != null) {
            mGlobalCallback.onSuccess(this);
        }
    }

    private void onCallFailed() {
        setStatus(STATUS_ERROR);
        if (mGlobalCallback != null) {
            mGlobalCallback.onFailure(this);
        }
    }

    private void onCallCancel() {
        setStatus(STATUS_CANCEL);
        if (mGlobalCallback != null) {
            mGlobalCallback.onCancel(this);
        }
    }

    /**
     * Asks for the bytes from pStart to the end, such as bytes=0- for a fresh file; the call is
     * kept in mCall so cancel can abort it, and execute blocks until the reply arrives.
     */
    private Response response(String pUrl, long pStart) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("RANGE", "bytes=" + pStart + "-");
        builder.get();
        builder.url(pUrl);
        mCall = HttpClient.instance().getOkHttpClient().newCall(builder.build());
        return mCall.execute();
    }

    /**
     * 分块下载，从指定的位置开始
     */
    private void writeFile(final ProgressRandomAccessFile pAccessFile, Response pApiResult)
            throws IOException {
        InputStream in = pApiResult.body().byteStream();
        BufferedInputStream bufin = null;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            bufin = new BufferedInputStream(in, BUFFER_SIZE);
            int len;
            pAccessFile.seek(pAccessFile.length());
            while ((len = bufin.read(buffer, 0, BUFFER_SIZE)) != -1) {
                // A chunk read after pause or cancel is dropped rather than written, so
                // downloadSize still equals the file length for a later resume.
                if (getStatus() != STATUS_STARTING) {
                    break;
                }
                pAccessFile.write(buffer, 0, len);
                Arrays.fill(buffer, (byte) 0);
            }
        } finally {
            HttpUtils.close(pAccessFile, bufin, in);
        }
    }

    public void isExistDir() {
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void run() {
        File file;
        ProgressRandomAccessFile mAccessFile = null;
        Response response = null;
        // A task already in ERROR, PAUSE or CANCEL returns without any callback, so running it
        // again needs setStatus to reset the state first.
        if (isCancelled()) {
            return;
        }
        setStatus(STATUS_STARTING);

        isExistDir();
        file = new File(savePath, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            } else {
                downloadSize = file.length();
            }
            mAccessFile =
                    new ProgressRandomAccessFile(file, "rw");

            response = response(url, downloadSize);
            // A true result means the task has already fired success or failure, so only the file
            // and the reply are closed here.
            if (checkResponse(response)) {
                HttpUtils.close(mAccessFile, response);
                return;
            }
            // A server that ignores the range sends the whole file (200), which replaces what is on
            // disk instead of following it.
            if (206 != response.code()) {
                downloadSize = 0;
                mAccessFile.setLength(0);
            }

            // The body holds what is not on disk yet: with 400 of 1000 bytes on disk and a 206
            // reply it is 600, so the total is 400 + 600.
            totalSize = downloadSize + response.body().contentLength();
            onCallProgress();
            writeFile(mAccessFile, response);
            // A pause is reported through onCallCancel, which overwrites the status with CANCEL.
            if (getStatus() == STATUS_CANCEL || getStatus() == STATUS_PAUSE) {
                onCallCancel();
            } else if (getStatus() == STATUS_ERROR) {
                onCallFailed();
            } else {
                setStatus(STATUS_FINISH);
                onCallSuccess();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            setStatus(STATUS_ERROR);
            file.delete();
            resultCode = HttpFileCallback.HTTP_EXCEPTION;
            resultContent = e.toString();
            onCallFailed();
        } catch (IOException e) {
            HttpUtils.close(mAccessFile, response);
            e.printStackTrace();
            if (getStatus() == STATUS_CANCEL) {
                onCallCancel();
                return;
            }
            setStatus(STATUS_ERROR);
            resultCode = HttpFileCallback.HTTP_EXCEPTION;
            resultContent = e.toString();
            onCallFailed();
        }
    }

    /**
     * A 416 means the requested start is at or past the end and is taken as already complete: 1000
     * bytes on disk of a 1000-byte file finishes with a total of 1000. A null reply fails with
     * resultCode unchanged; any code outside 200-299 fails with that code.
     */
    private boolean checkResponse(Response pResponse) {
        if (pResponse != null) {
            if (416 == pResponse.code()) {
                totalSize = downloadSize;
                onCallSuccess();
                return true;
            }
            if (!pResponse.isSuccessful()) {
                setStatus(STATUS_ERROR);
                resultCode = pResponse.code();
                resultContent = "http error";
                onCallFailed();
                return true;
            }
        } else {
            setStatus(STATUS_ERROR);
            resultContent = "http error";
            onCallFailed();
            return true;
        }
        return false;
    }


    /**
     * The status is set first, so both the copy loop and a run that has not started yet stop; the
     * result is true only when a live call was aborted here.
     */
    @Override
    public boolean cancel() {
        setStatus(STATUS_CANCEL);
        if (mCall == null) return false;
        if (mCall.isCanceled()) return false;
        mCall.cancel();
        return true;
    }

    public final class ProgressRandomAccessFile extends RandomAccessFile {
        private long lastRefreshUiTime;

        public ProgressRandomAccessFile(File file, String mode)
                throws FileNotFoundException {
            super(file, mode);
            lastRefreshUiTime = System.currentTimeMillis();
        }

        @Override
        public void write(byte[] buffer, int offset, int count)
                throws IOException {
            super.write(buffer, offset, count);
            downloadSize += count;

            long refreshTime = System.currentTimeMillis()
                    - lastRefreshUiTime;
            // Progress fires at most once per 100 ms: writes at 30, 60, 90 and 120 ms after the
            // last refresh report only at 120, and the last bytes of a download may get no
            // progress call of their own.
            if (refreshTime >= 100) {
                lastRefreshUiTime = System.currentTimeMillis();
                onCallProgress();
            }
        }

    }

    /**
     * Only changes the status; the request is not aborted, so a read already blocked on the
     * network must return before the loop notices.
     */
    @Override
    public void pause() {
        setStatus(STATUS_PAUSE);
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }


    @Override
    public String getName() {

        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getCurrentSize() {
        return downloadSize;
    }

    @Override
    public String getLocalPath() {
        return savePath;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int newStatus) {
        status = newStatus;
    }

    @Override
    public void setGlobalCallback(HttpFileCallback pGlobalDownLoadCallback) {
        mGlobalCallback = pGlobalDownLoadCallback;
    }

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public void setId(long pId) {
        _id = pId;
    }

    public boolean isCancelled() {
        return getStatus() == STATUS_ERROR
                || getStatus() == STATUS_PAUSE
                || getStatus() == STATUS_CANCEL;
    }

    /**
     * The new URL is used by the next run, which reads the field when it issues the request.
     */
    @Override
    public void updateUrl(String pUrl) {
        url = pUrl;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String getResultContent() {
        return resultContent;
    }

    @Override
    public void setTag(String pTag) {
        tag = pTag;

    }

    @Override
    public String getTag() {
        return tag;
    }
}
