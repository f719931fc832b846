/*
 * Pairs an int type with a domain string and moves them through an Android Parcel as type then
 * domain. Two read paths exist: the Parcel constructor, used by CREATOR, builds a new instance,
 * and readFromParcel refills an existing one; both read in the same order as writeToParcel.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 域名实体类
 */
public class DomainEntity implements Parcelable {
    private int type;
    private String domain;

    public String getDomain() {
        return domain;
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites both fields of this instance in place, so a caller can reuse one object; it must
     * stay in step with writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        type = source.readInt();
        domain = source.readString();
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DomainEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(domain);
    }

    public DomainEntity(Parcel in) {
        type = in.readInt();
        domain = in.readString();
    }

    public static final Parcelable.Creator<DomainEntity> CREATOR = new Parcelable.Creator<DomainEntity>() {

        @Override
        public DomainEntity createFromParcel(Parcel source) {
            return new DomainEntity(source);
        }

        @Override
        public DomainEntity[] newArray(int size) {
            return new DomainEntity[size];
        }
    };
}
