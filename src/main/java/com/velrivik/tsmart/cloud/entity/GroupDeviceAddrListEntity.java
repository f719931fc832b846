/*
 * Pairs a device id with a list of address strings and lets Android pass the pair between
 * components as a Parcel. The id is written first and then the list, and both are read back in
 * that same order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupDeviceAddrListEntity implements Parcelable {

    private String deviceId;
    private List<String> address;

    public GroupDeviceAddrListEntity() {

    }

    public List<String> getAddress() {
        return address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deviceId);
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // null survives the round trip instead of becoming an empty list.
        parcel.writeStringList(address);
    }

    public static final Creator<GroupDeviceAddrListEntity> CREATOR = new Creator<GroupDeviceAddrListEntity>() {
        @Override
        public GroupDeviceAddrListEntity createFromParcel(Parcel parcel) {
            return new GroupDeviceAddrListEntity(parcel);
        }

        @Override
        public GroupDeviceAddrListEntity[] newArray(int i) {
            return new GroupDeviceAddrListEntity[i];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes: the string first, then the list.
     */
    public GroupDeviceAddrListEntity(Parcel in){
        deviceId = in.readString();
        address = in.createStringArrayList();
    }
}
