/*
 * Carries one message with text fields, a read flag, a type code and a nested MessageDeviceEntity,
 * and flattens it into an Android Parcel. writeToParcel emits strings and ints in a fixed sequence
 * that ends with the device. The Parcel constructor and readFromParcel consume that same sequence,
 * so a change to any one of the three must be mirrored in the other two. The device travels
 * through writeParcelable, which records its class so that reading can rebuild it.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEntity implements Parcelable {
    private String id;
    private String title;
    private String content;
    private String text;
    /**
     * Stored as an int rather than a boolean and parcelled with writeInt and readInt, so any int
     * value survives the round trip unchanged.
     */
    private int isRead;
    private String time;
    private String url;
    private int type;
    private MessageDeviceEntity device;

    public MessageEntity() {
    }

    public String getContent() {
        return content;
    }

    public MessageDeviceEntity getDevice() {
        return device;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevice(MessageDeviceEntity device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.text);
        dest.writeInt(this.isRead);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeInt(this.type);
        // writeParcelable writes the device's class name before its own fields, or a null marker
        // when device is null. A message without a device therefore round-trips with device left
        // null, and flags is passed down unchanged.
        dest.writeParcelable(this.device, flags);
    }


    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        this.content = source.readString();
        this.text = source.readString();
        this.isRead = source.readInt();
        this.time = source.readString();
        this.url = source.readString();
        this.type = source.readInt();
        // This class loader resolves the class name written by writeParcelable and finds that
        // class's CREATOR, so it must be able to load MessageDeviceEntity.
        this.device = source.readParcelable(MessageDeviceEntity.class.getClassLoader());
    }

    /**
     * Uses the same read order as readFromParcel, and both must stay in step with writeToParcel.
     */
    public MessageEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.text = in.readString();
        this.isRead = in.readInt();
        this.time = in.readString();
        this.url = in.readString();
        this.type = in.readInt();
        this.device = in.readParcelable(MessageDeviceEntity.class.getClassLoader());
    }
}
