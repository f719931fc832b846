/*
 * Streams a file as an OkHttp request body in reads of up to 2048 bytes, passing the running byte
 * count and the file length to a callback after each chunk is written to the sink.
 */
package com.velrivik.lib.httplib.http.impl;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {
    private File file;
    private ProgressUpdateCallback mCallback;
    private MediaType mMediaType;

    public ProgressRequestBody(File file, MediaType mediaType, ProgressUpdateCallback callback) {
        this.file = file;
        this.mCallback = callback;
        this.mMediaType = mediaType;
    }

    @Override
    public long contentLength() {
        // Read from the file on each call, so progress reports use the file's length at that
        // moment.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            Buffer buffer = new Buffer();
            long byteRead;
            // Counting restarts at zero on every writeTo call.
            long totalRead = 0;
            // Example: a 5000-byte file may be read as 2048, 2048 and 904 bytes, giving reports of
            // 2048, 4096 and 5000 out of 5000; a read may return fewer bytes than requested.
            while ((byteRead = source.read(buffer, 2048)) != -1) {
                // Writing byteRead bytes drains the buffer, so it is empty again for the next
                // read.
                sink.write(buffer, byteRead);
                totalRead += byteRead;
                mCallback.onProgressUpdate(totalRead, contentLength());
            }
        } catch (Exception e) {
            // I/O errors during writing are printed here and rethrown.
            e.printStackTrace();
            throw e;
        } finally {
            if (source != null) {
                // The file source is closed whether the loop ends normally or by exception.
                source.close();
            }
        }
    }

    public interface ProgressUpdateCallback {
        void onProgressUpdate(long downloadSize, long totalSize);
    }
}
