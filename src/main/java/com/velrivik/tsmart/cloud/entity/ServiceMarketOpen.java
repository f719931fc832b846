/*
 * Carries a service's id, name and an integer progress status as a Parcelable, writing and reading
 * the two strings and then the int in one fixed order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceMarketOpen implements Parcelable {

    private String serverId;
    private String serviceName;
    /**
     * A primitive, so it is 0 until set and cannot stand for a missing value after parceling.
     */
    private int progressStatus;

    public ServiceMarketOpen() {
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverId);
        dest.writeString(this.serviceName);
        dest.writeInt(this.progressStatus);
    }

    /**
     * Reads back in the write order. A new field must be added at the same position in both this
     * constructor and writeToParcel.
     */
    public ServiceMarketOpen(Parcel in) {
        this.serverId = in.readString();
        this.serviceName = in.readString();
        this.progressStatus = in.readInt();
    }

    public static final Creator<ServiceMarketOpen> CREATOR = new Creator<ServiceMarketOpen>() {
        @Override
        public ServiceMarketOpen createFromParcel(Parcel source) {
            return new ServiceMarketOpen(source);
        }

        @Override
        public ServiceMarketOpen[] newArray(int size) {
            return new ServiceMarketOpen[size];
        }
    };
}
