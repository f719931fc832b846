package com.velrivik.messagecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push notification's body as the push manager builds it from the push's extras, handed to
 * MessageTransferActivity. The push manager writes messageType, summary and imageUrl; the transfer
 * screen reads them as type, title and image: each pair is one value.
 */
public class TBPushMessageBodyEntity implements Parcelable {
    private String id;
    private int type = -1;
    private String time;
    private String summary;
    private String uid;
    private String deviceName;
    private String callId;
    private String imageUrl;
    private int callProvider = 1;

    public TBPushMessageBodyEntity() {
    }

    protected TBPushMessageBodyEntity(Parcel in) {
        id = in.readString();
        type = in.readInt();
        time = in.readString();
        summary = in.readString();
        uid = in.readString();
        deviceName = in.readString();
        callId = in.readString();
        imageUrl = in.readString();
        callProvider = in.readInt();
    }

    public static final Creator<TBPushMessageBodyEntity> CREATOR = new Creator<TBPushMessageBodyEntity>() {
        @Override
        public TBPushMessageBodyEntity createFromParcel(Parcel in) {
            return new TBPushMessageBodyEntity(in);
        }

        @Override
        public TBPushMessageBodyEntity[] newArray(int size) {
            return new TBPushMessageBodyEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(time);
        dest.writeString(summary);
        dest.writeString(uid);
        dest.writeString(deviceName);
        dest.writeString(callId);
        dest.writeString(imageUrl);
        dest.writeInt(callProvider);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessageType() {
        return type;
    }

    public void setMessageType(int messageType) {
        this.type = messageType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return summary;
    }

    public void setTitle(String title) {
        this.summary = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return imageUrl;
    }

    public void setImage(String image) {
        this.imageUrl = image;
    }

    public int getCallProvider() {
        return callProvider;
    }

    public void setCallProvider(int callProvider) {
        this.callProvider = callProvider;
    }
}
