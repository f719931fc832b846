/*
 * Holds six string fields describing a device attached to a message and moves them across an
 * Android Parcel. writeToParcel writes the fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, and readFromParcel both read them back in that same order, so all three
 * must change together. Any field may be null, since Parcel.writeString and readString carry null
 * through.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDeviceEntity implements Parcelable {
    private String id;
    private String productId;
    private String mac;
    private String deviceName;
    private String model;
    private String imagePath;

    public MessageDeviceEntity() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getProductId() {
        return productId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Android looks up this static field by name when unparcelling. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<MessageDeviceEntity> CREATOR = new Creator<MessageDeviceEntity>() {
        @Override
        public MessageDeviceEntity createFromParcel(Parcel in) {
            return new MessageDeviceEntity(in);
        }

        @Override
        public MessageDeviceEntity[] newArray(int size) {
            return new MessageDeviceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: id, productId, mac, deviceName, model, imagePath. A
        // Parcel carries no field names, so inserting or reordering a write shifts every later
        // read.
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.mac);
        dest.writeString(this.deviceName);
        dest.writeString(this.model);
        dest.writeString(this.imagePath);
    }

    /**
     * Refills this existing object from a Parcel in the write order, overwriting its fields in
     * place instead of creating a new instance as the constructor does.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.productId = source.readString();
        this.mac = source.readString();
        this.deviceName = source.readString();
        this.model = source.readString();
        this.imagePath = source.readString();
    }

    public MessageDeviceEntity(Parcel in) {
        this.id = in.readString();
        this.productId = in.readString();
        this.mac = in.readString();
        this.deviceName = in.readString();
        this.model = in.readString();
        this.imagePath = in.readString();
    }
}
