/*
 * Holds a push setting for one device id as an int switch value and an int type. It is parcelled
 * as a string followed by two ints and read back in that order by the Parcel constructor.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushSwitchEntity implements Parcelable {
    private String deviceId;
    /**
     * Gson maps the JSON key "switch" to this field, because switch is a Java keyword and cannot
     * be a field name. Parcelling ignores the annotation and just writes the int.
     */
    @SerializedName("switch")
    private int switchSetting;
    private int type;

    public PushSwitchEntity() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSwitchSetting() {
        return switchSetting;
    }

    public int getType() {
        return type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSwitchSetting(int switchSetting) {
        this.switchSetting = switchSetting;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<PushSwitchEntity> CREATOR = new Creator<PushSwitchEntity>() {
        @Override
        public PushSwitchEntity createFromParcel(Parcel in) {
            return new PushSwitchEntity(in);
        }

        @Override
        public PushSwitchEntity[] newArray(int size) {
            return new PushSwitchEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeInt(this.switchSetting);
        dest.writeInt(this.type);
    }

    public PushSwitchEntity(Parcel in) {
        this.deviceId = in.readString();
        this.switchSetting = in.readInt();
        this.type = in.readInt();
    }
}
