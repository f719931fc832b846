/*
 * Carries a video id and a uid across Parcel boundaries. The Parcel constructor, readFromParcel
 * and writeToParcel all use the same order, videoId then uid, and CREATOR is the hook Android
 * calls to rebuild instances and arrays.
 */
package com.velrivik.base.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamVideo implements Parcelable {

    private String videoId;

    private String uid;

    public ParamVideo() {

    }

    public ParamVideo(Parcel in) {
        videoId = in.readString();
        uid = in.readString();
    }

    public static final Creator<ParamVideo> CREATOR = new Creator<ParamVideo>() {
        @Override
        public ParamVideo createFromParcel(Parcel in) {
            return new ParamVideo(in);
        }

        @Override
        public ParamVideo[] newArray(int size) {
            return new ParamVideo[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Changing this order needs the same change in both readers, or the two strings come back
        // swapped.
        parcel.writeString(videoId);
        parcel.writeString(uid);
    }

    public void readFromParcel(Parcel in) {
        videoId = in.readString();
        uid = in.readString();
    }
}
