/*
 * Records which province, city and area a user chose for a device. The same type is used as a
 * Parcelable and as the row type that SelectRegionEntityDao stores in SELECT_REGION_ENTITY. The
 * DAO builds instances with the five-argument constructor when reading rows and reads them through
 * the getters when binding statements. Parceling uses writeToParcel and the Parcel constructor,
 * which must keep the same order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectRegionEntity implements Parcelable {

    private String userId;

    private String deviceId;

    /**
     * The region fields are ints and the DAO stores them in NOT NULL columns, so an unset region
     * is 0 rather than null.
     */
    private int province;

    private int city;

    private int area;

    public int getArea() {
        return this.area;
    }

    public int getCity() {
        return this.city;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getProvince() {
        return this.province;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SelectRegionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.deviceId);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.area);
    }

    public SelectRegionEntity(Parcel in) {
        this.userId = in.readString();
        this.deviceId = in.readString();
        this.province = in.readInt();
        this.city = in.readInt();
        this.area = in.readInt();
    }

    /**
     * The argument order matches the DAO's column order (userId, deviceId, province, city, area),
     * which readEntity relies on when it passes cursor values positionally.
     */
    public SelectRegionEntity(String userId, String deviceId, int province, int city, int area) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public static final Parcelable.Creator<SelectRegionEntity> CREATOR = new Parcelable.Creator<SelectRegionEntity>() {
        @Override
        public SelectRegionEntity createFromParcel(Parcel source) {
            return new SelectRegionEntity(source);
        }

        @Override
        public SelectRegionEntity[] newArray(int size) {
            return new SelectRegionEntity[size];
        }
    };
}
