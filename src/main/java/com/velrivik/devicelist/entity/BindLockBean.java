/*
 * Parcelable value holder with eight public fields, which lets instances be put into an Intent or
 * Bundle. writeToParcel flattens the fields in one fixed order, the Parcel constructor reads them
 * back in that same order, and CREATOR is the entry point Android calls to rebuild one instance or
 * an array of them.
 */
package com.velrivik.devicelist.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BindLockBean implements Parcelable {

    public int lockType;
    public String name;
    public String suid;
    public int signal;
    public int electricity; //电量
    public String bindTime;
    public int lockStatus;
    public String wifiName;

    @Override
    public String toString() {
        return "BindLockBean{" +
                "lockType=" + lockType +
                ", name='" + name + '\'' +
                ", suid='" + suid + '\'' +
                ", signal=" + signal +
                ", electricity=" + electricity +
                ", bindTime='" + bindTime + '\'' +
                ", lockStatus=" + lockStatus +
                ", wifiName='" + wifiName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: a field that is added or moved must change at the same
     * position in the Parcel constructor, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lockType);
        dest.writeString(this.name);
        dest.writeString(this.suid);
        dest.writeInt(this.signal);
        dest.writeInt(this.electricity);
        dest.writeString(this.bindTime);
        dest.writeInt(this.lockStatus);
        dest.writeString(this.wifiName);
    }

    public BindLockBean() {
    }

    public BindLockBean(Parcel in) {
        this.lockType = in.readInt();
        this.name = in.readString();
        this.suid = in.readString();
        this.signal = in.readInt();
        this.electricity = in.readInt();
        this.bindTime = in.readString();
        this.lockStatus = in.readInt();
        this.wifiName = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Parcelable.Creator<BindLockBean> CREATOR = new Parcelable.Creator<BindLockBean>() {
        @Override
        public BindLockBean createFromParcel(Parcel source) {
            return new BindLockBean(source);
        }

        @Override
        public BindLockBean[] newArray(int size) {
            return new BindLockBean[size];
        }
    };
}
