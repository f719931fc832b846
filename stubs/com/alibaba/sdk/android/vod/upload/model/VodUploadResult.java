// Stand-in for the Aliyun VOD upload SDK's VodUploadResult (see VODUploadClientImpl.java): the id
// the upload got.
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
    private final String videoid;

    public VodUploadResult(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoid() {
        return videoid;
    }
}
