/*
 * Holds four strings, meshId, netKey, appKey and unicastAddr, and carries them across Android
 * components as a Parcel, written and read in that same order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MeshEntity implements Parcelable {
    /**
     * Leaves all four strings null; the Parcel constructor is the other way to fill them.
     */
    public MeshEntity() {
    }

    private String meshId;
    private String netKey;
    private String appKey;
    private String unicastAddr;

    public String getAppKey() {
        return appKey;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getNetKey() {
        return netKey;
    }

    public String getUnicastAddr() {
        return unicastAddr;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public void setNetKey(String netKey) {
        this.netKey = netKey;
    }

    public void setUnicastAddr(String unicastAddr) {
        this.unicastAddr = unicastAddr;
    }

    /**
     * Reads must follow writeToParcel's order exactly. As every field is a String, a swap would
     * not throw but would hand a value to the wrong field, for example netKey into appKey.
     */
    public MeshEntity(Parcel in) {
        meshId = in.readString();
        netKey = in.readString();
        appKey = in.readString();
        unicastAddr = in.readString();
    }

    public static final Creator<MeshEntity> CREATOR = new Creator<MeshEntity>() {
        @Override
        public MeshEntity createFromParcel(Parcel in) {
            return new MeshEntity(in);
        }

        @Override
        public MeshEntity[] newArray(int size) {
            return new MeshEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(meshId);
        parcel.writeString(netKey);
        parcel.writeString(appKey);
        parcel.writeString(unicastAddr);
    }
}
