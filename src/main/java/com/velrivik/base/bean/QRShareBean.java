/*
 * Parcelable pair of a QRShareCommon header and a QRSharePayload body. Each part is written as a
 * nested Parcelable and read back in the same order by the Parcel constructor. Either part may be
 * null.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRShareBean implements Parcelable {
    public static final Creator<QRShareBean> CREATOR = new Creator<QRShareBean>() {
        @Override
        public QRShareBean createFromParcel(Parcel source) {
            return new QRShareBean(source);
        }

        @Override
        public QRShareBean[] newArray(int size) {
            return new QRShareBean[size];
        }
    };
    private QRShareCommon common;
    private QRSharePayload payload;

    public QRShareBean() {
    }

    public QRShareCommon getCommon() {
        return common;
    }

    public QRSharePayload getPayload() {
        return payload;
    }

    public void setCommon(QRShareCommon common) {
        this.common = common;
    }

    public void setPayload(QRSharePayload payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: common is written first and payload second, and the Parcel constructor
        // must read them in the same order or the two parts would be swapped or misread.
        dest.writeParcelable(this.common, flags);
        dest.writeParcelable(this.payload, flags);
    }

    public QRShareBean(Parcel in) {
        // Each read uses its own class's loader so the nested CREATOR can be found.
        this.common = in.readParcelable(QRShareCommon.class.getClassLoader());
        this.payload = in.readParcelable(QRSharePayload.class.getClassLoader());
    }
}
