/*
 * Holds one enumeration entry, a name, a value and a sort integer, and parcels it as two strings
 * followed by an int. The Parcel constructor reads them back in that order, and PanelPointEntity
 * stores lists of these and rebuilds them through CREATOR.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelEnum implements Parcelable {
    private String entryName;
    private String entryValue;
    private int sort;

    public PanelEnum() {
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public int getSort() {
        return sort;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public static final Creator<PanelEnum> CREATOR = new Creator<PanelEnum>() {
        @Override
        public PanelEnum createFromParcel(Parcel in) {
            return new PanelEnum(in);
        }

        @Override
        public PanelEnum[] newArray(int size) {
            return new PanelEnum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order entryName, entryValue, then sort is what the Parcel constructor below depends
        // on, so the two must change together.
        dest.writeString(this.entryName);
        dest.writeString(this.entryValue);
        dest.writeInt(this.sort);
    }

    public PanelEnum(Parcel in) {
        this.entryName = in.readString();
        this.entryValue = in.readString();
        this.sort = in.readInt();
    }
}
