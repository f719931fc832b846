/*
 * Pairs a device id with two lists of string ids, one held in linkageId and one in sceneId, and
 * carries them through an Android Parcel. Writes and reads follow the same order: deviceId, then
 * linkageId, then sceneId.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 单个设备的自动化id加场景id列表的实体类
 */
public class DeviceSceneLinkageIdListEntity implements Parcelable {

    private String deviceId;

    private List<String> linkageId;

    private List<String> sceneId;

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getLinkageId() {
        return linkageId;
    }

    public List<String> getSceneId() {
        return sceneId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLinkageId(List<String> linkageId) {
        this.linkageId = linkageId;
    }

    public void setSceneId(List<String> sceneId) {
        this.sceneId = sceneId;
    }

    public DeviceSceneLinkageIdListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        // writeStringList stores a length and then each string; a null list is written as a
        // marker, and createStringArrayList returns null for it, so null and empty lists stay
        // distinct.
        dest.writeStringList(linkageId);
        dest.writeStringList(sceneId);
    }

    public DeviceSceneLinkageIdListEntity(Parcel in) {
        this.deviceId = in.readString();
        // Must follow the deviceId read and precede the sceneId read to match writeToParcel; both
        // lists come back as ArrayList.
        this.linkageId = in.createStringArrayList();
        this.sceneId = in.createStringArrayList();
    }

    public static final Creator<DeviceSceneLinkageIdListEntity> CREATOR = new Creator<DeviceSceneLinkageIdListEntity>() {

        @Override
        public DeviceSceneLinkageIdListEntity createFromParcel(Parcel source) {
            return new DeviceSceneLinkageIdListEntity(source);
        }

        @Override
        public DeviceSceneLinkageIdListEntity[] newArray(int size) {
            return new DeviceSceneLinkageIdListEntity[size];
        }
    };

}
