/*
 * Holds a record of five strings: id, repair name, address, phone and link user. It moves through
 * a Parcel by writing all five with writeString in a fixed order and reading them back in the same
 * order.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintainEntity implements Parcelable {
    private String id;
    private String repairName;
    private String address;
    private String phone;
    private String linkUser;

    /**
     * Field reads must stay in step with writeToParcel. Since all five fields are strings, a
     * swapped order would not fail but would silently put, say, the phone value into address.
     */
    public MaintainEntity(Parcel in) {
        id = in.readString();
        repairName = in.readString();
        address = in.readString();
        phone = in.readString();
        linkUser = in.readString();
    }

    /**
     * Android uses this to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Creator<MaintainEntity> CREATOR = new Creator<MaintainEntity>() {
        @Override
        public MaintainEntity createFromParcel(Parcel in) {
            return new MaintainEntity(in);
        }

        @Override
        public MaintainEntity[] newArray(int size) {
            return new MaintainEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getLinkUser() {
        return linkUser;
    }

    public String getPhone() {
        return phone;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUser(String linkUser) {
        this.linkUser = linkUser;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    /**
     * Leaves all five fields null until their setters run.
     */
    public MaintainEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(repairName);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(linkUser);
    }
}
