/*
 * Holds one share record as a mutable bean of thirteen String fields covering sender, receiver,
 * family and device identifiers, and lets it pass between Android components as a Parcelable.
 * Values are filled through setters or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must walk the fields in the same fixed order: a Parcel carries no field names, so a
 * mismatch would shift every later value into the wrong field.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareMessageInfo implements Parcelable {

    private String id;
    private String familyId;
    private String sendUserId;
    private String receiveUserId;
    private String createTime;
    private String receiveUserName;
    private String receivePhone;
    private String sendUserName;
    private String sendPhone;
    private String deviceName;
    private String deviceId;
    private String uid;
    private String mac;

    /**
     * Leaves every field null until setters are called. A null field still parcels, because
     * Parcel.writeString accepts null and readString gives it back as null.
     */
    public ShareMessageInfo() {}

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getUid() {
        return uid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Android looks up this static field by name to rebuild instances when unparcelling, so it
     * must stay public, static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<ShareMessageInfo> CREATOR = new Parcelable.Creator<ShareMessageInfo>() {
        @Override
        public ShareMessageInfo createFromParcel(Parcel source) {
            return new ShareMessageInfo(source);
        }

        @Override
        public ShareMessageInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which is used when a whole array of
            // these objects is unparcelled.
            return new ShareMessageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; all content is plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, from id first to mac last. A new field must be
        // written here and read at the same position in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.familyId);
        dest.writeString(this.sendUserId);
        dest.writeString(this.receiveUserId);
        dest.writeString(this.createTime);
        dest.writeString(this.receiveUserName);
        dest.writeString(this.receivePhone);
        dest.writeString(this.sendUserName);
        dest.writeString(this.sendPhone);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceId);
        dest.writeString(this.uid);
        dest.writeString(this.mac);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; for example, the fifth string read is
     * createTime because it was the fifth written. Reordering either side silently swaps values
     * rather than failing.
     */
    public ShareMessageInfo(Parcel in) {
        this.id = in.readString();
        this.familyId = in.readString();
        this.sendUserId = in.readString();
        this.receiveUserId = in.readString();
        this.createTime = in.readString();
        this.receiveUserName = in.readString();
        this.receivePhone = in.readString();
        this.sendUserName = in.readString();
        this.sendPhone = in.readString();
        this.deviceName = in.readString();
        this.deviceId = in.readString();
        this.uid = in.readString();
        this.mac = in.readString();
    }

}
