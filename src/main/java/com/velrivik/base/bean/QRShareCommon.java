/*
 * Parcelable header for a share: a company id string and an int type. The type is -1 unless it is
 * set or read from a parcel.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRShareCommon implements Parcelable {
    public static final Creator<QRShareCommon> CREATOR = new Creator<QRShareCommon>() {
        @Override
        public QRShareCommon createFromParcel(Parcel source) {
            return new QRShareCommon(source);
        }

        @Override
        public QRShareCommon[] newArray(int size) {
            return new QRShareCommon[size];
        }
    };
    private String companyId;
    /**
     * -1 marks a type that was never set. The Parcel constructor overwrites it with whatever was
     * written.
     */
    private int type = -1;

    public QRShareCommon() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getType() {
        return type;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the string first and then the int, and the Parcel constructor reads them in the
        // same order.
        dest.writeString(this.companyId);
        dest.writeInt(this.type);
    }

    public QRShareCommon(Parcel in) {
        this.companyId = in.readString();
        this.type = in.readInt();
    }
}
